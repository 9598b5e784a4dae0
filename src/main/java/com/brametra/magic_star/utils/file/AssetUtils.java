/*
 * Copies one file from the app's assets to a path on disk and reports success as a boolean.
 */
package com.brametra.magic_star.utils.file;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 描   述：文件拷贝的工具类
 */
public class AssetUtils {

    /**
     * 从assets里面copy数据到缓存文件去
     *
     * @param context context
     * @param assetName 资源
     * @param filePath destination filePath
     */
    public static boolean copyAsset(Context context, String assetName, String filePath) {
        // Try-with-resources closes both streams on every exit. An existing file at filePath is
        // truncated and overwritten.
        try (InputStream is = context.getAssets().open(assetName);
             OutputStream os = new FileOutputStream(filePath)) {
            byte[] buffer = new byte[1024];
            int len = 0;
            // Copies in 1024-byte chunks until read returns -1 at end of stream. Any IOException,
            // such as a missing asset or an unwritable path, yields false.
            while((len = is.read(buffer))>0){
                os.write(buffer, 0, len);
            }
            os.flush();
            os.close();
            is.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}

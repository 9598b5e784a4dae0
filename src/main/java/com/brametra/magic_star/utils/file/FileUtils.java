package com.brametra.magic_star.utils.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * App file locations: one folder per FileType under the app directory set by init. Every path
 * getter takes a file name (empty for the folder itself) and creates the folder when missing.
 */
public class FileUtils {

    private static File appDir;

    /**
     * Root of the shared external storage, e.g. "/storage/emulated/0".
     */
    public static String baseDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Falls back to the app's private files folder when appDirPath cannot be created.
     */
    public static void init(Context context, String appDirPath) {
        File dir = new File(appDirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            dir = context.getFilesDir();
        }
        appDir = dir;
    }

    /**
     * Path of name inside the folder of type, e.g. ("a.png", TYPE_IMAGE) gives ".../image/a.png";
     * an empty name gives the folder path.
     */
    public static String getDirPath(String name, FileType type) {
        File dir = new File(appDir, type.dirName);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return new File(dir, name).getAbsolutePath();
    }

    public static String getFilePath(String name, FileType type) {
        return getDirPath(name, type);
    }

    public static String getFileDir(String name, FileType type) {
        return getDirPath(name, type);
    }

    public static String getDir(String name, FileType type) {
        return getDirPath(name, type);
    }

    public static String getDirectory(String name, FileType type) {
        return getDirPath(name, type);
    }

    public static String getTypeDir(String name, FileType type) {
        return getDirPath(name, type);
    }

    public static String createFilePath(String name, FileType type) {
        return getDirPath(name, type);
    }
}

/*
 * Writes bitmaps to files and registers images with the system gallery. saveBitmap only writes a
 * file. saveBitmapToGallery and insertBitmap encode a PNG, hand the file to MediaStore and ask the
 * media scanner to index it, while insertImage registers a file that already exists. scanFile
 * turns a content URI returned by MediaStore into an on-disk path through getFilePath, then
 * broadcasts a scan request for that path. When recycle is true, the bitmap is recycled before the
 * method returns, so callers must not draw it afterwards.
 */
package com.brametra.magic_star.utils.file;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {
  /*
   *保存Bitmap到指定路径
   */
  public static boolean saveBitmap(Bitmap bitmap, String filePath,
      Bitmap.CompressFormat format, boolean recycle) {
    // Returns before the try, so recycle is not applied on this path.
    if (bitmap == null || TextUtils.isEmpty(filePath)) {
      return false;
    }
    File file = new File(filePath);

    // mkdirs creates every missing parent directory, not just the last one.
    if(!file.getParentFile().exists()){
      file.getParentFile().mkdirs();
    }
    BufferedOutputStream bos = null;
    boolean bret = true;
    try {
      FileOutputStream fos = new FileOutputStream(filePath);
      bos = new BufferedOutputStream(fos);
      // Quality 100 is the highest setting, and PNG ignores it because it is lossless. The
      // compress result becomes the return value unless opening or closing the stream fails.
      bret = bitmap.compress(format, 100, bos);
    } catch (FileNotFoundException e) {
      bret = false;
    } finally {
      try {
        if (bos != null)
          bos.close();
      } catch (IOException e) {
        bret = false;
      }
      // Recycling sits in finally, so it runs whether the write succeeded or threw.
      if (recycle){
        bitmap.recycle();
      }
    }
    return bret;
  }

  /**
   * 保存方法
   */
  public static boolean saveBitmapToGallery(Context context, Bitmap bm, String path, String fileName, boolean recycle) {
    if(bm ==null || TextUtils.isEmpty(path) || TextUtils.isEmpty(fileName)){
      return false;
    }

    File file = new File(path);
    if (!file.exists()) {
      // mkdir creates only the last directory, so the parent of path must already exist for the
      // write below to succeed.
      file.mkdir();
    }
    File picFile = new File(file, fileName);
    BufferedOutputStream bos = null;
    try {
      FileOutputStream fos = new FileOutputStream(picFile);
      bos = new BufferedOutputStream(fos);
      // Always encodes PNG, whatever extension fileName carries.
      boolean compressed = bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
      //刷新流的缓存
      bos.flush();
      //关闭流
      bos.close();
      //刷新流
      fos.flush();
      //关闭流
      fos.close();
      //插入图库
      MediaStore.Images.Media.insertImage(context.getContentResolver(),picFile.getAbsolutePath(),fileName, null);
      //发送广播通知更新数据库
      Uri uri = Uri.fromFile(picFile);
      context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

      // The gallery insert and the scan broadcast above run even when compression failed. Only the
      // return value reflects the compress result.
      if(compressed){
        return true;
      }else{
        return false;
      }
    } catch (FileNotFoundException e) {
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if(recycle && bm!=null){
        bm.recycle();
      }
      if(bos!=null){
        try {
          bos.close();
        } catch (IOException e) {
        }
      }
    }
    // Reached when opening or writing the file throws. FileNotFoundException is swallowed without
    // logging.
    return false;
  }

  /**
   * 保存方法
   */
  public static String insertBitmap(Context context, Bitmap bitmap, String path, String fileName, boolean recycle) {
    if(bitmap ==null || TextUtils.isEmpty(path) || TextUtils.isEmpty(fileName)){
      return null;
    }

    String url = null;
    File file = new File(path);
    if (!file.exists()) {
      file.mkdir();
    }
    File picFile = new File(file, fileName);
    BufferedOutputStream bufferedOutputStream = null;
    try {
      FileOutputStream fileOutputStream = new FileOutputStream(picFile);
      bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
      boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, bufferedOutputStream);
      //刷新流的缓存
      bufferedOutputStream.flush();
      //关闭流
      bufferedOutputStream.close();
      //刷新流
      fileOutputStream.flush();
      //关闭流
      fileOutputStream.close();

      // insertImage returns a content URI string, or null when the insert fails. scanFile expects
      // that string, not the file path.
      url = MediaStore.Images.Media.insertImage(context.getContentResolver(),picFile.getAbsolutePath(),fileName, null);
      //发送广播通知更新数据库
      if (url != null) {
        scanFile(context, url);
      }

      // Returns null when compression failed, even if MediaStore already accepted the file.
      if(compressed){
        return url;
      }else{
        return null;
      }
    } catch (FileNotFoundException e) {
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if(recycle && bitmap!=null){
        bitmap.recycle();
      }
      if(bufferedOutputStream!=null){
        try {
          bufferedOutputStream.close();
        } catch (IOException e) {
        }
      }
    }
    return null;
  }

  /**
   * 插入系统图库
   *
   * @param context
   * @param file
   */
  public static String insertImage(Context context, File file) {
    try {
      // The file is inserted with its own name as the title. A FileNotFoundException from
      // MediaStore yields null.
      String url = MediaStore.Images.Media.insertImage(context.getContentResolver(),
          file.getAbsolutePath(), file.getName(), null);
      // 发送广播，通知刷新图库的显示
      if (url != null) {
        scanFile(context, url);
      }
      return url;
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    return null;
  }

  public static void scanFile(Context context, String filePath) {
    // filePath here is a content URI string, such as the one insertImage returns. getFilePath maps
    // it to the real file path before the scan broadcast.
    File file = new File(getFilePath(Uri.parse(filePath), context));
    context.sendBroadcast(new Intent(
        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
  }

  private static String getFilePath(Uri contentUri, Context mContext) {
    String[] proj = {MediaStore.Images.Media.DATA};
    // Reads the DATA column, which holds the file path of a MediaStore image row. The URI must
    // match at least one row, because the result of moveToFirst is not checked before getString.
    Cursor cursor = mContext.getContentResolver().query(contentUri, proj, null, null, null);
    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
    cursor.moveToFirst();
    String filePath = cursor.getString(column_index);
    cursor.close();
    return filePath;
  }
}

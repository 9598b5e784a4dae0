/*
 * Defines the image operations the app uses: showing a URL or a local File in an ImageView, and
 * getting a Bitmap either through an ImageCallback or as a blocking return value. Each
 * implementation decides how ImageOptions apply.
 */
package com.brametra.magic_star.utils.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

public interface ImageLoader2 {
    /**
     * 异步加载bitmap
     */
    void loadBitmapAsync(Context context, String url, ImageOptions options, ImageCallback imageCallback);

    /**
     * 图片加载
     */
    void display(ImageView imageView, String url);

    /**
     * 图片加载
     */
    void displayWithOptions(ImageView imageView, String url, ImageOptions options);


    /**
     * 图片加载
     */
    void displayFile(ImageView imageView, File file, ImageOptions options);

    /**
     * 同步加载bitmap
     */
    Bitmap loadBitmap(Context context, File file, ImageOptions options);
}

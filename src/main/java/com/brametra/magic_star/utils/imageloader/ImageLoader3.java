/*
 * Provides one shared instance of the Glide-based loader and maps many alias names onto the
 * inherited displayWithOptions, displayFile, display and loadBitmapAsync methods. Call sites can
 * keep their own wording while all loading runs through GlideImageLoader.
 */
package com.brametra.magic_star.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

/**
 * The app-wide ImageLoader2, backed by GlideImageLoader. Callers use several names for the same
 * load; each one forwards to the ImageLoader2 methods.
 */
public class ImageLoader3 extends GlideImageLoader {

    /**
     * Created eagerly when the class loads; no constructor is declared, so other instances can
     * still be made, but getInstance always returns this one.
     */
    private static final ImageLoader3 INSTANCE = new ImageLoader3();

    public static ImageLoader3 getInstance() {
        return INSTANCE;
    }

    public void display(ImageView imageView, String url, ImageOptions options) {
        displayWithOptions(imageView, url, options);
    }

    public void display(ImageView imageView, File file, ImageOptions options) {
        displayFile(imageView, file, options);
    }

    public void displayImage(ImageView imageView, String url, ImageOptions options) {
        displayWithOptions(imageView, url, options);
    }

    /**
     * The two-argument overloads go to the inherited display without options, so whatever default
     * that method applies is used.
     */
    public void load(ImageView imageView, String url) {
        display(imageView, url);
    }

    public void load(ImageView imageView, String url, ImageOptions options) {
        displayWithOptions(imageView, url, options);
    }

    public void loadImage(ImageView imageView, String url) {
        display(imageView, url);
    }

    public void loadImage(ImageView imageView, String url, ImageOptions options) {
        displayWithOptions(imageView, url, options);
    }

    public void loadImage(ImageView imageView, File file, ImageOptions options) {
        displayFile(imageView, file, options);
    }

    /**
     * Asynchronous: the bitmap arrives through the callback.
     */
    public void loadBitmap(Context context, String url, ImageOptions options, ImageCallback callback) {
        loadBitmapAsync(context, url, options, callback);
    }
}

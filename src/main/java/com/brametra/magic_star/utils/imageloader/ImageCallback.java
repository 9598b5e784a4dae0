/*
 * Receives the outcome of an asynchronous bitmap load, either success or failure.
 */
package com.brametra.magic_star.utils.imageloader;

import android.graphics.Bitmap;

public abstract class ImageCallback {
    public abstract void onSuccess(Bitmap result);
    public abstract void onFailure(Throwable e);
}

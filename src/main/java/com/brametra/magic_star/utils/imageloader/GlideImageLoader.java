/*
 * Loads images with Glide, either into an ImageView or as a Bitmap returned asynchronously or
 * synchronously. Every request starts from getRequestManager, which chooses the Activity or plain
 * Context form of Glide.with. The ImageView paths then share loadInto, which turns ImageOptions
 * into Glide RequestOptions and applies the scale type.
 */
package com.brametra.magic_star.utils.imageloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;

/**
 * 图片加载类
 */

public class GlideImageLoader implements ImageLoader2 {
    @Override
    public void display(ImageView imageView, String url) {
        // A null option makes loadInto substitute createEmpty, so the plain call still gets the
        // caching and thumbnail settings.
        displayWithOptions(imageView, url, null);
    }

    @Override
    public void displayWithOptions(ImageView imageView, String url, ImageOptions option) {
        loadInto(getRequestManager(imageView.getContext()).load(url), imageView, option);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadBitmapAsync(final Context context, String url, final ImageOptions option,
                                final ImageCallback imageCallback) {

        RequestBuilder<Bitmap> imageLoader = getRequestManager(context).asBitmap().load(url);
        // Asks Glide to show a quick 10%-size thumbnail before the full bitmap arrives.
        imageLoader.thumbnail(0.1f);
        imageLoader.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                if (imageCallback != null) {
                    imageCallback.onSuccess(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable placeholder) {
                super.onLoadFailed(placeholder);
                if (imageCallback != null) {
                    // Failures reach the callback with a null Throwable, so callers cannot see the
                    // cause.
                    imageCallback.onFailure(null);
                }
            }
        });
    }

    @Override
    public void displayFile(ImageView imageView, File file, ImageOptions option) {
        loadInto(getRequestManager(imageView.getContext()).load(file), imageView, option);
    }

    @Override
    public Bitmap loadBitmap(Context context, File file, ImageOptions option) {

        RequestBuilder<Bitmap> imageLoader = getRequestManager(context).asBitmap().load(file);

        try {
            // submit().get() blocks the calling thread until Glide finishes decoding or fails.
            Bitmap imageResult = (Bitmap) imageLoader.submit().get();
            return imageResult;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        // Reached after an interruption or a failed load, so callers must handle a null result.
        return null;
    }

    /**
     * Activity contexts take Glide.with(Activity); any other context takes Glide.with(Context).
     */
    private RequestManager getRequestManager(Context context) {
        // The caller still holds a strong reference to context at this point, so each get()
        // returns the same object.
        WeakReference<Context> context2 = new WeakReference<>(context);
        if (context2.get() instanceof Activity) {
            return Glide.with((Activity) context2.get());
        } else {
            return Glide.with(context2.get());
        }
    }

    private void loadInto(RequestBuilder imageLoader, ImageView imageView, ImageOptions option) {

        if (option == null) {
            // For example, a null option becomes width 0 and height 0; neither is -1, so both
            // placeholder(0) and error(0) are applied below.
            option = new ImageOptions().createEmpty();
        }

        RequestOptions options = new RequestOptions();
        // width is passed as the placeholder drawable resource id and height as the error drawable
        // resource id; a value of -1 skips each.
        if (option.width != -1) {
            options = options.placeholder(option.width);
        }

        if (option.height != -1) {
            options = options.error(option.height);
        }

        // Turns off the transition animation; DiskCacheStrategy.ALL keeps both the source data and
        // the transformed result on disk.
        options = options.dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

        options = applyScaleType(options, option);

        imageLoader.apply(options).thumbnail(0.1f).into(imageView);
    }

    private RequestOptions applyScaleType(RequestOptions receiver, ImageOptions options) {
        // Only CENTER_CROP and FIT_CENTER map to Glide transforms; any other scale type, or null,
        // leaves the options unchanged.
        if (options != null && options.scaleType != null) {
            switch (options.scaleType) {
                case CENTER_CROP:
                    receiver = receiver.centerCrop();
                    break;
                case FIT_CENTER:
                    receiver = receiver.fitCenter();
                    break;
            }
        }
        return receiver;
    }

}

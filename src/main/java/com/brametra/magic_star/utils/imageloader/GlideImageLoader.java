package com.brametra.magic_star.utils.imageloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e.g;
import com.bumptech.glide.i;
import com.bumptech.glide.j;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;

/**
 * 图片加载类
 */

public class GlideImageLoader implements ImageLoader2 {
    @Override
    public void display(ImageView imageView, String url) {
        // A null option becomes createEmpty() in loadInto, so width and height are 0, not -1.
        displayWithOptions(imageView, url, null);
    }

    @Override
    public void displayWithOptions(ImageView imageView, String url, ImageOptions option) {
        loadInto(getRequestManager(imageView.getContext()).a(url), imageView, option);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadBitmapAsync(final Context context, String url, final ImageOptions option,
                                final ImageCallback imageCallback) {

        i<Bitmap> imageLoader = getRequestManager(context).f().a(url);
        imageLoader.a(0.1f);
        // The callback is optional. On failure onFailure receives null, not the cause.
        imageLoader.a(new com.bumptech.glide.e.a.f<Bitmap>() {
            @Override
            public void a(@NonNull Bitmap resource, @Nullable com.bumptech.glide.e.b.b<? super Bitmap> transition) {
                if (imageCallback != null) {
                    imageCallback.onSuccess(resource);
                }
            }

            @Override
            public void c(@Nullable Drawable placeholder) {
                super.c(placeholder);
                if (imageCallback != null) {
                    imageCallback.onFailure(null);
                }
            }
        });
    }

    @Override
    public void displayFile(ImageView imageView, File file, ImageOptions option) {
        loadInto(getRequestManager(imageView.getContext()).a(file), imageView, option);
    }

    @Override
    public Bitmap loadBitmap(Context context, File file, ImageOptions option) {

        // get() blocks the calling thread until the load ends, so this must not run on the main
        // thread.
        i<Bitmap> imageLoader = getRequestManager(context).f().a(file);

        try {
            Bitmap imageResult = (Bitmap) imageLoader.c().get();
            return imageResult;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        // An interrupted or failed load returns null.
        return null;
    }

    /**
     * Activity contexts take the c_2.a path; any other context takes c_2.b.
     */
    private j getRequestManager(Context context) {
        WeakReference<Context> context2 = new WeakReference<>(context);
        if (context2.get() instanceof Activity) {
            return c_2.a((Activity) context2.get());
        } else {
            return c_2.b(context2.get());
        }
    }

    /**
     * A width or height of -1 means unset and is skipped. Any other value, including 0 from
     * createEmpty(), is applied.
     */
    private void loadInto(i imageLoader, ImageView imageView, ImageOptions option) {

        if (option == null) {
            option = new ImageOptions().createEmpty();
        }

        g options = new g();
        if (option.width != -1) {
            options = options.a(option.width);
        }

        if (option.height != -1) {
            options = options.b(option.height);
        }

        options = options.i().b(com.bumptech.glide.load.b.i.a);

        // The scale type is applied last, on top of the fixed settings above.
        options = applyScaleType(options, option);

        imageLoader.a(options).a(0.1f).a(imageView);
    }

    /**
     * Only CENTER_CROP and FIT_CENTER change the options. A null or any other scale type leaves
     * them as built.
     */
    private g applyScaleType(g receiver, ImageOptions options) {
        if (options != null && options.scaleType != null) {
            switch (options.scaleType) {
                case CENTER_CROP:
                    receiver = receiver.e();
                    break;
                case FIT_CENTER:
                    receiver = receiver.g();
                    break;
            }
        }
        return receiver;
    }

}

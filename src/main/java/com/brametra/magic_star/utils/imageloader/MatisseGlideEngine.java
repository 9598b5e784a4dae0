/*
 * Supplies the image engine for the Matisse picker, backed by Glide. Both thumbnail methods decode
 * a still bitmap into a square resize × resize target, cropped to fill it. Both full-image methods
 * fit the whole picture within resizeX × resizeY at high priority, and only the GIF variant keeps
 * the animation.
 */
package com.brametra.magic_star.utils.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class MatisseGlideEngine implements com.zhihu.matisse.engine.ImageEngine {

    @Override public void loadThumbnail(Context context, int resize, Drawable placeholder,
                                 ImageView imageView, Uri uri) {
        // For example, resize 200 gives a 200×200 bitmap: centerCrop scales the image to cover the
        // square and trims the overflow, and placeholder shows until the load finishes.
        Glide.with(context).asBitmap().load(uri).apply(new RequestOptions()
                .override(resize, resize)
                .placeholder(placeholder)
                .centerCrop())
                .into(imageView);
    }

    /**
     * Same body as the loadThumbnail overload with these parameters.
     */
    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {

        // asBitmap decodes a GIF to a single still frame, so this thumbnail does not animate.
        Glide.with(context).asBitmap().load(uri).apply(new RequestOptions()
                .override(resize, resize)
                .placeholder(placeholder)
                .centerCrop())
                .into(imageView);
    }

    @Override public void loadImage(Context context, int resizeX, int resizeY,
                                     ImageView imageView, Uri uri) {
        // fitCenter keeps the whole image inside resizeX × resizeY without cropping; HIGH priority
        // lets this load go ahead of Glide requests with normal priority.
        Glide.with(context).load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)// 图片大小
                        .priority(com.bumptech.glide.Priority.HIGH)// 优先级
                        .fitCenter()// 中心点缩放
                )
                .into(imageView);
    }

    /**
     * Same as the overload above, except that .asGif() is called on the request manager before the
     * uri.
     */
    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // asGif makes Glide decode an animated GifDrawable, so a source that is not a GIF cannot
        // be decoded by this path.
        Glide.with(context).asGif().load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)// 图片大小
                        .priority(com.bumptech.glide.Priority.HIGH)// 优先级
                        .fitCenter()// 中心点缩放
                )
                .into(imageView);
    }

}

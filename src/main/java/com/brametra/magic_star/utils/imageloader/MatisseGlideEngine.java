package com.brametra.magic_star.utils.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e.g;

public class MatisseGlideEngine implements com.zhihu.matisse.a.a_2 {

    /**
     * Square request: resize is used for both width and height, with the given placeholder.
     */
    @Override public void a(Context context, int resize, Drawable placeholder,
                                 ImageView imageView, Uri uri) {
        c_2.b(context).f().a(uri).a(new g()
                .a(resize, resize)
                .a(placeholder)
                .e())
                .a(imageView);
    }

    /**
     * Same body as the a overload with these parameters.
     */
    @Override
    public void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {

        c_2.b(context).f().a(uri).a(new g()
                .a(resize, resize)
                .a(placeholder)
                .e())
                .a(imageView);
    }

    /**
     * Width and height are set separately, with high priority and no placeholder.
     */
    @Override public void a(Context context, int resizeX, int resizeY,
                                     ImageView imageView, Uri uri) {
        c_2.b(context).a(uri)
                .a(new g()
                        .a(resizeX, resizeY)// 图片大小
                        .a(com.bumptech.glide.g.HIGH)// 优先级
                        .g()// 中心点缩放
                )
                .a(imageView);
    }

    /**
     * Same as the overload above, except that .g() is called on the request manager before the
     * uri.
     */
    @Override
    public void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        c_2.b(context).g().a(uri)
                .a(new g()
                        .a(resizeX, resizeY)// 图片大小
                        .a(com.bumptech.glide.g.HIGH)// 优先级
                        .g()// 中心点缩放
                )
                .a(imageView);
    }

}

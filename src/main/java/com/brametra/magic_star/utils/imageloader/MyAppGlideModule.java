package com.brametra.magic_star.utils.imageloader;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.h;

public class MyAppGlideModule extends com.bumptech.glide.c.a_2 {

    @Override
    public void a(Context context, d_2 builder) {
        // The size passed below is 500 * 1024 * 1024 = 524,288,000 bytes, which still fits in an
        // int.
        super.a(context, builder);
        // 设置磁盘缓存为 500 m
        builder.a(new com.bumptech.glide.load.b.b.f(context, "glide_disk_cache", 500 * 1024 * 1024));
    }

    @Override
    public void a(Context context, c_2 glide, h registry) {
        super.a(context, glide, registry);
    }
}

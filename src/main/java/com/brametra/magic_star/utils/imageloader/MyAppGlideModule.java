/*
 * Configures the app-wide Glide setup: the default options are applied first, and then the disk
 * cache is replaced with one named glide_disk_cache in the app's internal cache directory.
 */
package com.brametra.magic_star.utils.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

public class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The superclass runs first so that the disk cache set next is the one that stays; 500 *
        // 1024 * 1024 evaluates to 524,288,000 bytes, which still fits in an int.
        super.applyOptions(context, builder);
        // 设置磁盘缓存为 500 m
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, "glide_disk_cache", 500 * 1024 * 1024));
    }

    /**
     * Adds no components, so registration stays as the superclass leaves it.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
    }
}

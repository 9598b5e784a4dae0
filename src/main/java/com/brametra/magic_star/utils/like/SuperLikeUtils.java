/*
 * Builds the like-animation Provider with the zan1 and zan2 mipmaps as its icons and Builder
 * defaults for everything else.
 */
package com.brametra.magic_star.utils.like;

import android.content.Context;

import com.brametra.magic_star.R;
import com.sum.slike.BitmapProvider;

/**
 * 描述：点赞动画的一个工具类
 */
public class SuperLikeUtils {

    public static BitmapProvider.Provider create(Context context) {

       return new LikeBitmaps.Builder(context)
            .setIcons(new int[]{R.mipmap.zan1, R.mipmap.zan2})
            .build();
    }
}

/*
 * Supplies the bitmaps that the com.sum.slike like animation draws, through its Provider
 * interface. Builder fills in defaults (a 32-entry cache, a default icon, three default strings
 * and a text size from dimens) and passes its arrays to BitmapProvider. BitmapProvider serves
 * random, number and level bitmaps on demand. It decodes each drawable resource or renders each
 * text once and keeps the result in one shared LruCache. Number and level keys OR a prefix into
 * the resource id or count, and the fallbacks use the fixed keys -1 and 0.
 */
package com.brametra.magic_star.utils.like;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.util.LruCache;

import com.brametra.magic_star.R;
import com.sum.slike.BitmapProvider.Provider;

/**
 * 描述：点赞工具类
 */
public class LikeBitmaps {

    /**
     * 构造器
     */
    public static class Builder {

        //缓存大小，默认是32
        private int cacheSize;
        Context context;
        @DrawableRes
        private int[] icons;
        @DrawableRes
        private int[] randomIcons;
        @DrawableRes
        private int[] sequenceIcons;
        private String texts[];
        //文字大小
        private float textSize;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIcons(@DrawableRes int icon[]) {
            this.icons = icon;
            return this;
        }

        public Provider build() {
            // No setter assigns cacheSize, so it is 0 here and the cache always holds 32 entries.
            if (cacheSize == 0) {
                cacheSize = 32;
            }

            // A null or empty icon array is replaced by the default like icon, so this field never
            // reaches the provider empty.
            if (icons == null || icons.length == 0) {
                this.icons = new int[]{R.drawable.super_like_default_icon};
            }

            //如果sequenceIcons和texts都为空，添加默认的文字
            if (sequenceIcons == null && texts == null) {
                // Neither sequenceIcons nor texts has a setter, so these default strings are
                // always installed.
                texts = new String[]{"鼓励!", "加油!!", "太棒了!!!"};
            }

            // textSize is never set, so it starts at 0 and is always replaced by the
            // slike_default_text_size dimension, which getDimension returns already converted to
            // pixels.
            if (textSize < 24) {//文字一般没这么小
                textSize = context.getResources()
                    .getDimension(R.dimen.slike_default_text_size);
            }

            // Arguments are passed in positional order: icons, randomIcons and sequenceIcons fill
            // the constructor's randomIcons, sequenceIcons and altIcons parameters.
            return new BitmapProvider(context,
                cacheSize,
                icons,
                randomIcons,
                sequenceIcons,
                texts,
                textSize);
        }
    }

    static class BitmapProvider implements Provider {

        @DrawableRes
        private int[] randomIcons;
        @DrawableRes
        private int[] sequenceIcons;
        @DrawableRes
        private int[] altIcons;
        /**
         * An LruCache with the default sizeOf counts entries, not bytes, so cacheSize limits the
         * number of bitmaps kept. Evicted bitmaps are dropped, not recycled.
         */
        private LruCache<Integer, Bitmap> cache;
        private Context context;
        private String[] texts;
        private float textSize;
        private int keyPrefix = 1879048192;//资源缓存key的前缀
        /**
         * Integer.MIN_VALUE sets only the sign bit, so every key built with it is negative.
         */
        private int textKeyPrefix = Integer.MIN_VALUE;//文字key的前缀

        BitmapProvider(Context context, int cacheSize,
            @DrawableRes int[] randomIcons, @DrawableRes int[] sequenceIcons,
            @DrawableRes int[] altIcons, String[] texts, float textSize) {
            cache = new LruCache<>(cacheSize);
            this.randomIcons = randomIcons;
            this.sequenceIcons = sequenceIcons;
            this.altIcons = altIcons;
            this.texts = texts;
            this.context = context;
            this.textSize = textSize;
        }

        @NonNull
        @Override
        public Bitmap getNumberBitmap(int drawingTimes) {
            //防止自己定义错误的时候，崩掉
            if (sequenceIcons == null || sequenceIcons.length == 0) {
                // Key -1 holds the transparent fallback, so a missing sequence still yields a
                // non-null bitmap, as @NonNull promises.
                Bitmap bitmap = cache.get(-1);
                if (bitmap == null) {
                    bitmap =
                        BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.icon_transparent);
                    cache.put(-1, bitmap);
                }
                return bitmap;
            } else {
                //如果制定了要放的icon高于数组长度的时候，那么重新开始
                Bitmap bitmap;
                if (sequenceIcons != null && sequenceIcons.length > 0) {
                    // The count wraps around the array: with 3 icons, drawingTimes 5 gives index 2
                    // and drawingTimes 6 gives index 0.
                    int index = drawingTimes % sequenceIcons.length;
                    // The lookup and the put build the same key, because bitwise OR is
                    // commutative.
                    bitmap = cache.get(keyPrefix | sequenceIcons[index]);
                    if (bitmap == null) {
                        bitmap =
                            BitmapFactory.decodeResource(context.getResources(),
                                sequenceIcons[index]);
                        cache.put(sequenceIcons[index] | keyPrefix, bitmap);
                    }
                } else {
                    bitmap = cache.get(keyPrefix | drawingTimes);
                    if (bitmap == null) {
                        bitmap = createTextBitmap(textSize, String.valueOf(drawingTimes));
                        cache.put(drawingTimes | keyPrefix, bitmap);
                    }
                }
                return bitmap;
            }
        }

        @NonNull
        @Override
        public Bitmap getLevelBitmap(int drawingTimes) {
            //防止自己定义错误的时候，崩掉
            if (altIcons == null || altIcons.length == 0) {
                // Key 0 holds the transparent fallback, used when no level icons exist.
                Bitmap bitmap = cache.get(0);
                if (bitmap == null) {
                    bitmap =
                        BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.icon_transparent);
                    cache.put(0, bitmap);
                }
                return bitmap;
            } else {
                Bitmap bitmap;
                if (altIcons != null && altIcons.length > 0) {
                    // 超出数组长度时使用最后一个图标
                    int index = Math.min(drawingTimes, altIcons.length - 1);
                    // With 3 icons, drawingTimes 1 picks index 1 and drawingTimes 5 is clamped to
                    // index 2. The key is that icon's id with the sign bit set.
                    bitmap = cache.get(textKeyPrefix | altIcons[index]);
                    if (bitmap == null) {
                        bitmap =
                            BitmapFactory.decodeResource(context.getResources(), altIcons[index]);
                        cache.put(altIcons[index] | textKeyPrefix, bitmap);
                    }
                } else {
                    bitmap = cache.get(textKeyPrefix | drawingTimes);
                    if (bitmap == null) {
                        int index = Math.min(drawingTimes, texts.length - 1);
                        bitmap = createTextBitmap(textSize, texts[index]);
                        cache.put(drawingTimes | textKeyPrefix, bitmap);
                    }
                }
                return bitmap;
            }
        }

        @Override
        public Bitmap getRandomBitmap() {
            //随机获取图标
            int index = (int) (Math.random() * randomIcons.length);//获取随机的index
            // randomIcons must be non-empty. Math.random() is below 1, so the index ranges from 0
            // to length-1. Random icons are cached under their bare resource id, with no prefix.
            Bitmap bitmap = cache.get(randomIcons[index]);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), randomIcons[index]);
                cache.put(randomIcons[index], bitmap);
            }
            return bitmap;
        }

        /**
         * Renders black text on a transparent ARGB_4444 bitmap that is as wide as the measured
         * text and size pixels tall. The baseline sits at y = size, so any part of a glyph below
         * the baseline falls outside the bitmap. An empty string measures zero width, which
         * Bitmap.createBitmap rejects with an exception.
         */
        public Bitmap createTextBitmap(float size, String text) {
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(size);
            Bitmap bitmap = Bitmap.createBitmap((int) textPaint.measureText(String.valueOf(text)),
                (int) size,
                Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawText(String.valueOf(text), 0, size, textPaint);
            return bitmap;
        }
    }
}

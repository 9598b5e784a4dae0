/*
 * Per-request display settings: width and height start at -1, which GlideImageLoader treats as
 * unset, and scaleType starts as null.
 */
package com.brametra.magic_star.utils.imageloader;

import android.widget.ImageView;

public class ImageOptions {

    public int width = -1;

    public int height = -1;

    public ImageView.ScaleType scaleType = null;


    public ImageOptions() {

    }

    public ImageOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Ignores this instance's fields and returns fresh options with both values set to 0, not -1.
     */
    public ImageOptions createEmpty() {
        return new ImageOptions(0, 0);
    }
}

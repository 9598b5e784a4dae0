// Stand-in for youth Banner 1.x's ImageLoaderInterface (com.youth.banner, not served here): makes the page
// view and loads one image entry into it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}

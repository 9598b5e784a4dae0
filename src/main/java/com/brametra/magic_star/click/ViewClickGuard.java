/*
 * Plain view click listener that calls handleClick only when a user is logged in. Unlike the item
 * guards, it has no repeat-tap delay and no way to turn login off.
 */
package com.brametra.magic_star.click;

import android.app.Activity;
import android.view.View;

/**
 *
 * View点击监听
 */
public abstract class ViewClickGuard extends LoginGuard implements View.OnClickListener {

    protected ViewClickGuard(Activity activity) {
        super(activity);
    }

    @Override
    public void onClick(View v) {
        if(checkLogin()) {
            handleClick(v);
        }
    }

    public abstract void handleClick(View v);
}

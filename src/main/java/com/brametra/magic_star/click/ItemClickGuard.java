/*
 * Row click listener for BaseQuickAdapter with the same rules as the child-view guard. Repeat taps
 * within a second are dropped, and login is required unless the constructor turns it off.
 */
package com.brametra.magic_star.click;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Calendar;

/**
 * 子项点击监听
 *
 */
public abstract class ItemClickGuard extends LoginGuard implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Starts at 0, so the first tap always passes the time check.
     */
    private long lastClickTime = 0;
    private boolean requireLogin = true;

    protected ItemClickGuard(Activity activity, boolean requireLogin) {
        super(activity);
        this.requireLogin = requireLogin;
    }

    protected ItemClickGuard(Activity activity) {
        this(activity, true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The comparison is strictly greater, so a tap exactly 1000 ms after the last accepted one
        // is still dropped.
        if(currentTime - lastClickTime > 1000) {
            // Updated only for accepted taps and before the login check, so a tap that is
            // redirected to login also counts.
            lastClickTime = currentTime;
            if(requireLogin) {
                if(checkLogin()) {
                    handleItemClick(adapter, view, position);
                }
            } else {
                handleItemClick(adapter, view, position);
            }
        }
    }

    /**
     * 子项点击回调
     *
     * @param adapter
     * @param view
     * @param position
     */
    public abstract void handleItemClick(BaseQuickAdapter adapter, View view, int position);
}

/*
 * Child-view click listener for BaseQuickAdapter rows. It drops repeat taps within one second and,
 * unless login is turned off, sends logged-out users to login instead of calling handleChildClick.
 */
package com.brametra.magic_star.click;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Calendar;

/**
 * RecyclerView 子项内部控件点击监听
 *
 */
public abstract class ItemChildClickGuard extends LoginGuard implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * There is one timestamp per guard, so the one-second window covers every row and child view
     * this listener serves.
     */
    private long lastClickTime = 0;
    private boolean requireLogin = true;

    protected ItemChildClickGuard(Activity activity, boolean requireLogin) {
        super(activity);
        this.requireLogin = requireLogin;
    }

    protected ItemChildClickGuard(Activity activity) {
        this(activity, true);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Example: after a tap at 5000 ms, a tap at 5800 ms is dropped because 800 is not above
        // 1000, while a tap at 6001 ms goes through.
        if(currentTime - lastClickTime > 1000) {
            // Set before the login check, so a tap that opened the login screen still blocks
            // further taps for a second.
            lastClickTime = currentTime;
            if(requireLogin) {
                if(checkLogin()) {
                    handleChildClick(adapter, view, position);
                }
            } else {
                handleChildClick(adapter, view, position);
            }
        }
    }

    /**
     * 内部子项点击回调
     *
     * @param adapter
     * @param view
     * @param position
     */
    public abstract void handleChildClick(BaseQuickAdapter adapter, View view, int position);
}

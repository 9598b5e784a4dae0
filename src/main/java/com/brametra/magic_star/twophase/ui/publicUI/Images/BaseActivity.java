/*
 * Base activity that locks every subclass to portrait. Its onCreate runs setup in a fixed order:
 * layout and view binding first, then initViews, initState, initData and initListeners.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Images;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Holds the most recently created activity of this type; each onCreate overwrites it.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context currentContext;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentContext = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A subclass that returns 0 gets no content view and no binding, so its bound fields stay
        // unset.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        initViews();
        initState();
        initData();
        initListeners();
    }

    private void initState() {
    }

}

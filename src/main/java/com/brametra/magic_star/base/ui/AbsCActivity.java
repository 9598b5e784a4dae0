/*
 * Same onCreate order as AbsActivity, but on a plain AppCompatActivity, without page tracking,
 * permissions, toasts or the login event. The defaults differ: immersion and EventBus are off, an
 * optional fullscreen window is set up before the layout, and the toolbar is only looked up, not
 * made the action bar. onDestroy cancels requests tagged with the activity object itself.
 */
package com.brametra.magic_star.base.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.base.mvp.LifecycleHelper;
import com.brametra.magic_star.base.mvp.ViewContract;
import com.brametra.magic_star.net.NetClient;
import com.brametra.magic_star.utils.PresenterFactory;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 传统类型Activity
 *
 */

public abstract class AbsCActivity<P extends AbsPresenter> extends AppCompatActivity implements ViewContract {

    protected Activity activity;
    protected Context context;
    protected String tag;

    @Nullable
    protected P presenter;
    @Nullable
    protected Toolbar toolbar;

    private LifecycleHelper lifecycleHelper;//生命周期处理类
    private ImmersionBar immersionBar;
    private Object lock = new Object();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        context = this;
        tag = getClass().getSimpleName();

        initBeforeView();
        initImmersionIfNeeded();
        // Must run before setContentView, since requestWindowFeature throws once content has been
        // set.
        initWindow();

        if (getLayoutId() > 0) {
            setContentView(getLayoutId());

            ButterKnife.bind(this);
            initToolbar();
        }

        // Keeps a presenter that a subclass assigned earlier; otherwise asks the factory and casts
        // the result to P.
        if (presenter == null)
            presenter = (P) PresenterFactory.createPresenter(this, 0);
        if (presenter != null)
            presenter.attachView(this);

        // This class declares no @Subscribe method, so a subclass that turns EventBus on must
        // declare one or registration fails.
        if (isEventBusEnabled())
            EventBus.getDefault().register(this);

        initialize(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLifecycleHelper().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getLifecycleHelper().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        getLifecycleHelper().destroy();
        lifecycleHelper = null;
        if (presenter != null)
            presenter.detachView(this);

        // immersionBar stays null unless immersion was on at creation.
        if (isImmersionEnabled() && immersionBar != null)
            immersionBar.destroy();

        if (isEventBusEnabled())
            EventBus.getDefault().unregister(this);

        // The tag is the activity itself, not the lock field, so only requests tagged with this
        // instance are cancelled.
        unregister(this);

    }


    /**
     * 获取生命周期管理辅助类
     *
     * @return
     */
    protected LifecycleHelper getLifecycleHelper() {
        if(lifecycleHelper == null) {
            lifecycleHelper = LifecycleHelper.create(this);
        }
        return lifecycleHelper;
    }

    protected void unregister(Object tag) {
        NetClient.getInstance().cancel(tag);
    }

    /**
     * 初始化Toolbar
     */
    protected void initToolbar() {
        if (getToolbarId() == 0)
            return;

        // The toolbar is not passed to setSupportActionBar; a subclass that wants it as the action
        // bar must set that itself.
        toolbar = findView(getToolbarId());
    }

    /**
     * Init the immersion in specific scene
     */
    private void initImmersionIfNeeded() {
        if (isImmersionEnabled()) {
            initImmersionBar();
        }
    }

    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    private void initWindow() {
        if (isFullscreen()) {
            // 设置状态栏全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                    .FLAG_FULLSCREEN);
            // Hides the title bar along with the status bar, ahead of the layout being set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    /**
     * The toolbar layout id
     *
     * @return
     */
    protected int getToolbarId() {
        return 0;
    }

    /**
     * Whether enable the immersion or not
     *
     * @return
     */
    protected boolean isImmersionEnabled() {
        return false;
    }

    /**
     * Execute operation before setContentView be called to initialize the android view
     */
    protected void initBeforeView() {
    }

    /**
     * The method which retrieve the view from the layout file.
     *
     * @param id
     * @param <T>
     * @return T
     */
    protected <T extends View> T findView(int id) {
        // Unchecked cast: a wrong target type shows up as a ClassCastException at the caller.
        return (T) findViewById(id);
    }

    /**
     * Whether use the eventbus or not
     *
     * @return
     */
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * Whether is fullscreen or not
     *
     * @return
     */
    protected boolean isFullscreen() {
        return false;
    }
}

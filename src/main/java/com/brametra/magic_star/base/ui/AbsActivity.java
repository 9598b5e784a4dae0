/*
 * Base activity for Fragmentation screens that runs a fixed setup in onCreate. The order is: a
 * pre-view hook, the immersion bar and status tint, the content layout with ButterKnife binding
 * and the toolbar, presenter attach, EventBus registration, and finally the subclass's initialize.
 * onDestroy undoes these steps and cancels network requests tagged with the activity's lock.
 * Subclasses steer the setup through boolean and id hooks, which default to immersion and EventBus
 * on, tint off and no toolbar.
 */
package com.brametra.magic_star.base.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.base.mvp.LifecycleHelper;
import com.brametra.magic_star.base.mvp.ViewContract;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.net.NetClient;
import com.brametra.magic_star.ui.login.activity.LoginActivity;
import com.brametra.magic_star.utils.PresenterFactory;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.tracker.PageTracker;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbsActivity<P extends AbsPresenter> extends SupportActivity implements ViewContract {

    protected Activity activity;
    protected Context context;
    protected String tag;

    @Nullable
    protected P presenter;
    @Nullable
    protected Toolbar toolbar;

    private LifecycleHelper lifecycleHelper;//生命周期处理类
    private ImmersionBar immersionBar;
    /**
     * Tag object passed to NetClient.cancel in onDestroy.
     */
    private Object lock = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        context = this;
        tag = getClass().getSimpleName();

        // Runs before setContentView, so subclasses can set window options or a presenter first.
        initBeforeView();
        initImmersionIfNeeded();
        initStatusBar();

        // A layout id of 0 or less skips setContentView, ButterKnife and the toolbar, leaving the
        // subclass to build its own view.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());

            // Binding must follow setContentView so the annotated views exist, and initToolbar
            // comes after it so the toolbar can be found.
            ButterKnife.bind(this);
            initToolbar();
        }

        // A presenter that a subclass set earlier, for example in initBeforeView, is kept.
        // Otherwise the factory is asked for one and the result is cast to P.
        if (presenter == null)
            presenter = (P) PresenterFactory.createPresenter(this, 0);
        if (presenter != null)
            presenter.attachView(this);

        // Registration happens before initialize, so events posted during initialize already reach
        // this activity. The @Subscribe method below keeps EventBus from rejecting a class that
        // has no subscriber.
        if (isEventBusEnabled())
            EventBus.getDefault().register(this);

        initialize(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The helper is created lazily, so this works even after onDestroy nulled it.
        getLifecycleHelper().resume();
        PageTracker.getInstance().onPageResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getLifecycleHelper().pause();
        PageTracker.getInstance().onPagePause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        getLifecycleHelper().destroy();
        // Dropping the helper releases its context; a later getLifecycleHelper call makes a new
        // one.
        lifecycleHelper = null;
        if (presenter != null)
            presenter.detachView(this);

        // immersionBar is null when immersion was off at creation, hence the null check.
        if (isImmersionEnabled() && immersionBar != null)
            immersionBar.destroy();

        if (isEventBusEnabled())
            EventBus.getDefault().unregister(this);

        // Cancels requests tagged with this activity's lock. Requests made by the presenter carry
        // the presenter's own lock and are cancelled in its detachView.
        unregister(lock);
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

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    protected void unregister(Object tag) {
        NetClient.getInstance().cancel(tag);
    }


    public void showToast(String msg){
        es.dmoral.toasty.Toasty.info(context, msg, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * 初始化Toolbar
     */
    protected void initToolbar() {
        if (getToolbarId() == 0)
            return;

        // Looks the toolbar up in the bound layout, so getToolbarId must name a Toolbar in it;
        // that view becomes the support action bar.
        toolbar = findView(getToolbarId());
        setSupportActionBar(toolbar);
    }

    /**
     * 安卓6.0的Runtime Permission检查
     *
     * @param requestCode
     * @param permissions
     */
    protected void askPermissions(int requestCode, String... permissions) {
        // Granted and denied results both return through onPermissionResult with the same
        // requestCode, so one override can tell several requests apart.
        com.yanzhenjie.permission.AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        onPermissionResult(requestCode, true, permissions);
                    }
                })
                .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        onPermissionResult(requestCode, false, permissions);
                    }
                })
                .start();
    }

    /**
     * Callback: permissions result
     *
     * @param requestCode
     * @param result
     * @param permissions
     */
    protected void onPermissionResult(int requestCode, boolean result, @NonNull List<String> permissions) {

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

    private void initStatusBar() {
        if (isStatusBarTinted()) {
            DensityUtils.applyStatusBarTint(activity);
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
        return true;
    }

    protected boolean isStatusBarTinted() {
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
        // Unchecked cast: the caller's target type must match the view, or a ClassCastException is
        // raised where the result is used.
        return (T) findViewById(id);
    }

    /**
     * Whether use the eventbus or not
     *
     * @return
     */
    protected boolean isEventBusEnabled() {
        // On by default, so every subclass is registered and receives onBaseMessageEvent.
        return true;
    }

    /**
     * Recieve the eventbus message
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseMessageEvent(MsgEvent event) {
        // Only code 51 is handled. It replaces the current screen with LoginActivity and finishes
        // it, unless the current screen is LoginActivity itself, which stops login opening over
        // itself.
        switch (event.code) {
            case 51:
                if(this instanceof LoginActivity) break;
                openActivityAndFinish(LoginActivity.class);
                break;
        }
    }

    /**
     * 打开界面
     * @param clazz
     */
    protected void  openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    /**
     * 打开界面
     *
     * @param clazz
     * @param bundle
     */
    protected void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if(bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 打开新界面,并关闭当前界面
     * @param clazz
     */
    protected void openActivityAndFinish(Class<?> clazz) {
        openActivity(clazz);
        // finish runs after startActivity, so the new screen is launched before this one closes.
        finish();
    }
}

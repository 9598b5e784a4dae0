/*
 * Base fragment on the plain support Fragment. It inflates one root view and keeps it, binds it
 * with ButterKnife, attaches a factory-made presenter, and calls initView then initToolbar the
 * first time the view is built. A reused root view is only rebound and taken off its old parent.
 * EventBus registration is paired across onCreateView and onDestroyView. onDestroy tears down the
 * lifecycle helper, detaches the presenter and cancels network requests tagged with the private
 * lock.
 */
package com.brametra.magic_star.base.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.base.mvp.LifecycleHelper;
import com.brametra.magic_star.base.mvp.ViewContract;
import com.brametra.magic_star.net.NetClient;
import com.brametra.magic_star.utils.PresenterFactory;
import com.gyf.barlibrary.ImmersionBar;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;

public abstract class AbsCFragment<P extends AbsPresenter> extends Fragment implements ViewContract {

    /**
     * Cancel sign passed to NetClient in onDestroy; only requests tagged with this same object are
     * cancelled there.
     */
    private Object lock = new Object();

    /**
     * 日志输出标志
     **/
    protected String tag;
    protected P presenter;
    protected Activity activity;
    protected Context context;
    protected View rootView;
    protected Toolbar toolbar;
    protected Unbinder unbinder;
    protected ImmersionBar immersionBar;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts must be Activities, and initToolbar further casts this to AppCompatActivity.
        this.activity = (Activity) context;
        this.context = context;
        this.tag = this.getClass().getSimpleName();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of zero or less on the first call leaves rootView null, so null is returned
        // and the fragment has no view.
        if (rootView == null && getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), null);
            unbinder = ButterKnife.bind(this, rootView);

            // A presenter set before view creation is kept; if the factory returns null, the
            // fragment runs without one.
            if (presenter == null) {
                presenter = (P) PresenterFactory.createPresenter(this, 0);
            }

            if (presenter != null) {
                presenter.attachView(this);
            }
            // initView runs after binding and attachView, so bound fields and presenter are ready
            // inside it.
            initView();
            initToolbar();
        } else if (rootView != null) {
            unbinder = ButterKnife.bind(this, rootView);
            //复用的根布局需先从原父布局中移除
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // A View can have only one parent, so adding it to a new container without this
            // removal throws IllegalStateException.
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Unregistered in onDestroyView, so useEventBus must return the same value on both calls
        // to keep registration balanced across view re-creation.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    protected void initToolbar() {
        // Zero means no toolbar; otherwise the id must exist in rootView and the host must be an
        // AppCompatActivity.
        if (getToolbarId() == 0) {
            return;
        }
        toolbar = findView(getToolbarId());
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so bound views, the presenter and the toolbar are ready inside
        // initialize.
        initialize(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        getLifecycleHelper().resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getLifecycleHelper().pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLifecycleHelper().destroy();
        // Cleared so that a later getLifecycleHelper call builds a fresh helper instead of
        // returning the destroyed one.
        lifecycleHelper = null;
        if (presenter != null) {
            presenter.detachView(this);
        }
        // immersionBar is never assigned in this class, so this acts only when a subclass both
        // enables immersion and creates the bar.
        if (isImmersionEnabled() && immersionBar != null) {
            immersionBar.destroy();
        }
        cancelRequests(lock);
    }

    public boolean isImmersionEnabled() {
        return false;
    }

    private LifecycleHelper lifecycleHelper;

    /**
     * Built lazily from the context stored in onAttach, so it needs the fragment to be attached
     * first.
     */
    protected LifecycleHelper getLifecycleHelper() {
        if (lifecycleHelper == null) {
            lifecycleHelper = LifecycleHelper.create(context);
        }
        return lifecycleHelper;
    }


    protected void cancelRequests(Object tag) {
        NetClient.getInstance().cancel(tag);
    }

    protected void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(activity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Uses the fragment's own startActivity, which needs the fragment to be attached to its
        // host.
        startActivity(intent);
    }


    protected <T extends View> T findView(int viewId) {
        // T is taken from the assignment target, so a mismatched view type fails with
        // ClassCastException at the caller.
        return (T) rootView.findViewById(viewId);
    }

    public void showToast(String message) {
        Toasty.info(context, message, 0, true).show();
    }

    public void showLoading(String message) {
        // The config is built once and reused; dismissLoading closes the dialog through the
        // library's static dismissProgress.
        if (loadingDialog == null) {
            loadingDialog = new com.maning.mndialoglibrary.config.MDialogConfig.Builder().build();
        }
        com.maning.mndialoglibrary.MProgressDialog.showProgress(context, message, loadingDialog);

    }

    public void dismissLoading() {
        com.maning.mndialoglibrary.MProgressDialog.dismissProgress();
    }


    /**
     * 初始化
     */
    protected abstract void initView();

    /**
     * 用于需要的fragment添加Toolbar
     *
     * @return
     */
    protected int getToolbarId() {
        return 0;
    }

    /**
     * 用于判断是否使用 EventBus
     *
     * @return
     */
    protected boolean useEventBus() {
        return false;
    }


    private com.maning.mndialoglibrary.config.MDialogConfig loadingDialog;
}

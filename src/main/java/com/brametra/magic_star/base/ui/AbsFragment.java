/*
 * Base fragment on Fragmentation's SupportFragment, with the same view creation as the plain base:
 * one inflated root, ButterKnife binding, a factory presenter, then initViews and initToolbar. The
 * swipe flag drives status-bar handling: it stretches a SimToolbar under the status bar, applies
 * ImmersionBar whenever the fragment becomes visible, and destroys the bar in onDestroy. After the
 * enter animation, onSharedTransitionEnd is called either at once or when the window's shared
 * element transition ends. Helpers cover page tracking, network requests tagged for cancellation,
 * activity launches, the soft keyboard, permissions, toasts, dialogs and refresh layouts.
 */
package com.brametra.magic_star.base.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.base.mvp.LifecycleHelper;
import com.brametra.magic_star.base.mvp.ViewContract;
import com.brametra.magic_star.net.NetClient;
import com.brametra.magic_star.net.callback.SimpleCallback;
import com.brametra.magic_star.utils.PresenterFactory;
import com.brametra.magic_star.utils.VersionUtils;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.stats.PageTracker;
import com.brametra.magic_star.widgets.dialog.CustomDialog;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.yokeyword.fragmentation.SupportFragment;

import es.dmoral.toasty.Toasty;

import debug.log.Logger;

import org.greenrobot.eventbus.EventBus;

public abstract class AbsFragment<P extends AbsPresenter> extends SupportFragment implements ViewContract {
    /**
     * Extra set to true by openActivityWithOptions when a launch carries transition options on
     * Lollipop or later.
     */
    public static String SHARE_ELEMENT_KEY = "EXTRA_SHARE_ELEMENT_KEY";
    /**
     * Cancel sign stamped on each request made through request(), so cancelRequests(lock) in
     * onDestroy cancels all of them.
     */
    private Object lock = new Object();
    protected P presenter;
    protected Toolbar toolbar;
    protected Context context;
    protected Activity activity;
    protected View rootView;
    protected Unbinder unbinder;
    protected ImmersionBar immersionBar;

    /**
     * 日志输出标志
     **/
    protected String tag;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
        this.context = context;
        this.tag = this.getClass().getSimpleName();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null && getLayoutId() > 0) {
            // Passing container with false takes layout params from the parent without adding the
            // view to it; the fragment manager attaches it later.
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            // Set in both branches and cleared in onDestroyView, so isViewCreated reports whether
            // a bound view currently exists.
            mIsViewCreated = true;
            if (presenter == null) {
                presenter = (P) PresenterFactory.createPresenter(this, 0);
            }

            if (presenter != null) {
                presenter.attachView(this);
            }
            initViews();
            initToolbar();

        } else if (rootView != null) {
            // The reused root survives onDestroyView; only the binding is renewed, and presenter
            // attach, initViews and initToolbar are not repeated.
            unbinder = ButterKnife.bind(this, rootView);
            mIsViewCreated = true;
            //复用的根布局需先从原父布局中移除
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // Paired with unregister in onDestroyView, so useEventBus must keep returning the same
        // value.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    /**
     * Returns 0 on both paths. The toolbar id must exist in rootView, and the host must be an
     * AppCompatActivity.
     */
    protected int initToolbar() {
        if (getToolbarId() == 0) {
            return 0;
        }
        toolbar = findView(getToolbarId());
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);

        // Example: with a 72px status bar and dp2px(50) returning 150px, the toolbar and its
        // content view become 222px tall. The content is padded 72px from the top so it sits below
        // the status bar. The toolbar must be a SimToolbar for the cast.
        if (isSwipeEnabled() && toolbar != null && VersionUtils.isLollipopOrLater()) {
            toolbar.getLayoutParams().height = DensityUtils.dp2px(50.0F) + DensityUtils.getStatusBarHeight(context);
            View contentView = ((SimToolbar) toolbar).getContentView();
            contentView.getLayoutParams().height = DensityUtils.dp2px(50.0F) + DensityUtils.getStatusBarHeight(context);
            contentView.setPadding(0, DensityUtils.getStatusBarHeight(context), 0, 0);
        }
        return 0;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The default initialize is empty and runs after initViews, so overrides can use bound
        // views and the presenter.
        initialize(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        getLifecycleHelper().resume();
        // Start and end are keyed by the simple class name, so onResume and onPause must stay
        // paired.
        PageTracker.getInstance().onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        getLifecycleHelper().pause();
        PageTracker.getInstance().onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs each time Fragmentation reports the fragment visible, so the status-bar style is
        // reapplied on returning to it.
        if (isSwipeEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // onSharedTransitionEnd is called at once unless shared elements are enabled on Lollipop
        // or later and the window has an enter transition; then the listener calls it when that
        // transition ends.
        if (isSharedElementEnabled()) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                if (!registerTransitionListener()) {
                    this.onSharedTransitionEnd();
                }
            } else {
                this.onSharedTransitionEnd();
            }
        } else {
            this.onSharedTransitionEnd();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The hook runs before unbinding, so subclasses can still reach bound views inside
        // onViewDestroyed.
        onViewDestroyed();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        mIsViewCreated = false;
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    private boolean mIsViewCreated = false;

    public boolean isViewCreated() {
        return mIsViewCreated;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLifecycleHelper().destroy();
        lifecycleHelper = null;
        if (presenter != null) {
            presenter.detachView(this);
        }
        // Uses the same flag that applies the bar in onSupportVisible, so the bar is destroyed
        // only while swipe handling is on.
        if (isSwipeEnabled() && immersionBar != null) {
            immersionBar.destroy();
        }
        cancelRequests(lock);
    }

    private LifecycleHelper lifecycleHelper;

    protected LifecycleHelper getLifecycleHelper() {
        if (lifecycleHelper == null) {
            lifecycleHelper = LifecycleHelper.create(context);
        }
        return lifecycleHelper;
    }


    protected <T> void request(int requestCode, Request<T> request, SimpleCallback callback) {
        // Tagging with the shared lock lets onDestroy cancel this request if the fragment goes
        // away before it completes.
        request.setCancelSign(lock);
        NetClient.getInstance().request(requestCode, request, callback);
    }

    protected void cancelRequests(Object tag) {
        NetClient.getInstance().cancel(tag);
    }

    protected void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    protected void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(activity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    protected void openActivityWithOptions(Class<?> clazz, Bundle bundle, Bundle options) {
        Intent intent = new Intent(activity, clazz);
        // Example: options on Lollipop or later with a null bundle give a new bundle holding only
        // SHARE_ELEMENT_KEY=true; before Lollipop no key is added, but the options are still
        // passed.
        if (VersionUtils.isLollipopOrLater() && options != null) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putBoolean(SHARE_ELEMENT_KEY, true);
        }

        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent, options);
    }


    protected void openAndFinish(Class<?> clazz) {
        openActivity(clazz);
        // The host finishes only after the start call, so the new screen is launched from a live
        // activity.
        activity.finish();
    }

    public void hideKeyboard() {
        // Uses the decor view's window token, so the keyboard is hidden whichever view holds
        // focus.
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (activity != null) {
            manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public void hideSoftInput(View view) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    public void showSoftInputFor(View target) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(target, 2);
        }

    }

    public void showKeyboard() {
        if (activity != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Nothing is shown when no view in the activity has focus.
            View focus = activity.getCurrentFocus();
            if (focus != null) {
                manager.showSoftInput(focus, 0);
            }
        }
    }

    protected void requestPermission(final int requestCode, String... permissions) {
        // Both outcomes go to onPermissionResult with the caller's requestCode, so one override
        // can tell apart every request made from this fragment.
        com.yanzhenjie.permission.AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        onPermissionResult(requestCode, true, data);
                    }
                })
                .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        onPermissionResult(requestCode, false, data);
                    }
                })
                .start();
    }

    /**
     * Empty by default; subclasses that call requestPermission override it to act on the result.
     */
    protected void onPermissionResult(int requestCode, boolean isGranted, @NonNull List<String> permissions) {
    }


    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int viewId) {
        return (T) rootView.findViewById(viewId);
    }

    public void showToast(String message) {
        // Custom toast with no icon, tinted from a colour resource.
        Toasty.custom(
                context, message, null, getResources().getColor(R.color.color_FF7A40), 0, false, true
        ).show();
    }

    private CustomDialog helpDialog;

    public void showHelpDialog(String title, String text) {
        // The dialog and its inflated view are built once and reused; each call only replaces the
        // title and content text before showing.
        if (helpDialog == null) {
            final View helpView = LayoutInflater.from(context).inflate(R.layout.dialog_help_prompt, null);

            // Width is the screen width minus 107dp.
            helpDialog = new CustomDialog.Builder()
                    .setContext(context)
                    .setTheme(R.style.framedialog)
                    .setCancelable(true)
                    .setWidth(DensityUtils.getScreenWidth() - DensityUtils.dp2px(107.0F))
                    .setContentView2(helpView)
                    .setViewClickListener(
                            R.id.closeTv,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The close button dismisses the dialog but keeps it for the
                                    // next showHelpDialog call.
                                    helpDialog.dismiss();
                                }
                            }
                    )
                    .create();

        }
        final TextView titleTv = helpDialog.getContentView().findViewById(R.id.titleTv);
        final TextView contentTv = helpDialog.getContentView().findViewById(R.id.contentTv);
        titleTv.setText(title);
        contentTv.setText(text);
        helpDialog.show();
    }

    private CustomDialog loadingDialog;

    public void showDefaultLoading() {
        showLoading(null);
    }

    public void showLoading(String message) {
        // Built once and not cancellable by the user, so only dismissLoading closes it.
        if (loadingDialog == null) {
            loadingDialog = new CustomDialog.Builder()
                    .setContext(context)
                    .setContentViewLayout(R.layout.dialog_loading)
                    .setCancelable(false)
                    .setWidth(DensityUtils.dp2px(60.0F))
                    .setGravity(17)
                    .setTheme(R.style.framedialog)
                    .create();
            loadingDialog.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Stops the animation whenever the dialog closes, so the next
                            // showLoading finds it idle and starts it again.
                            LottieAnimationView animationView = loadingDialog.getContentView().findViewById(R.id.loadView);
                            if (animationView != null) {
                                animationView.cancelAnimation();
                            }
                        }
                    }
            );
        }
        TextView textView = loadingDialog.getContentView().findViewById(R.id.textTv);
        // showDefaultLoading passes null, which TextView shows as empty text.
        textView.setText(message);

        LottieAnimationView animationView = loadingDialog.getContentView().findViewById(R.id.loadView);
        // Starts only when not already running, so repeated calls while the dialog is shown do not
        // reset the animation.
        if (animationView != null && !animationView.isAnimating()) {
            animationView.setRepeatCount(1000);
            animationView.setProgress(0.5F);
            animationView.playAnimation();
        }
        loadingDialog.show();

    }

    public void dismissLoading() {
        // Does nothing when the dialog was never built or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    private com.maning.mndialoglibrary.config.MDialogConfig mnDialog;

    /**
     * A separate library progress dialog; its config is built once, and dismissDialog closes it
     * through the static dismissProgress.
     */
    public void showDialog(String message) {
        if (mnDialog == null) {
            mnDialog = new com.maning.mndialoglibrary.config.MDialogConfig.Builder().build();
        }
        com.maning.mndialoglibrary.MProgressDialog.showProgress(context, message, mnDialog);
    }

    public void dismissDialog() {
        com.maning.mndialoglibrary.MProgressDialog.dismissProgress();
    }


    @Override
    public void initialize(Bundle savedInstanceState) {

    }

    /**
     * 初始化
     */
    protected abstract void initViews();

    /**
     * 用于判断是否使用 EventBus
     *
     * @return
     */
    protected boolean useEventBus() {
        return false;
    }

    /**
     * 用于需要的fragment添加Toolbar
     *
     * @return
     */
    protected int getToolbarId() {
        return 0;
    }


    /**
     * Called from onDestroyView before the ButterKnife binding is released.
     */
    protected void onViewDestroyed() {
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    /**
     * Read in initToolbar, onSupportVisible and onDestroy, so it must be set before the view is
     * created to affect the toolbar layout.
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    protected void initImmersionBar() {
        Logger.log("class :%s", this.getClass().getSimpleName());
        // Creates a new bar on each visible event, replacing the reference that onDestroy
        // destroys.
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .statusBarDarkFont(true, 0.1f)
                .init();
    }


    /**
     * True by default, so status-bar handling is on unless a subclass turns it off.
     */
    protected boolean swipeEnabled = true;

    /**
     * Empty hook for subclasses, run once the enter animation and any shared element transition
     * finish; a cancelled transition does not reach it.
     */
    public void onSharedTransitionEnd() {

    }

    protected void initRefreshLayout(SmoothRefreshLayout refreshLayout) {
        refreshLayout.setHeaderBackgroundColor(ContextCompat.getColor(getContext(), R.color.primary_bg));
        refreshLayout.setFooterBackgroundColor(ContextCompat.getColor(getContext(), R.color.primary_bg));
        refreshLayout.setDurationToCloseHeader(300);
        // The pull offset is damped by raising it to the power 0.78125 and doubling it. Since 1.28
        // times 0.78125 is 1, in types 1 and 2 the outer power undoes the inner one. Example: type
        // 2, size 100, offset 0: (50^1.28)^0.78125 = 50, doubled is 100, minus 100 gives 0.
        // indicatorSize / 2 is integer division.
        refreshLayout.setIndicatorOffsetCalculator(
                new me.dkzwm.widget.srl.indicator.IIndicator.IOffsetCalculator() {
                    @Override
                    public float calculate(int indicatorType, int indicatorSize, float currentOffset) {
                        if (indicatorType == 2) {
                            return (float) Math.pow(
                                    Math.pow((double) (indicatorSize / 2), 1.28d) + currentOffset,
                                    0.78125d)
                                    * 2.0F
                                    - (float) indicatorSize;
                        } else if (indicatorType == 1) {
                            return -((float) Math.pow(
                                    Math.pow((double) (indicatorSize / 2), 1.28d) - currentOffset,
                                    0.78125d)
                                    * 2.0F
                                    - (float) indicatorSize);
                        } else if (currentOffset > 0.0F) {
                            // Example: an offset of 32 gives 32^0.78125 ≈ 15, doubled to about 30;
                            // negative offsets mirror this, and zero is returned unchanged.
                            return (float) Math.pow((double) currentOffset, 0.78125d) * 2.0F;
                        } else if (currentOffset < 0.0F) {
                            return -((float) Math.pow((double) (-currentOffset), 0.78125d) * 2.0F);
                        }
                        return currentOffset;

                    }
                }
        );
    }


    public void setupRefresh(SmartRefreshLayout refreshLayout) {
        setupRefresh(refreshLayout, false);
    }

    public void setupRefresh(SmartRefreshLayout refreshLayout, boolean enableLoadMoreWhenContentNotFull) {
        // The rebound duration applies whichever way the flag is set.
        refreshLayout.setReboundDuration(500);
        // When the flag is true, only the setReboundDuration(500) call applies.
        if (!enableLoadMoreWhenContentNotFull) {
            // Content moves with header and footer and overscroll bounce is on, while
            // pull-to-refresh and load-more are both off, leaving a bounce-only layout.
            refreshLayout.setEnableFooterTranslationContent(true);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableHeaderTranslationContent(true);
            refreshLayout.setEnableOverScrollBounce(true);
        }
    }


    /**
     * 是否支持共享元素动画
     */
    protected boolean sharedElementEnabled = false;

    /**
     * False by default, so onEnterAnimationEnd calls onSharedTransitionEnd straight away.
     */
    protected boolean isSharedElementEnabled() {
        return sharedElementEnabled;
    }

    public void setSharedElementEnabled(boolean sharedElementEnabled) {
        this.sharedElementEnabled = sharedElementEnabled;
    }


    private Transition sharedTransition;

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    private boolean registerTransitionListener() {
        // Returns false when the window has no shared element enter transition, and
        // onEnterAnimationEnd then calls onSharedTransitionEnd itself.
        sharedTransition = activity.getWindow().getSharedElementEnterTransition();
        if (sharedTransition != null) {
            sharedTransition.addListener(this.transitionListener);
            return true;
        }
        return false;
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    private void unregisterTransitionListener() {
        // Removing the listener after end or cancel keeps it from firing again if the same
        // transition runs later.
        if (sharedTransition != null) {
            sharedTransition.removeListener(this.transitionListener);
        }
    }

    private Transition.TransitionListener transitionListener =
            new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                    Logger.log("onTransitionStart");
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // The hook runs before unregistering, so onSharedTransitionEnd runs once per
                    // registration.
                    onSharedTransitionEnd();
                    unregisterTransitionListener();
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    // Cancelling only removes the listener; onSharedTransitionEnd is not called on
                    // this path.
                    unregisterTransitionListener();
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionResume(Transition transition) {
                }
            };


}

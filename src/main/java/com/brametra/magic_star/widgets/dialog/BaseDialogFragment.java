/*
 * A dialog-fragment base that inflates the layout a subclass names and runs its hooks in lifecycle
 * order: initView while the view is created, initData once the activity is created, and window
 * sizing in onStart. Every request sent through executeRequest carries one cancel tag per
 * instance, so onDestroyView cancels them all in a single call. Subclasses can change the
 * animation, gravity and bottom offset through small overridable getters.
 */
package com.brametra.magic_star.widgets.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.brametra.magic_star.R;
import com.brametra.magic_star.net.NetClient;
import com.brametra.magic_star.net.callback.SimpleCallback;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.yanzhenjie.nohttp.rest.Request;

/**
 * 对话框
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected View contentView;

    /**
     * Horizontal window offset in pixels, applied in applyWindowParams; no shown code changes it
     * from 0.
     */
    private int offsetX = 0;

    /**
     * A plain object used only as an identity tag, shared by every request this instance sends.
     */
    private Object requestTag = new Object();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it must be in place before the fragment builds its
        // Dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.framedialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // request a window without the title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(getWindowAnimations());
        // Inflated without attaching to container, kept in contentView and passed to initView
        // before it is returned.
        contentView = inflater.inflate(getLayoutId(), container, false);
        initView(contentView);
        return contentView;
    }

    /**
     * 初始化View
     *
     * @param contentView view
     */
    protected void initView(View contentView) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs after onCreateView, so subclasses can rely on contentView and add child
        // fragments into it.
        initData(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied after super.onStart, once the dialog window exists.
        applyWindowParams();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels, by the shared tag, whatever this instance sent through executeRequest.
        cancelRequest(requestTag);
    }

    /**
     * 执行网络请求
     */
    protected <T> void executeRequest(int handleId, Request<T> request, SimpleCallback callback) {
        // The tag must be set before NetClient receives the request so that the later cancel can
        // match it.
        request.setCancelSign(requestTag);
        NetClient.getInstance().request(handleId, request, callback);
    }

    /**
     * 取消网络请求
     */
    protected void cancelRequest(Object request) {
        NetClient.getInstance().cancel(request);
    }

    /**
     * 获取布局
     *
     * @return 布局ID
     */
    public abstract int getLayoutId();

    /**
     * 初始化数据
     *
     * @param savedInstanceState Bundle
     */
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Dialog动画
     *
     * @return 动画ID
     */
    protected int getWindowAnimations() {
        return 0;
    }

    /**
     * 获取位置
     */
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * 相关参数设置
     */
    protected void applyWindowParams() {
        Window window = getDialog().getWindow();
        window.setGravity(getGravity());
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = offsetX;
        // With the default BOTTOM gravity, y counts up from the bottom edge, so getYOffset lifts
        // the dialog by that many pixels.
        layoutParams.y = getYOffset();
        // The 0.2 dim level only takes effect because FLAG_DIM_BEHIND is added below.
        layoutParams.dimAmount = 0.2f;
        // The width is forced to the full screen width whatever the layout asks for.
        layoutParams.width = DensityUtils.getScreenWidth();
        window.setAttributes(layoutParams);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * 弹窗距离底部的距离
     *
     * @return px
     */
    protected int getYOffset() {
        return 0;
    }
}

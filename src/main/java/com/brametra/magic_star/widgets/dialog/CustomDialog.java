/*
 * A Dialog built through a nested Builder. The Builder collects theme, content view, size,
 * gravity, offsets, animation and cancel behaviour, and create copies them into a new dialog.
 * onCreate then applies them to the window and calls the initContentView hook. The content view
 * comes either from a View passed in or from a layout resource, which the Builder inflates once
 * both it and a Context are known. setOffset moves the window after it exists.
 */
package com.brametra.magic_star.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brametra.magic_star.R;

/**
 * 自定义dialog
 */

public class CustomDialog extends Dialog {

    private int theme;
    private View contentView;

    private int height;
    private int width;

    private int animations;
    private int gravity;

    private int xOffset;
    private int yOffset;

    private Context context;

    private boolean cancelable;
    /**
     * Holds a Message for callers; the dialog itself only stores it.
     */
    private Message message;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    protected CustomDialog(Builder builder) {
        super(builder.context, builder.theme);
        // Each default set here is overwritten by the Builder's value below, so the effective
        // defaults are the Builder's: theme 0, no animation, zero offsets and CENTER gravity.
        theme =R.style.framedialog;
        animations=0;
        xOffset=0;
        yOffset=0;
        gravity= Gravity.CENTER;
        this.cancelable=builder.cancelable;
        this.context=builder.context;
        this.height=builder.height;
        this.width=builder.width;
        this.contentView=builder.contentView;
        this.theme=builder.theme;
        this.animations=builder.animations;
        this.xOffset=builder.xOffset;
        this.yOffset=builder.yOffset;
        this.gravity=builder.gravity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        Window window = getWindow();
        // 0 means no animation was chosen, so the window keeps the animation its theme gives.
        if(animations!=0) {
            window.setWindowAnimations(animations);
        }
        window.setGravity(gravity);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = xOffset;
        layoutParams.y = yOffset;
        layoutParams.dimAmount = 0.2f;
        // Only positive sizes are applied, so the window keeps its own size by default; the
        // negative MATCH_PARENT and WRAP_CONTENT constants are ignored rather than set.
        if(height>0){
            layoutParams.height=height;
        }
        if(width>0){
            layoutParams.width =width;
        }
        window.setAttributes(layoutParams);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The cancelable flag only controls closing on a touch outside the window.
        setCanceledOnTouchOutside(cancelable);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Runs last, after setContentView and the window setup, so subclasses can look up views in
        // contentView.
        initContentView(contentView);
    }

    /**
     * Needs the window to exist. It updates the live attributes and also stores the offsets, so a
     * later onCreate uses the same values.
     */
    public void setOffset(int x,int y){
        xOffset=x;
        yOffset=y;
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = xOffset;
        layoutParams.y = yOffset;
        window.setAttributes(layoutParams);
    }

    public View getContentView() {
        return contentView;
    }


    /**
     * Hook for subclasses; empty by default.
     */
    public void initContentView(View contentView){

    }

    public static final class Builder {
        private int theme;
        private View contentView;

        private int height;
        private int width;

        private int animations;
        private int gravity;

        private int xOffset;
        private int yOffset;

        private boolean cancelable;
        private Context context;
        private int layoutRes;

        public Builder() {
            animations=0;
            xOffset=0;
            yOffset=0;
            gravity=Gravity.CENTER;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * With setContentViewLayout this makes inflation independent of call order: whichever of
         * the two comes second inflates the layout. A content view that is already set is not
         * replaced here.
         */
        public Builder setContext(Context context) {
            this.context = context;
            if(contentView==null&&layoutRes!=0){
                contentView= LayoutInflater.from(this.context).inflate(layoutRes, null);
            }
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setContentView2(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Inflates at once when a Context is known, replacing any view given earlier; otherwise
         * the id waits for setContext. A null parent means the layout root's own layout params are
         * not used.
         */
        public Builder setContentViewLayout(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            if(context!=null) {
                this.contentView = LayoutInflater.from(this.context).inflate(layoutRes, null);
            }
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setXOffset(int xOffset) {
            this.xOffset = xOffset;
            return this;
        }

        public Builder setYOffset(int yOffset) {
            this.yOffset = yOffset;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setAnimations(int anim) {
            this.animations = anim;
            return this;
        }

        /**
         * Needs contentView to be set already and to contain resId. The view is also made VISIBLE,
         * so a control hidden in the layout appears only when a listener is given for it.
         */
        public Builder setViewClickListener(@IdRes int resId, View.OnClickListener clickListener){
            contentView.findViewById(resId).setVisibility(View.VISIBLE);
            contentView.findViewById(resId).setOnClickListener(clickListener);
            return this;
        }

        /**
         * Each call builds a new dialog from the Builder's current state.
         */
        public CustomDialog create() {
            return new CustomDialog(this);
        }

    }
}

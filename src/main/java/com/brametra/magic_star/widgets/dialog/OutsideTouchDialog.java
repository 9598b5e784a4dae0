/*
 * A Dialog configured through a nested Builder, like CustomDialog, that also reports touches
 * landing outside its window to an optional listener. onCreate applies the collected window
 * settings. onTouchEvent checks each event it receives while showing, and isOutOfBounds compares
 * the event's coordinates with the decor view's size, using the system window touch slop as a
 * tolerance. The default touch handling still runs after the listener has been told.
 */
package com.brametra.magic_star.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import com.brametra.magic_star.R;

/**
 * 可响应外部事件的dialog
 */

public class OutsideTouchDialog extends Dialog {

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
    private Message message;

    private OnOutsideTouchListener outsideTouchListener;

    protected OutsideTouchDialog(Builder builder) {
        super(builder.context, builder.theme);
        // The Builder's values replace these defaults below. The Builder has no setters for size,
        // offsets, gravity or animations, so height and width stay 0 and the window keeps its
        // size, the offsets stay 0, gravity stays CENTER and no animation is set.
        theme =R.style.framedialog;
        animations=0;
        xOffset=0;
        yOffset=0;
        gravity=Gravity.CENTER;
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
        this.outsideTouchListener=builder.outsideTouchListener;
    }


    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        Window window = getWindow();
        if(animations!=0) {
            window.setWindowAnimations(animations);
        }
        window.setGravity(gravity);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = xOffset;
        layoutParams.y = yOffset;
        layoutParams.dimAmount = 0.2f;
        if(height>0){
            layoutParams.height=height;
        }
        if(width>0){
            layoutParams.width =width;
        }
        window.setAttributes(layoutParams);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // This decides whether super.onTouchEvent closes the dialog on an outside touch; the
        // listener is called either way.
        setCanceledOnTouchOutside(cancelable);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        initContentView(contentView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fires only while showing, and only for an ACTION_DOWN outside the bounds, so one tap
        // gives one callback rather than one for each move event.
        if (isShowing()) {
            if (isOutsideTouch(getContext(), event)) {
                if (outsideTouchListener != null) {
                    outsideTouchListener.onOutsideTouch();
                }
            }
        }
        // super still runs, so with cancelable set the dialog closes after the listener has been
        // told.
        return super.onTouchEvent(event);
    }

    public boolean isOutsideTouch(Context context, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && isOutOfBounds(context, event)
                && getWindow().peekDecorView() != null) {
            return true;
        }
        return false;
    }

    private boolean isOutOfBounds(Context context, MotionEvent event) {
        // Coordinates are relative to the window, so negative values lie to the left of it or
        // above it.
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // Example: with a slop of 8 and a decor view 600 wide, x = -5 or 605 still counts as
        // inside, while x = -9 or 609 is outside; y is checked the same way against the height.
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    public interface OnOutsideTouchListener {
        void onOutsideTouch();
    }

    public void initContentView(View contentView) {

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
        private OnOutsideTouchListener outsideTouchListener;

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

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setContentView3(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        /**
         * contentView must already be set through setContentView3 and must contain resId; the
         * view's visibility is left unchanged.
         */
        public Builder setViewClickListener(@IdRes int resId, View.OnClickListener clickListener){
            contentView.findViewById(resId).setOnClickListener(clickListener);
            return this;
        }

        /**
         * Optional: with no listener, outside touches only reach the default handling.
         */
        public Builder setOutsideTouchListener(OnOutsideTouchListener listener){
            outsideTouchListener=listener;
            return this;
        }

        public OutsideTouchDialog create() {
            return new OutsideTouchDialog(this);
        }
    }
}

/*
 * A bottom input bar whose panel slides in with the soft keyboard and closes when the user taps
 * above it. A global-layout listener on the activity's decor view compares the visible display
 * frame with the decor height to detect the keyboard, and on each show transition records the
 * sizes and stretches nullLayout into the free space. showPanel makes the panel visible, slides it
 * up and focuses the EditText, which then schedules the keyboard; hidePanel reverses this and
 * clears the text. The host must call release() to detach the layout listener, and the context
 * must be an Activity.
 */
package com.brametra.magic_star.widgets.comment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.utils.display.DensityUtils;

/** 键盘输入
 */
public class InputView extends LinearLayout {
    /**
     * Main-thread handler, used to delay the keyboard request and to defer nullLayout changes out
     * of the layout callback.
     */
    private Handler handler;
    private View decorView;
    private LinearLayout panelLayout;//主panel 布局
    private FrameLayout nullLayout;
    private EditText editText;
    private TextView sendView;
    private RelativeLayout inputPanel;

    /**
     * The previous keyboard state seen by the layout listener, so onKeyboardChanged fires only on
     * a transition, not on every layout pass.
     */
    private boolean lastKeyboardShown = false;
    private boolean keyboardShown;
    private InputListener inputListener;
    private int keyboardHeight; //键盘要显示的高度
    /**
     * Space above the input bar when the keyboard was last shown: visible height minus the bar
     * height, with the bar counted as at least 48dp.
     */
    private int nullHeight;

    public InputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        handler = new Handler(getContext().getMainLooper());
        // The cast requires an Activity context; any other Context type throws ClassCastException
        // here.
        decorView = ((Activity) getContext()).getWindow().getDecorView();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.input_edit_layout, this, true);
        panelLayout = view.findViewById(R.id.pannelLl);
        nullLayout = view.findViewById(R.id.nullFl);
        editText = view.findViewById(R.id.editTxt);
        sendView = view.findViewById(R.id.sendTv);
        inputPanel = view.findViewById(R.id.layout_input_panel);
        // Returning false leaves the touch to the EditText's own handling while still forcing
        // focus and the keyboard.
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                focusEditText();
                return false;
            }
        });
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.bottom - r.top;
            int decorViewHeight = decorView.getHeight();
            // Example: decor 2000px, visible frame 1200px and status bar 60px give a
            // keyboardHeight of 740px.
            int keyboardHeight = decorViewHeight - visibleHeight - DensityUtils.getStatusBarHeight(getContext());
            // The keyboard counts as shown when less than 80% of the decor height is visible; with
            // the numbers above, 1200/2000 = 0.6, so it is shown.
            boolean currentKeyboardShown = ((double) visibleHeight / decorViewHeight < 0.8);
            if (currentKeyboardShown != lastKeyboardShown) {
                int height = inputPanel.getHeight();
                int minMenuHeight = DensityUtils.dp2px(48.0f);
                // The bar height is floored at 48dp, which covers a bar that has not been laid out
                // yet and reports 0.
                if (height < minMenuHeight) {
                    height = minMenuHeight;
                }
                // The third argument becomes nullHeight; for example, a 1200px visible frame and a
                // 150px bar give 1050px.
                onKeyboardChanged(currentKeyboardShown, keyboardHeight, visibleHeight - height);
            }
            lastKeyboardShown = currentKeyboardShown;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches above a band 254dp tall at the screen bottom close an open panel and are
        // consumed; all other touches fall through to the default handling.
        if (event.getY() < DensityUtils.getScreenHeight() - DensityUtils.dp2px(254.0f) && isPanelVisible()) {
            hidePanel();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public boolean isPanelVisible() {
        return panelLayout != null && panelLayout.getVisibility() == VISIBLE;
    }

    /**
     * The text is cleared and the listener is told the panel is hiding even when it is already
     * gone; the animation, GONE and keyboard hiding run only if it was visible.
     */
    public void hidePanel() {
        editText.setText(null);
        if (inputListener != null) {
            inputListener.onPanelVisibilityChanged(this, false);
        }
        if (!isPanelVisible()) {
            return;
        }
        animatePanel(false);
        if (panelLayout != null) {
            panelLayout.setVisibility(View.GONE);
        }
        hideSoftInput();
    }

    // 释放
    public void release() {
        // The listener is cleared first, so the hidePanel call below does not notify it.
        inputListener = null;
        if (editText == null) {
            return;
        }
        hidePanel();

        editText.setOnTouchListener(null);
        // The version check matches removeOnGlobalLayoutListener's API 16 minimum.
        if (Build.VERSION.SDK_INT >= 16) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }

        panelLayout.clearAnimation();
    }

    /**
     * The listener is notified before the view becomes visible; the panel then slides up from one
     * parent height below, and focusing requests the keyboard.
     */
    public void showPanel() {
        if (inputListener != null) {
            inputListener.onPanelVisibilityChanged(this, true);
        }

        setVisibility(View.VISIBLE);
        if (panelLayout != null) {
            panelLayout.setVisibility(View.VISIBLE);
        }
        animatePanel(true);
        focusEditText();
    }

    public TextView getSendTv() {
        return sendView;
    }

    public EditText getEditText() {
        return editText;
    }

    private void animatePanel(boolean visible) {
        // Y offsets are relative to the parent: showing moves from 1.0 (a full parent height down)
        // to 0, hiding moves from 0 to 1.0, over 200 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, visible ? 1.0f : 0.0f, Animation.RELATIVE_TO_PARENT, visible ? 0.0f : 1.0f);
        translateAnimation.setDuration(200);
        panelLayout.startAnimation(translateAnimation);
    }

    private void focusEditText() {
        if (editText != null) {
            // Focus is requested on the EditText's next message, and the keyboard 100 ms later on
            // the main handler, so the field holds focus before showSoftInput asks for input.
            editText.post(new Runnable() {
                @Override
                public void run() {
                    editText.requestFocus();
                }
            });
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSoftInput();
                }
            }, 100);
        }
    }

    public void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * With true, weight 1 and height 0 let nullLayout take all leftover space in the LinearLayout;
     * with false, it gets the fixed nullHeight.
     */
    private void setNullLayoutWeight(boolean isShowPanel) {
        if (nullLayout == null) {
            return;
        }
        LayoutParams layoutParams = (LayoutParams) nullLayout.getLayoutParams();
        if (isShowPanel) {
            layoutParams.weight = 1.0f;
            layoutParams.height = 0;
            nullLayout.setLayoutParams(layoutParams);
        } else {
            layoutParams.weight = 0f;
            layoutParams.height = nullHeight;
            nullLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only the show transition stores sizes and resizes nullLayout, posted so that it runs after
     * the current layout pass; a hide transition only updates keyboardShown.
     */
    private void onKeyboardChanged(boolean currentKeyboardShown, int keyboardHeight, int nullHeight) {
        keyboardShown = currentKeyboardShown;
        if (currentKeyboardShown) {
            this.keyboardHeight = keyboardHeight;
            this.nullHeight = nullHeight;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setNullLayoutWeight(true);
                }
            });
        }
    }

    /**
     * Returns the keyboard height from the last show transition, or 0 before any.
     */
    public int getmKeyBoardHeight() {
        return keyboardHeight;
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public interface InputListener {
        void onPanelVisibilityChanged(View panel, boolean isShowing);
    }
}

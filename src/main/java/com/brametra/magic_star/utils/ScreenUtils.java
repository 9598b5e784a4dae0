package com.brametra.magic_star.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class ScreenUtils {

    public interface KeyboardListener {
        void onKeyboardOpened(int keyboardHeight);

        void onKeyboardClosed();
    }

    /**
     * Watches the visible frame of rootView: when more than a quarter of its height is covered,
     * the soft keyboard counts as open. The listener hears only the changes of state.
     */
    public static void addKeyboardListener(final View rootView, final KeyboardListener listener) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean opened = false;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                rootView.getWindowVisibleDisplayFrame(visible);
                int totalHeight = rootView.getRootView().getHeight();
                int keyboardHeight = totalHeight - visible.bottom;
                boolean nowOpened = keyboardHeight > totalHeight / 4;
                if (nowOpened == opened) {
                    return;
                }
                opened = nowOpened;
                if (nowOpened) {
                    listener.onKeyboardOpened(keyboardHeight);
                } else {
                    listener.onKeyboardClosed();
                }
            }
        });
    }
}

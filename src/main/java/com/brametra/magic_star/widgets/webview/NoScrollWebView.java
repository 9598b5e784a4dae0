/*
 * Sizes a web view to its content height after each content change, falling back to 300 pixels
 * when measurement yields zero and notifying an optional HeightListener in that case. The work is
 * posted so it runs on the UI thread after the current callback returns.
 */
package com.brametra.magic_star.widgets.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import debug.log.Logger;

public class NoScrollWebView extends BaseWebView {

    public interface HeightListener{
        void onHeightZero();
    }

    private HeightListener listener;

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollWebView(Context context) {
        super(context);
    }

    @Override
    public void onHtmlContentChange() {
        super.onHtmlContentChange();
        post(new Runnable() {
            @Override
            public void run() {
                // Measure specs of 0 mean UNSPECIFIED with size 0, so the view reports the height
                // it wants without any limit from the parent.
                measure(0, 0);
                int height = getMeasuredHeight();
                Logger.log("height:%s %s", height, getContentHeight());
                if (height == 0) {
                    { // fall back to a default height when the page measures as zero
                        height = 300;
                        if (listener != null){
                            listener.onHeightZero();
                        }
                    }
                }
                // The cast requires the parent to be a LinearLayout; params from any other parent
                // type would throw ClassCastException here.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
                params.height = height;
            }
        });
    }

    public void setListener(HeightListener listener){
        this.listener = listener;
    }


}

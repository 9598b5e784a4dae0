// Stand-in for MNProgressHUD's MProgressDialog (com.maning.mndialoglibrary, not served here): one shared
// dialog with a spinning ProgressBar and a message, shown with showProgress and closed with dismissProgress.
package com.maning.mndialoglibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.maning.mndialoglibrary.config.MDialogConfig;

public class MProgressDialog {

    private static Dialog dialog;
    private static TextView messageView;

    public static void showProgress(Context context, String message, MDialogConfig config) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dismissProgress();
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * density);
        box.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(config.backgroundViewColor);
        bg.setCornerRadius(config.cornerRadius * density);
        box.setBackground(bg);

        // The ProgressBar is never coloured with config.progressColor, so it keeps its theme
        // colour. The library draws its spinner in that colour.
        ProgressBar progressBar = new ProgressBar(context);
        int size = (int) (36 * density);
        box.addView(progressBar, new LinearLayout.LayoutParams(size, size));

        messageView = new TextView(context);
        messageView.setTextColor(config.textColor);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (10 * density);
        box.addView(messageView, textParams);
        setMessage(message);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(Color.alpha(config.backgroundWindowColor) / 255f);
        }
        dialog.setCancelable(config.cancelable);
        dialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        dialog.show();
    }

    private static void setMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    public static void dismissProgress() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException ignored) {
                // the window was already detached with its activity
            }
            dialog = null;
            messageView = null;
        }
    }

}

// Stand-in for Toasty (es.dmoral.toasty, not served here): builds a Toast whose view is a rounded, tinted
// box with an optional icon and white text.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {

    private static final int INFO_COLOR = Color.parseColor("#3F51B5");
    private static final int DEFAULT_TEXT_COLOR = Color.WHITE;

    private Toasty() {
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        // The icon is the platform's ic_dialog_info drawable, not the info outline icon bundled
        // with Toasty.
        Drawable icon = ContextCompat.getDrawable(context, android.R.drawable.ic_dialog_info);
        return custom(context, message, icon, INFO_COLOR, duration, withIcon, true);
    }

    public static Toast custom(Context context, CharSequence message, Drawable icon, int tintColor,
                               int duration, boolean withIcon, boolean shouldTint) {
        Toast toast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                message, duration);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        int padH = (int) (24 * density);
        int padV = (int) (12 * density);
        root.setPadding(padH, padV, padH, padV);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(24 * density);
        frame.setColor(shouldTint ? tintColor : Color.parseColor("#353A3E"));
        root.setBackground(frame);

        if (withIcon && icon != null) {
            ImageView iconView = new ImageView(context);
            Drawable d = icon.mutate();
            d.setColorFilter(DEFAULT_TEXT_COLOR, PorterDuff.Mode.SRC_IN);
            iconView.setImageDrawable(d);
            int size = (int) (24 * density);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = (int) (8 * density);
            root.addView(iconView, lp);
        }

        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(DEFAULT_TEXT_COLOR);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(text);

        toast.setView(root);
        toast.setDuration(duration);
        return toast;
    }
}

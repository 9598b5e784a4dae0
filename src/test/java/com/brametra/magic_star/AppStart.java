/*
 * Starts the app's first screen under Robolectric and records where it ends up. It builds
 * AlphaActivity, lets two seconds pass through Host.idle, then follows each activity that
 * Host.next hands back. For each one it prints the class, the visible fragments and the visible
 * texts. The last activity's window is drawn into a bitmap and written as a PNG under target.
 */
package com.brametra.magic_star;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brametra.magic_star.ui.login.activity.AlphaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the app as its users run it here. Starts the server stand-in, launches AlphaActivity,
 * plays the host past the splash, prints the screen reached and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in at " + Host.server().baseUrl());
        // setup() takes the activity through create, start and resume, so its views exist before
        // the wait.
        Activity top = Robolectric.buildActivity(AlphaActivity.class).setup().get();
        Host.idle(2000);
        // The loop ends at the first null from Host.next. top then holds the last activity handed
        // back, or AlphaActivity if none followed.
        for (Activity next = Host.next(); next != null; next = Host.next()) {
            top = next;
            show(top);
        }
        View root = top.getWindow().getDecorView(); // as the phone's screen shows it
        // The bitmap is sized from the decor view's laid-out width and height. Bitmap.createBitmap
        // throws if either of them is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + png.getAbsolutePath());
    }

    private static void show(Activity activity) {
        System.out.println("activity: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    System.out.println("fragment: " + fragment.getClass().getName());
                }
            }
        }
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not visible skips its whole subtree, since its children are not shown
        // either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text takes priority over the hint. An empty field with no hint prints nothing.
            if (text.getText().length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  " + view.getClass().getSimpleName() + " (hint): " + text.getHint());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

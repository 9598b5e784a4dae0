package com.brametra.magic_star;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import server.AppServer;

/** Plays the Android host's part for tests: one server stand-in per JVM, and activities started as the app asks. */
public final class Host {

    private static AppServer server;
    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>> started = new java.util.HashMap<>();

    private Host() {
    }

    /** Starts the server stand-in once and points the app at it (ApiUrls reads the property when it loads). */
    public static synchronized AppServer server() {
        // ButterKnife ignores clicks until a posted runnable re-enables them; one lost with the last test's looper
        // would swallow every click after it
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // each test is a fresh start of the app: the user caches (old screens' and twophase) must not keep the last test's user
            java.lang.reflect.Field users = Class.forName("com.brametra.magic_star.ui.login.extras.UserManager").getDeclaredField("instance");
            users.setAccessible(true);
            users.set(null, null);
            java.lang.reflect.Field session = Class.forName("com.brametra.magic_star.twophase.ui.login.session.UserSession").getDeclaredField("instance");
            session.setAccessible(true);
            session.set(null, null);
            // and the init config the last test's start asked for
            java.lang.reflect.Field config = Class.forName("com.brametra.magic_star.twophase.ui.login.session.InitConfigStore").getDeclaredField("instance");
            config.setAccessible(true);
            config.set(null, null);
            // one external storage for the whole run, as on a device (the app and FileProvider keep it in statics)
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                    new java.io.File(com.brametra.magic_star.api.DirPaths.AppDirs.appDir).getParentFile().toPath());
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (server == null) {
            server = AppServer.start();
            System.setProperty("magic_star.baseUrl", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper, letting the stand-in answer, until the condition holds (or fails after 10 s). */
    public static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }

    /** Idles the main looper for the given time of the app's clock, with the stand-in answering meanwhile. */
    public static void idle(long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /** Logs in through the real login screen (SMS code from the stand-in, agreement accepted), as a user would. */
    public static void logIn(String phone) throws Exception {
        android.support.v4.app.FragmentActivity login = Robolectric.buildActivity(
                com.brametra.magic_star.ui.login.activity.LoginActivity.class).setup().get();
        idle(300);
        type(login.findViewById(R.id.accountEdit), phone);
        click(login.findViewById(R.id.codeTv));
        until(() -> server().lastCode(phone) != null);
        type(login.findViewById(R.id.codeEdit), server().lastCode(phone));
        click(login.findViewById(R.id.newLoginTv));
        android.app.Dialog agreement = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            click(agreement.findViewById(R.id.tv_am_yes));
        }
        until(() -> !android.text.TextUtils.isEmpty(MyApplication.getInstance().getToken()));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the guide and the main screen it asked for are not needed
        }
    }

    /** Starts the app from its launcher as the host does, past the splash; the screen it opens. */
    public static Activity launch() throws Exception {
        Robolectric.buildActivity(com.brametra.magic_star.ui.login.activity.AlphaActivity.class).setup();
        idle(2000);
        return next();
    }

    /** Starts the activity that the app asked for last, as the host would; null when none was asked for. */
    public static Activity next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        started.put(controller.get(), controller);
        idle(300);
        return controller.get();
    }

    /** Ends an activity (started by next) that has finished itself, as the host does: pause, stop, destroy. */
    public static void end(Activity activity) throws Exception {
        if (!activity.isFinishing()) {
            throw new AssertionError(activity + " has not finished");
        }
        started.remove(activity).pause().stop().destroy();
        idle(300);
    }

    /** The shown TextView under root whose text is exactly this, or null. */
    public static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a view as a user does: one shown on the screen with a size and a word or picture, then the main looper's work (ButterKnife takes one tap a frame). */
    public static void click(android.view.View view) {
        android.graphics.Bitmap screen = draw(view.getRootView()); // drawn as the screen shows it (scrolls and pagers settle while drawing)
        android.graphics.Rect shown = new android.graphics.Rect();
        org.junit.Assert.assertTrue(view + " is not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(shown)); // on the screen, not clipped away by its parents
        org.junit.Assert.assertTrue(view + " shows neither a word nor a picture", marked(view));
        float alpha = view.getAlpha();
        view.setAlpha(0f);
        android.graphics.Bitmap without = draw(view.getRootView());
        view.setAlpha(alpha);
        int[] seen = new int[shown.width() * shown.height()];
        int[] under = new int[seen.length];
        screen.getPixels(seen, 0, shown.width(), shown.left, shown.top, shown.width(), shown.height());
        without.getPixels(under, 0, shown.width(), shown.left, shown.top, shown.width(), shown.height());
        org.junit.Assert.assertFalse(view + " is drawn over by another view", java.util.Arrays.equals(seen, under));
        if (view.getParent() instanceof android.widget.AdapterView) { // a tap on a list's row is the list's item click
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a shown view carries a word or a picture a user can find: text, hint or picture, or a shown child that does. */
    private static boolean marked(View view) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            for (android.graphics.drawable.Drawable d : t.getCompoundDrawables()) {
                if (d != null) {
                    return true;
                }
            }
            return t.getText().length() > 0 || t.getHint() != null && t.getHint().length() > 0;
        }
        if (view instanceof android.widget.ImageView) {
            return ((android.widget.ImageView) view).getDrawable() != null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (marked(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
            return false;
        }
        return view.getClass() != View.class || view.getBackground() != null; // a view that draws itself, or a coloured plain one
    }

    /** A view as it is drawn. */
    public static android.graphics.Bitmap draw(View screen) {
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(Math.max(1, screen.getWidth()),
                Math.max(1, screen.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(picture));
        return picture;
    }

    /** Taps a field as a user does (swiping to it first), then types the text into it. */
    public static void type(View field, String text) throws Exception {
        tap(field);
        ((TextView) field).setText(text);
    }

    /** Swipes to a view as a finger does, then taps it. */
    public static void tap(View view) throws Exception {
        swipeTo(view);
        click(view);
    }

    /** Swipes the screen with a finger, up or down on the page that holds the view, until the view lies on the screen. */
    public static void swipeTo(View view) throws Exception {
        android.graphics.Rect shown = new android.graphics.Rect();
        android.graphics.Rect page = new android.graphics.Rect();
        for (int i = 0; i < 30; i++) {
            draw(view.getRootView());
            boolean visible = view.getGlobalVisibleRect(shown);
            if (visible && Math.abs(shown.height() - view.getHeight() * view.getScaleY()) < 1) { // wholly shown, at the scale it is drawn
                return;
            }
            View scroller = view;
            while (scroller != null && !(scroller instanceof android.widget.ScrollView || scroller instanceof android.support.v4.widget.NestedScrollView
                    || scroller instanceof android.support.v7.widget.RecyclerView || scroller instanceof android.widget.AbsListView
                    || scroller instanceof android.support.design.widget.CoordinatorLayout)) {
                scroller = scroller.getParent() instanceof View ? (View) scroller.getParent() : null;
            }
            org.junit.Assert.assertNotNull(view + " is off the screen and no page scrolls it", scroller);
            scroller.getGlobalVisibleRect(page);
            if (visible && shown.height() >= page.height() / 2) {
                return;
            }
            int[] at = new int[2];
            view.getLocationInWindow(at);
            float x = page.exactCenterX();
            float from = page.exactCenterY();
            float by = Math.max(-page.height() / 3f, Math.min(page.height() / 3f, from - (at[1] + view.getHeight() / 2f)));
            float slop = 2 * android.view.ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
            by = by < 0 ? Math.min(by, -slop) : Math.max(by, slop); // a drag, never a tap
            long down = android.os.SystemClock.uptimeMillis();
            View screen = view.getRootView();
            screen.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
            for (int step = 1; step <= 10; step++) {
                screen.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + step * 16, android.view.MotionEvent.ACTION_MOVE, x, from + by * step / 10, 0));
            }
            // the finger rests before it lifts, so the page stops where it was dragged to
            screen.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 400, android.view.MotionEvent.ACTION_MOVE, x, from + by, 0));
            screen.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 400, android.view.MotionEvent.ACTION_UP, x, from + by, 0));
            idle(300);
        }
        throw new AssertionError(view + " not reached by swiping");
    }

    /** A request of the logged-in user straight to the stand-in (setting up what other jobs made); its answer. */
    public static String api(String path, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server().baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Hiione-Auth-Token", MyApplication.getInstance().getToken());
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        try (java.io.InputStream in = c.getInputStream()) {
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** The fragment the user sees in this activity: the last pushed one, or the current tab of the main tabs. */
    public static android.support.v4.app.Fragment top(Activity main) {
        android.support.v4.app.Fragment f = null;
        for (android.support.v4.app.Fragment x : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (x.isVisible()) {
                f = x;
            }
        }
        while (f != null && f.getClass() == MainTabFragment.class) {
            android.support.v4.app.Fragment shown = null;
            for (android.support.v4.app.Fragment x : f.getChildFragmentManager().getFragments()) {
                if (x.getUserVisibleHint() && x.isVisible()) {
                    shown = x;
                }
            }
            f = shown;
        }
        return f;
    }

    /** The TextView under v whose text is exactly this, or null. */
    public static View find(View v, String shows) {
        return find(v, View.class, shows);
    }

    /** The first view under v (v included) of this type, or null. */
    public static <V> V find(View v, Class<V> type) {
        return find(v, type, null);
    }

    /** The first view under v of this type that, unless shows is null, is a TextView showing exactly this; or null. */
    public static <V> V find(View v, Class<V> type, String shows) {
        if (type.isInstance(v) && (shows == null || v instanceof TextView && shows.contentEquals(((TextView) v).getText()))) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), type, shows);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown words of each field's row (the field's parent), in order: each value beside its word. */
    public static String rows(View screen, int... fields) {
        StringBuilder b = new StringBuilder();
        for (int id : fields) {
            b.append(shownText((View) screen.findViewById(id).getParent()));
        }
        return b.toString();
    }

    /** The texts of the shown TextViews under v, each followed by '|'. */
    public static String shownText(View v) {
        StringBuilder b = new StringBuilder();
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView) {
                b.append(((TextView) v).getText()).append('|');
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(shownText(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /** A content provider of the host's (gallery, address book) for a test to fill: its query alone answers. */
    public abstract static class Provider extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

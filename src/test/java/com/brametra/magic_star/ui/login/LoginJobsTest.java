/*
 * Runs the login screens under Robolectric. Before each test, setUp calls Host.server() and clears
 * UserSession. Each test builds activities with Robolectric.buildActivity and drives them through
 * Host's click, type, idle and until helpers. What the app started next is read through nextIntent
 * or Host.next. SMS codes are read back from the server object by phone number, so a test can
 * enter a code it knows is right or wrong. swipeLeft fakes a page-turning gesture, and find
 * returns the first view of a given class in a view tree.
 */
package com.brametra.magic_star.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brametra.magic_star.Host;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.ui.login.activity.AlphaActivity;
import com.brametra.magic_star.ui.login.activity.GuideActivity;
import com.brametra.magic_star.ui.login.activity.LoginActivity;
import com.brametra.magic_star.ui.main.activity.MainActivity;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** R1 first-run guide, R2 log in with an SMS code (and the forced return to login), R3 the user agreement page. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void setUp() {
        Host.server();
        // Each test starts with no user, whatever an earlier test logged in.
        UserSession.getInstance().clearUser();
    }

    private static Intent nextIntent() {
        // getNextStartedActivity hands back the oldest started intent not yet read and removes it,
        // or null when there is none, so assertNull here means nothing new was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstRunGuideShowsOverLoginOnceAndEnterOnItsLastPageClosesIt() throws Exception {
        // Robolectric does not launch started activities itself, so the guide intent is taken from
        // the queue and replayed in its own controller.
        Robolectric.buildActivity(LoginActivity.class).setup();
        Intent guide = nextIntent();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class, guide).setup();
        // three pages; the enter button shows on the last one
        BGABanner pages = controller.get().findViewById(R.id.banner_guide_foreground);
        assertEquals(3, pages.getItemCount());
        assertFalse(controller.get().findViewById(R.id.btn_guide_enter).isShown());
        Host.idle(4000);
        // After 4000 ms idle the banner is still on page 0, so it does not turn pages by itself.
        assertEquals("no auto-play", 0, pages.getCurrentItem());
        // Two swipes move from page 0 to page 2, the last of the three, where the enter button is
        // expected.
        for (int page = 0; page < 2; page++) {
            swipeLeft(pages);
        }
        assertEquals(2, pages.getCurrentItem());
        Host.click(controller.get().findViewById(R.id.btn_guide_enter));
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        // After the guide has been closed, a fresh LoginActivity starts nothing, which shows the
        // guide only appears on first run.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertNull(nextIntent());
    }

    @Test
    public void logInWithSmsCodeThenStartGoesStraightToMain() throws Exception {
        String phone = "13811112222";
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Host.idle(300);
        TextView account = login.findViewById(R.id.accountEdit);
        TextView codeTv = login.findViewById(R.id.codeTv);
        TextView code = login.findViewById(R.id.codeEdit);
        View loginTv = login.findViewById(R.id.newLoginTv);
        assertFalse("login waits for a number and a code", loginTv.isEnabled());
        // the checks before a code is sent
        Host.click(codeTv);
        assertEquals(login.getString(R.string.pl_input_phone), ShadowToast.getTextOfLatestToast());
        Host.type(account, "12345");
        Host.click(codeTv);
        assertEquals(login.getString(R.string.invidate_phone), ShadowToast.getTextOfLatestToast());
        Host.type(account, phone);
        Host.click(codeTv);
        // Sending is asynchronous, so the test waits for the already_send toast before asking the
        // server for the code.
        Host.until(() -> login.getString(R.string.already_send).equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(Host.server().lastCode(phone));
        assertFalse("resend locked", codeTv.isEnabled());
        Host.type(code, "12345");
        assertFalse("a code of 5 digits", loginTv.isEnabled());
        // a wrong code: the agreement is asked once, then the server refuses
        Host.type(code, "000000".equals(Host.server().lastCode(phone)) ? "111111" : "000000");
        assertTrue(loginTv.isEnabled());
        Host.click(loginTv);
        // The first login click opens the agreement dialog, and tv_am_yes accepts it before the
        // request goes out.
        Dialog agreement = ShadowDialog.getLatestDialog();
        Host.click(agreement.findViewById(R.id.tv_am_yes));
        Host.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // the right code logs in without asking again (no answer to a dialog needed)
        Host.type(code, Host.server().lastCode(phone));
        Host.click(login.findViewById(R.id.newLoginTv));
        // Login finishing is the sign of success. After it, the session holds this number and a
        // non-empty token.
        Host.until(login::isFinishing);
        assertEquals(phone, UserSession.getInstance().getUser().getMobile());
        assertFalse(MyApplication.getInstance().getToken().isEmpty());
        // The activity started after login must be MainActivity.
        Activity main = Host.next();
        assertTrue(main instanceof MainActivity);
        // server stand-in: the home tab shows the seed's categories and their influencers
        Host.until(() -> Host.text(main.getWindow().getDecorView(), "美妆") != null
                && Host.text(main.getWindow().getDecorView(), "小鹿") != null);
        // the next start goes straight to MainActivity
        Robolectric.buildActivity(AlphaActivity.class).setup();
        // The 1600 ms idle lets whatever AlphaActivity schedules run before its started intent is
        // read. With a saved user, that intent is MainActivity rather than login.
        Host.idle(1600);
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void unknownTokenSendsBackToLogin() throws Exception {
        // The helper from HomeJobsTest reaches a main screen for this number before the token is
        // spoiled.
        Activity main = com.brametra.magic_star.twophase.ui.home.HomeJobsTest.home("13811113333");
        // A token the server does not know replaces the real one. The click then makes a request
        // that is refused, which must finish main, open LoginActivity and clear the user.
        MyApplication.getInstance().saveToken("no-such-token");
        Host.click(main.findViewById(R.id.line_go_sq));
        Host.until(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertNull(UserSession.getInstance().getUser());
    }

    @Test
    public void agreementOpensInTheWebPageScreen() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Host.idle(300);
        Host.type(login.findViewById(R.id.accountEdit), "13811114444");
        // The code here need not be right: only the dialog shown on the first login click is
        // checked.
        Host.type(login.findViewById(R.id.codeEdit), "123456");
        Host.click(login.findViewById(R.id.newLoginTv));
        Dialog agreement = ShadowDialog.getLatestDialog();
        TextView says = agreement.findViewById(R.id.tvUserAgreement), yes = agreement.findViewById(R.id.tv_am_yes);
        // getLocationInWindow fills x into [0] and y into [1]. 同意 must start at or below the
        // bottom edge of the agreement text.
        int[] at = new int[2], yesAt = new int[2];
        says.getLocationInWindow(at);
        yes.getLocationInWindow(yesAt);
        assertTrue("同意 stands below the text", "同意".contentEquals(yes.getText()) && yesAt[1] >= at[1] + says.getHeight());
        // Clicking the agreement text shows a page titled 用户协议 whose WebView is searched in the
        // login activity's own window.
        Host.click(says);
        Host.idle(500);
        assertNotNull(Host.text(login.getWindow().getDecorView(), "用户协议"));
        android.webkit.WebView web = find(login.getWindow().getDecorView(), android.webkit.WebView.class);
        // The shadow's last loaded URL is the one the WebView was asked to load.
        assertEquals("https://www.app.example/app_web/agreement.html", shadowOf(web).getLastLoadedUrl());
    }

    /** Drags a finger from right to left across the view, as a user turns a page. */
    private static void swipeLeft(View view) throws Exception {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // y is the vertical middle of the view, and x starts at 80% of its width.
        float y = at[1] + view.getHeight() / 2f, from = at[0] + view.getWidth() * 0.8f;
        long down = android.os.SystemClock.uptimeMillis();
        View screen = view.getRootView();
        // Eleven events are sent: DOWN at step 0, UP at step 10 and MOVE between, 16 ms apart. x
        // falls by 6% of the width per step; for a width of 1000 it runs from 800 down to 200.
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? android.view.MotionEvent.ACTION_DOWN : step == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            // Events go to the root view, so normal touch routing decides which child gets them,
            // as it would for a real finger.
            screen.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + step * 16, action, from - view.getWidth() * 0.6f * step / 10, y, 0));
        }
        Host.idle(500);
        screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888))); // the page settles as the screen is drawn
        Host.idle(300);
    }

    /**
     * Depth-first and in child order, the root itself is checked first. The first match wins, and
     * null comes back when no view in the tree is of that class.
     */
    static <T> T find(android.view.View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // The instanceof test sits in the loop condition, so a view that is not a ViewGroup skips
        // the loop and falls through to null.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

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
        UserSession.getInstance().clearUser();
    }

    private static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstRunGuideShowsOverLoginOnceAndEnterOnItsLastPageClosesIt() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        Intent guide = nextIntent();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class, guide).setup();
        // three pages; the enter button shows on the last one
        BGABanner pages = controller.get().findViewById(R.id.banner_guide_foreground);
        assertEquals(3, pages.getItemCount());
        assertFalse(controller.get().findViewById(R.id.btn_guide_enter).isShown());
        Host.idle(4000);
        assertEquals("no auto-play", 0, pages.getCurrentItem());
        pages.setCurrentItem(2); // swiped to the last page
        Host.idle(500);
        Host.click(controller.get().findViewById(R.id.btn_guide_enter));
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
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
        codeTv.performClick();
        assertEquals(login.getString(R.string.pl_input_phone), ShadowToast.getTextOfLatestToast());
        account.setText("12345");
        codeTv.performClick();
        assertEquals(login.getString(R.string.invidate_phone), ShadowToast.getTextOfLatestToast());
        account.setText(phone);
        codeTv.performClick();
        Host.until(() -> login.getString(R.string.already_send).equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(Host.server().lastCode(phone));
        assertFalse("resend locked", codeTv.isEnabled());
        code.setText("12345");
        assertFalse("a code of 5 digits", loginTv.isEnabled());
        // a wrong code: the agreement is asked once, then the server refuses
        code.setText("000000".equals(Host.server().lastCode(phone)) ? "111111" : "000000");
        assertTrue(loginTv.isEnabled());
        Host.click(loginTv);
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.tv_am_yes).performClick();
        Host.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // the right code logs in without asking again (no answer to a dialog needed)
        code.setText(Host.server().lastCode(phone));
        login.findViewById(R.id.newLoginTv).performClick();
        Host.until(login::isFinishing);
        assertEquals(phone, UserSession.getInstance().getUser().getMobile());
        assertFalse(MyApplication.getInstance().getToken().isEmpty());
        Activity main = Host.next();
        assertTrue(main instanceof MainActivity);
        // server stand-in: the home tab shows the seed's categories and their influencers
        Host.until(() -> Host.text(main.getWindow().getDecorView(), "美妆") != null
                && Host.text(main.getWindow().getDecorView(), "小鹿") != null);
        // the next start goes straight to MainActivity
        Robolectric.buildActivity(AlphaActivity.class).setup();
        Host.idle(1600);
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void unknownTokenSendsBackToLogin() throws Exception {
        Activity main = com.brametra.magic_star.twophase.ui.home.HomeJobsTest.home("13811113333");
        MyApplication.getInstance().saveToken("no-such-token");
        main.findViewById(R.id.line_go_sq).performClick();
        Host.until(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertNull(UserSession.getInstance().getUser());
    }

    @Test
    public void agreementOpensInTheWebPageScreen() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Host.idle(300);
        ((TextView) login.findViewById(R.id.accountEdit)).setText("13811114444");
        ((TextView) login.findViewById(R.id.codeEdit)).setText("123456");
        login.findViewById(R.id.newLoginTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvUserAgreement).performClick();
        Host.idle(500);
        assertNotNull(Host.text(login.getWindow().getDecorView(), "用户协议"));
        android.webkit.WebView web = find(login.getWindow().getDecorView(), android.webkit.WebView.class);
        assertEquals("https://www.app.example/app_web/agreement.html", shadowOf(web).getLastLoadedUrl());
    }

    static <T> T find(android.view.View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

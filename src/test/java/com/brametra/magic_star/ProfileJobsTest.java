/*
 * Drives the logged-in app's profile tab through a user's taps and checks each result against what
 * AppServer holds or records. Each test first calls start, which logs in a phone number and
 * launches the main activity. It then seeds server state, either directly (balance, cards) or
 * through api calls, before switching tabs. The helpers share the phone, server and main fields:
 * open, row, shown and cell find views by their shown text and swipe lists toward them, while
 * confirm and edit wait on toasts or on the editor closing through Host.until. top always reads
 * from main, so main is reassigned whenever a test moves to another activity.
 */
package com.brametra.magic_star;

import static com.brametra.magic_star.Host.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.ui.login.activity.LoginActivity;
import com.brametra.magic_star.ui.project.activity.WalletUseActivity;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import server.AppServer;

/** Jobs R24–R39 from the profile tab, logged in, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * The number start logged in with; the server lookups (setBalance, user, balance, giveCards)
     * key on it.
     */
    private String phone;
    private AppServer server;
    /**
     * The activity every helper reads from; tests replace it when they reach or build another
     * activity so that top() and back() follow.
     */
    private Activity main;

    @Test
    public void profileCardShowsTheUserFromTheServer() throws Exception {
        start("13800000024");
        // Seeded before the tab opens so the card reads 88 on its first load rather than after a
        // refresh.
        server.setBalance(phone, 88);
        // The favourite, the like and the cards exist before tab(2), so the profile loads counts
        // of 1, 1 and 5 as asserted below.
        api("/api/Favorites/add", "obj_id=2");
        api("/newapi/thumbsup/doThumbsup", "obj_type=fame&obj_id=1");
        server.giveCards(phone, 3, 5);
        // Index 2 of the navigation bar is the profile, whose top fragment view the card text is
        // read from.
        tab(2);
        String card = text(top().getView());
        // The whole card text is the failure message so a mismatch shows what the screen held.
        assertTrue(card, card.contains("魔星0024|我的热狗：88.0|"));
        // each count inside the group the code taps, with its word
        assertEquals("5|装修|", text(top().getView().findViewById(R.id.decorationLl)));
        assertEquals("1|点赞|", text(top().getView().findViewById(R.id.likeLl)));
        assertEquals("1|明星|", text(top().getView().findViewById(R.id.starLl)));
    }

    @Test
    public void coinStatementLikesFollowsAndFanTeamsListWhatTheServerHolds() throws Exception {
        start("13800000026");
        api("/api/Favorites/add", "obj_id=2");
        api("/newapi/thumbsup/doThumbsup", "obj_type=fame&obj_id=1");
        server.giveCards(phone, 3, 5);
        tab(2);
        // Each open taps a count group and waits for a new screen showing a name the server's data
        // holds; back returns to the profile so the next open starts from it.
        open(R.id.likeLl, "小鹿");
        back();
        open(R.id.starLl, "阿晴");
        back();
        open(R.id.decorationLl, "吃货老王");
        back();
        // a recharge paid through the stand-in puts a line on the statement
        api("/api/Bill/changer", "price=50&type=10&pay_type=20");
        // The callback carries a URL-encoded {"errCode":0}, which settles the recharge ordered
        // just above; only a settled recharge is expected on the statement.
        api("/api/Callback/notifycall", "pay_type=20&pay_back=%7B%22errCode%22%3A0%7D");
        open(R.id.moneyTv, "充值");
    }

    @Test
    public void profileEditsReachTheServer() throws Exception {
        start("13800000025");
        tab(2);
        // Tapping the avatar on the profile opens the edit screen; its rows are then reached by
        // their words.
        open(R.id.headImg, "魔星号");
        edit("昵称", "小星星");
        edit("年龄", "23");
        edit("个性签名", "天天开心");
        row("性别");
        // The picker is built after the click, so the radio is looked up only once it exists; the
        // idle lets it settle before the tap.
        Host.until(() -> top().getView().findViewById(R.id.girlRadio) != null);
        Host.idle(300);
        Host.click(top().getView().findViewById(R.id.girlRadio));
        Host.click(top().getView().findViewById(R.id.nextTv));
        Host.idle(300);
        row("地区");
        Host.idle(300);
        // Province, city and district are tapped in order in the latest dialog; the server stores
        // them tab-joined, as the assertion below expects.
        for (String place : new String[]{"广东省", "广州市", "天河区"}) {
            Host.click(cell(ShadowDialog.getLatestDialog().getWindow().getDecorView(), place));
        }
        // the avatar: a picked picture, cropped as UCrop's screen would, uploaded and saved
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Host.click(scrolledTo(R.id.iv_my_head));
        Host.idle(300);
        // A 600x400 PNG in the cache dir is what the gallery hands back; its width differs from
        // the crop's 270 so the upload check below can tell them apart.
        File picked = new File(main.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picked));
        // A one-element array, because the lambda may only capture effectively final locals; it
        // keeps the last intent seen across polls.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        Host.until(() -> {
            Host.idle(100);   // the permission check answers once the clock moves
            ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
            // getNextStartedActivityForResult consumes what it returns, so a null poll keeps the
            // intent already found.
            started[0] = next == null ? started[0] : next;
            // The support FragmentActivity puts the fragment's index in the upper 16 bits of a
            // request started from a fragment; masking leaves the fragment's own code, e.g.
            // 0x10065 & 0xffff = 101.
            return started[0] != null && (started[0].requestCode & 0xffff) == 101; // the gallery's request
        });
        Intent pick = started[0].intent;
        // Handing back the picked file makes the app start UCrop, whose intent is the next one
        // started.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The 270x270 picture is written where UCrop's output URI points, then returned as UCrop's
        // result.
        Bitmap.createScaledBitmap(bitmap, 270, 270, true).compress(Bitmap.CompressFormat.PNG, 100,
                new FileOutputStream(out.getPath()));
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        // The saved logo URL points at the test server only once the upload and the profile save
        // are done.
        Host.until(() -> server.user(phone).getString("user_logo").startsWith(server.baseUrl()));
        JSONObject u = server.user(phone);
        // The sex value 2 follows from tapping the girl radio.
        assertEquals("小星星|23|天天开心|2|广东省\t广州市\t天河区", u.getString("nick_name") + "|" + u.getString("age") + "|"
                + u.getString("introduce") + "|" + u.getString("sex") + "|" + u.getString("region"));
        // A width of 270, not 600, proves the cropped picture was uploaded rather than the picked
        // one.
        assertEquals(270, BitmapFactory.decodeStream(new URL(u.getString("user_logo")).openStream()).getWidth());
        assertTrue(text(top().getView()), text(top().getView()).contains("小星星|"));
        assertEquals("昵称|小星星|", text(shown("昵称"))); // the word, then its value, in one row
    }

    @Test
    public void rechargePaysOnlyWhenTheCashierPaidThenShowsResultWalletAndRecords() throws Exception {
        start("13800000031");
        server.setBalance(phone, 10);
        tab(2);
        open(R.id.line_go_cz, "10枚");
        // No amount is picked yet, so the server refuses the order and the screen toasts its
        // message.
        confirm("充值金额不正确");                 // the empty amount cell: the server refuses it
        row("50枚");
        row("微信");                              // the channels the init config names
        // WeChat is not installed under Robolectric, so this channel stops at a toast.
        confirm("未安装微信");
        row("支付宝");
        confirm("支付未完成");                     // the cashier answered unpaid
        // The unpaid cashier answer must leave the seeded balance untouched.
        assertEquals(10, server.balance(phone), 0);
        // Reset in finally so later tests again get an unpaid cashier even if this confirm fails.
        PayTask.setPaid(true);
        try {
            confirm("支付已结束");
        } finally {
            PayTask.setPaid(false);
        }
        Host.until(() -> text(top().getView()).contains("本次成功充值50"));
        // 10 seeded plus 50 recharged gives 60.
        assertEquals(60, server.balance(phone), 0);
        // R33: the wallet the result screen opens; R32: its recharge records
        Host.click(scrolledTo(R.id.seeHcnyTv));
        // main becomes the wallet activity Host.next returns, so top() and the clicks below read
        // the wallet.
        main = Host.next();
        Host.until(() -> text(top().getView()).contains("60元"));
        assertTrue(text(top().getView()), text(top().getView()).contains("可用余额|60元|冻结中 0|")); // each value beside its word
        assertTrue(top().getView().findViewById(R.id.chargeTv).isShown());     // the config allows recharging
        // The toolbar's right area opens a dialog whose chargeTv leads to the recharge records.
        Host.click(((SimToolbar) top().getView().findViewById(R.id.toolBar)).getCusRightRl());
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.chargeTv));
        // The pattern needs the records title, a trade number of digits and the amount 50, in that
        // order.
        Host.until(() -> text(top().getView()).matches(".*充值记录\\|.*交易号：\\s*\\d+\\|50\\|.*")); // the title bar heads the records
    }

    @Test
    public void walletHidesRechargeWhenTheInitConfigTurnsItOff() throws Exception {
        // Set through Host.server() before start, since the server field is assigned only in start
        // and login reads the config.
        Host.server().setConfig("can_recharge", false);
        try {
            start("13800000033");
            // Built directly with a null HcnyModel extra; main is reassigned so top() reads this
            // wallet.
            main = Robolectric.buildActivity(WalletUseActivity.class, new Intent().putExtra("EXTRA_HCNY_DATA", (Parcelable) null)).setup().get();
            // A fresh user has no money, so 0 shows once the wallet has loaded.
            Host.until(() -> text(top().getView()).contains("0元"));
            assertTrue(top().getView().findViewById(R.id.pickTv).isShown());
            assertFalse(top().getView().findViewById(R.id.chargeTv).isShown());
        } finally {
            // Restored in finally so the other tests get a config that allows recharging.
            server.setConfig("can_recharge", true);
        }
    }

    @Test
    public void feedbackIsCheckedThenStored() throws Exception {
        start("13800000036");
        tab(2);
        open(R.id.line_go_yj, "");
        View form = top().getView();
        // Each row holds name, phone, content and the expected toast; each row fills one more
        // field, and the seven-digit phone fails the format check.
        String[][] steps = {{"", "", "", "请输入您的姓名"}, {"小明", "", "", "请输入您的手机号"},
                {"小明", "1380000", "", "手机号格式不正确"}, {"小明", "13800000036", "", "请输入您的反馈意见"}};
        // The same form view is reused; each pass types over all three fields, then submits.
        for (String[] step : steps) {
            Host.type(form.findViewById(R.id.nameEdit), step[0]);
            Host.type(form.findViewById(R.id.phoneEdit), step[1]);
            Host.type(form.findViewById(R.id.contentEdit), step[2]);
            Host.click(form.findViewById(R.id.exitTv));
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }
        // Name and phone stay from the last step, so only the content is still needed.
        Host.type(form.findViewById(R.id.contentEdit), "希望多些明星");
        Host.click(form.findViewById(R.id.exitTv));
        // Only the newest stored entry is checked, since other tests may leave feedback on the
        // same server.
        Host.until(() -> server.feedback().size() > 0
                && "希望多些明星".equals(server.feedback().get(server.feedback().size() - 1).getString("content")));
    }

    @Test
    public void contactsCopyAndTheAppIsSharedToWeChatAndMoments() throws Exception {
        start("13800000037");
        tab(2);
        Host.click(scrolledTo(R.id.line_go_kf));
        android.app.Dialog contacts = ShadowDialog.getLatestDialog();
        assertEquals("微信:\tmagicstar_service", ((TextView) contacts.findViewById(R.id.tvWx)).getText().toString());
        Host.click(contacts.findViewById(R.id.tv_copy_wx));
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts just the account, without the label, on the clipboard.
        assertEquals("magicstar_service", clip.getPrimaryClip().getItemAt(0).getText().toString());
        Host.click(contacts.findViewById(R.id.closeImg));
        assertFalse(contacts.isShowing());
        Host.click(scrolledTo(R.id.line_go_share));
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.wxLl));
        Intent share = shadowOf(main).getNextStartedActivity();
        // The share goes to the WeChat package, with an image stream that must decode to a real
        // picture.
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(BitmapFactory.decodeStream(main.getContentResolver().openInputStream(image)).getWidth() > 0);
        Host.click(scrolledTo(R.id.line_go_share));
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.wxCircleLl));
        Intent moments = shadowOf(main).getNextStartedActivity();
        // Moments is reached by naming its activity class, unlike the chat share, which only needs
        // the package.
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", moments.getComponent().getClassName());
        // try-with-resources closes the stream even if decoding fails.
        try (java.io.InputStream in = main.getContentResolver().openInputStream(moments.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertTrue(BitmapFactory.decodeStream(in).getWidth() > 0);
        }
    }

    @Test
    public void settingsShowPoliciesAndVersionAndLogOutToLogin() throws Exception {
        start("13800000039");
        tab(1); // its rows tag the platform icons Glide has loaded into
        // Waiting for a name on tab 1 lets that tab finish loading before the profile opens.
        Host.until(() -> text(top().getView()).contains("小鹿"));
        tab(2);
        open(R.id.line_go_set, "关于我们");
        assertEquals("软件版本|1.0|", text(shown("软件版本")));
        row("关于我们");
        assertEquals("HtmlFragment", top().getClass().getSimpleName());
        back();
        // back returns to the settings screen, whose exit row asks for confirmation in a dialog.
        Host.click(cell(top().getView(), "退出"));
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.confim));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Ending main runs its teardown before the session and token are read.
        Host.end(main);
        assertEquals(null, UserSession.getInstance().getUser());
        assertEquals("", MyApplication.getInstance().getToken());
    }

    // ---- the app as a user runs it ----

    /** Logs in through the login screen, then starts the app from its launcher. */
    private void start(String phone) throws Exception {
        // The server is fetched before logIn and launch, which talk to it.
        this.phone = phone;
        server = Host.server();
        Host.logIn(phone);
        main = Host.launch();
    }

    private void tab(int index) throws Exception {
        // The child at this index of the navigation view is tapped; the idle lets the tab's
        // fragment load.
        Host.click(((ViewGroup) main.findViewById(R.id.pageNavigView)).getChildAt(index));
        Host.idle(500);
    }

    /** Clicks the view with this id on the screen shown and waits until the next screen shows the text. */
    private View open(int id, final String shows) throws Exception {
        // Remembered so the wait needs a different top fragment, not just matching text on the old
        // one.
        final Fragment from = top();
        Host.click(scrolledTo(id));
        try {
            Host.until(() -> top() != from && text(top().getView()).contains(shows));
        } catch (AssertionError e) {
            // Rethrown with the current screen and its text so the failure shows where the app
            // stopped.
            throw new AssertionError(top() + " shows " + text(top().getView()));
        }
        return top().getView();
    }

    /** The view with this id on the screen shown, scrolled into sight as a user does. */
    private View scrolledTo(int id) throws Exception {
        View v = top().getView().findViewById(id);
        // Swiped into sight first so the click lands on a visible view.
        Host.swipeTo(v);
        return v;
    }

    /** Opens a profile row's editor, types the value and saves it; the editor closes when the server took it. */
    private void edit(String row, String value) throws Exception {
        row(row);
        // Waiting for the field keeps type from getting a null view while the editor is still
        // opening.
        Host.until(() -> top().getView().findViewById(R.id.eidtTxt) != null);
        Host.type(top().getView().findViewById(R.id.eidtTxt), value);
        Host.click(top().getView().findViewById(R.id.btn_conserve));
        Host.until(() -> top().getView().findViewById(R.id.eidtTxt) == null);
    }

    /** Clicks the list row that shows this text. */
    private void row(String title) throws Exception {
        Host.click(shown(title));
        Host.idle(500);
    }

    /** The list row that shows this text, scrolled into view. */
    private View shown(String title) throws Exception {
        View v = cell(top().getView(), title);
        // Climbs from the text view to the RecyclerView's direct child, the row itself, so the tap
        // hits the row's own listener.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        Host.swipeTo(v);
        return v;
    }

    /** The view under root that shows this text, its list swiped on as a finger does (down, then up) until the view is on the screen. */
    private static View cell(View root, String shows) throws Exception {
        View v;
        // Up to 20 swipes: the first 10 go to the last child (scrolling down), the next 10 to the
        // first (scrolling up); at i == 20 it gives up. A text found after 3 swipes returns at
        // once.
        for (int i = 0; (v = find(root, shows)) == null; i++) {
            // A ListView is searched for first, and a RecyclerView only when there is none.
            ViewGroup list = find(root, android.widget.ListView.class) != null ? find(root, android.widget.ListView.class) : find(root, RecyclerView.class);
            if (i == 20 || list == null) {
                throw new AssertionError(shows + " not in " + text(root));
            }
            Host.swipeTo(list.getChildAt(i < 10 ? list.getChildCount() - 1 : 0));
        }
        Host.swipeTo(v);
        return v;
    }

    /** Clicks the screen's confirm button and waits for the toast. */
    private void confirm(String toast) throws Exception {
        // Cleared so an earlier toast with the same words cannot satisfy the wait.
        ShadowToast.reset();
        Host.click(scrolledTo(R.id.confirmTv));
        try {
            Host.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast " + ShadowToast.getTextOfLatestToast() + " on " + text(top().getView()));
        }
    }

    private void back() throws Exception {
        // Sent to main, then the clock is moved so the pop finishes before the next lookup.
        main.onBackPressed();
        Host.idle(300);
    }

    private String api(String path, String form) throws Exception {
        return Host.api(path, form);
    }

    private Fragment top() {
        // Always read from main, so it follows the field's current activity.
        return Host.top(main);
    }

    private static String text(View v) {
        // Host.shownText joins each shown text followed by "|", which is what the assertions above
        // match against.
        return Host.shownText(v);
    }
}

package com.brametra.magic_star.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brametra.magic_star.Host;
import com.brametra.magic_star.R;
import com.brametra.magic_star.widgets.CusCodeGetView;
import com.brametra.magic_star.widgets.dialog.MyDialogFragment;
import com.brametra.magic_star.model.Coin;
import com.brametra.magic_star.model.SelFameModel;
import com.brametra.magic_star.twophase.model.FameModel;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import java.net.URLEncoder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.ui.project.activity.ProjectPreActivity;
import com.brametra.magic_star.ui.wallet.activity.WalletActivity;
import android.app.Dialog;
import com.brametra.magic_star.twophase.ui.gift.activity.GiftDetailActivity;
import com.brametra.magic_star.twophase.ui.login.activity.IntrestActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.brametra.magic_star.ui.login.activity.UnknowPwdActivity;
import com.brametra.magic_star.ui.main.activity.MainActivity;
import com.brametra.magic_star.ui.auth.activity.InfoAuthActivity;
import com.brametra.magic_star.ui.auth.activity.ProjectAuthActivity;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.alipay.sdk.app.PayTask;
import com.brametra.magic_star.utils.MediaService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.AppServer;

/** Jobs of the older screens (survey §2b), each started from its own activity as the host would. */
@RunWith(RobolectricTestRunner.class)
public class OlderJobsTest {
    private static final String PHONE = "13800138001";
    private AppServer server;

    @Before
    public void logIn() {
        server = Host.server();
    }

    private static <T extends Activity> T start(Class<T> type, Bundle extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Host.idle(300);
        return activity;
    }

    /** The view of the fragment shown on top (the last visible one, children included). */
    private static View top(FragmentActivity activity) {
        View found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView() != null) {
                found = f.getView();
            }
        }
        return found;
    }

    private static View find(FragmentActivity activity, int id) {
        return top(activity).findViewById(id);
    }

    /** Waits for the list's data, then swipes its row of this data position onto the screen and taps it. */
    private static void clickItem(FragmentActivity activity, int recyclerId, int position) throws Exception {
        Host.until(() -> find(activity, recyclerId) != null);
        final RecyclerView list = (RecyclerView) find(activity, recyclerId);
        Host.until(() -> list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() > position);
        int at = position + ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount();
        Host.until(() -> {
            Host.idle(100);
            return list.findViewHolderForAdapterPosition(at) != null;
        });
        View row = list.findViewHolderForAdapterPosition(at).itemView;
        Host.tap(row);
    }

    private static void type(FragmentActivity activity, int id, String text) throws Exception {
        Host.type(find(activity, id), text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void o1PickInterests() throws Exception {
        Host.logIn(PHONE);
        IntrestActivity activity = start(IntrestActivity.class, null);
        clickItem(activity, R.id.select_Recycler, 0);   // 微博
        Host.click(find(activity, R.id.nextTv));
        Host.idle(500);
        clickItem(activity, R.id.select_Recycler, 0);   // 美妆
        clickItem(activity, R.id.select_Recycler, 2);   // 旅行
        Host.click(find(activity, R.id.nextTv));
        Host.idle(500);
        clickItem(activity, R.id.recyleView, 1);
        // those of the two categories on 微博 (not 阿晴 and 小鱼, who are elsewhere), each picked until tapped
        StringBuilder offered = new StringBuilder();
        for (Object f : ((BaseQuickAdapter) ((RecyclerView) find(activity, R.id.recyleView)).getAdapter()).getData()) {
            offered.append(((FameModel) f).getNick_name()).append(((SelFameModel) f).isSeled() ? "+|" : "|");
        }
        assertEquals("小鹿+|远方|", offered.toString());
        Host.click(find(activity, R.id.submitTv));
        Host.until(() -> server.user(PHONE).getBooleanValue("has_love"));
        com.alibaba.fastjson.JSONObject user = server.user(PHONE);
        assertEquals("[1,3]|[1]|[1]", user.getString("like_classifys") + "|" + user.getString("like_platfroms") + "|" + user.getString("like_fames"));
        Host.idle(300);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void o3OlderInfluencerDetailDrawsTheKLineAndPaysRedPackets() throws Exception {
        String phone = "13800138003";
        Host.logIn(phone);
        // a deal for the K-line: 20 小鹿卡 bought at market take the 1.7 offer whole (980 more make 1000 held)
        server.setBalance(phone, 100);
        String quote = Host.api("/newapi/fame_trade/create/type/10", "coin_id=1&num=20");
        com.alibaba.fastjson.JSONObject q = com.alibaba.fastjson.JSON.parseObject(quote).getJSONObject("data");
        Host.api("/newapi/fame_trade/create/type/10", "coin_id=1&num=20&from=31&total_fee=" + q.getString("total_fee")
                + "&final_price=" + q.getString("final_price"));
        server.giveCards(phone, 1, 980);
        // the app's start asks for its init config, which turns the K-line on
        Host.launch();
        Bundle extras = new Bundle();
        extras.putInt("EXTRA_FAME_ID", 1);
        GiftDetailActivity activity = start(GiftDetailActivity.class, extras);
        TextView content = (TextView) find(activity, R.id.detail_content);
        Host.until(() -> content.getText().toString().contains("小鹿"));
        Host.until(() -> find(activity, R.id.starImg).getTag() != null); // its state known, a tap stars
        Host.click(find(activity, R.id.starImg));
        Host.until(() -> server.table("favorites").size() > 0);
        Host.until(() -> find(activity, R.id.chartView) != null && ((LineChart) find(activity, R.id.chartView)).getLineData() != null);
        LineChart chart = (LineChart) find(activity, R.id.chartView);
        Host.swipeTo(chart); // the head scrolls away
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue(chart.isShown() && chart.getGlobalVisibleRect(seen) && seen.height() == chart.getHeight()); // whole on the screen
        // the issue price at the start of the 120 days, the trade, the market price now
        StringBuilder prices = new StringBuilder();
        for (Entry e : chart.getLineData().getDataSets().get(0).getValues()) {
            prices.append(e.getY()).append(' ');
        }
        assertEquals("1.5 1.7 1.7 ", prices.toString());
        // the axis reads the last point (the market price at the end time asked for) back as its time
        java.util.List<java.util.Map<String, String>> asked = server.calls("/api/fame_trade_json/kLine");
        long end = Long.parseLong(asked.get(asked.size() - 1).get("end_time"));
        java.util.List<Entry> points = chart.getLineData().getDataSets().get(0).getValues();
        assertEquals(com.brametra.magic_star.utils.DateFormatUtils.formatSmart(new java.util.Date(end * 1000)),
                chart.getXAxis().getValueFormatter().getFormattedValue(points.get(points.size() - 1).getX(), chart.getXAxis()));
        Bitmap drawn = Host.draw(chart);
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        int drawnLine = 0, fall = activity.getResources().getColor(R.color.color_fall);
        for (int p : pixels) {
            // the line's colour, or nearly (its edges are blended)
            drawnLine += Math.abs(Color.red(p) - Color.red(fall)) + Math.abs(Color.green(p) - Color.green(fall))
                    + Math.abs(Color.blue(p) - Color.blue(fall)) < 60 ? 1 : 0;
        }
        assertTrue("line pixels " + drawnLine, drawnLine > chart.getWidth() / 3);
        Host.click(find(activity, R.id.getTvRed));
        Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.imageBtn) != null);
        // 0.1 % of 1000 cards at 1.7 (the last deal's price), in whole 魔星币
        assertEquals("+1魔星币", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.imageBsNum)).getText().toString());
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.imageBtn));
        Host.until(() -> "领取成功".equals(toast()));
        // one packet paid when the page opened (this influencer's), one by the button (all held cards): as shown
        int uid = server.user(phone).getIntValue("user_id");
        Host.until(() -> rows("ledger", uid, "红包") == 2);
        StringBuilder paid = new StringBuilder();
        for (com.alibaba.fastjson.JSONObject line : server.table("ledger")) {
            paid.append(line.getIntValue("user_id") == uid && "红包".equals(line.getString("mark")) ? line.getString("change") + "|" : "");
        }
        assertTrue(paid.toString(), paid.toString().equals("1|1.7|") || paid.toString().equals("1.7|1|"));
    }

    @Test
    public void o8ForgotTradePassword() throws Exception {
        String phone = "13800138008";
        Host.logIn(phone);
        Bundle extras = new Bundle();
        extras.putInt("EXTRA_PWD_TYPE", 1);
        UnknowPwdActivity activity = start(UnknowPwdActivity.class, extras);
        assertEquals(phone, ((TextView) find(activity, R.id.phoneEdit)).getText().toString());
        Host.click(find(activity, R.id.codeSendTv));
        Host.until(() -> server.lastCode(phone) != null);
        Host.type(find(activity, R.id.sourceEdit), server.lastCode(phone));
        Host.click(find(activity, R.id.submitTv));
        Host.until(() -> top(activity).findViewById(R.id.pwdLl).getVisibility() == View.VISIBLE);
        assertFalse(find(activity, R.id.sourceEdit).isShown()); // the new-password step shows no phone or code field
        Host.type(find(activity, R.id.newEdit), "246810");
        Host.type(find(activity, R.id.coifrmEdit), "246811");
        Host.click(find(activity, R.id.submitTv));
        assertEquals(activity.getString(R.string.password_not_same), toast());
        Host.idle(100);
        Host.type(find(activity, R.id.coifrmEdit), "246810");
        Host.click(find(activity, R.id.submitTv));
        Host.until(() -> "246810".equals(server.user(phone).getString("dealpwd")));
    }

    @Test
    public void o17PreviewProject() throws Exception {
        String phone = "13800138017";
        Host.logIn(phone);
        // the application of O15: its coin and coin picture, then its 事迹, 简介, avatar, two tags of the catalogue (小鹿's 甜美
        // and 种草) and the contact ways O15 types in its step 2 (info, URL-encoded JSON), sent as the app sends them
        Host.api("/api/fame/apply_two", "nick_name=LS&cname=LSK&cname_short=LS&price=2&total_coin=5000&coin_icon=/img/coin17.png");
        String applyId = server.user(phone).getString("apply_id");
        String tags = URLEncoder.encode(URLEncoder.encode("[{\"tag_id\":100},{\"tag_id\":101}]", "UTF-8"), "UTF-8");
        String info = URLEncoder.encode(URLEncoder.encode("{\"qq\":\"10001\",\"weixin\":\"zs_wx\",\"other\":\"微博张三\",\"address\":\"北京\",\"phone\":\"13900139015\"}", "UTF-8"), "UTF-8");
        Host.api("/api/fame/apply_three", "apply_id=" + applyId + "&content=" + URLEncoder.encode("天文科普", "UTF-8") + "&desc="
                + URLEncoder.encode("每周观星", "UTF-8") + "&user_logo=/img/head17.png&tags=" + tags + "&info=" + info);
        ProjectPreActivity activity = preview(applyId);
        TextView coin = (TextView) find(activity, R.id.coinNameTv);
        Host.until(() -> "LSK".equals(coin.getText().toString()));
        assertEquals("5000", ((TextView) find(activity, R.id.totalNumTv)).getText().toString());
        // its 事迹 in the head, its 简介 in its own block, its step-1 picture as the coin
        assertEquals("天文科普|", Host.shownText(find(activity, R.id.contentExpandTv)));
        Host.until(() -> Host.shownText(find(activity, R.id.contentFl)).contains("每周观星"));
        Host.until(() -> ((ImageView) find(activity, R.id.coinImg)).getDrawable() != null);
        int coinColour = android.graphics.BitmapFactory.decodeStream(new java.net.URL(server.baseUrl() + "/img/coin17.png").openStream()).getPixel(0, 0);
        View coinImg = find(activity, R.id.coinImg);
        assertEquals(coinColour, Host.draw(coinImg).getPixel(coinImg.getWidth() / 2, coinImg.getHeight() / 2));
        // its tags, before the "+"
        ViewGroup flow = (ViewGroup) find(activity, R.id.flowLayout);
        Host.until(() -> flow.getChildCount() == 3);
        assertEquals("甜美", ((com.brametra.magic_star.model.TagModel) flow.getChildAt(0).getTag()).getTag_name());
        assertEquals("种草", ((com.brametra.magic_star.model.TagModel) flow.getChildAt(1).getTag()).getTag_name());
        // its 联系方式 below, each value beside its word
        Host.swipeTo(find(activity, R.id.otherEdit));
        assertEquals("QQ|10001|微信|zs_wx|手机号|13900139015|地址|北京|其他联系方式|微博张三|",
                Host.rows(top(activity), R.id.qqEdit, R.id.wxEdit, R.id.phoneEdit, R.id.addressEdit, R.id.otherEdit));
    }

    @Test
    public void o19PayoutAccountAddedThenRemovedWithSmsCode() throws Exception {
        String phone = "13800138019";
        Host.logIn(phone);
        int uid = server.user(phone).getIntValue("user_id");
        WalletActivity activity = start(WalletActivity.class, null);
        Host.click(find(activity, R.id.addBankTv));
        Host.idle(500);
        type(activity, R.id.cardPersonEdit, "张三");
        type(activity, R.id.cardNumEdit, "6222000011112222");
        type(activity, R.id.cardBankEdit, "工商银行");
        type(activity, R.id.cardKhEdit, "北京分行");
        Host.tap(find(activity, R.id.codeSendTv));
        Host.until(() -> server.lastCode(phone) != null);
        type(activity, R.id.sourceEdit, server.lastCode(phone));
        Host.tap(find(activity, R.id.submitTv));
        Host.until(() -> rows("accounts", uid, null) == 1);
        // with an Alipay account below the card (the list opened again): once the card is gone, that row shows none of its digits
        Host.api("/newapi/sms/sendMobleCode", "mobile=" + phone);
        Host.api("/api/user/addReceipt", "bank_name=支付宝&name=张三&code=" + server.lastCode(phone));
        WalletActivity wallet = start(WalletActivity.class, null);
        clickItem(wallet, R.id.recyleView, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        CusCodeGetView code = dialog.findViewById(R.id.codeGetView);
        Host.click(code.getCodeTv());
        Host.until(() -> server.lastCode(phone) != null);
        Host.type(code.getCodeEdit(), server.lastCode(phone));
        Host.click(dialog.findViewById(R.id.cofirmTv));
        Host.until(() -> rows("accounts", uid, null) == 1);
        View list = find(wallet, R.id.recyleView);
        Host.until(() -> !Host.shownText(list).contains("工商银行"));
        assertFalse(Host.shownText(list), Host.shownText(list).contains("2222"));
    }

    @Test
    public void o14IdentityInformationSubmittedAfterEachFieldIsCheckedInOrder() throws Exception {
        String phone = "13800138014";
        Host.logIn(phone);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO);
        // the host binds the player service the screen asks for, and holds the address book
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class),
                Robolectric.setupService(MediaService.class).onBind(null));
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        InfoAuthActivity activity = start(InfoAuthActivity.class, null);
        submit(activity, R.string.pl_input_truename);
        type(activity, R.id.nameEdit, "张三");
        submit(activity, R.string.pl_input_card);
        type(activity, R.id.cardEdit, "110101199001011234");
        submit(activity, R.string.pl_add_back_img);
        pick(activity, R.id.leftImg, new Intent().setData(Uri.fromFile(png(activity, "back.png"))));
        submit(activity, R.string.pl_add_front_img);
        pick(activity, R.id.rightImg, new Intent().setData(Uri.fromFile(png(activity, "front.png"))));
        submit(activity, R.string.pl_add_jj_contact);
        pick(activity, R.id.selContactTv, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("李四", ((TextView) find(activity, R.id.selContactTv)).getText().toString());
        submit(activity, R.string.pl_add_record_file);
        // the recording animation repeats 1000 times: frames come only as the test's clock moves
        ShadowChoreographer.setPaused(true);
        Host.click(find(activity, R.id.recordTv));
        String[] path = new String[1];
        Host.until(() -> {
            Host.idle(100);   // a redraw's frame (and traversal barrier) holds the permission check's answer until the clock moves
            Intent next = shadowOf(app).getNextStartedService();
            path[0] = next == null ? null : next.getStringExtra("EXTRA_PATH_KEY");
            return path[0] != null;
        });
        // the recorder writes no file here: the test leaves it where the screen told the service to
        FileOutputStream voice = new FileOutputStream(path[0]);
        voice.write(new byte[64]);
        voice.close();
        Host.click(find(activity, R.id.recordTv));
        ShadowChoreographer.setPaused(false);
        Host.idle(100);   // the frame (and its traversal barrier) left waiting while paused
        Host.tap(find(activity, R.id.submitTv));
        Host.until(() -> "4".equals(server.user(phone).getString("cert_step")));
        com.alibaba.fastjson.JSONObject user = server.user(phone);
        assertEquals("张三|110101199001011234|李四|13900139000", user.getString("truename") + "|" + user.getString("identity")
                + "|" + user.getString("contact_name") + "|" + user.getString("contact_phone"));
        assertTrue(user.getString("voice"), user.getString("voice").endsWith(".mp4"));
    }

    @Test
    public void o15o16ProjectAppliedForThenItsFeePaidOnlyWhenTheCashierPaid() throws Exception {
        String phone = "13800138015";
        Host.logIn(phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ProjectAuthActivity activity = start(ProjectAuthActivity.class, null);
        // names in use (an influencer's) are refused as they are typed
        checked(activity, R.id.nickEdit, R.id.warnNickTv, "小鹿", "张三");
        checked(activity, R.id.tokenNameEdit, R.id.warnCnTv, "小鹿卡", "张三卡");
        Host.click(find(activity, R.id.addImg));
        Host.idle(300);
        checked(activity, R.id.brifEdit, R.id.warnBrifTv, "mx1", "ZS");
        clickItem(activity, R.id.logoRv, 0);
        save(activity);
        type(activity, R.id.realeseTotalEdit, "12000");
        type(activity, R.id.initPirceEdit, "1.5");
        Host.tap(find(activity, R.id.submitTv));
        Host.until(() -> find(activity, R.id.thingTv) != null);
        pick(activity, R.id.setBigPicImg, new Intent().setData(Uri.fromFile(png(activity, "banner.png"))));
        pick(activity, R.id.headImg, new Intent().setData(Uri.fromFile(png(activity, "head.png"))));
        Host.click(find(activity, R.id.thingTv));
        Host.idle(300);
        type(activity, R.id.contentEdit, "唱歌跳舞");
        save(activity);
        Host.click(find(activity, R.id.brifTv));
        Host.idle(300);
        type(activity, R.id.contentEdit, "新人歌手");
        save(activity);
        // the contact ways, each optional, sent together as info
        type(activity, R.id.qqEdit, "10001");
        type(activity, R.id.wxEdit, "zs_wx");
        type(activity, R.id.otherEdit, "微博张三");
        type(activity, R.id.addressEdit, "北京");
        type(activity, R.id.phoneEdit, "13900139015");
        Host.tap(find(activity, R.id.submitTv));
        Host.until(() -> find(activity, R.id.moenyTv) != null);
        com.alibaba.fastjson.JSONObject project = server.user(phone).getJSONObject("project");
        assertEquals("张三|张三卡|ZS|12000|1.5|唱歌跳舞|新人歌手", project.getString("nick_name") + "|" + project.getString("cname") + "|"
                + project.getString("cname_short") + "|" + project.getString("total_coin") + "|" + project.getString("price") + "|" + project.getString("content") + "|" + project.getString("desc"));
        assertEquals("0", project.getString("back_value")); // no recycling picked
        com.alibaba.fastjson.JSONObject info = com.alibaba.fastjson.JSON.parseObject(java.net.URLDecoder.decode(project.getString("info"), "UTF-8"));
        assertEquals("10001|zs_wx|微博张三|北京|13900139015", info.getString("qq") + "|" + info.getString("weixin") + "|"
                + info.getString("other") + "|" + info.getString("address") + "|" + info.getString("phone"));
        // O16: the fee, paid through the Alipay cashier, which answers unpaid unless the test pays
        assertEquals("500", ((TextView) find(activity, R.id.moenyTv)).getText().toString());
        Host.click(find(activity, R.id.submitTv));
        Host.until(() -> activity.getString(R.string.pay_with_noComplete).equals(toast()));
        assertEquals(null, server.user(phone).getString("apply_paid"));
        PayTask.setPaid(true);
        try {
            Host.click(find(activity, R.id.submitTv));
            Host.until(() -> "1".equals(server.user(phone).getString("apply_paid")));
        } finally {
            PayTask.setPaid(false);
        }
        // the preview of the application shows the 发行总量 typed
        ProjectPreActivity preview = preview(server.user(phone).getString("apply_id"));
        Host.until(() -> "12000".equals(((TextView) find(preview, R.id.totalNumTv)).getText().toString()));
    }

    /** Opens an application's preview as the home page does, by its apply id. */
    private static ProjectPreActivity preview(String applyId) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("EXTRA_PRJ_APPLYID", applyId);
        return start(ProjectPreActivity.class, extras);
    }

    /** Types a name in use (the warning shows), then a free one (the warning goes). */
    private static void checked(FragmentActivity activity, int edit, int warning, String taken, String free) throws Exception {
        type(activity, edit, taken);
        Host.until(() -> "已被使用".equals(((TextView) find(activity, warning)).getText().toString()));
        type(activity, edit, free);
        Host.until(() -> ((TextView) find(activity, warning)).getText().length() == 0);
    }

    @Test
    public void o36CoinPickerListsTheMarketsOfWhatIsHeld() throws Exception {
        String phone = "13800138036";
        Host.logIn(phone);
        server.giveCards(phone, 3, 5);
        // the coin picker, shown over an influencer's older page
        Bundle extras = new Bundle();
        extras.putInt("EXTRA_PRJ_APPLYID", 1);
        FragmentActivity activity = start(com.brametra.magic_star.ui.kolframe.activity.KolActivity.class, extras);
        MyDialogFragment picker = new MyDialogFragment();
        picker.show(activity.getSupportFragmentManager(), "coins");
        Host.until(() -> picker.getView() != null);
        TabLayout tabs = picker.getView().findViewById(R.id.tabLayout);
        Host.until(() -> tabs.getTabCount() == 2);
        assertEquals("hcny|MX3", ((TextView) tabs.getTabAt(0).getCustomView()).getText() + "|" + ((TextView) tabs.getTabAt(1).getCustomView()).getText());
        Host.click((View) tabs.getTabAt(1).getCustomView().getParent());
        Host.idle(300);
        // the other coins, priced in 吃货老王卡
        RecyclerView coins = null;
        for (Fragment page : picker.getChildFragmentManager().getFragments()) {
            coins = page.getUserVisibleHint() && page.getView() != null ? (RecyclerView) page.getView().findViewById(R.id.recyleView) : coins;
        }
        RecyclerView list = coins;
        Host.until(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() > 0);
        StringBuilder names = new StringBuilder();
        for (Object c : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            names.append(((Coin) c).getCoinName()).append(((Coin) c).getPrice()).append('|');
        }
        assertEquals("MX10.6|MX20.8|MX41.2|MX51.4|MX61.6|", names.toString());
        Host.tap(list.findViewHolderForAdapterPosition(0).itemView);
        Host.until(() -> picker.getDialog() == null || !picker.getDialog().isShowing());
    }

    /** Taps the toolbar's right button (complete / save) of the screen on top. */
    private static void save(FragmentActivity activity) throws Exception {
        Host.click(((SimToolbar) find(activity, R.id.toolBar)).getCusRightRl());
        Host.idle(300);
    }


    /** Taps the submit button and expects this refusal. */
    private static void submit(FragmentActivity activity, int toast) throws Exception {
        Host.tap(find(activity, R.id.submitTv));
        assertEquals(activity.getString(toast), toast());
    }

    /** Taps a view that opens a picker and answers as the picker would. */
    private static void pick(FragmentActivity activity, int id, Intent result) throws Exception {
        View view = find(activity, id);
        Host.until(() -> !(view instanceof ImageView) || ((ImageView) view).getDrawable() != null); // as a user waits for the picture to load
        Host.click(view);
        // the permission check runs in the background first; earlier screens' requests (-1) are not this one
        Intent[] asked = new Intent[1];
        Host.until(() -> {
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            asked[0] = next != null && next.requestCode >= 0 ? next.intent : null;
            return asked[0] != null;
        });
        shadowOf(activity).receiveResult(asked[0], Activity.RESULT_OK, result);
        Host.idle(100);
    }

    private static File png(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** The address book the contacts picker (and the permission check) reads: contact 7, 李四, one phone number. */
    public static class Contacts extends Host.Provider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : projection) {
                row.add(ContactsContract.CommonDataKinds.Phone.NUMBER.equals(column) ? "139 0013-9000"
                        : ContactsContract.Contacts.DISPLAY_NAME.equals(column) ? "李四" : "7");
            }
            return cursor;
        }
    }

    /** Rows of a stand-in table that belong to this user (and carry this mark, when given). */
    private int rows(String table, int uid, String mark) {
        int n = 0;
        for (com.alibaba.fastjson.JSONObject a : server.table(table)) {
            n += a.getIntValue("user_id") == uid && (mark == null || mark.equals(a.getString("mark"))) ? 1 : 0;
        }
        return n;
    }
}

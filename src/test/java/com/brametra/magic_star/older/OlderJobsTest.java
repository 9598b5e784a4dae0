package com.brametra.magic_star.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brametra.magic_star.Host;
import com.brametra.magic_star.R;
import com.brametra.magic_star.widgets.CusCodeGetView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.ui.project.activity.ProjectPreActivity;
import com.brametra.magic_star.ui.wallet.activity.WalletActivity;
import android.app.Dialog;
import com.brametra.magic_star.twophase.ui.gift.activity.GiftDetailActivity;
import com.brametra.magic_star.twophase.ui.login.activity.IntrestActivity;
import com.brametra.magic_star.ui.login.activity.UnknowPwdActivity;
import com.brametra.magic_star.ui.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    /** Waits for the list's data, then taps its item at this data position. */
    private static void clickItem(FragmentActivity activity, int recyclerId, int position) throws Exception {
        Host.until(() -> find(activity, recyclerId) != null);
        final RecyclerView list = (RecyclerView) find(activity, recyclerId);
        Host.until(() -> list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() > position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        int header = ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount();
        list.findViewHolderForAdapterPosition(position + header).itemView.performClick();
    }

    private static void type(FragmentActivity activity, int id, String text) {
        ((TextView) find(activity, id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void o1PickInterests() throws Exception {
        Host.logIn(PHONE);
        IntrestActivity activity = start(IntrestActivity.class, null);
        clickItem(activity, R.id.select_Recycler, 0);
        find(activity, R.id.nextTv).performClick();
        Host.idle(500);
        clickItem(activity, R.id.select_Recycler, 0);
        find(activity, R.id.nextTv).performClick();
        Host.idle(500);
        Host.until(() -> ((RecyclerView) find(activity, R.id.recyleView)).getAdapter().getItemCount() > 0);
        find(activity, R.id.submitTv).performClick();
        Host.until(() -> server.user(PHONE).getBooleanValue("has_love"));
        Host.idle(300);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void o3OlderInfluencerDetailPaysRedPackets() throws Exception {
        String phone = "13800138003";
        Host.logIn(phone);
        server.giveCards(phone, 1, 100);
        Bundle extras = new Bundle();
        extras.putInt("EXTRA_FAME_ID", 1);
        GiftDetailActivity activity = start(GiftDetailActivity.class, extras);
        TextView content = (TextView) find(activity, R.id.detail_content);
        Host.until(() -> content.getText().toString().contains("小鹿"));
        find(activity, R.id.getTvRed).performClick();
        Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.imageBtn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.imageBtn).performClick();
        Host.until(() -> "领取成功".equals(toast()));
        // one packet paid when the page opened (this influencer's), one by the button (all held cards)
        int uid = server.user(phone).getIntValue("user_id");
        Host.until(() -> rows("ledger", uid, "红包") == 2);
        find(activity, R.id.starImg).performClick();
        Host.until(() -> server.table("favorites").size() > 0);
    }

    @Test
    public void o8ForgotTradePassword() throws Exception {
        String phone = "13800138008";
        Host.logIn(phone);
        Bundle extras = new Bundle();
        extras.putInt("EXTRA_PWD_TYPE", 1);
        UnknowPwdActivity activity = start(UnknowPwdActivity.class, extras);
        assertEquals(phone, ((TextView) find(activity, R.id.phoneEdit)).getText().toString());
        find(activity, R.id.codeSendTv).performClick();
        Host.until(() -> server.lastCode(phone) != null);
        ((TextView) find(activity, R.id.sourceEdit)).setText(server.lastCode(phone));
        find(activity, R.id.submitTv).performClick();
        Host.until(() -> top(activity).findViewById(R.id.pwdLl).getVisibility() == View.VISIBLE);
        ((TextView) find(activity, R.id.newEdit)).setText("246810");
        ((TextView) find(activity, R.id.coifrmEdit)).setText("246811");
        find(activity, R.id.submitTv).performClick();
        assertEquals(activity.getString(R.string.password_not_same), toast());
        Host.idle(100);
        ((TextView) find(activity, R.id.coifrmEdit)).setText("246810");
        find(activity, R.id.submitTv).performClick();
        Host.until(() -> "246810".equals(server.user(phone).getString("dealpwd")));
    }

    @Test
    public void o17PreviewProject() throws Exception {
        Host.logIn("13800138017");
        Bundle extras = new Bundle();
        extras.putString("EXTRA_PRJ_APPLYID", "1");
        ProjectPreActivity activity = start(ProjectPreActivity.class, extras);
        TextView coin = (TextView) find(activity, R.id.coinNameTv);
        Host.until(() -> "小鹿卡".equals(coin.getText().toString()));
        assertEquals("10000", ((TextView) find(activity, R.id.totalNumTv)).getText().toString());
    }

    @Test
    public void o19PayoutAccountAddedThenRemovedWithSmsCode() throws Exception {
        String phone = "13800138019";
        Host.logIn(phone);
        int uid = server.user(phone).getIntValue("user_id");
        WalletActivity activity = start(WalletActivity.class, null);
        find(activity, R.id.addBankTv).performClick();
        Host.idle(500);
        type(activity, R.id.cardPersonEdit, "张三");
        type(activity, R.id.cardNumEdit, "6222000011112222");
        type(activity, R.id.cardBankEdit, "工商银行");
        type(activity, R.id.cardKhEdit, "北京分行");
        find(activity, R.id.codeSendTv).performClick();
        Host.until(() -> server.lastCode(phone) != null);
        type(activity, R.id.sourceEdit, server.lastCode(phone));
        find(activity, R.id.submitTv).performClick();
        Host.until(() -> rows("accounts", uid, null) == 1);
        clickItem(activity, R.id.recyleView, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        CusCodeGetView code = dialog.findViewById(R.id.codeGetView);
        code.getCodeTv().performClick();
        Host.until(() -> server.lastCode(phone) != null);
        code.getCodeEdit().setText(server.lastCode(phone));
        dialog.findViewById(R.id.cofirmTv).performClick();
        Host.until(() -> rows("accounts", uid, null) == 0);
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

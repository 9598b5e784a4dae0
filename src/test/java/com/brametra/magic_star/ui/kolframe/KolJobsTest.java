package com.brametra.magic_star.ui.kolframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brametra.magic_star.Host;
import com.brametra.magic_star.R;
import com.brametra.magic_star.ui.kolframe.activity.KolActivity;
import com.brametra.magic_star.ui.kolframe.activity.KolPurchaseActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import com.brametra.magic_star.model.ShenModel;
import com.brametra.magic_star.ui.ranks.fragment.ShenNewListFragment;
import com.brametra.magic_star.widgets.CusDealPwdView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.chad.library.adapter.base.BaseQuickAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs of the older KOL token screens, each started from its own activity as the host would. */
@RunWith(RobolectricTestRunner.class)
public class KolJobsTest {

    private static <T extends Activity> T start(Class<T> type, String key, int value) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Host.idle(500);
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Whether a shown text view of the window holds this text. */
    public static boolean shows(View view, String part) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean shows(Activity a, String part) {
        return shows(a.getWindow().getDecorView(), part);
    }

    /** O28: the KOL detail page shows the influencer's coin and its tabs. */
    @Test
    public void kolDetailShowsTheCoinAndTabs() throws Exception {
        Host.server();
        Host.logIn("13800000028");
        KolActivity kol = start(KolActivity.class, "EXTRA_PRJ_APPLYID", 1);
        Host.until(() -> text(kol, R.id.coinNameTv).length() > 0);
        assertEquals("小鹿卡", text(kol, R.id.coinNameTv));
        // market price 1.8 against the release price 1.5
        assertEquals("20%", text(kol, R.id.rateTv));
        assertTrue(shows(kol, kol.getString(R.string.hangqing)) && shows(kol, kol.getString(R.string.tuijian)));
        // the star follows the coin, a second tap unfollows it
        TextView starTv = kol.findViewById(R.id.starTv);
        int grey = kol.getColor(R.color.color_999999);
        Host.until(() -> starTv.getCurrentTextColor() == grey);
        Host.click(kol.findViewById(R.id.starLl));
        Host.idle(1500);
        assertEquals(kol.getColor(R.color.color_fall), starTv.getCurrentTextColor());
        assertTrue(Host.api("/api/Favorites/check", "obj_id=1&obj_type=1").contains("\"status\":1"));
        Host.click(kol.findViewById(R.id.starLl));
        Host.until(() -> starTv.getCurrentTextColor() == grey);
        assertTrue(Host.api("/api/Favorites/check", "obj_id=1&obj_type=1").contains("\"status\":0"));
        // the menu's second row, 分享, opens the share sheet
        Host.click(kol.findViewById(R.id.toolbar_rightRl));
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.recyleView);
        Host.until(() -> menu.getChildCount() == 2);
        Host.click(menu.getChildAt(1));
        Host.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.wxLl) != null);
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.cancleTv));
        // the first tab, 行情, lies under the head: 近30天 below its chart draws what the stand-in answers for the last 30 days
        android.support.design.widget.TabLayout tabs = kol.findViewById(R.id.headTabLayout);
        LineChart chart = kol.findViewById(R.id.chartView);
        Host.tap(Host.text((View) chart.getParent(), "近30天"));
        long now = System.currentTimeMillis() / 1000;
        Host.until(() -> chart.getLineData() != null && chart.getLineData().getXMax() - chart.getLineData().getXMin() > 20 * 86400);
        com.alibaba.fastjson.JSONArray answer = com.alibaba.fastjson.JSON.parseObject(Host.api("/api/fame_trade_json/kLine",
                "coin_id=1&begin_time=" + (now - 30 * 86400) + "&end_time=" + now)).getJSONArray("data");
        java.util.List<Entry> drawn = chart.getLineData().getDataSets().get(0).getValues();
        assertEquals(answer.size(), drawn.size());
        for (int i = 0; i < drawn.size(); i++) {
            // as many seconds after the first point as the answer says, to the second
            assertEquals(answer.getJSONObject(i).getLongValue("time") - answer.getJSONObject(0).getLongValue("time"),
                    drawn.get(i).getX() - drawn.get(0).getX(), 0);
            assertEquals(answer.getJSONObject(i).getFloatValue("price"), drawn.get(i).getY(), 0.001);
        }
        // the axis reads the last point back as its time, and points a minute apart keep their own places
        java.util.List<java.util.Map<String, String>> asked = Host.server().calls("/api/fame_trade_json/kLine");
        long end = Long.parseLong(asked.get(asked.size() - 1).get("end_time"));
        assertEquals(com.brametra.magic_star.utils.DateFormatUtils.formatSmart(new java.util.Date(end * 1000)),
                chart.getXAxis().getValueFormatter().getFormattedValue(drawn.get(drawn.size() - 1).getX(), chart.getXAxis()));
        com.brametra.magic_star.model.KolLineData minuteAgo = new com.brametra.magic_star.model.KolLineData();
        com.brametra.magic_star.model.KolLineData latest = new com.brametra.magic_star.model.KolLineData();
        minuteAgo.setTime(now - 60);
        latest.setTime(now);
        java.util.List<Entry> two = new com.brametra.magic_star.ui.project.presenter.KolHangqingPresenter()
                .buildEntries(java.util.Arrays.asList(minuteAgo, latest));
        assertEquals(60, two.get(1).getX() - two.get(0).getX(), 0);
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue(chart.isShown() && chart.getGlobalVisibleRect(seen) && seen.height() == chart.getHeight() && chart.getHeight() > 0);
        assertEquals(0, tabs.getSelectedTabPosition());
        // the fourth tab, 联系方式, scrolls to the contact ways the server holds for 小鹿 (seed.json), each beside its word
        Host.swipeTo(tabs);
        Host.click((View) Host.text(tabs, kol.getString(R.string.contact)).getParent());
        TextView qq = kol.findViewById(R.id.qqEdit);
        Host.until(() -> qq.getText().length() > 0 && qq.getGlobalVisibleRect(new android.graphics.Rect()));
        assertEquals("QQ|800100001|微信|xiaolu_mx|手机号|13700000001|地址|上海市徐汇区|其他联系方式|微博 @小鹿|",
                Host.rows(kol.getWindow().getDecorView(), R.id.qqEdit, R.id.wxEdit, R.id.phoneEdit, R.id.addressEdit, R.id.otherEdit));
        // the fifth tab, 推荐, lies wholly on the screen (the page at its foot) and takes its tap
        Host.swipeTo(kol.findViewById(R.id.bottomLl));
        Host.swipeTo(tabs);
        View recommend = (View) Host.text(tabs, kol.getString(R.string.tuijian)).getParent();
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(recommend.getGlobalVisibleRect(shown) && shown.width() == recommend.getWidth());
        Host.click(recommend);
        Host.until(() -> tabs.getSelectedTabPosition() == 4);
    }

    /** O29: subscribing to an influencer's coin at its release price, with the trade password, charges what the sheet showed. */
    @Test
    public void subscribeToKolCoins() throws Exception {
        AppServer server = Host.server();
        Host.logIn("13800000029");
        server.setBalance("13800000029", 100);
        Host.api("/api/user/modifyDealPwd", "dealpwd=246810");
        KolPurchaseActivity buy = start(KolPurchaseActivity.class, "EXTRA_FRAMEID_KEY", 1);
        Host.until(() -> text(buy, R.id.leftHncyTv).startsWith("100"));
        assertEquals("申购价格|1.5|", Host.shownText((View) buy.findViewById(R.id.shengouPriceTv).getParent()));   // each number beside its word
        Host.type(buy.findViewById(R.id.applyNumEdit), "10");
        assertTrue(text(buy, R.id.totalPayTv), text(buy, R.id.totalPayTv).endsWith("合计 15.15"));   // 10 x 1.5 + 1 %
        EditText pwd = ((CusDealPwdView) buy.findViewById(R.id.dealPwdView)).getEditText();
        Host.type(pwd, "135790");
        Host.click(buy.findViewById(R.id.submitTv));
        Host.until(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.cards("13800000029", 1), 0);
        Host.type(pwd, "246810");
        Host.click(buy.findViewById(R.id.submitTv));
        Host.until(() -> server.cards("13800000029", 1) == 10);
        assertEquals(100 - 15.15, server.balance("13800000029"), 0.001);
    }

    /** O30: the limit-buy sheet opens over the KOL page with the price band and the balance. */
    @Test
    public void limitBuySheet() throws Exception {
        AppServer server = Host.server();
        Host.logIn("13800000030");
        server.setBalance("13800000030", 50);
        KolActivity kol = start(KolActivity.class, "EXTRA_PRJ_APPLYID", 1);
        Host.until(() -> text(kol, R.id.coinNameTv).length() > 0);
        Host.click(kol.findViewById(R.id.buykolTv));
        Host.until(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "50"));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("20%", ((TextView) sheet.findViewById(R.id.rateTv)).getText().toString());
        assertTrue(shows(sheet, "买入价格") && shows(sheet, "买入数量") && shows(sheet, "目标币种"));   // the buy side's words
        Host.type(sheet.findViewById(R.id.priceEdit), "2");
        Host.type(sheet.findViewById(R.id.numEdit), "10");
        Host.click(sheet.findViewById(R.id.submitTv));
        assertEquals(kol.getString(R.string.pl_sel_target_coin), ShadowToast.getTextOfLatestToast());
    }

    /** O26: from the KOL page menu, a holder sells cards back at the open buy-back price, less its fee. */
    @Test
    public void buyBackFromTheMenu() throws Exception {
        AppServer server = Host.server();
        Host.logIn("13800000026");
        server.giveCards("13800000026", 6, 50);
        Host.api("/api/user/modifyDealPwd", "dealpwd=246810");
        double before = server.balance("13800000026");
        KolActivity kol = start(KolActivity.class, "EXTRA_PRJ_APPLYID", 6);
        Host.until(() -> text(kol, R.id.coinNameTv).length() > 0);
        Host.swipeTo(kol.findViewById(R.id.changeBatchRl));   // the page's head scrolls away, the floating head shows
        Host.click(kol.findViewById(R.id.menuImg));
        android.support.v7.widget.RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.recyleView);
        Host.until(() -> menu.getChildCount() > 0);
        Host.click(menu.getChildAt(0));
        Host.until(() -> kol.findViewById(R.id.canBackTv) != null && text(kol, R.id.canBackTv).equals("50"));
        // the price and the count each beside its word
        assertEquals("回购价格|4.5|", Host.shownText((View) kol.findViewById(R.id.buyPriceTv).getParent()));
        assertEquals("可回购数量|50|", Host.shownText((View) kol.findViewById(R.id.canBackTv).getParent()));
        Host.type(kol.findViewById(R.id.backNumEdit), "10");
        Host.type(((CusDealPwdView) kol.findViewById(R.id.dealPwdView)).getEditText(), "246810");
        Host.click(kol.findViewById(R.id.submitTv));
        Host.until(() -> server.cards("13800000026", 6) == 40);
        assertEquals(before + 45 - 0.9, server.balance("13800000026"), 0.001);   // 10 x 4.5, 2 % fee
    }

    /** O32: the influence card of the KOL page opens the influencers' boards, each in its own order. */
    @Test
    public void rankBoardFromTheKolPage() throws Exception {
        Host.server();
        Host.logIn("13800000032");
        Host.api("/api/user/doLike", "liked_id=2");   // a diamond for 阿晴
        KolActivity kol = start(KolActivity.class, "EXTRA_PRJ_APPLYID", 1);
        Host.until(() -> text(kol, R.id.coinNameTv).length() > 0);
        Host.tap(kol.findViewById(R.id.sortLl));
        Host.until(() -> shows(kol, "热度榜") && shows(kol, "卡•MX") && shows(kol, "第1名"));
        // 中国区 by market price (远方 is abroad), 全球区 by market price, 钻石榜 (of 中国区) by diamonds
        assertEquals("小鱼|糖糖|吃货老王|阿晴|小鹿|", board(kol));
        Host.click(Host.text(kol.getWindow().getDecorView(), kol.getString(R.string.earth_aira)));
        Host.until(() -> board(kol).equals("小鱼|远方|糖糖|吃货老王|阿晴|小鹿|"));
        Host.click(Host.text(kol.getWindow().getDecorView(), kol.getString(R.string.diamond_link)));
        Host.until(() -> board(kol).equals("阿晴|小鱼|糖糖|吃货老王|小鹿|"));
    }

    /** The influencers on the board page shown, top first. */
    private static String board(KolActivity kol) {
        StringBuilder names = new StringBuilder();
        for (Fragment f : kol.getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof ShenNewListFragment && page.getUserVisibleHint() && page.getView() != null) {
                    RecyclerView list = page.getView().findViewById(R.id.recyleView);
                    for (Object m : ((BaseQuickAdapter) list.getAdapter()).getData()) {
                        names.append(((ShenModel) m).getUser_name()).append('|');
                    }
                }
            }
        }
        return names.toString();
    }
}

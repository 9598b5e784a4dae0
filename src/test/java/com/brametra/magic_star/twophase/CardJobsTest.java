/*
 * Drives the card screens through Robolectric and checks each outcome twice: on screen, and in the
 * server object from Host.server(), which holds balances, card counts and tables. Each test logs
 * in under a phone number of its own before acting. The static helpers open screens and wait for
 * their state before a test reads them. resultScreen builds the result activity from its intent
 * extras, and openCard reaches a card's detail from that screen by swiping and tapping. dialogWith
 * and started wait for a dialog or for the next activity. The other test classes reuse toast,
 * dialogWith, openCard and last.
 */
package com.brametra.magic_star.twophase;

import static com.brametra.magic_star.twophase.InfluencerPageTest.openFame;
import static com.brametra.magic_star.twophase.InfluencerPageTest.text;
import static com.brametra.magic_star.twophase.InfluencerPageTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brametra.magic_star.Host;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.ui.publicUI.SuccessPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** R15–R18: buy and sell magic cards, the result screen with its recommendations, a card's detail. */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

    static String toast() {
        // With no toast yet, String.valueOf gives the text "null", which no assertion here
        // expects, so a missing toast fails as a plain mismatch.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static Dialog dialogWith(final int id) throws Exception {
        // Asking for the id as well keeps an earlier dialog, still the latest one, from ending the
        // wait before the wanted dialog is up.
        Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The result screen as a purchase leaves it (type 0), its recommended cards loaded. */
    static Activity resultScreen(int type, int kolId) throws Exception {
        // The screen reads type and kol_id. openCard passes type 0 with id 0; the transfer test
        // passes type 1 with id 6.
        Intent intent = new Intent().putExtra("type", type).putExtra("kol_id", kolId);
        final Activity a = Robolectric.buildActivity(SuccessPayActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.rmd_recycler);
        // At least four recommended items and one laid-out row are needed before callers read or
        // swipe the list.
        Host.until(() -> list.getAdapter().getItemCount() >= 4 && list.getChildCount() > 0);
        return a;
    }

    /** Opens a card's detail as a user does: swiping the recommended cards up to it and tapping it. */
    static Activity openCard(String nick) throws Exception {
        final Activity a = resultScreen(0, 0);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rmd_recycler);
        // Stops as soon as the name is on screen, or after ten swipes. If the name never shows,
        // the wait on card_name below never sees it.
        for (int swipes = 0; !texts(list).contains(nick) && swipes < 10; swipes++) {
            ViewGroup last = (ViewGroup) list.getChildAt(list.getChildCount() - 1);
            Host.swipeTo(last.getChildAt(last.getChildCount() - 1)); // the foot of the last row shown, and so the next row
        }
        // Taps every visible row whose texts contain the name.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(nick)) {
                Host.tap(list.getChildAt(i));
            }
        }
        // The detail shows inside the same activity a: its card_name view must exist and read
        // exactly the name.
        Host.until(() -> a.findViewById(R.id.card_name) != null && nick.contentEquals(text(a, R.id.card_name)));
        return a;
    }

    @Test
    public void buyCardsQuoteThenBuyOpensResultAndChargesBalance() throws Exception {
        Host.server();
        String phone = "13800000015";
        Host.logIn(phone);
        // A balance of 100, which the dialog is waited on to show in iv_magic_num before any
        // input.
        Host.server().setBalance(phone, 100);
        final Activity a = openFame(2);
        Host.until(() -> text(a, R.id.tv_isCardNum).length() > 0);
        Host.click(a.findViewById(R.id.tvBuyCard));
        final Dialog d = dialogWith(R.id.edit_cardNumber);
        Host.until(() -> ((TextView) d.findViewById(R.id.iv_magic_num)).getText().toString().contains("100"));
        EditText num = (EditText) d.findViewById(R.id.edit_cardNumber);
        // Submitting with no number typed gives the first toast.
        Host.click(d.findViewById(R.id.btn_ok_buy));
        assertEquals("请输入要购买的数量", toast());
        Host.type(num, "101"); // more than may be bought (100 a user)
        assertEquals("数量超出可买范围", toast());
        // The over-limit entry is cleared, not kept.
        assertEquals("", num.getText().toString());
        Host.type(num, "10");
        final TextView total = (TextView) d.findViewById(R.id.tv_TotalCardPrice);
        Host.until(() -> "23.23枚".contentEquals(total.getText())); // 10 x 2.3 from the cheapest offer + 1% fee
        assertEquals("(含服务费\t0.23)", ((TextView) d.findViewById(R.id.tv_card_fee)).getText().toString());
        Host.click(d.findViewById(R.id.btn_ok_buy));
        Activity result = started();
        assertTrue(result instanceof SuccessPayActivity);
        // Worked: 10 cards of influencer 2 at 2.3 cost 23.00, and the 1% fee of 0.23 makes 23.23.
        // So 100 − 23.23 leaves the balance of 76.77 checked next.
        assertEquals(10, Host.server().cards(phone, 2), 0);
        assertEquals(76.77, Host.server().balance(phone), 0.001);
    }

    @Test
    public void sellCardsChecksPriceAndQuantityThenPutsThemUp() throws Exception {
        Host.server();
        String phone = "13800000016";
        Host.logIn(phone);
        // Ten cards of id 3 to sell from. Selling 4 leaves the 6 checked after the sale.
        Host.server().giveCards(phone, 3, 10);
        final Activity a = openCard("吃货老王");
        final View sell = a.findViewById(R.id.tvSell);
        Host.until(sell::isEnabled);
        Host.click(sell);
        final Dialog d = dialogWith(R.id.priceEdit);
        final TextView range = (TextView) d.findViewById(R.id.recommandTv);
        Host.until(() -> range.getText().toString().contains("3.3"));
        // Submit is tried three times: with no price, with a price but no number, then with both.
        // Price is checked before number, each gap giving its own toast.
        Host.click(d.findViewById(R.id.submitTv));
        assertEquals(a.getString(R.string.pl_input_price), toast());
        Host.click(range); // fills the upper bound
        assertEquals("3.3", ((EditText) d.findViewById(R.id.priceEdit)).getText().toString());
        Host.click(d.findViewById(R.id.submitTv));
        assertEquals(a.getString(R.string.pl_input_num), toast());
        Host.type(d.findViewById(R.id.numEdit), "4");
        Host.click(d.findViewById(R.id.submitTv));
        Activity result = started();
        assertEquals(6, Host.server().cards(phone, 3), 0);
        // The newest trades row is the one this sale just wrote. Its type and its price of 3.3 are
        // read as stored.
        JSONObject trade = last(Host.server().table("trades"));
        assertEquals(20, trade.getIntValue("type"));
        assertEquals(3.3, trade.getDoubleValue("price"), 0);
        // The screen opened by the sale shows the same title as the transfer case in
        // resultScreenRecommendsOtherCardsAndReloads.
        assertEquals("转让成功", text(result, R.id.tvStateTitle).toString());
    }

    @Test
    public void resultScreenRecommendsOtherCardsAndReloads() throws Exception {
        Host.server();
        Host.logIn("13800000017");
        // Type 1 with kol_id 6 gives the transfer title, and that card is left out of the
        // recommendations.
        Activity a = resultScreen(1, 6);
        assertEquals("转让成功", text(a, R.id.tvStateTitle).toString());
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rmd_recycler);
        String shown = texts(list);
        assertFalse(shown, shown.contains("小鱼")); // the card just transferred
        assertTrue(shown, shown.contains("远方") && shown.contains("吃货老王"));
        // After a reload the list holds exactly four items, the least count resultScreen waited
        // for.
        Host.click(a.findViewById(R.id.tvReplace));
        Host.idle(500);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void cardDetailShowsProfilePriceAndFourTabs() throws Exception {
        Host.server();
        Host.logIn("13800000018");
        final Activity a = openCard("阿晴");
        assertFalse(a.findViewById(R.id.lineTitleHead).isShown()); // the title bar's small head waits until the head scrolls away
        assertEquals("专注护肤测评", text(a, R.id.card_content).toString());
        assertEquals("测评|", texts(a.findViewById(R.id.card_label)));
        final ViewPager pager = (ViewPager) a.findViewById(R.id.card_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(text(a, R.id.detail_new_price).toString().matches("\\d+\\.\\d+")); // market price
        // the price box opens the ranking, closed by its 关闭
        Host.tap(a.findViewById(R.id.showStatusPrice));
        Dialog rank = dialogWith(R.id.ran_closeImg);
        Host.click(rank.findViewById(R.id.ran_closeImg));
        assertFalse(rank.isShowing());
        // the cards of the issue: 3000 of 10000 still unsold
        Host.tap(a.findViewById(R.id.showNumBer));
        Dialog surplus = dialogWith(R.id.surplusNumber);
        // The three views read in the order issued, unsold, total: 7000 + 3000 = 10000, shown as
        // 1w.
        assertEquals("7000张|3000张|1w张|", texts(surplus.findViewById(R.id.issueNumber)) + texts(surplus.findViewById(R.id.surplusNumber))
                + texts(surplus.findViewById(R.id.issueTotalNumber)));
        Host.click(surplus.findViewById(R.id.surplus_closeImg));
        assertFalse(surplus.isShowing());
        // each tab shows its list: cheapest offer, introduction, posts (pinned first), holders
        assertTrue(texts(PostJobsTest.tab(a, 0, "的魔星卡")).contains("可购买数量:\t"));
        PostJobsTest.tab(a, 1, "大家好，我是阿晴。专注护肤测评");
        final View posts = PostJobsTest.tab(a, 2, "今天的分享第2条");
        // the pinned posts come by a request of their own, and the list holds the others
        Host.until(() -> texts(posts).indexOf("今天的分享第1条") < texts(posts).indexOf("今天的分享第2条"));
        // split with limit -1 keeps trailing empty pieces, so n matches give n + 1 pieces. Two
        // pieces means the pinned post appears exactly once, and is not repeated in the main list.
        assertEquals(texts(posts), 2, texts(posts).split("今天的分享第1条", -1).length);
        PostJobsTest.tab(a, 3, "藏家丙");
    }

    /** Taps a control as a user does, swiping the page first when it lies below the screen. */
    /** The screen the app asked for next, once it has asked. */
    static Activity started() throws Exception {
        // peekNextStartedActivity leaves the intent queued, so Host.next can still take it after
        // the wait.
        Host.until(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Host.next();
    }

    static JSONObject last(List<JSONObject> rows) {
        // Throws IndexOutOfBoundsException on an empty list. Callers read it right after an action
        // that adds a row.
        return rows.get(rows.size() - 1);
    }
}

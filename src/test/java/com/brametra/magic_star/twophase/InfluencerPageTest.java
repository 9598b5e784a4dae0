/*
 * Tests an influencer's page (TimeShelfDetailActivity): its profile, labels, card count and
 * service shelf, choosing services, paying them with cards, and leaving the page right after a
 * purchase event. openFame builds the page for an id and waits for its user name. goods waits for
 * the shelf and swipes it into view. text and texts read what is shown. openFame, text and texts
 * are also imported by the other test classes.
 */
package com.brametra.magic_star.twophase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brametra.magic_star.Host;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.ui.publicUI.TimeShelf.TimeShelfDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** R13–R14: an influencer's page, its service shelf, and paying services with cards. */
@RunWith(RobolectricTestRunner.class)
public class InfluencerPageTest {

    static Activity openFame(int fameId) throws Exception {
        Intent intent = new Intent().putExtra("EXTRA_FAME_ID", fameId);
        final Activity a = Robolectric.buildActivity(TimeShelfDetailActivity.class, intent).setup().get();
        // A non-empty user name marks the profile as loaded. Callers then wait separately for
        // other data, such as the card count.
        Host.until(() -> text(a, R.id.head_time_userName).length() > 0);
        return a;
    }

    static CharSequence text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // activity has no view with that id.
        return ((TextView) a.findViewById(id)).getText();
    }

    /** Every text shown under the view, one after another. */
    static String texts(View v) {
        // Walks the tree depth first, the parent before its children, and follows each TextView's
        // text with '|'. Labels 甜美 and 种草 give "甜美|种草|", and an empty text still adds a lone '|'.
        // EditTexts and buttons are TextViews, so their texts count too.
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    static RecyclerView goods(final Activity a) throws Exception {
        final RecyclerView grid = (RecyclerView) a.findViewById(R.id.tabShelfRecycler);
        // Two items, both laid out, because the service test clicks children 0 and 1.
        Host.until(() -> grid.getAdapter().getItemCount() >= 2 && grid.getChildCount() >= 2);
        Host.swipeTo(grid.getChildAt(0)); // the shelf's first row, under the page's head
        return grid;
    }

    @Test
    public void pageShowsProfileCardsAndShelfAndTapSelects() throws Exception {
        Host.server();
        Host.logIn("13800000013");
        Host.server().giveCards("13800000013", 1, 5);
        Activity a = openFame(1);
        // Waits for the five cards given above to reach the count before reading the rest of the
        // page.
        Host.until(() -> text(a, R.id.tv_isCardNum).toString().contains("5"));
        assertEquals("美妆博主，分享日常妆容", text(a, R.id.head_time_content).toString());
        assertEquals("甜美|种草|", texts(a.findViewById(R.id.card_label)));
        assertTrue(text(a, R.id.tvFansGroup).toString().matches("\\d+\\.\\d+")); // market price (trades of other tests move it)
        assertEquals("可用:\t5张", text(a, R.id.tv_isCardNum).toString());
        RecyclerView grid = goods(a);
        assertTrue(texts(grid), texts(grid).contains("微博转发一次|3张魔星卡|"));
        // Choosing the 3-card service totals 3 cards. With 5 held, the confirm button stays
        // enabled.
        Host.click(grid.getChildAt(0));
        Host.idle(300);
        TextView confirm = (TextView) a.findViewById(R.id.tvConfirmPurchase);
        assertEquals("共计3张魔星卡,确认购买", confirm.getText().toString());
        assertTrue(confirm.isEnabled());
    }

    @Test
    public void servicesPaidWithCardsGiveOrderCodeAndButtonIsOffBeyondCards() throws Exception {
        Host.server();
        String phone = "13800000014";
        Host.logIn(phone);
        Host.server().giveCards(phone, 5, 5);
        final Activity a = openFame(5);
        Host.until(() -> text(a, R.id.tv_isCardNum).toString().contains("5"));
        RecyclerView grid = goods(a);
        TextView confirm = (TextView) a.findViewById(R.id.tvConfirmPurchase);
        // 7 cards against 5 held: the button reads that the count is short and turns off.
        Host.click(grid.getChildAt(1)); // 7 cards
        Host.idle(200);
        assertEquals("共计7张魔星卡,可用数量不足", confirm.getText().toString());
        assertFalse(confirm.isEnabled());
        // Item 1 is clicked again before item 0, so the 3-card service is the one meant when
        // confirming.
        Host.click(grid.getChildAt(1));
        Host.click(grid.getChildAt(0)); // 3 cards
        Host.idle(200);
        Host.click(confirm);
        Dialog d = CardJobsTest.dialogWith(R.id.tvContent);
        // The order number comes from the newest serviceOrders row, and must end the dialog's
        // text.
        String order = CardJobsTest.last(Host.server().table("serviceOrders")).getString("order_no");
        assertEquals("点击复制海湾口令,发送给-远方-即可换取服务" + order, ((TextView) d.findViewById(R.id.tvContent)).getText().toString());
        // 5 − 3 = 2 cards left, both on the page and on the server.
        Host.until(() -> text(a, R.id.tv_isCardNum).toString().equals("可用:\t2张"));
        assertEquals(2, Host.server().cards(phone, 5), 0);
    }

    @Test
    public void leavingThePageRightAfterABuyLeavesItQuietly() throws Exception {
        Host.server();
        Host.logIn("13800000015");
        ActivityController<TimeShelfDetailActivity> page = Robolectric.buildActivity(TimeShelfDetailActivity.class,
                new Intent().putExtra("EXTRA_FAME_ID", 1)).setup();
        Host.until(() -> text(page.get(), R.id.head_time_userName).length() > 0);
        EventBus.getDefault().post(new MsgEvent(58, "")); // as the card buy posts on success
        page.pause().stop().destroy(); // the user leaves before the button's update 1.2 s later
        // No assertion follows: the test passes when the delayed work after destroy runs out
        // without an exception.
        Host.idle(1500);
    }
}

package com.brametra.magic_star.ui.follower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.model.MoModel;
import com.brametra.magic_star.model.SupportKolModel;
import com.brametra.magic_star.ui.ranks.fragment.MoNewListFragment;
import android.support.v4.app.Fragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.brametra.magic_star.Host;
import com.brametra.magic_star.ui.follower.activity.FollowerActivity;
import com.brametra.magic_star.ui.kolframe.KolJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** O34: a fan's page (name, influence card, the influencers the fan supports), started from FollowerActivity as the host would. */
@RunWith(RobolectricTestRunner.class)
public class FollowerJobsTest {

    @Test
    public void fanPageShowsTheFan() throws Exception {
        Host.server();
        Host.logIn("13800000034");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowerActivity.class).putExtra("EXTRA_USER_ID", 9002);
        FollowerActivity fan = Robolectric.buildActivity(FollowerActivity.class, intent).setup().get();
        Host.until(() -> KolJobsTest.shows(fan, "粉丝乙影响力"));
        // the influencers whose cards the fan holds (seed: 小鹿 and 吃货老王)
        List<String> supported = new ArrayList<>();
        Host.until(() -> {
            supported.clear();
            for (Object m : ((BaseQuickAdapter) ((RecyclerView) fan.findViewById(R.id.recyleView)).getAdapter()).getData()) {
                supported.add(((SupportKolModel) m).getUser_name());
            }
            return !supported.isEmpty();
        });
        assertEquals(Arrays.asList("小鹿", "吃货老王"), supported);
        // a supporter's row reads in order: name, the change, intro, then each value beside its word
        RecyclerView rows = (RecyclerView) fan.findViewById(R.id.recyleView);
        Host.until(() -> rows.getChildCount() > 1 && Host.shownText(rows.getChildAt(1)).startsWith("小鹿|"));
        String row = Host.shownText(rows.getChildAt(1));
        assertTrue(row, row.matches("小鹿\\|涨跌\\|[^|]*%\\|美妆博主，分享日常妆容\\|市价\\|[^|]*\\|点赞\\|\\d+\\|支持\\|\\d+\\|"));
        // the list and the follow star the binding fills are the ones shown, with no look-alike beside them
        assertTrue(fan.findViewById(R.id.recyleView).isShown() && fan.findViewById(R.id.startImg).isShown());
        assertNull(fan.findViewById(R.id.starImg));
        // a fan's influence card opens the fans' board: by valuation, where the user's own place heads the list
        Host.api("/api/user/updatePrice", "price=88");
        Host.click(fan.findViewById(R.id.sortLl));
        Host.until(() -> KolJobsTest.shows(fan, "魔王榜"));
        String[] board = new String[2];
        Host.until(() -> {
            for (Fragment f : fan.getSupportFragmentManager().getFragments()) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof MoNewListFragment && page.getUserVisibleHint() && page.getView() != null) {
                        BaseQuickAdapter list = (BaseQuickAdapter) ((RecyclerView) page.getView().findViewById(R.id.recyleView)).getAdapter();
                        board[0] = list.getData().isEmpty() ? null : ((MoModel) list.getData().get(0)).getUsername();
                        board[1] = Host.shownText(list.getHeaderLayout());
                    }
                }
            }
            return board[0] != null && board[1].contains("第1名");
        });
        assertEquals("魔星0034", board[0]);
        assertTrue(board[1], board[1].contains("魔星0034|"));
    }
}

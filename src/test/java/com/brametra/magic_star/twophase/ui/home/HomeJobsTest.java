package com.brametra.magic_star.twophase.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brametra.magic_star.Host;
import com.brametra.magic_star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** R4 home feed by category, R5 home shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Drags the view by dy pixels (down > 0) and lets go, as a finger would. */
    static void pull(View view, int dy) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        Host.idle(1000);
    }

    /** Logs in through the login screen, then opens MainActivity as the host does after it. */
    public static Activity home(String phone) throws Exception {
        Host.server();
        Host.logIn(phone);
        Activity main = org.robolectric.Robolectric.buildActivity(com.brametra.magic_star.ui.main.activity.MainActivity.class).setup().get();
        Host.until(() -> Host.text(root(main), "小鹿") != null);
        return main;
    }

    /** The row of a list that shows this text, swiped onto the screen (past the rows above it) as a finger would. */
    static View item(RecyclerView list, String text) throws Exception {
        for (int i = 0; Host.text(list, text) == null && i < 20; i++) {
            Host.swipeTo(list.getChildAt(list.getChildCount() - 1));
        }
        View v = Host.text(list, text);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        Host.swipeTo(v);
        return v;
    }

    @Test
    public void homeShowsBannersCategoryTabsAndInfluencersWithRefreshAndLoadMore() throws Exception {
        Activity main = home("13822220001");
        // a cell is as tall as its views, not as the list: rows of influencers, not one a screen
        ViewPager pager = main.findViewById(R.id.home_pager);
        android.view.ViewGroup cell = (android.view.ViewGroup) Host.find(pager.getChildAt(0), RecyclerView.class).getChildAt(0);
        assertEquals(cell.getChildAt(cell.getChildCount() - 1).getBottom(), cell.getHeight());
        // the banner shown first opens its link in the web page screen
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.mall_banner)).getChildAt(0);
        assertEquals(2 + 2, banner.getAdapter().getCount());
        Host.click(banner.getChildAt(0));
        assertEquals("https://app.example/activities/1.html", nextIntent().getStringExtra("url"));
        assertNotNull(Host.text(root(main), "美食"));
        assertNotNull(Host.text(root(main), "旅行"));
        Host.click(Host.text(root(main), "美食"));
        Host.until(() -> Host.text(root(main), "吃货老王") != null);
        assertEquals(1, pager.getCurrentItem());
        // pull to refresh reloads the shown category; pulling up at the end asks for the next page
        pull(main.findViewById(R.id.home_refreshLayout), 400);
        Host.until(() -> Host.text(root(main), "吃货老王") != null);
        View page = pager.getChildAt(1);
        RecyclerView list = page.findViewById(R.id.pull_recycler);
        int shown = list.getAdapter().getItemCount();
        pull(page.findViewById(R.id.refreshLayout), -400);
        Host.idle(1000);
        assertEquals(shown, list.getAdapter().getItemCount());
        // an influencer opens its page
        Host.click(item(list, "吃货老王"));
        Intent detail = nextIntent();
        assertEquals("com.brametra.magic_star.twophase.ui.publicUI.TimeShelf.TimeShelfDetailActivity",
                detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("EXTRA_FAME_ID", 0));
    }

    @Test
    public void shortcutsOpenTheIntroPageAndTheCategoryTab() throws Exception {
        Activity main = home("13822220002");
        Host.click((View) Host.text(root(main), "秒懂").getParent());
        assertEquals("https://www.site.example/app_web/ms_intro.html", nextIntent().getStringExtra("url"));
        Host.click((View) Host.text(root(main), "网红分类").getParent());
        Host.idle(300);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }
}

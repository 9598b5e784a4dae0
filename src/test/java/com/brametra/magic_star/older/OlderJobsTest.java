package com.brametra.magic_star.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brametra.magic_star.Host;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.ui.login.activity.IntrestActivity;
import com.brametra.magic_star.ui.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** Jobs of the older screens (survey §2b), each started from its own activity as the host would. */
@RunWith(RobolectricTestRunner.class)
public class OlderJobsTest {
    private static final String PHONE = "13800138021";
    private AppServer server;

    @Before
    public void logIn() {
        server = Host.server();
        Host.logIn(PHONE);
    }

    private static <T extends Activity> T start(Class<T> type, Intent extras) throws Exception {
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

    private static void clickItem(FragmentActivity activity, int recyclerId, int position) throws Exception {
        final RecyclerView list = (RecyclerView) find(activity, recyclerId);
        Host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void o1PickInterests() throws Exception {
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
}

package com.brametra.magic_star.ui.follower;

import android.content.Intent;

import com.brametra.magic_star.Host;
import com.brametra.magic_star.ui.follower.activity.FollowerActivity;
import com.brametra.magic_star.ui.kolframe.KolJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** O34: a fan's page (name and influence card), started from FollowerActivity as the host would. */
@RunWith(RobolectricTestRunner.class)
public class FollowerJobsTest {

    @Test
    public void fanPageShowsTheFan() throws Exception {
        Host.server();
        Host.logIn("13800000034");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowerActivity.class).putExtra("EXTRA_USER_ID", 9002);
        FollowerActivity fan = Robolectric.buildActivity(FollowerActivity.class, intent).setup().get();
        Host.until(() -> KolJobsTest.shows(fan, "粉丝乙影响力"));
    }
}

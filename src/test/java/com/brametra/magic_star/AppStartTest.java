/*
 * Checks the two ways the app opens from its launcher. launch finds the single launcher activity
 * in the manifest and starts it with a launcher intent. It then lets two seconds pass through
 * Host.idle, asserts that activity is finishing and returns the next one from Host.next. With no
 * user saved, the login screen must show its phone and code hints, followed by GuideActivity.
 * After Host.logIn, MainActivity must hold MainTabFragment with three pages and three tab icons,
 * and tapping the third tab must show the user's name.
 */
package com.brametra.magic_star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.twophase.ui.gift.fragment.GiftFragment;
import com.brametra.magic_star.twophase.ui.home.fragment.HomeFragment;
import com.brametra.magic_star.twophase.ui.person.fragment.HotPersonFragment;
import com.brametra.magic_star.ui.login.activity.GuideActivity;
import com.brametra.magic_star.ui.login.activity.LoginActivity;
import com.brametra.magic_star.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The running program starts from its launcher: login screen without a saved user, the three main tabs with one. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Starts the manifest's launcher activity, waits out the splash and starts what it asks for. */
    private static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Requires exactly one launcher entry, so the test fails rather than choosing among
        // several.
        assertEquals(1, found.size());
        // Points the intent at the component the manifest resolved to, so the activity is built
        // with the same explicit launcher intent.
        main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Class<? extends Activity> type = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(type, main).setup().get();
        Host.idle(2000);
        // The splash must have called finish on its own during the wait; otherwise Host.next would
        // not be the screen after it.
        assertTrue("the splash finishes", splash.isFinishing());
        return Host.next();
    }

    @Test
    public void withoutSavedUserTheLoginScreenShowsPhoneAndCodeFields() throws Exception {
        // Called for its effect only; the return value is not used.
        Host.server();
        Activity login = launch();
        assertTrue(login instanceof LoginActivity);
        EditText phone = login.findViewById(R.id.accountEdit);
        assertEquals("请输入手机号码", phone.getHint().toString());
        View code = login.findViewById(R.id.cusCodeGetView);
        assertTrue(phone.isShown() && code.isShown());
        assertEquals("请输入验证码", ((EditText) code.findViewById(R.id.codeEdit)).getHint().toString());
        // The guide must be the activity handed back after the login screen.
        assertTrue("first use opens the guide on top", Host.next() instanceof GuideActivity);
    }

    @Test
    public void withSavedUserTheMainScreenShowsItsThreeTabs() throws Exception {
        Host.server();
        Host.logIn("13800000011");
        // Read after Host.logIn and before launch, and used as the source of the expected name.
        User user = UserSession.getInstance().getUser();
        Activity main = launch();
        assertTrue(main instanceof MainActivity);
        MainTabFragment tabs = ((MainActivity) main).findFragment(MainTabFragment.class);
        assertNotNull(tabs);
        // The pager must use a FragmentPagerAdapter, or this cast throws.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) tabs.viewPager.getAdapter();
        assertEquals(3, pages.getCount());
        assertTrue(pages.getItem(0) instanceof HomeFragment);
        assertTrue(pages.getItem(1) instanceof GiftFragment);
        assertTrue(pages.getItem(2) instanceof HotPersonFragment);
        assertEquals(0, tabs.viewPager.getCurrentItem());
        assertTrue(pages.getItem(0).isVisible());
        assertEquals(3, tabs.pageNavigView.getChildCount());
        // The expected drawable for each tab, compared with the resource id that each tab's
        // ImageView drawable was created from.
        int[] icons = {R.drawable.menu_ico_home_sel, R.drawable.menu_ico_kol, R.drawable.menu_ico_user};
        for (int i = 0; i < 3; i++) {
            ImageView icon = tabs.pageNavigView.getChildAt(i).findViewById(R.id.tabImg);
            assertEquals("tab " + i, icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // The click goes through NavigationController, whose select moves the pager to page 2.
        Host.click(tabs.pageNavigView.getChildAt(2));
        assertEquals(2, tabs.viewPager.getCurrentItem());
        // Polls until the third page's nameTv equals user.getVirtualName(true). getView is null
        // until that fragment has created its view.
        Host.until(() -> {
            TextView name = pages.getItem(2).getView() == null ? null
                    : (TextView) pages.getItem(2).getView().findViewById(R.id.nameTv);
            return name != null && name.getText().toString().equals(user.getVirtualName(true));
        });
    }
}

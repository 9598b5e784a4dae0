/*
 * Opens every activity the manifest declares and a list of fragments inside ScreenHost, lays each
 * window out at screen size, and collects each failure rather than stopping at the first. check
 * takes each screen through setup, an optional action, waiting, layout, a fragment visit, pager
 * turns and teardown. visit records in opened the simple name of each fragment that got a view or
 * a dialog. After all screens, every name in SCREENS not in opened becomes a failure, and one
 * assertion reports them all, each with the root cause describe finds. failures and opened are
 * instance fields shared by all check calls of the single test.
 */
package com.brametra.magic_star;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.brametra.magic_star.base.ui.AbsActivity;
import com.brametra.magic_star.model.Capital;
import com.brametra.magic_star.model.HcnyModel;
import com.brametra.magic_star.model.ProjModel;
import com.brametra.magic_star.twophase.model.FameModel;
import com.brametra.magic_star.twophase.model.GiftOrderModel;
import com.brametra.magic_star.twophase.model.PostingsModel;
import com.brametra.magic_star.twophase.ui.gift.fragment.GiftDealDialog;
import com.brametra.magic_star.twophase.ui.login.fragment.ApplyFactoryFragment;
import com.brametra.magic_star.twophase.ui.login.fragment.HotKolAuthFragment;
import com.brametra.magic_star.twophase.ui.login.fragment.SelPlatFormFragment;
import com.brametra.magic_star.twophase.ui.home.fragment.MyMagicCardFragment;
import com.brametra.magic_star.twophase.ui.person.fragment.BuildingFragment;
import com.brametra.magic_star.twophase.ui.person.fragment.FeedBackFragment;
import com.brametra.magic_star.twophase.ui.person.fragment.HotStarFragment;
import com.brametra.magic_star.twophase.ui.person.fragment.MyJoinFansFragment;
import com.brametra.magic_star.twophase.ui.person.fragment.PayResultFragment;
import com.brametra.magic_star.twophase.ui.person.fragment.SexSelFragment;
import com.brametra.magic_star.twophase.ui.hot.fragment.CommentFragment;
import com.brametra.magic_star.twophase.ui.publicUI.CardDetail.CardDetailFragment;
import com.brametra.magic_star.twophase.ui.publicUI.Categories.AllCategoriesFragment;
import com.brametra.magic_star.twophase.ui.publicUI.Images.ImagePagerActivity;
import com.brametra.magic_star.twophase.ui.publicUI.Order.OrderDetailFragment;
import com.brametra.magic_star.twophase.ui.publicUI.Order.OrderRecFragment;
import com.brametra.magic_star.twophase.ui.publicUI.Order.OrderTypes;
import com.brametra.magic_star.twophase.ui.publicUI.Order.ServiceOrderDetailFragment;
import com.brametra.magic_star.twophase.ui.publicUI.Ranking.RankingVersionFragment;
import com.brametra.magic_star.twophase.ui.publicUI.Webview.HtmlFragment;
import com.brametra.magic_star.ui.follower.fragment.DiamondOtherFragment;
import com.brametra.magic_star.ui.hcny.fragment.HcnyAccountListFragment;
import com.brametra.magic_star.ui.person.fragment.PersonEditFragment;
import com.brametra.magic_star.ui.person.fragment.PersonMainFragment;
import com.brametra.magic_star.ui.person.fragment.SetFragment;
import com.brametra.magic_star.utils.MediaService;
import com.brametra.magic_star.ui.wallet.fragment.AddMobileBankFragment;
import com.brametra.magic_star.ui.wallet.fragment.HcnyAddBankFragment;
import com.brametra.magic_star.ui.wallet.fragment.WalletBankEditFragment;
import com.brametra.magic_star.ui.wallet.fragment.WalletBillListFragmet;
import com.brametra.magic_star.ui.wallet.fragment.WalletSelChargeFragment;
import com.brametra.magic_star.ui.wallet.fragment.WalletTixianFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Every screen opens with its resources: each activity of the manifest with the extras its code reads, and each
 * fragment of the running program in its host, laid out once; all failures are reported together.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Host as the app's own activities are: an AbsActivity with the root container, the fragment loaded as root. */
    public static class ScreenHost extends AbsActivity {
        /**
         * activity_root holds the rootFlayout container that loadRootFragment fills.
         */
        @Override
        public int getLayoutId() {
            return R.layout.activity_root;
        }

        /**
         * Nothing is done here; the check action loads the fragment after setup.
         */
        @Override
        public void initialize(Bundle bundle) {
        }
    }

    /** The 53 screen fragments of the running program and HtmlFragment (jobs.md §1.2). */
    private static final String SCREENS = "VerticalPageFragment LoginFragment MainTabFragment HomeFragment GiftFragment"
            + " HotPersonFragment HomePageFragment MyMagicCardFragment ApplyFactoryFragment HotKolAuthFragment"
            + " SelPlatFormFragment MarketPageFragment RankingVersionFragment RankTabFragment AllCategoriesFragment"
            + " CateDetailsFragment HotStarFragment MyJoinFansFragment PayResultFragment OrderRecFragment"
            + " OrderPageFragment OrderDetailFragment ServiceOrderListFragment ServiceOrderDetailFragment"
            + " FeedBackFragment NewSearchFragment NewPublicClassifyFragment TimeShelfDetailFragment TimeTabShelfFragment"
            + " BuildingFragment GiftDealDialog MXBuyDialogFragment SuccessPayFragment CardDetailFragment"
            + " NewTrendChartFragment GiftIntroduceFragment DynamicStateFragment FanTeamListFragment SellGiftFragment"
            + " CommentFragment SexSelFragment PersonMainFragment PersonEditFragment SetFragment DiamondOtherFragment"
            + " HcnyAccountListFragment WalletSelChargeFragment WalletBillListFragmet UseHcnyFragment"
            + " WalletTixianFragment AddMobileBankFragment HcnyAddBankFragment WalletBankEditFragment HtmlFragment";

    /**
     * Collected instead of asserted at once, so one broken screen does not hide the others.
     */
    private final List<String> failures = new ArrayList<>();
    /**
     * A TreeSet keeps each name once, however many times a fragment is visited.
     */
    private final Set<String> opened = new TreeSet<>();

    /**
     * An action run on the activity after setup, before the screen is waited on and laid out.
     */
    private interface Then {
        void run(Activity activity) throws Exception;
    }

    @Test
    public void everyScreenOpensWithItsResources() throws Exception {
        // The server is started before logIn, which talks to it.
        Host.server();
        Host.logIn("13800000021");
        // As the host binds a service: BasicInfoFragment's bindService gets MediaService's binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MediaService.class),
                Robolectric.buildService(MediaService.class).create().get().onBind(null));
        // Put into NewClassifyActivity's LIST_DATA, which reaches put as a non-String ArrayList.
        FameModel fame = new FameModel();
        fame.setId(1);
        fame.setNick_name("小鹿");
        Capital capital = new Capital();
        // Shared by the recharge and withdraw fragments, whose newInstance takes a Capital.
        capital.setUserableMoney(0.0);
        // The extras each activity's code reads (by simple name); every activity of the manifest is started.
        Object[][] extras = {
                {"GiftDetailActivity", "EXTRA_FAME_ID", 1}, {"CardDetailActivity", "EXTRA_FAME_ID", 1},
                {"CateDetailsActivity", "KEY_CLASSIFY_ID", 1, "KEY_TITLE", "美妆", "KEY_IMAGE_URL", "/img/cat_beauty_bg.png"},
                {"ImagePagerActivity", "img_urls", new ArrayList<>(Arrays.asList("/img/fame1.png")), "position", 0,
                        "image_size", new ImagePagerActivity.ImageSize(100, 100)},
                {"NewClassifyActivity", "LIST_DATA", new ArrayList<>(Arrays.asList(fame))},
                {"RankingVersionActivity", "type", 2}, {"SuccessPayActivity", "type", 1, "kol_id", 1},
                {"TimeShelfDetailActivity", "EXTRA_FAME_ID", 1}, {"ProjectAuthActivity", "EXTRA_PRJ_APPLYID", "1"},
                {"FollowerActivity", "EXTRA_USER_ID", 9001}, {"KolActivity", "EXTRA_PRJ_APPLYID", 1},
                {"KolPaySuccessActivity", "EXTRA_PROJ_MODEL", new ProjModel(), "EXTRA_PARAM", "6.06,0.06,10"},
                {"KolPurchaseActivity", "EXTRA_FRAMEID_KEY", 1}, {"UnknowPwdActivity", "EXTRA_PWD_TYPE", 1},
                {"ProjectPreActivity", "EXTRA_PRJ_APPLYID", "1"}, {"WalletUseActivity", "EXTRA_HCNY_DATA", new HcnyModel()},
                {"HtmlActivity", "url", "https://app.example/activities/1.html", "title", "活动"},
        };
        Context app = RuntimeEnvironment.getApplication();
        // GET_ACTIVITIES fills activities with every activity the package declares.
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = new Intent(app, type);
            for (Object[] row : extras) {
                // Only the matching row adds extras, stepping i by 2 over its pairs; the
                // CateDetailsActivity row of 7 entries puts keys at i = 1, 3 and 5.
                for (int i = 1; row[0].equals(type.getSimpleName()) && i < row.length; i += 2) {
                    put(intent, (String) row[i], row[i + 1]);
                }
            }
            // A null action means the activity alone is checked.
            check(type.getSimpleName(), Robolectric.buildActivity(type, intent), null);
        }
        PostingsModel post = new PostingsModel();
        post.setArticle_id(2);
        CommentFragment comments = CommentFragment.newInstance();
        // The post is set before the fragment is loaded, so the screen has it on its first load.
        comments.setPostingsModel(post);
        // Each fragment is built with the arguments its factory takes; the same instances are
        // loaded once each below.
        ISupportFragment[] fragments = {
                MyMagicCardFragment.newInstance(), ApplyFactoryFragment.newInstance(), HotKolAuthFragment.newInstance(),
                SelPlatFormFragment.newInstance(), RankingVersionFragment.newInstance(2),
                AllCategoriesFragment.registerTransitionListener(), HotStarFragment.newInstance(),
                MyJoinFansFragment.newInstance(), PayResultFragment.newInstance("100"),
                OrderRecFragment.newInstance(OrderTypes.ORDER_TYPE_1), OrderDetailFragment.newInstance("T1"),
                ServiceOrderDetailFragment.newInstance(1, "S1"), FeedBackFragment.registerTransitionListener(),
                BuildingFragment.newInstance(1, "小鹿"), CardDetailFragment.newInstance(1), comments,
                SexSelFragment.registerTransitionListener(), PersonMainFragment.registerTransitionListener(),
                PersonEditFragment.newInstance(RuntimeEnvironment.getApplication().getString(R.string.nick)),
                SetFragment.newInstance(), DiamondOtherFragment.newInstance(), HcnyAccountListFragment.newInstance(),
                WalletSelChargeFragment.newInstance(capital), WalletBillListFragmet.newInstance(10),
                WalletTixianFragment.newInstance(capital), AddMobileBankFragment.newInstance(10),
                HcnyAddBankFragment.newInstance(), WalletBankEditFragment.registerTransitionListener(),
                HtmlFragment.createWithTitleUrl("用户协议", "https://www.app.example/app_web/agreement.html"),
        };
        for (ISupportFragment fragment : fragments) {
            // Each fragment gets a fresh ScreenHost, so no fragment sees another's state.
            check(fragment.getClass().getSimpleName(), Robolectric.buildActivity(ScreenHost.class),
                    host -> ((ScreenHost) host).loadRootFragment(R.id.rootFlayout, fragment));
        }
        GiftOrderModel offer = new GiftOrderModel();
        offer.setTrade_id(1);
        offer.setNick_name("小鹿");
        offer.setPrice(1.7);
        offer.setLeft_num(20);
        for (int type : new int[]{300, 400}) {
            // As the card screens show the buy panel (300, with the offer picked) and the sell panel (400).
            check("GiftDealDialog " + type, Robolectric.buildActivity(ScreenHost.class), host -> {
                ((ScreenHost) host).loadRootFragment(R.id.rootFlayout, CardDetailFragment.newInstance(1));
                // Moving the clock lets CardDetailFragment attach, so findFragment returns it
                // before the dialog is shown.
                Host.idle(300);
                GiftDealDialog dialog = new GiftDealDialog();
                dialog.setDealType(type);
                dialog.setKolId(1);
                // Only the buy panel gets an offer; the sell panel gets null.
                dialog.setGiftOrder(type == 300 ? offer : null);
                // Shown in the card fragment's child manager, so visit reaches it by recursion and
                // lays out its dialog.
                dialog.show(((ScreenHost) host).findFragment(CardDetailFragment.class).getChildFragmentManager(), "gift_deal");
            });
        }
        for (String screen : SCREENS.split(" ")) {
            if (!opened.contains(screen)) {
                // A screen that never got a view counts as a failure even though nothing threw.
                failures.add(screen + ": never opened with its view");
            }
        }
        // The message holds the count and every failure line, so a single run lists them all.
        assertTrue(failures.size() + " failures:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Picks the putExtra overload by runtime type: Integer, String, an ArrayList whose first item
     * is a String, any other ArrayList (as Parcelables), any Parcelable, and otherwise
     * Serializable.
     */
    private static void put(Intent intent, String key, Object value) {
        if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof ArrayList && !((ArrayList<?>) value).isEmpty() && ((ArrayList<?>) value).get(0) instanceof String) {
            intent.putStringArrayListExtra(key, (ArrayList<String>) value);
        } else if (value instanceof ArrayList) {
            intent.putParcelableArrayListExtra(key, (ArrayList<FameModel>) value);
        } else if (value instanceof android.os.Parcelable) {
            intent.putExtra(key, (android.os.Parcelable) value);
        } else {
            // A value that is none of the above is cast to Serializable, so anything else throws
            // ClassCastException.
            intent.putExtra(key, (java.io.Serializable) value);
        }
    }

    /** Opens one screen, lets the stand-in answer, lays out every window once, closes it; notes the fragments that got views. */
    private void check(String name, ActivityController<? extends Activity> controller, Then then) {
        // Every Throwable, including assertion errors from Host waits, becomes one failure line,
        // so the loops go on to the next screen.
        try {
            controller.setup();
            if (then != null) {
                then.run(controller.get());
            }
            // Moving the clock lets server answers arrive and the screen fill before it is
            // checked.
            Host.idle(600);
            Activity activity = controller.get();
            // A finishing activity rejected its start, for instance extras it could not read.
            if (activity.isFinishing()) {
                failures.add(name + ": finished itself");
            }
            // Laid out before the visit and the pager turns, so their fragments are measured too.
            layout(activity.getWindow().getDecorView());
            visitAll(activity);
            pages(activity.getWindow().getDecorView(), activity);
            // answers still on their way land now, not in the next screen (or the next test)
            Host.idle(500);
            // Torn down in lifecycle order, so each screen's own teardown runs as well.
            controller.pause().stop().destroy();
        } catch (Throwable e) {
            failures.add(name + ": " + describe(e));
        }
    }

    private void visitAll(Activity activity) {
        // Only a FragmentActivity has a support fragment manager; other activities add nothing to
        // opened.
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                visit(fragment);
            }
        }
    }

    private void visit(Fragment fragment) {
        // A DialogFragment counts once its dialog exists, even when getView is null.
        if (fragment.getView() != null || (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null)) {
            opened.add(fragment.getClass().getSimpleName());
        }
        if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
            layout(((DialogFragment) fragment).getDialog().getWindow().getDecorView());
        }
        // Recursion into child managers reaches nested tabs and dialogs at any depth.
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            visit(child);
        }
    }

    /** Turns every pager of fragments to each of its pages in turn, as the user does, so that each tab opens and lays out. */
    private void pages(View view, Activity activity) throws Exception {
        // Only pagers holding fragment adapters are turned; other pagers are only descended into.
        if (view instanceof ViewPager && (((ViewPager) view).getAdapter() instanceof FragmentPagerAdapter
                || ((ViewPager) view).getAdapter() instanceof FragmentStatePagerAdapter)) {
            ViewPager pager = (ViewPager) view;
            // Walks from the last page to the first, so the pager ends on page 0; each turn jumps
            // without animation, and the clock moves so the page's fragment is made before layout
            // and visit.
            for (int i = pager.getAdapter().getCount() - 1; i >= 0; i--) {
                pager.setCurrentItem(i, false);
                Host.idle(200);
                layout(view.getRootView());
                visitAll(activity);
            }
        }
        // Recursion goes on into a pager's own children as well, so nested pagers are turned too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pages(((ViewGroup) view).getChildAt(i), activity);
            }
        }
    }

    private static void layout(View root) { // on the phone's screen
        android.util.DisplayMetrics screen = root.getResources().getDisplayMetrics();
        // EXACTLY specs force the root to the full screen size, whatever the views ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
    }

    /** The root cause and where it was thrown in the app (or its binding / stand-ins). */
    private static String describe(Throwable e) {
        Throwable cause = e;
        // Walks to the deepest cause; the identity check stops on a throwable that names itself as
        // its cause.
        while (cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        String at = "";
        for (StackTraceElement frame : cause.getStackTrace()) {
            // The first frame outside the platform, the JDK ("java" also skips "javax"),
            // Robolectric, "sun." and ButterKnife's internal package names the app's own line; an
            // NPE thrown inside a TextView called from a fragment points at the fragment's frame.
            if (!frame.getClassName().startsWith("android.") && !frame.getClassName().startsWith("java")
                    && !frame.getClassName().startsWith("org.robolectric") && !frame.getClassName().startsWith("sun.")
                    && !frame.getClassName().startsWith("butterknife.internal")) {
                at = " at " + frame;
                break;
            }
        }
        // With no such frame, at stays empty and only the cause is returned.
        return cause + at;
    }
}

/*
 * Robolectric tests that drive the browsing flows reached from the home screen: the magic-card
 * list, the influencer application form and its later status, the category tab and its pages, all
 * categories, the ranking, and search with its history. Each test logs in and opens the main
 * screen through HomeJobsTest.home, reusing that class's item and nextIntent helpers. Views are
 * found through top, for the newest fragment with a view, or shown, for the visible fragment of a
 * type at any nesting depth. categoryTab, searchScreen and results chain navigation steps that
 * later tests build on.
 */
package com.brametra.magic_star.twophase.ui.home;

import static com.brametra.magic_star.twophase.ui.home.HomeJobsTest.home;
import static com.brametra.magic_star.twophase.ui.home.HomeJobsTest.item;
import static com.brametra.magic_star.twophase.ui.home.HomeJobsTest.nextIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brametra.magic_star.Host;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.ui.gift.fragment.GiftFragment;
import com.brametra.magic_star.twophase.ui.gift.fragment.MarketPageFragment;
import com.brametra.magic_star.twophase.ui.publicUI.Categories.CateDetailsActivity;
import com.brametra.magic_star.twophase.ui.publicUI.NewClassifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** R6 magic-card list, R7/R8 influencer application, R9–R11 categories and ranking, R12 search. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    /** The view of the fragment on top of the activity's stack. */
    static View top(Activity a) {
        // Walks the fragment list from its end, so the fragment added last that has a view wins;
        // fragments with no view are skipped, and the result is null when none has one.
        List<Fragment> fs = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
        for (int i = fs.size() - 1; i >= 0; i--) {
            if (fs.get(i).isAdded() && fs.get(i).getView() != null) {
                return fs.get(i).getView();
            }
        }
        return null;
    }

    /** The view of the shown fragment of this type, nested at any depth. */
    static View shown(List<Fragment> fs, Class<?> type) {
        for (Fragment f : fs) {
            // A fragment of the wanted type whose user-visible hint is set gives its view. Any
            // other added fragment, including a non-visible match, is searched through its
            // children depth-first, and unadded fragments give null. So in a pager of
            // MarketPageFragment pages only the page whose hint is true is returned.
            View v = type.isInstance(f) && f.getUserVisibleHint() ? f.getView() : f.isAdded() ? shown(f.getChildFragmentManager().getFragments(), type) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    static View shown(Activity a, Class<?> type) {
        // The activity form starts the search at the top-level fragments of the support fragment
        // manager.
        return shown(((FragmentActivity) a).getSupportFragmentManager().getFragments(), type);
    }

    static String toast() {
        // String.valueOf turns the null of "no toast yet" into the text "null", so the helper
        // always returns a string.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static void openedFame(int id) {
        // nextIntent takes the next queued started-activity intent, so this checks the screen
        // started after any earlier intents were taken; a missing id extra reads as 0.
        Intent detail = nextIntent();
        assertEquals("com.brametra.magic_star.twophase.ui.publicUI.TimeShelf.TimeShelfDetailActivity", detail.getComponent().getClassName());
        assertEquals(id, detail.getIntExtra("EXTRA_FAME_ID", 0));
    }

    /** The category tab (tab 1), its "全部" page loaded. */
    static Activity categoryTab(String phone) throws Exception {
        Activity main = home(phone);
        // Child 1 of the bottom navigation is the second tab; the wait needs both a visible
        // MarketPageFragment and the seeded row on it, so its all-categories page has loaded.
        Host.click(((ViewGroup) main.findViewById(R.id.pageNavigView)).getChildAt(1));
        Host.until(() -> shown(main, MarketPageFragment.class) != null && Host.text(shown(main, MarketPageFragment.class), "小鹿") != null);
        return main;
    }

    @Test
    public void magicCardListShowsInfluencersAndOpensOne() throws Exception {
        Activity main = home("13833330006");
        // The label's parent is clicked, the entry view that holds the "魔星卡" text.
        Host.click((View) Host.text(HomeJobsTest.root(main), "魔星卡").getParent());
        Host.until(() -> Host.text(top(main).findViewById(R.id.recyclerView), "小鹿") != null);
        // the title bar lies above the blue head: its back arrow closes the list
        Host.click(top(main).findViewById(R.id.toolbar_leftRl));
        // The list's root view leaving the top fragment is what shows the back arrow closed it
        // before it is opened again.
        Host.until(() -> top(main).findViewById(R.id.anime_root) == null);
        Host.click((View) Host.text(HomeJobsTest.root(main), "魔星卡").getParent());
        // The list is looked up again after reopening because the first list's view went away with
        // its fragment.
        RecyclerView list = top(main).findViewById(R.id.recyclerView);
        Host.until(() -> Host.text(list, "小鹿") != null);
        assertNotNull(Host.text(top(main), "魔星卡"));
        Host.click(item(list, "远方"));
        // 5 is the fame id the tapped row must carry into the detail screen.
        openedFame(5);
    }

    @Test
    public void applyAsInfluencerWithItsChecksThenSeeTheApplication() throws Exception {
        String phone = "13833330007";
        Activity main = home(phone);
        Host.click(main.findViewById(R.id.line_go_sq));
        Host.until(() -> top(main).findViewById(R.id.submitTv) != null);
        View form = top(main);
        TextView invite = form.findViewById(R.id.invitTv);
        // Before any menu choice the invite field already reads the assign-me text.
        assertEquals("无(申请分配)", invite.getText().toString());
        // the checks in form order: phone, its format, a platform, a contact name
        Host.click(form.findViewById(R.id.submitTv));
        assertEquals(main.getString(R.string.pl_input_phone), toast());
        Host.type(form.findViewById(R.id.phoneEdit), "1234");
        Host.click(form.findViewById(R.id.submitTv));
        assertEquals(main.getString(R.string.invidate_phone), toast());
        Host.type(form.findViewById(R.id.phoneEdit), phone);
        Host.click(form.findViewById(R.id.submitTv));
        assertEquals(main.getString(R.string.pl_sel_plat), toast());
        // the platform picker answers with the tapped platform
        Host.click(form.findViewById(R.id.addPlatImg));
        Host.until(() -> Host.text(top(main), "抖音") != null);
        Host.click((View) Host.text(top(main), "抖音").getParent());
        // The idle gives the picker's answer time to reach the form before the platform icon's
        // visibility is read.
        Host.idle(500);
        assertEquals(View.VISIBLE, form.findViewById(R.id.platFormImg).getVisibility());
        Host.click(form.findViewById(R.id.submitTv));
        assertEquals(main.getString(R.string.pl_input_username), toast());
        // "no invite code, assign me one" from the invite menu
        Host.click(invite);
        // defTv in the invite dialog is the assign-me choice; the field text stays the same after
        // choosing it.
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.defTv));
        assertEquals("无(申请分配)", invite.getText().toString());
        Host.type(form.findViewById(R.id.contactEdit), "王小二");
        Host.type(form.findViewById(R.id.wordsEdit), "wx_xiaoer");
        Host.click(form.findViewById(R.id.submitTv));
        Host.until(() -> top(main).findViewById(R.id.contactsText) != null);
        // The last row of the kolApplies table is the application just submitted; the wait above
        // ensures the status view appeared first.
        JSONObject stored = Host.server().table("kolApplies").get(Host.server().table("kolApplies").size() - 1);
        assertEquals(phone, stored.getString("mobile"));
        assertEquals("王小二", stored.getString("name"));
        // 2 is the platform id stored for the tapped platform, and invite_name holds the server's
        // text for the assign-me choice.
        assertEquals(2, stored.getIntValue("platfrom_id"));
        assertEquals("平台分配", stored.getString("invite_name"));
        // R8: the application's status, later, from the home entry
        main.onBackPressed();
        Host.idle(500);
        Host.click(main.findViewById(R.id.line_go_sq));
        // The wait checks the text as well as the view, since the view can appear before the
        // stored application fills it.
        Host.until(() -> top(main).findViewById(R.id.contactsText) != null
                && "王小二".contentEquals(((TextView) top(main).findViewById(R.id.contactsText)).getText()));
        assertEquals(phone, ((TextView) top(main).findViewById(R.id.phoneNumberText)).getText().toString());
        assertEquals("平台分配", ((TextView) top(main).findViewById(R.id.inviterText)).getText().toString());
        assertEquals("wx_xiaoer", ((TextView) top(main).findViewById(R.id.messageText)).getText().toString());
    }

    @Test
    public void categoryTabListsEachCategoryAndLoadsTheNextPage() throws Exception {
        Activity main = categoryTab("13833330009");
        View gift = shown(main, GiftFragment.class);
        // Tapping the category label in the indicator moves the pager; shown then returns that
        // category's page, not the all-categories page.
        Host.click(Host.text(gift.findViewById(R.id.marketMagicIndicator), "旅行"));
        Host.until(() -> Host.text(shown(main, MarketPageFragment.class), "远方") != null);
        View page = shown(main, MarketPageFragment.class);
        RecyclerView list = page.findViewById(R.id.marketRecycler);
        // The all-categories row is absent, so the page lists only its own category.
        assertNull(Host.text(list, "小鹿"));
        // A negative pull drags upward to load more; the last recorded call to the list endpoint
        // must then ask for page 2 of category 3, page 1 having come with the first load.
        HomeJobsTest.pull(page.findViewById(R.id.market_refreshLayout), -400);
        List<Map<String, String>> calls = Host.server().calls("/newapi/fames/list");
        Map<String, String> last = calls.get(calls.size() - 1);
        // Recorded call parameters are compared as strings.
        assertEquals("3", last.get("classify_id"));
        assertEquals("2", last.get("page"));
        Host.click(item(list, "小鱼"));
        openedFame(6);
    }

    @Test
    public void allCategoriesThenOneCategory() throws Exception {
        Activity main = categoryTab("13833330010");
        Host.click(shown(main, GiftFragment.class).findViewById(R.id.lineGoToAllCategories));
        Host.until(() -> Host.text(top(main), "美食") != null);
        assertNotNull(Host.text(top(main), "全部分类"));
        Host.click((View) Host.text(top(main), "美食").getParent());
        // Host.next gives the activity started by the tap, checked to be the category details
        // screen.
        Activity cate = Host.next();
        assertTrue(cate instanceof CateDetailsActivity);
        RecyclerView list = cate.findViewById(R.id.recyclerView);
        Host.until(() -> Host.text(list, "吃货老王") != null);
        assertEquals("美食", ((TextView) cate.findViewById(R.id.tvCateName)).getText().toString());
        // The seeded row shown on the all-categories page is missing from this category's list.
        assertNull(Host.text(list, "小鹿"));
        Host.click(item(list, "吃货老王"));
        openedFame(3);
        // back out of the category, whose rows tag the platform icons Glide has loaded into
        Host.click(cate.findViewById(R.id.toolbar_leftRl));
        // Host.end is called on the category screen after its back arrow has been tapped.
        Host.end(cate);
    }

    @Test
    public void popularityRankingListsInfluencers() throws Exception {
        Activity main = categoryTab("13833330011");
        Host.click(shown(main, GiftFragment.class).findViewById(R.id.lineGoToRank));
        Host.until(() -> top(main).findViewById(R.id.ranks_recycler) != null
                && ((RecyclerView) top(main).findViewById(R.id.ranks_recycler)).getAdapter().getItemCount() >= 6);
        assertNotNull(Host.text(top(main), "人气榜"));
        RecyclerView list = top(main).findViewById(R.id.ranks_recycler);
        View row = item(list, "阿晴"); // her row shows her market price (seed: 2.4) right of her name
        TextView price = row.findViewById(R.id.tvRankingPrice), name = Host.text(row, "阿晴");
        assertEquals("2.4", price.getText().toString());
        // Sharing a parent with the price's left edge at or past the name's right edge means the
        // price is laid out to the right of the name.
        assertTrue(price.getParent() == name.getParent() && price.getLeft() >= name.getRight());
        Host.click(row);
        openedFame(2);
    }

    @Test
    public void searchSuggestsThenListsResultsAndKeepsHistory() throws Exception {
        Activity main = home("13833330012");
        Activity search = searchScreen(main);
        Host.click(search.findViewById(R.id.goTo_search));
        // Searching with an empty field only shows a toast and leaves the search screen open.
        assertEquals("请输入内容", toast());
        // suggestions while typing; a tapped suggestion searches (and is not kept in the history)
        Host.type(search.findViewById(R.id.edit_content), "小");
        RecyclerView suggestions = search.findViewById(R.id.ry_vagueContent);
        Host.until(() -> Host.text(suggestions, "小鱼") != null && Host.text(suggestions, "小鹿") != null);
        Host.click(item(suggestions, "小鱼"));
        // The tapped suggestion goes straight to results, with one matching row.
        assertEquals(1, results(search).getAdapter().getItemCount());
        // the search button keeps the keyword; the history searches again and can be cleared
        search = searchScreen(main);
        // Still hidden because the suggestion tap kept nothing in the history.
        assertEquals(View.GONE, search.findViewById(R.id.lineHis).getVisibility());
        Host.type(search.findViewById(R.id.edit_content), "远方");
        Host.click(search.findViewById(R.id.goTo_search));
        assertNotNull(Host.text(results(search), "远方"));
        search = searchScreen(main);
        assertEquals(View.VISIBLE, search.findViewById(R.id.lineHis).getVisibility());
        // Tapping a history chip runs that keyword's search again.
        Host.click(Host.text(search.findViewById(R.id.newFlowLayout), "远方"));
        assertNotNull(Host.text(results(search), "远方"));
        search = searchScreen(main);
        // Clearing hides the history at once, and reopening shows the clearing stayed.
        Host.click(search.findViewById(R.id.iv_delete_his_list));
        assertEquals(View.GONE, search.findViewById(R.id.lineHis).getVisibility());
        search = searchScreen(main);
        assertEquals(View.GONE, search.findViewById(R.id.lineHis).getVisibility());
        Host.click(search.findViewById(R.id.search_image_back)); // 返回
        assertTrue(search.isFinishing());
        // another account keeps a history of its own
        search = searchScreen(main);
        Host.type(search.findViewById(R.id.edit_content), "远方");
        Host.click(search.findViewById(R.id.goTo_search));
        Host.logIn("13833330013");
        Host.idle(2000);
        // Each call takes one queued started-activity intent, so the loop empties the queue of
        // what sign-in started before the search screen is opened again.
        while (org.robolectric.Shadows.shadowOf(main.getApplication()).getNextStartedActivity() != null) {
            // the screens the sign-in asks for late are not needed
        }
        // The new account's history stays hidden although the first account searched just before
        // the switch.
        assertEquals(View.GONE, searchScreen(main).findViewById(R.id.lineHis).getVisibility());
    }

    /** The search screen as the home search bar opens it. */
    static Activity searchScreen(Activity main) throws Exception {
        Host.click(main.findViewById(R.id.line_goToSearch));
        // The search bar starts a new activity, which Host.next returns.
        return Host.next();
    }

    /** The result list the search screen hands over to (it closes itself). */
    static RecyclerView results(Activity search) throws Exception {
        // The result screen is taken only once the search screen is finishing, and must be
        // NewClassifyActivity before its list is returned.
        Host.until(search::isFinishing);
        Activity result = Host.next();
        assertTrue(result instanceof NewClassifyActivity);
        return result.findViewById(R.id.classifyRecycler);
    }
}

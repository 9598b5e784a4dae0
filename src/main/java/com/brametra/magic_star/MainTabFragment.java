/*
 * Hosts a three-page ViewPager and a bottom bar of three icon-only tabs that switches between
 * those pages. initialize fills the page list, sets up the pager, builds the bar bound to that
 * pager, then calls refresh. The fragment also listens on the event bus. Some event codes call
 * refresh and others jump to a fixed page. Tapping the first tab again posts its own event.
 * Platform and classify lists are stored here for other code to read and set.
 */
package com.brametra.magic_star;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.brametra.magic_star.base.adapter.BaseFragmentAdapter;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.ClassifyModel;
import com.brametra.magic_star.twophase.model.PlatFromModel;
import com.brametra.magic_star.twophase.model.SortTypeModel;
import com.brametra.magic_star.twophase.ui.gift.fragment.GiftFragment;
import com.brametra.magic_star.twophase.ui.home.fragment.HomeFragment;
import com.brametra.magic_star.twophase.ui.person.fragment.HotPersonFragment;
import com.brametra.magic_star.utils.DepthPageTransformer;
import com.brametra.magic_star.widgets.bottomtab.NavigationController;
import com.brametra.magic_star.widgets.bottomtab.PageNavigationView;
import com.brametra.magic_star.widgets.bottomtab.item.BottomItemView;
import com.brametra.magic_star.widgets.bottomtab.listener.TabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainTabFragment extends AbsFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.pageNavigView)
    PageNavigationView pageNavigView;

    /**
     * Third bottom item (user icon), built separately from the other two and kept in a field.
     */
    private BottomItemView userTab;

    /**
     * Order of insertion fixes page indexes: 0 is HomeFragment, 1 GiftFragment, 2
     * HotPersonFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays null until setPlatforms is called, so getPlatforms can return null.
     */
    private List<PlatFromModel> platforms = null;
    private List<SortTypeModel> sortTypes = null;
    private List<ClassifyModel> classifies = null;

    public static MainTabFragment newInstance() {
        Bundle args = new Bundle();
        MainTabFragment fragment = new MainTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opts this fragment in to event bus use; onMessageEvent below relies on it.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main1;
    }

    @Override
    public void initialize(Bundle state) {
        super.initialize(state);
        fragments.add(HomeFragment.newInstance());
        fragments.add(GiftFragment.newInstance());
        fragments.add(HotPersonFragment.newInstance());
        // With three pages the farthest neighbour is two pages away, so a limit of 3 keeps all
        // pages alive and their state survives swiping.
        viewPager.setOffscreenPageLimit(3);
        // The true argument makes the pager draw pages in reverse order, last to first.
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        // Pages are nested inside this fragment, so they go through the child fragment manager,
        // not the activity's.
        viewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments));
        // Builds and binds the bottom bar only after the pager has its adapter.
        unregisterTransitionListener();
        refresh();
    }

    /**
     * Creates three bottom items with empty labels and hidden text, so only the normal and
     * selected icons show. It binds them to the pager and adds a listener for tab taps.
     */
    private void unregisterTransitionListener() {
        userTab = new BottomItemView(context,
                R.drawable.menu_ico_user,
                R.drawable.menu_ico_user_sel,
                "").setTextVisible(false);
        final NavigationController navigationController = pageNavigView.builder()
                .addItem(new BottomItemView(context,
                        R.drawable.menu_ico_home,
                        R.drawable.menu_ico_home_sel,
                        "")
                        .setTextVisible(false))
                .addItem(new BottomItemView(context,
                        R.drawable.menu_ico_kol,
                        R.drawable.menu_ico_kol_sel,
                        "")
                        .setTextVisible(false))
                .addItem(userTab)
                .build();
        navigationController.setupWithViewPager(viewPager);
        navigationController.addTabItemSelectedListener(new TabSelectListener() {
            @Override
            public void onRepeat(int index) {
                // Only a repeated tap on the first tab does anything; it posts code 66.
                if (index == 0) {
                    EventBus.getDefault().post(new MsgEvent(66, ""));
                }
            }

            @Override
            public void onSelected(int index, int old) {
            }
        });
    }


    private void refresh() {

    }

    /**
     * MAIN delivery runs the handler on the UI thread, so it can change the pager directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {

        // Codes 0, 3 and 45 call refresh. Code 54 shows page 1 (GiftFragment) and code 64 shows
        // page 0 (HomeFragment). Other codes are ignored.
        switch (event.code) {
            case 0:
            case 3:
            case 45:
                refresh();
                break;
            case 54:
                viewPager.setCurrentItem(1);
                break;
            case 64:
                viewPager.setCurrentItem(0);
                break;
            default:
                break;
        }
    }

    public List<PlatFromModel> getPlatforms() {
        return platforms;
    }

    public void setPlatforms(List<PlatFromModel> platforms) {
        this.platforms = platforms;
    }


    /**
     * Null until setClassifies is called; the list is kept by reference.
     */
    public List<ClassifyModel> getClassifies() {
        return classifies;
    }

    public void setClassifies(List<ClassifyModel> classifies) {
        this.classifies = classifies;
    }


}

/*
 * Hosts a two-tab pager of KolWeituoListFragmet lists that share one page type and one Capital,
 * and sets the toolbar title from them. initViews reads pageType and capital from the arguments.
 * initToolbar then uses both to choose the title, and initialize builds the two child lists and
 * wires the tabs, so the arguments must be read before the toolbar and pager are built. On the
 * main thread, event code 25 later replaces the title with a KolCoinModel name.
 */
package com.brametra.magic_star.ui.kolrecords.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.Capital;
import com.brametra.magic_star.model.KolCoinModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.project.adapter.HomeVpAdapter;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KolWeituoRecFragmet extends AbsFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Optional value from the arguments: when present, its English name becomes the toolbar title
     * and both child lists receive it; when null, pageType chooses the title.
     */
    private Capital capital;

    private HomeVpAdapter pagerAdapter;
    /**
     * Backing list handed to HomeVpAdapter. It is filled only after the adapter is created, so
     * notifyDataSetChanged must follow the adds.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels by position: index 0 labels the list created with 10 and index 1 the list created
     * with 20. Both tab loops run over its length, so it has to match the number of fragments
     * added.
     */
    private int[] tabTitles = new int[]{R.string.sellIn, R.string.sellOut};

    /**
     * 页类型 1委托 2成交 3明细
     */
    private int pageType = 2;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_depute;
    }

    @Override
    protected void initViews() {
        Bundle args = getArguments();
        if(args != null){
            pageType = args.getInt("EXTRA_PAGE_TYPE",2);
            // A missing key leaves capital null, which switches the toolbar to the pageType-based
            // title.
            capital = args.getParcelable("EXTRA_COIN_ID_KEY");
        }
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar toolbar = (SimToolbar) this.toolbar;
        // Example: with no capital, pageType 1 shows all_weituo, 2 shows all_chengjiao, and any
        // other value, including 3, shows detail.
        if(capital == null){
            if(pageType == 1){
                toolbar.setCusMainTiltle(getString(R.string.all_weituo));
            }else if(pageType == 2){
                toolbar.setCusMainTiltle(getString(R.string.all_chengjiao));
            }else{
                toolbar.setCusMainTiltle(getString(R.string.detail));
            }
        }else{
            toolbar.setCusMainTiltle(capital.getEngName());
        }
        Drawable drawableRight = MyApplication.getAppContext().getResources().getDrawable(R.drawable.icon_sel_prompt);
        // A compound drawable is drawn only once its bounds are set; the minimum size draws the
        // icon at its intrinsic size to the right of the title.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        toolbar.getCusCenterTv().setCompoundDrawables(null, null, drawableRight, null);
        toolbar.getCusCenterTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return 0;
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The child fragment manager ties the list fragments' lifecycles to this fragment.
        pagerAdapter = new HomeVpAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        KolWeituoListFragmet f0 = KolWeituoListFragmet.newInstance(10,pageType);
        f0.setCapital(capital);
        KolWeituoListFragmet f2 = KolWeituoListFragmet.newInstance(20,pageType);
        f2.setCapital(capital);
        fragments.add(f0);
        fragments.add(f2);

        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }

        pagerAdapter.notifyDataSetChanged();
        // setupWithViewPager rebuilds the tabs from the adapter's pages, so the custom views are
        // attached only after this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Passing tabLayout as parent with attachToRoot false gives the view layout params
            // from the tab layout while leaving the tab to attach it.
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tabview_main, tabLayout, false);
            tv.setText(getString(tabTitles[i]));
            tab.setCustomView(tv);
        }
        // Opens on the second tab, the list created with 20.
        viewPager.setCurrentItem(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        switch (event.code) {
            // Only code 25 is handled; its data is cast to KolCoinModel, so another payload type
            // under this code throws ClassCastException.
            case 25:
                KolCoinModel model = (KolCoinModel) event.data;
                SimToolbar toolbar = (SimToolbar) this.toolbar;
                toolbar.setCusMainTiltle(model.getName());
                break;
        }
    }
}

/*
 * Shows the user's star cards in a list under a collapsing app bar, with a toolbar that fades from
 * transparent to solid blue as the bar scrolls. initialize shows a dialog, asks
 * MyMagicCardPresenter for the first page and attaches the item-click and offset listeners.
 * showFames is the entry point for results: page 1 replaces the rows and other pages append.
 * registerTransitionListener closes the dialog, measures the fade distance once and shows or hides
 * an empty footer depending on whether any rows exist. The fames list backs the adapter.
 */
package com.brametra.magic_star.twophase.ui.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.twophase.model.FameData;
import com.brametra.magic_star.twophase.model.FameModel;
import com.brametra.magic_star.twophase.ui.home.presenter.MyMagicCardPresenter;
import com.brametra.magic_star.twophase.ui.hot.adapter.ChoiceRankAdapter;
import com.brametra.magic_star.twophase.ui.publicUI.TimeShelf.TimeShelfDetailActivity;
import com.brametra.magic_star.widgets.EmptyView;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class MyMagicCardFragment extends AbsBackFragment<MyMagicCardPresenter> {

    private ChoiceRankAdapter adapter;
    @BindView(R.id.appBar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.anime_root)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Last absolute app-bar offset seen, so repeated callbacks with the same offset are ignored.
     */
    private int scrollOffset;
    /**
     * Scroll distance over which the toolbar fades in. It stays 0 until registerTransitionListener
     * measures it, and while it is 0 the offset check is never below it, so the toolbar is drawn
     * solid.
     */
    private int maxScrollOffset;
    protected EmptyView emptyView;

    public MyMagicCardFragment() {
    }
    private List<FameModel> fames = new ArrayList<>();
    /**
     * Chooses between replacing rows (1) and appending them in showFames.
     */
    private int page = 1;
    public static MyMagicCardFragment newInstance() {
        Bundle args = new Bundle();
        MyMagicCardFragment fragment = new MyMagicCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        ((SimToolbar) toolbar).setCusMainTiltle("魔星卡");
        ((SimToolbar) toolbar).getCusCenterTv().setTextColor(getResources().getColor(R.color.white));
        ((SimToolbar) toolbar).hideBottomLine();
        ((SimToolbar) toolbar).setAllBackgroundColor(R.color.transparent_color);
        ((SimToolbar) toolbar).setCusLeftImg(R.mipmap.mx_icon_back);
        ((SimToolbar) toolbar).getCusLeftImg().getLayoutParams().height = UIUtil.dip2px(context, 18);
        ((SimToolbar) toolbar).getCusLeftImg().getLayoutParams().width = UIUtil.dip2px(context, 18);
        return 0;
    }


    @Override
    protected void initViews() {
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built on the same fames list, so changes through the adapter's data show
        // up in that list.
        adapter = new ChoiceRankAdapter(R.layout.item_star_card_layout, fames);
        recyclerView.setAdapter(adapter);
        // One footer view is created here and reused each time the list is shown as empty.
        emptyView = new EmptyView(getContext(), null);
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        showDialog("");
        // The dialog opened here is closed in registerTransitionListener.
        presenter.loadFameList(0,0,"",page);
        unregisterTransitionListener();
    }



    /**
     * Attaches the row-click handler and the app-bar offset listener; it needs adapter and
     * mAppBarLayout, so it must run after initViews and binding.
     */
    private void unregisterTransitionListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data so the position matches the displayed row,
                // including rows appended later.
                FameModel fameModel = (FameModel) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_FAME_ID",fameModel.getId());
                openActivity(TimeShelfDetailActivity.class,bundle);
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows negative as it
                // collapses, so its absolute value measures the collapse.
                int offset = Math.abs(verticalOffset);
                if (scrollOffset == offset) return;
                scrollOffset = offset;
                if (scrollOffset < maxScrollOffset) {
                    // Example: with maxScrollOffset 200 and offset 50, alpha is 0.25 × 255 =
                    // 63.75, cast to 63, which gives a quarter-opaque tint.
                    float alpha = ((float) scrollOffset / maxScrollOffset) * 255;
                    toolbar.setBackgroundColor(Color.argb((int) alpha, 34,163,238));
                } else {
                    // Past the fade distance the solid resource colour is used, which matches the
                    // RGB values of the fade.
                    toolbar.setBackgroundColor(getResources().getColor(R.color.color_22a3ee));
                }
            }
        });
    }


    public void showEmptyFooter(boolean isShow) {
        if (isShow) {
            // The parent checks keep the footer from being added twice or removed when it is not
            // attached.
            if (emptyView.getParent() == null) {
                adapter.addFooterView(emptyView);
            }
        } else {
            if (emptyView.getParent() != null) {
                adapter.removeFooterView(emptyView);
            }
        }
    }

    /**
     * 展示魔星列表
     *
     * @param data
     */
    public void showFames(FameData data) {
        // Results arriving before initViews has built the adapter are dropped.
        if(adapter == null)
            return;
        // A null or empty page leaves the current rows unchanged, which also means an empty later
        // page does not clear the list.
        if (data.getData() != null && data.getData().size() > 0) {
            if (page == 1) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.setNewData(data.getFames());
            } else {
                adapter.addData(data.getFames());
            }
        }
    }

    public void registerTransitionListener() {
        dismissDialog();
        if (maxScrollOffset == 0) {
            // Measured once and only after layout, when bottoms are known. Example: an anime_root
            // bottom of 600 and a toolbar bottom of 150 give 600 − 150 − 15 = 435 pixels of fade.
            maxScrollOffset = mRelativeLayout.getBottom() - toolbar.getBottom() - 15;
        }
        // The footer is shown only when the adapter holds no rows at all after loading.
        if (adapter.getData().size() > 0) {
            showEmptyFooter(false);
        } else {
            showEmptyFooter(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mx_card_layout;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

}

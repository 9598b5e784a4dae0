/*
 * Shows FameModel cards in a pull-to-refresh RecyclerView, either fetched page by page through
 * PclassifyPresenter (mode 1) or taken as given from the fragment arguments (mode 2). initViews
 * reads the mode, fills or requests the list, then attaches the refresh, load-more and item-click
 * listeners. showFames and registerTransitionListener are the public entry points for results: the
 * first replaces the list on page 1 and appends on later pages, the second ends the running
 * refresh or load-more, steps page back after an empty load and toggles the empty-data view. page
 * and pageLoaded are the state these methods share.
 */
package com.brametra.magic_star.twophase.ui.publicUI;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.twophase.model.FameData;
import com.brametra.magic_star.twophase.model.FameModel;
import com.brametra.magic_star.twophase.ui.hot.adapter.ChoiceRankAdapter;
import com.brametra.magic_star.twophase.ui.publicUI.Categories.PclassifyPresenter;
import com.brametra.magic_star.twophase.ui.publicUI.TimeShelf.TimeShelfDetailActivity;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NewPublicClassifyFragment extends AbsBackFragment<PclassifyPresenter> {
    // 1: list requested from the server, 2: list passed in the arguments
    private int mode;
    @BindView(R.id.classify_refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.image_head_gif)
    ImageView image_head_gif;
    @BindView(R.id.image_foot_gif)
    ImageView image_foot_gif;
    @BindView(R.id.classifyRecycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.list_null_data)
    LinearLayout list_null_data;
    private ChoiceRankAdapter adapter;
    /**
     * Backing list handed to the adapter at creation; later content arrives through setNewData or
     * addData.
     */
    private List<FameModel> fameList = new ArrayList<>();
    /**
     * One-based number of the last requested page: reset to 1 on refresh, incremented before a
     * load-more request, and decremented by registerTransitionListener when that page brought no
     * items.
     */
    private int page = 1;
    /**
     * Set false before each load-more and true by showFames when a response has items;
     * registerTransitionListener reads it to decide whether to undo the page increment.
     */
    private boolean pageLoaded;

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    /**
     * A null list selects mode 1 and any other list mode 2. A non-null list must be an
     * ArrayList of Parcelable items, or the cast below throws ClassCastException.
     */
    public static NewPublicClassifyFragment newInstance(List<FameModel> data) {
        Bundle args = new Bundle();
        NewPublicClassifyFragment fragment = new NewPublicClassifyFragment();
        if (data == null) {
            args.putInt("MODE", 1);
        } else {
            args.putInt("MODE", 2);
            args.putParcelableArrayList("LIST_DATA", (ArrayList<? extends Parcelable>) data);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_public_classify;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar cSimToolbar = (SimToolbar) toolbar;
        // Only modes 1 and 2 set a title; any other value of mode, including the initial 0, leaves
        // the toolbar title unchanged.
        switch (mode) {
            case 1:
                cSimToolbar.setCusMainTiltle("魔星卡集市");
                break;
            case 2:

                cSimToolbar.setCusMainTiltle("");
                break;
            default:
                break;
        }
        // The back arrow hides the soft keyboard before handing over to the activity's back
        // handling.
        cSimToolbar.getCusLeftRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                activity.onBackPressed();
            }
        });
        return 0;
    }

    @Override
    protected void initViews() {
        Glide.with(context).load(Integer.valueOf(R.mipmap.head_gif)).into(image_head_gif);
        Glide.with(context).load(Integer.valueOf(R.mipmap.footer_gif)).into(image_foot_gif);
        mSmartRefreshLayout.setFooterHeight(50f);
        mSmartRefreshLayout.setHeaderHeight(70f);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChoiceRankAdapter(R.layout.item_star_card_layout, fameList);
        mRecyclerView.setAdapter(adapter);
        // Missing arguments give mode 0, which skips both branches and only attaches the
        // listeners.
        mode = getArguments() == null ? 0 : getArguments().getInt("MODE");
        switch (mode) {
            case 1:
                // The list stays hidden until registerTransitionListener finds data in the
                // adapter; this first request uses page 1 with a final argument of 0, while
                // refresh and load-more pass 1.
                mRecyclerView.setVisibility(View.GONE);
                presenter.requestFames(0, 0, "", page, 0);
                View headView = LayoutInflater.from(context).inflate(R.layout.head_market_layout, mRecyclerView, false);
                // The market header is attached to the adapter as a header view, so it scrolls
                // together with the cards.
                adapter.setHeaderView(headView);
                break;
            case 2:
                setupRefresh(mSmartRefreshLayout, false);
                Bundle bundle = getArguments();
                assert bundle != null;
                // This local list shadows the fameList field, so the field itself is not changed
                // here.
                List<FameModel> fameList = bundle.getParcelableArrayList("LIST_DATA");
                //获取实体类里面的数据显示到界面
                if (adapter == null) {
                    return;
                }
                // A non-empty argument list replaces the adapter contents and hides the empty
                // view; a null or empty one shows the empty view instead.
                if (fameList != null && fameList.size() > 0) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    adapter.setNewData(fameList);
                    list_null_data.setVisibility(View.GONE);
                } else {
                    list_null_data.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // Runs for every mode value and must follow the adapter's creation, since it sets the
        // adapter's click listener.
        unregisterTransitionListener();
    }

    /**
     * Wires pull-to-refresh, load-more and item taps; refresh and load-more both call
     * presenter.requestFames with the current page.
     */
    private void unregisterTransitionListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Cleared so that an empty answer for this page makes registerTransitionListener
                // step page back: page 1 becomes 2, nothing arrives, page returns to 1.
                pageLoaded = false;
                page++;
                presenter.requestFames(0, 0, "", page, 1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting from page 1 makes showFames replace the list instead of appending to
                // it.
                page = 1;
                presenter.requestFames(0, 0, "", page, 1);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens TimeShelfDetailActivity for the tapped card, passing only its id under
                // "EXTRA_FAME_ID".
                FameModel model = (FameModel) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_FAME_ID", model.getId());
                openActivity(TimeShelfDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Returns early while the adapter does not exist yet. When data.getData() is non-empty it
     * marks the page loaded and puts data.getFames() into the adapter, replacing the contents on
     * page 1 and appending otherwise; an empty or null list changes nothing and leaves pageLoaded
     * false.
     */
    public void showFames(FameData data) {
        if (adapter == null) {
            return;
        }
        if (data.getData() != null && data.getData().size() > 0) {
            pageLoaded = true;
            if (page == 1) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.setNewData(data.getFames());
            } else {
                adapter.addData(data.getFames());
            }
        }
    }

    /**
     * Ends the layout's running load-more or refresh and updates the empty view. After an empty
     * load-more, page steps back so the next attempt asks again: page 3 requested, nothing
     * arrives, page becomes 2, and the next load-more requests 3 again. The page > 1 check keeps
     * page from going below 1.
     */
    public void registerTransitionListener() {
        if (mSmartRefreshLayout == null) {
            return;
        }
        if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
            if (!pageLoaded && page > 1) {
                page--;
            }
            mSmartRefreshLayout.finishLoadMore();
        }
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        // The recycler is shown once the adapter holds data, undoing the GONE set in mode 1; when
        // the adapter is empty only the empty view is shown and the recycler's visibility is left
        // as it is.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            list_null_data.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            list_null_data.setVisibility(View.VISIBLE);
        }
    }
}

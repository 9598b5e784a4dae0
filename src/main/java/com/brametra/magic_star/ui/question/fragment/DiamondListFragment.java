/*
 * Shows a paged list of diamond entries for one user, with a header item at index 0 that acts as a
 * support button. initialize builds the adapter over the items list. onEnterAnimationEnd and event
 * code 40 call refreshData, which resets paging and asks DiamondListPresenter for page 1 and for
 * the current support status. The presenter replies through onDataLoaded, setSupportState,
 * addDiamonds and registerTransitionListener. userId comes from the arguments and must be
 * non-zero, or the screen closes itself.
 */
package com.brametra.magic_star.ui.question.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.SlideInBottomAnimation;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.click.ItemChildClickGuard;
import com.brametra.magic_star.model.DiamondData;
import com.brametra.magic_star.model.DiamondModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.follower.fragment.FollowerDetailFragment;
import com.brametra.magic_star.ui.kolframe.activity.KolActivity;
import com.brametra.magic_star.ui.question.adapter.DiamondListAdapter;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.like.SuperLikeUtils;
import com.brametra.magic_star.widgets.refresh.FooterRefreshView;
import com.brametra.magic_star.widgets.refresh.MyClassicHeader;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.sum.slike.SuperLikeLayout;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiamondListFragment extends AbsBackFragment<DiamondListPresenter> {
    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;
    @BindView(R.id.super_like_layout)
    SuperLikeLayout superLikeLayout;
    private TextView titleView;
    private DiamondListAdapter adapter;
    /**
     * Next page to request: reset to 1 by refreshData and set to the server's page plus one after
     * each non-empty load.
     */
    private int page = 1;
    private int userId;
    private int diamondCount;
    /**
     * Holds the header item followed by the loaded entries; it is handed to the adapter and is the
     * list that onDataLoaded and the click handler work on.
     */
    private List<DiamondModel> items = new ArrayList<>();
    /**
     * A single header model reused across refreshes, so the support flag set by setSupportState
     * stays on it when the list reloads.
     */
    private DiamondModel firstItem = new DiamondModel();
    /**
     * Empty until setUserInfo is called; title strings built before that show an empty name and a
     * count of 0.
     */
    private String userName = "";

    public static DiamondListFragment newInstance(int userId) {
        Bundle bundle = new Bundle();
        DiamondListFragment fragment = new DiamondListFragment();
        bundle.putInt("EXTRA_USER_ID", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        titleView = (TextView) rootView.findViewById(R.id.titleTv);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing argument leaves userId at 0, which initialize treats as no user.
            userId = bundle.getInt("EXTRA_USER_ID", 0);
        }
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar simToolbar = (SimToolbar) toolbar;
        // The title is built from userName and diamondCount as they are when the toolbar is
        // created; later calls to setUserInfo or addDiamonds do not change this text.
        simToolbar.setCusMainTiltle(MyApplication.getAppContext().getString(R.string.diamond_list_title,userName,String.valueOf(diamondCount)));
        simToolbar.getCusCenterTv().setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        simToolbar.getCusLeftImg().setImageResource(R.drawable.icon_back);
        simToolbar.setCusBgColor(ContextCompat.getColor(context, R.color.transparent));
        return 0;
    }

    @Override
    public void initialize(Bundle save) {
        super.initialize(save);
        // Returns before the title, like layout or adapter are set up.
        if(userId == 0){
            activity.onBackPressed();
            return;
        }
        titleView.setText(MyApplication.getAppContext().getString(R.string.diamond_list_title,userName,String.valueOf(diamondCount)));
        superLikeLayout.setProvider(SuperLikeUtils.create(getContext()));
        // Seeds the list with the header so it shows before any data arrives.
        items.add(unregisterTransitionListener());
        adapter = new DiamondListAdapter(R.layout.item_diamond_cusitem, items);
        adapter.openLoadAnimation(new SlideInBottomAnimation());
        //set title info at first time.
        adapter.setTitleInfo(userName,diamondCount);
        recyleView.setHasFixedSize(true);
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyleView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new ItemChildClickGuard(activity) {
            @Override
            public void handleChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes items directly, with the header at index 0.
                DiamondModel item = items.get(position);
                if(item.isFirst()){
                    // A support request is sent only while the header is not yet supported, but
                    // the like animation plays on every tap of the header.
                    if(!item.isSupport())
                        presenter.supportDiamond(userId);
                    playLikeAnim(view);
                }else{
                    // Entries with a positive fame_id open KolActivity with that id; others open
                    // the follower detail for the entry's user id with request code 2.
                    if(item.getFame_id()>0){
                        Bundle bundle = new Bundle();
                        bundle.putInt("EXTRA_PRJ_APPLYID", item.getFame_id());
                        openActivity(KolActivity.class, bundle);
                    }else{
                        FollowerDetailFragment detailFragment = FollowerDetailFragment.newInstance(item.getUserid());
                        detailFragment.setSwipeEnabled(isSwipeEnabled());
                        startForResult(detailFragment, 2);
                    }

                }
            }
        });
        // negative bottom offsets let the items overlap in groups of four
        recyleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildLayoutPosition(view);
                int size = adapter.getItemCount();
                // left is the item count modulo 4, header included; leftCount is the item's
                // 1-based place in its group of four, with 0 for the fourth. Example, 10 items
                // (left 2): pos 0 gets -27dp, pos 1 gets -45dp, pos 2 gets -27dp and pos 3 gets
                // -45dp.
                int left = size % 4;
                int leftCount = (pos + 1) % 4;
                if (leftCount == 0) {
                    // The last item never gets a negative offset, in every branch.
                    if (pos != size - 1) {
                        if (left == 1) {
                            outRect.bottom = -DensityUtils.dp2px(27f);
                        } else if (left == 3) {
                            outRect.bottom = -DensityUtils.dp2px(27f);
                        } else {
                            outRect.bottom = -DensityUtils.dp2px(45f);
                        }
                    }
                } else if (leftCount == 1) {
                    if (pos != size - 1) {
                        if (left == 2) {
                            outRect.bottom = -DensityUtils.dp2px(27f);
                        } else if (left == 3) {
                            outRect.bottom = -DensityUtils.dp2px(45f);
                        } else if (left == 0) {
                            outRect.bottom = -DensityUtils.dp2px(27f);
                        } else {
                            outRect.bottom = -DensityUtils.dp2px(45f);
                        }
                    }

                } else if (leftCount == 2) {
                    if (pos != size - 1) {
                        if (left == 3) {
                            outRect.bottom = -DensityUtils.dp2px(27f);
                        } else if (left == 1) {
                            outRect.bottom = -DensityUtils.dp2px(27f);
                        } else {
                            outRect.bottom = -DensityUtils.dp2px(45f);
                        }
                    }

                } else if (leftCount == 3) {
                    if (pos != size - 1) {
                        if (left == 1) {
                            outRect.bottom = -DensityUtils.dp2px(45f);
                        }
                        else if (left == 3) {
                            outRect.bottom = -DensityUtils.dp2px(45f);
                        } else {
                            outRect.bottom = -DensityUtils.dp2px(27f);
                        }
                    }

                }
            }
        });
        // Load-more starts enabled; onDataLoaded turns it off once the last page has been loaded.
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setDisablePerformLoadMore(false);
        FooterRefreshView footerRefreshView = new FooterRefreshView<>(context);
        refreshLayout.setFooterView(footerRefreshView);
        refreshLayout.setHeaderView(new MyClassicHeader(getContext()));
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                refreshData();
            }

            @Override
            public void onLoadingMore() {
                // page stays 1 until a non-empty page has loaded. In that state the load-more
                // gesture only ends the indicator and re-enables load-more, without sending a
                // request.
                if (page == 1) {
                    registerTransitionListener();
                    setLoadMoreDisabled(false);
                    return;
                }
                presenter.loadDiamonds(userId, page);
            }
        });
    }

    /**
     * Only stores the values; nothing on screen is refreshed here. It must be called before
     * initialize for the name and count to reach the toolbar, titleView and adapter.
     */
    public void setUserInfo(String userName,int count){
        //set title info.
        this.userName = userName;
        this.diamondCount = count;
    }

    /**
     * Marks the header item as the first entry and returns it.
     */
    private DiamondModel unregisterTransitionListener() {
        // Sets the flag on the same instance each time, so every refresh puts that one object at
        // the head of the list.
        firstItem.setFirst(true);
        return firstItem;
    }


    @Override
    public void onEnterAnimationEnd(Bundle save) {
        super.onEnterAnimationEnd(save);
        // The first load waits until the enter animation has finished.
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        switch (event.code) {
            case 40:
                // Event 40 carries an int id. DiamondListPresenter.supportDiamond posts the liked
                // id with this code, so a list showing that user reloads.
                int id = (int) event.data;
                if(id == userId){
                    refreshData();
                }
                break;
        }
    }

    private void refreshData() {
        // With page back at 1, onDataLoaded clears the old items and inserts the header again.
        page = 1;
        presenter.loadDiamonds(userId, page);
        presenter.checkSupportStatus(userId);
    }

    synchronized public void onDataLoaded(DiamondData data) {
        // A null or empty page returns early and leaves items, page and the load-more state
        // unchanged; the presenter's onFinish still ends the indicator.
        if(data.getList()==null||data.getList().size()==0)
            return;
        //insert a first item
        if (page == 1) {
            // The header goes into the incoming list before the old items are cleared, so a page-1
            // load replaces the whole list with the header at index 0.
            data.getList().add(0, unregisterTransitionListener());
            items.clear();
        }
        items.addAll(data.getList());
        adapter.notifyDataSetChanged();
        // Example: server page 3 with lastPage 3 gives page 4, which is greater than 3, so
        // load-more is disabled; with lastPage 5 it stays enabled.
        page = data.getPage() + 1;
        if (page > data.getLastPage()) {
            setLoadMoreDisabled(true);
        } else {
            setLoadMoreDisabled(false);
        }
    }

    public void registerTransitionListener() {
        // refreshLayout is null once the view bindings are cleared, so late presenter callbacks do
        // nothing.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    public void setLoadMoreDisabled(boolean b) {
        if (refreshLayout != null) {
            refreshLayout.setDisablePerformLoadMore(b);
        }
    }

    public void setSupportState(boolean isSupport) {
        // Changes only the header model; its isSupport value decides on the next header tap
        // whether a support request is sent.
        firstItem.setSupport(isSupport);
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void addDiamonds(int s) {
        // Updates the count and the adapter's title info only; the toolbar and titleView text keep
        // their old value.
        diamondCount = diamondCount + s;
        if (adapter != null) {
            adapter.setTitleInfo(userName,diamondCount);
            adapter.notifyDataSetChanged();
        }
    }
    private void playLikeAnim(View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        // The centre of the tapped view in screen coordinates is the origin of the like animation.
        int x = loc[0] + view.getWidth() / 2;
        int y = loc[1] + view.getHeight() / 2;
        superLikeLayout.launch(x, y);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_diamond_list;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }
}

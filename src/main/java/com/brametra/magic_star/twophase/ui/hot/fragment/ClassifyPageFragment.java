/*
 * Shows one tab's goods in a two-column grid with load-more paging and pull-to-refresh turned off.
 * On lazy load it reads the tab id and name from the arguments, asks the presenter for page 1,
 * then attaches the load-more and item-click listeners. An event with code 68 that names this tab
 * restarts paging at page 1. updateEmptyState finishes a pending load-more, steps pageNumber back
 * when that page brought nothing, and toggles an empty footer by whether the adapter has data.
 * Tapping an item opens TimeShelfDetailActivity with its fame id.
 */
package com.brametra.magic_star.twophase.ui.hot.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsLazyFragment;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.TimeGoodsListModel;
import com.brametra.magic_star.twophase.model.TimeGoodsModel;
import com.brametra.magic_star.twophase.ui.home.adapter.NewHomeListAdapter;
import com.brametra.magic_star.twophase.ui.hot.presenter.ClassifyPresenter;
import com.brametra.magic_star.twophase.ui.publicUI.TimeShelf.TimeShelfDetailActivity;
import com.brametra.magic_star.widgets.EmptyView;
import com.brametra.magic_star.widgets.itemdecorations.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassifyPageFragment extends AbsLazyFragment<ClassifyPresenter> {

    @BindView(R.id.classify_refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.image_foot_gif)
    ImageView image_foot_gif;
    @BindView(R.id.classifyRecycler)
    RecyclerView mRecyclerView;
    private NewHomeListAdapter homeAdapter;
    private GridLayoutManager layoutManager;
    /**
     * One-based page to request. It is incremented before each load-more and may be decremented by
     * updateEmptyState.
     */
    private int pageNumber=1;
    /**
     * Cleared before each load-more and set by onGoodsLoaded when a page has items;
     * updateEmptyState reads it to decide on rollback.
     */
    private boolean pageLoaded;
    private List<TimeGoodsListModel> goodsList=new ArrayList<>();
    private int tabId;
    /**
     * Compared case-insensitively with the String data of event 68.
     */
    private String tabName="";
    protected EmptyView emptyFooter;

    @Override
    protected boolean useEventBus() {
        return true;
    }
    @Override
    protected void initViews() {
        Glide.with(this.context).load(R.mipmap.footer_gif).into(image_foot_gif);

        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setHeaderHeight(0.0F);
        mSmartRefreshLayout.setFooterHeight(50.0F);
        layoutManager=new GridLayoutManager(context,2);
        mRecyclerView.setLayoutManager(layoutManager);
        homeAdapter = new NewHomeListAdapter(R.layout.new_item_home, goodsList);
        mRecyclerView.setAdapter(homeAdapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(10));
        // Created once and added to or removed from the adapter as a footer; its parent being
        // non-null means it is currently shown.
        emptyFooter=new EmptyView(getContext(),null);
    }


    @Override
    public void onLazyLoad() {
        // Without arguments, tabId stays 0 and tabName stays empty.
        Bundle bundle=getArguments();
        if (bundle!=null){
            tabId=bundle.getInt("id");
            // If the key is missing, tabName becomes null, and equalsIgnoreCase(null) is false, so
            // no reload event matches this tab.
            tabName=bundle.getString("tabName");
        }
        // The first load passes 0 as the last argument, where reloads and load-more pass 1.
        presenter.loadGoods(0,tabId,0,pageNumber,0);
        unregisterTransitionListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // event code 68 asks the tab named in the event data to reload from the first page
        if (event.code == 68){
            // The event data is cast to String, so code 68 events must carry the tab name.
            if (((String)event.data).equalsIgnoreCase(tabName)){
                pageNumber=1;
                presenter.loadGoods(0,tabId,0,pageNumber,1);
            }

        }
    }
    // sets up load-more paging and item clicks
    private void unregisterTransitionListener() {
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageLoaded = false;
                // The page is advanced before the request. For example, from 1 it asks for page 2;
                // if that page is empty, updateEmptyState puts it back to 1 so the next load-more
                // asks for 2 again.
                pageNumber++;
                mRecyclerView.stopScroll();
                presenter.loadGoods(0,tabId,0,pageNumber,1);
            }
        });
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TimeGoodsListModel listModel= (TimeGoodsListModel) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_FAME_ID", listModel.getFame_id());
                openActivity(TimeShelfDetailActivity.class, bundle);
            }
        });
    }

    public void onGoodsLoaded(TimeGoodsModel sourceData) {
        // Only a non-null response with a non-empty list counts as loaded; otherwise pageLoaded
        // keeps the false value set before the load-more.
        if (sourceData!=null&&sourceData.getList()!=null&&sourceData.getList().size()>0){
            pageLoaded = true;
            int currentPage=pageNumber;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify_page;
    }

    @Override
    public void onFragmentInvisible() {
    }
    public void updateEmptyState() {
        // Event 69 is posted first, before the null check, so it goes out even when the views are
        // unbound.
        EventBus.getDefault().post(new MsgEvent(69,null));
        // unbind sets this field to null, and the rest of the method needs the views.
        if (mSmartRefreshLayout==null){
            return;
        }
        if (mSmartRefreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Loading) {
            // Rollback happens only for an empty load-more past page 1, so pageNumber never drops
            // below 1.
            if (!pageLoaded && pageNumber > 1) {
                pageNumber--;
            }
            mSmartRefreshLayout.finishLoadMore();
        }
        // With no data the empty footer is added and setupRefresh receives false; once data exists
        // the footer is removed and setupRefresh receives true.
        if (homeAdapter.getData().size() > 0) {
            setEmptyVisible(false);
        } else {
            setEmptyVisible(true);
        }
    }

    @Override
    public void onFragmentVisible() {

    }

    public void setEmptyVisible(boolean isVisible) {
        if (isVisible) {
            // The parent check keeps the footer from being added twice or removed when it is not
            // attached.
            if(emptyFooter.getParent() == null) {
                homeAdapter.addFooterView(emptyFooter);
                setupRefresh(mSmartRefreshLayout,false);
            }
        } else {
            if(emptyFooter.getParent() != null) {
                homeAdapter.removeFooterView(emptyFooter);
                setupRefresh(mSmartRefreshLayout,true);
            }
        }
    }
}

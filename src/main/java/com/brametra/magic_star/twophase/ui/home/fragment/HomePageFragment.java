/*
 * Shows one category's goods as a two-column grid inside HomeFragment's pager. The category id and
 * name come from the arguments set by HomeFragment. onLazyLoad loads page 1, and load-more asks
 * for the next page. showList, finishLoad and setEmptyVisible handle the results, keeping
 * pageNumber and pageLoaded consistent. Pull-down refresh is turned off here. Refresh instead
 * arrives as event 70 from HomeFragment, and event 67 scrolls the grid to the top.
 */
package com.brametra.magic_star.twophase.ui.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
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
import com.brametra.magic_star.twophase.model.FindListModel;
import com.brametra.magic_star.twophase.model.FindRedModel;
import com.brametra.magic_star.twophase.ui.home.adapter.NewHomeListAdapter;
import com.brametra.magic_star.twophase.ui.publicUI.TimeShelf.TimeShelfDetailActivity;
import com.brametra.magic_star.widgets.EmptyView;
import com.brametra.magic_star.widgets.itemdecorations.SpaceItemDecoration;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageFragment extends AbsLazyFragment<HomePagePresenter> {

    @BindView(R.id.home_page_recycler)
    RecyclerView mRecyclerView;
    /**
     * Added to the adapter as a footer while the list is empty; it is not set as the adapter's
     * empty view.
     */
    protected EmptyView emptyView;
    private GridLayoutManager layoutManager;
    private NewHomeListAdapter adapter;
    @BindView(R.id.home_page_refreshLayout)
    protected SmartRefreshLayout refreshLayout;//刷新控件
    @BindView(R.id.home_page_foot_image)
    ImageView image_foot_gif;
    @BindView(R.id.loading_layout)
    View loading_layout;
    @BindView(R.id.shimmer_tv)
    ShimmerTextView shimmer_tv;
    Shimmer shimmer;

    private int pageNumber = 1;//页码
    /**
     * Set only when a response brings at least one row. finishLoad uses it to tell whether a
     * load-more found anything.
     */
    private boolean pageLoaded;
    /**
     * The adapter is built on this list.
     */
    private List<FindRedModel> dataList = new ArrayList<>();
    /**
     * Stays 0 and categoryName stays null when no arguments were set.
     */
    private int categoryId = 0;
    private String categoryName;

    @Override
    public int getLayoutId() {
        return R.layout.home_page_layout;
    }

    @Override
    protected void initViews() {
        Glide.with(context).load(R.mipmap.footer_gif).into(image_foot_gif);
        // Pull-down refresh is off; only load-more is handled here, with a 50-unit footer.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setFooterHeight(50f);
        // The shimmer runs over the loading layout until finishLoad cancels it.
        shimmer = new Shimmer();
        shimmer.start(shimmer_tv);
        layoutManager = new GridLayoutManager(context, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new NewHomeListAdapter(R.layout.new_item_home, dataList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(10));
        emptyView = new EmptyView(getContext(),null);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onLazyLoad() {
        Bundle bundle = getArguments();
        if(bundle!=null){
            categoryId = bundle.getInt("id");
            categoryName = bundle.getString("name");
        }
        presenter.requestList(categoryId,pageNumber,1);
        initListeners();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("ResourceType")
    @RequiresApi(api = 21)
    public void onMessageEvent(MsgEvent event) {
        switch (event.code) {
            case 67://滚动到顶部
                mRecyclerView.scrollToPosition(0);
                break;
            case 70://下拉刷新
                // Only the page whose name matches the posted category, ignoring case, reloads.
                // pageNumber goes back to 1 so showList replaces the data instead of adding to it.
                if(((String) event.data).equalsIgnoreCase(categoryName)){
                    pageNumber = 1;
                    presenter.requestList(categoryId,pageNumber,1);
                }
                break;
        }
    }


    @Override
    public void onFragmentVisible() {

    }

    private void initListeners() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number is incremented before the request; finishLoad takes it back if
                // the load-more brings no rows.
                pageLoaded = false;
                pageNumber++;
                // Scrolling is stopped before the request is sent.
                mRecyclerView.stopScroll();
                presenter.requestList(categoryId,pageNumber,1);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item's fame_id is passed to TimeShelfDetailActivity as
                // "EXTRA_FAME_ID".
                FindRedModel model = (FindRedModel)adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_FAME_ID",model.getFame_id());
                openActivity(TimeShelfDetailActivity.class,bundle);
            }
        });
    }

    public void showList(FindListModel listModel) {
        // A null model or an empty page changes neither the data nor pageLoaded. Page 1 replaces
        // the data; later pages add to it.
        if(listModel!=null&&listModel.getList().size()>0){
            pageLoaded = true;
            if (pageNumber == 1) {//下拉刷新
                adapter.setNewData(listModel.getList());
            } else {
                adapter.addData(listModel.getList());
            }
        }
    }

    public void finishLoad() {
        shimmer.cancel();
        if(loading_layout!=null)
            loading_layout.setVisibility(View.GONE);
        if (refreshLayout == null) return;
        // The rollback only happens during load-more. For example, load-more moves pageNumber from
        // 2 to 3; if page 3 brings no rows, pageNumber returns to 2 and the next load-more asks
        // for page 3 again.
        if (refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Loading) {
            if (!pageLoaded && pageNumber > 1) {
                pageNumber--;
            }
            refreshLayout.finishLoadMore();
        }
        // The empty footer follows the adapter's total row count, not just the last response.
        if (adapter.getData().size() > 0) {
            setEmptyVisible(false);
        } else {
            setEmptyVisible(true);
        }
    }


    @Override
    public void onFragmentInvisible() {

    }

    public void setEmptyVisible(boolean visible) {
        if (visible) {
            // Checking the parent keeps the footer from being added twice or removed when it is
            // not there.
            if (emptyView.getParent() == null)
                adapter.addFooterView(emptyView);
        } else {
            if (emptyView.getParent() != null)
                adapter.removeFooterView(emptyView);
        }
    }

}

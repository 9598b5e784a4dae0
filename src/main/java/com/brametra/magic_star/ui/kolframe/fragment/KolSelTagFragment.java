/*
 * Shows selectable tags in a four-column staggered grid and hands the tapped tag back through
 * EventBus before closing the screen. pageNum always holds the next page to ask the presenter for.
 * The first load starts after the enter animation, pull-to-refresh resets to page 1, and the
 * adapter's load-more requests pageNum. The presenter reports back through onTagDataLoaded, which
 * fills tagList and advances pageNum, and through stopRefresh.
 */
package com.brametra.magic_star.ui.kolframe.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.TagData;
import com.brametra.magic_star.model.TagModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.kolframe.adapter.KolTagSelAdapter;
import com.brametra.magic_star.ui.kolframe.presenter.KolSelTagPresenter;
import com.brametra.magic_star.widgets.refresh.MyClassicHeader;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.greenrobot.eventbus.EventBus;

public class KolSelTagFragment extends AbsFragment<KolSelTagPresenter> {
    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;

    private KolTagSelAdapter adapter;
    /**
     * Next page to request; it stays 1 until the first page has arrived.
     */
    private int pageNum = 1;


    public static KolSelTagFragment newInstance() {
        KolSelTagFragment frag = new KolSelTagFragment();
        Bundle bundle = new Bundle();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        ((SimToolbar) toolbar).setCusMainTiltle(getString(R.string.select_tag));
        return 0;
    }

    /**
     * The same list instance is given to the adapter, so it is cleared and filled in place instead
     * of being replaced.
     */
    private List<TagModel> tagList = new ArrayList<>();

    @Override
    protected void initViews() {

    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        // Four columns, scrolling vertically.
        recyleView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        adapter = new KolTagSelAdapter(R.layout.item_tag_sel, tagList);
        recyleView.setAdapter(adapter);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Subscribers read the tapped TagModel out of a MsgEvent with code 31.
                EventBus.getDefault().post(new MsgEvent(31, tagList.get(i)));
                activity.onBackPressed();
            }
        });


        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Skips a page request while a refresh is running, because the refresh resets
                // pageNum to 1.
                if (refreshLayout.isRefreshing()) {
                    adapter.loadMoreComplete();
                    return;
                }
                // While pageNum is 1, no page beyond the first is known yet, so load-more waits
                // for the first load.
                if (pageNum == 1) {
                    adapter.loadMoreComplete();
                    return;
                }
                presenter.loadTags(pageNum);
            }
        }, recyleView);

        // The refresh layout never performs load-more itself (onLoadingMore is empty); paging is
        // left to the adapter listener.
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setDisablePerformLoadMore(true);
        refreshLayout.setHeaderView(new MyClassicHeader(getContext()));
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // A refresh always starts again from page 1, and onTagDataLoaded then replaces the
                // list.
                pageNum = 1;
                presenter.loadTags(pageNum);
            }

            @Override
            public void onLoadingMore() {

            }
        });


    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The first load waits until the enter animation has finished.
        presenter.loadTags(pageNum);
    }

    public void onTagDataLoaded(TagData data) {
        // A null or empty list ends load-more, and on page 1 it also empties the list.
        if (data.getList() == null || data.getList().size() == 0) {
            if (pageNum == 1) {
                tagList.clear();
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreEnd(false);
            return;
        }
        // Page 1 replaces the old items; later pages append to them.
        if (pageNum == 1) {
            tagList.clear();
        }
        tagList.addAll(data.getList());
        adapter.notifyDataSetChanged();
        // pageNum follows the page the server reports, not the one requested. For example, page 2
        // with lastPage 3 gives pageNum 3, and since 3 > 3 is false, more can load; page 3 then
        // gives 4 > 3, and load-more ends.
        pageNum = data.getPage();

        pageNum++;
        if (pageNum > data.getLastPage()) {
            adapter.loadMoreEnd(false);

        } else {

            adapter.loadMoreComplete();
        }


    }

    public void stopRefresh() {
        // Guards calls that arrive while the view is not bound.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kol_sel_tag;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }
}

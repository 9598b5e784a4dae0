/*
 * Shows one paged list of KolFameModel items for the sort type passed in its arguments. The list
 * is built lazily: onLazyLoad creates the adapter, the empty view, the click and load-more
 * listeners and pull-to-refresh, then asks KolListPresenter for the first page. showFameList
 * applies each returned page, and stopRefresh ends the pull animation. The page field is shared
 * state: a refresh resets it to 1, showFameList moves it to the next page from the response, and
 * load-more requests send it. Rows are updated by editing fameList and then calling
 * notifyDataSetChanged on the adapter.
 */
package com.brametra.magic_star.ui.kolframe.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsLazyFragment;
import com.brametra.magic_star.model.KolFameData;
import com.brametra.magic_star.model.KolFameModel;
import com.brametra.magic_star.ui.kolframe.activity.KolActivity;
import com.brametra.magic_star.ui.kolframe.adapter.KolListAdapter;
import com.brametra.magic_star.ui.kolframe.presenter.KolListPresenter;
import com.brametra.magic_star.widgets.EmptyView;
import com.brametra.magic_star.widgets.refresh.MyClassicHeader;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class KolListFragment extends AbsLazyFragment<KolListPresenter> {

    private String tag3 = "KolListFragment";
    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;
    private EmptyView emptyView;
    private List<KolFameModel> fameList = new ArrayList<>();
    private KolListAdapter adapter;
    /**
     * Defaults to 1; initViews replaces it with the value from the arguments when they exist.
     */
    private int sortType = 1;//排序
    /**
     * This is the next page to request. While it is 1, a result replaces the list instead of being
     * appended to it.
     */
    private int page = 1;//当前页数

    /**
     * The sort type is stored under EXTRA_SORTTYPE_KEY, the same key initViews reads back.
     */
    public static KolListFragment newInstance(int sortType) {
        Bundle args = new Bundle();
        KolListFragment fragment = new KolListFragment();
        args.putInt("EXTRA_SORTTYPE_KEY", sortType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            sortType = arguments.getInt("EXTRA_SORTTYPE_KEY", 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_home_list;
    }


    @Override
    public void onLazyLoad() {
        //initialize empty view
        emptyView = new EmptyView(getContext(), null);
        emptyView.setIcon(R.drawable.icon_empty);

        //initialize adapter
        adapter = new KolListAdapter(R.layout.item_kol_update, fameList);
        recyleView.setHasFixedSize(true);
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyleView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        //adapter listeners
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into fameList, so the adapter rows must
                // match that list one to one.
                KolFameModel kolFameModel = fameList.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_PRJ_APPLYID", kolFameModel.getFame_id());
                openActivity(KolActivity.class,bundle);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A running pull-to-refresh is already fetching page 1, so this load-more is ended
                // at once instead of sending a second request.
                if (refreshLayout.isRefreshing()) {
                    adapter.loadMoreComplete();
                } else {
                    // page is still 1 only when no page has loaded yet, or when the first page
                    // came back empty. There is nothing to append then, so the request is dropped.
                    if (page == 1) {
                        adapter.loadMoreComplete();
                        return;
                    }
                    presenter.loadKolList(sortType, page);
                }
            }
        }, recyleView);

        //click to reload view
        emptyView.setOnClickPrompt(new EmptyView.OnClickPromptListener() {
            @Override
            public void onClick2(View view) {
                // Taps are ignored while a refresh is running; otherwise a refresh is started from
                // code.
                if (refreshLayout.isRefreshing()) {
                    return;
                }
                refreshLayout.autoRefresh();
            }
        });
        refreshLayout.setDisableLoadMore(false);
        // The layout's own load-more callback, onLoadingMore, is empty. Paging comes only from the
        // adapter's load-more listener above.
        refreshLayout.setDisablePerformLoadMore(true);
        refreshLayout.setHeaderView(new MyClassicHeader(getContext()));
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // page is reset before the request so that showFameList treats the result as the
                // first page and replaces the list.
                page = 1;
                presenter.loadKolList(sortType, page);
            }

            @Override
            public void onLoadingMore() {
            }
        });
        presenter.loadKolList(sortType, page);
    }

    /**
     * kolFameData itself is dereferenced without a check, so it must not be null.
     */
    public void showFameList(KolFameData kolFameData) {
        // An empty or missing list leaves page untouched; on the first page it clears the items,
        // and load-more ends.
        if (kolFameData.getList() == null || kolFameData.getList().size() == 0) {
            if (page == 1) {
                fameList.clear();
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreEnd(false);
            return;
        }

        if (page == 1) {
            fameList.clear();
        }
        fameList.addAll(kolFameData.getList());
        adapter.notifyDataSetChanged();

        // Example: a response with page 3 and lastPage 3 sets page to 4, which is above 3, so
        // load-more ends. With lastPage 5 it completes, and the next scroll requests page 4.
        page = kolFameData.getPage() + 1;
        if (page > kolFameData.getLastPage()) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    public void stopRefresh() {
        // refreshLayout is null before the views are bound and after unbind, so a late call does
        // nothing.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void onFragmentVisible() {

    }

    @Override
    public void onFragmentInvisible() {

    }
}

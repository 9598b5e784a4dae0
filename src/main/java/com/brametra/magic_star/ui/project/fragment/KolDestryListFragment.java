/*
 * Lists the destroy records of one project in a paged RecyclerView with pull-to-refresh, and lets
 * the user cancel a record through a confirmation dialog. initViews wires the adapter and the
 * refresh layout, and initialize requests page 1. The presenter answers through onDataLoaded,
 * finishRefresh and onCancelSuccess. All of them share the page field, which holds the next page
 * to request, where 1 marks a first load or a refresh in progress; refresh, a successful cancel
 * and load-more all go through presenter.loadDestroyList.
 */
package com.brametra.magic_star.ui.project.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.DestroyData;
import com.brametra.magic_star.model.DestroyModel;
import com.brametra.magic_star.ui.project.adapter.DestroyListAdapter;
import com.brametra.magic_star.ui.project.presenter.KolDestroyListPresenter;
import com.brametra.magic_star.widgets.EmptyView;
import com.brametra.magic_star.widgets.dialog.CustomDialog;
import com.brametra.magic_star.widgets.refresh.MyClassicHeader;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class KolDestryListFragment extends AbsFragment<KolDestroyListPresenter> {
    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;

    /**
     * Next page to request; set to 1 before a reload and to the returned page plus one after data
     * arrives.
     */
    private int page = 1;
    private int applyId = 0;

    /**
     * Shared with the adapter, so it is changed in place and then notified rather than replaced.
     */
    private List<DestroyModel> destroyList = new ArrayList<>();

    private EmptyView emptyView;

    private DestroyListAdapter adapter;

    private CustomDialog confirmDialog;

    public static KolDestryListFragment newInstance(int applyId) {
        final Bundle args = new Bundle();
        final KolDestryListFragment fragment = new KolDestryListFragment();
        args.putInt("EXTRA_PRJ_APPLYID", applyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        ((SimToolbar) toolbar).setCusMainTiltle(getString(R.string.destroy_list));
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_freze;
    }

    @Override
    protected void initViews() {
        final Bundle args = getArguments();
        if (args != null) {
            applyId = args.getInt("EXTRA_PRJ_APPLYID", 0);
        }

        // The adapter shows this view whenever destroyList has no rows.
        emptyView = new EmptyView(context, null);
        adapter = new DestroyListAdapter(R.layout.item_wallet_list, destroyList);
        recyleView.setHasFixedSize(true);
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setEmptyView(emptyView);
        recyleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DestroyModel model = destroyList.get(position);
                // Only records whose checkCanCancle returns true open the dialog; a tap on any
                // other row does nothing.
                if (model.checkCanCancle()) {
                    showCancelDialog(model);
                }
            }
        });
        adapter.setOnLoadMoreListener(
                new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        //刷新中去除加载更多
                        if (refreshLayout.isRefreshing()) {
                            adapter.loadMoreComplete();
                            return;
                        }
                        // While page is still 1, no page has arrived since the last reset, so
                        // load-more waits for that first response instead of asking for page 1
                        // twice.
                        if (page == 1) {
                            adapter.loadMoreComplete();
                            return;
                        }
                        presenter.loadDestroyList(applyId, page);
                    }
                },
                recyleView);
        // The layout does not perform load-more itself; paging comes from the adapter's listener
        // above, and the layout only drives pull-to-refresh.
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setDisablePerformLoadMore(true);
        refreshLayout.setHeaderView(new MyClassicHeader(getContext()));
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // A pull resets paging so that onDataLoaded replaces the list with the response.
                page = 1;
                presenter.loadDestroyList(applyId, page);
            }

            @Override
            public void onLoadingMore() {

            }
        });
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        // Without a project id from newInstance there is nothing to load, so the screen closes.
        if (applyId == 0) {
            activity.onBackPressed();
            return;
        }
        presenter.loadDestroyList(applyId, page);
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    public void showCancelDialog(DestroyModel model) {
        // The dialog is built once and reused; the record to cancel travels in a Message set on it
        // before each show, so the confirm button always acts on the latest tapped record.
        if (confirmDialog == null) {
            final View contentV = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_prompt, null);
            final TextView contentTv = contentV.findViewById(R.id.content);
            contentTv.setText(getString(R.string.confirm_canle_bill));
            confirmDialog = new CustomDialog.Builder()
                    .setContext(context)
                    .setTheme(R.style.framedialog)
                    .setCancelable(true)
                    .setContentView2(contentV)
                    .setViewClickListener(R.id.cancle, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    })
                    .setViewClickListener(R.id.confim, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                            // Reads the record attached by the most recent showCancelDialog call.
                            DestroyModel obj = (DestroyModel) confirmDialog.getMessage().obj;
                            presenter.cancelDestroy(obj.getId());
                        }
                    })
                    .create();
        }
        Message message = Message.obtain();
        message.obj = model;
        confirmDialog.setMessage(message);
        confirmDialog.show();
    }

    public void onDataLoaded(DestroyData destroyData) {
        // While a refresh waits for page 1, a later page that arrives first is dropped.
        if (page == 1 && destroyData != null && destroyData.getPage() != 1) {
            adapter.loadMoreComplete();
            return;
        }
        // A null or empty list leaves the page untouched and ends load-more. On the first page it
        // also clears the old rows, so a refresh that returns nothing shows the empty view.
        if (destroyData.getList() == null || destroyData.getList().size() == 0) {
            if (page == 1) {
                destroyList.clear();
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreEnd(false);
            return;
        }
        // On the first page the new rows replace the old ones; later pages are appended.
        if (page == 1) {
            destroyList.clear();
        }
        destroyList.addAll(destroyData.getList());
        adapter.notifyDataSetChanged();
        // Example: a response of page 1 with lastPage 3 sets page to 2, and since 2 is not above
        // 3, load-more continues; a later response of page 3 sets page to 4, which ends load-more.
        page = destroyData.getPage() + 1;
        if (page > destroyData.getLastPage()) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    public void finishRefresh() {
        // Stops the pull-to-refresh header; onDataLoaded does not do this itself.
        refreshLayout.refreshComplete();
    }

    public void onCancelSuccess() {
        // Reloads from page 1 so that the cancelled record's new state replaces the whole list.
        page = 1;
        presenter.loadDestroyList(applyId, page);
    }
}

/*
 * Shows one category of goods as a two-column grid that is loaded page by page through the
 * presenter, and lets the user toggle items as selected. The host sets the category, keyword,
 * selection binder and refresh layout through the setters. The keyword is read only in initViews,
 * and categoryId is read when the lazy load fires. Each load answer goes to onGoodsLoaded, then
 * unregisterTransitionListener ends the refresh and shows or hides the empty footer. Selection
 * lives in the adapter: every adapter change passes the selected goods to the binder, and the
 * binder's callback toggles or clears items and notifies the adapter again.
 */
package com.brametra.magic_star.twophase.ui.publicUI.TimeShelf;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsLazyFragment;
import com.brametra.magic_star.twophase.model.TimeGoodsListModel;
import com.brametra.magic_star.twophase.model.TimeGoodsModel;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.views.ChatDetailItemDecoration;
import com.brametra.magic_star.widgets.EmptyView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TimeTabShelfFragment extends AbsLazyFragment<TimeTabPresenter> {
    @BindView(R.id.tabShelfRecycler)
    RecyclerView mRecyclerView;
    /**
     * Built in initViews but only attached, as an adapter footer, by toggleEmptyFooter.
     */
    protected EmptyView emptyView;
    /**
     * Page 1 makes onGoodsLoaded replace the adapter data, and any other value makes it append.
     * Only reloadWithRefreshLayout writes it here, setting it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Backing list handed to the adapter at construction; page 1 results are added to it before
     * setNewData.
     */
    private List<TimeGoodsListModel> goodsList = new ArrayList<>();
    private TimeSelectGoodsAdapter adapter;
    private int categoryId;
    private RefreshLayout refreshLayout;
    private String keyword;
    private GridLayoutManager layoutManager;
    private SelectionBinder selectionBinder;

    /**
     * Receives the current selection on every adapter change, plus a callback that can toggle one
     * item or, given null, clear them all.
     */
    public interface SelectionBinder {
        void bind(List<TimeGoodsListModel> selectedList, GoodsSelectCallback callback);
    }

    public interface GoodsSelectCallback {
        void onSelected(TimeGoodsListModel selectedItem);
    }

    public static TimeTabShelfFragment newInstance() {
        Bundle args = new Bundle();
        TimeTabShelfFragment fragment = new TimeTabShelfFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        layoutManager = new GridLayoutManager(context, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new TimeSelectGoodsAdapter(R.layout.item_select_goods_layout, goodsList);
        // The keyword is copied into the adapter only here, so setKeyword must run before the
        // views are built to have any effect.
        adapter.setTag(keyword);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new ChatDetailItemDecoration(DensityUtils.dp2px(10.0F)));
        emptyView = new EmptyView(getContext(), null);
    }

    @Override
    public void onFragmentVisible() {

    }

    @Override
    public void onLazyLoad() {
        // Listeners are attached after the first page request is sent, so selectionBinder must
        // already be set before any adapter change fires the observer.
        presenter.loadGoods(categoryId, 0, 0, pageIndex);
        bindListeners();
    }

    @Override
    public void onFragmentInvisible() {

    }

    public void onGoodsLoaded(TimeGoodsModel goodsModel) {
        List<TimeGoodsListModel> timegoodsList = goodsModel.getList();
        // A null or empty first page clears the list; a null or empty later page leaves it
        // untouched. Whether the empty footer shows is decided in unregisterTransitionListener.
        if (pageIndex == 1 && (timegoodsList == null || timegoodsList.isEmpty())) {
            adapter.setNewData(new ArrayList<TimeGoodsListModel>());
        } else if (timegoodsList != null && timegoodsList.size() > 0) {
            if (pageIndex == 1) {
                goodsList.addAll(timegoodsList);
                adapter.setNewData(timegoodsList);
            } else {
                adapter.addData(timegoodsList);
            }
        }
    }

    /**
     * Does nothing if no refresh layout was given. With 0 items in the adapter after a load the
     * empty footer is added, and with 3 items it is removed.
     */
    public void unregisterTransitionListener() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();

        if (adapter.getData().size() > 0) {
            toggleEmptyFooter(false);
        } else {
            toggleEmptyFooter(true);
        }
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the data of the adapter that reports the click, by its
                // position.
                TimeGoodsListModel model = (TimeGoodsListModel) adapter.getData().get(position);
                TimeTabShelfFragment.this.adapter.toggleSelect(model);
            }
        });

        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                super.onChanged();
                // Pads the bottom by 208 base units while anything is selected and by 65
                // otherwise, so the last grid rows can scroll clear of whatever the host lays over
                // the list.
                if (adapter.getSelectedGoods() != null && adapter.getSelectedGoods().size() > 0) {
                    setListPadding(208);
                } else {
                    setListPadding(65);
                }
                // A new callback is handed over on every change, so the binder always acts on the
                // latest selection.
                selectionBinder.bind(adapter.getSelectedGoods(), new GoodsSelectCallback() {
                    @Override
                    public void onSelected(TimeGoodsListModel selectedItem) {
                        if (selectedItem != null) {
                            List<TimeGoodsListModel> data = adapter.getData();
                            int size = data.size();
                            for (int i = 0; i < size; i++) {
                                // Items are matched by id, and only the first match is flipped.
                                if (selectedItem.getId() == data.get(i).getId()) {
                                    data.get(i).isSelect = !data.get(i).isSelect;
                                    break;
                                }
                            }
                        } else {
                            // A null item means deselect everything.
                            adapter.clearSelection();
                        }

                        // This notify fires onChanged again, which recomputes the padding and
                        // rebinds the refreshed selection.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void reloadWithRefreshLayout(@NonNull RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        // Starts again from the first page so the answer replaces the current list instead of
        // extending it.
        pageIndex = 1;
        presenter.loadGoods(categoryId, 0, 0, pageIndex);
    }

    public void setSelectionBinder(SelectionBinder selectionBinder) {
        this.selectionBinder = selectionBinder;
    }

    private void setListPadding(int bottomPadding) {
        mRecyclerView.setPadding(dipToPx(5), 0, dipToPx(5), dipToPx(bottomPadding));
    }

    public int dipToPx(int dip) {
        // Scales the base_dip dimension, so if base_dip were 3 px, dipToPx(5) would give 15 px and
        // dipToPx(208) would give 624 px.
        return getContext().getResources().getDimensionPixelSize(R.dimen.base_dip) * dip;
    }

    public void toggleEmptyFooter(boolean toggle) {
        if (toggle) {
            // The parent check keeps the footer from being added twice or removed when it is not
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

    @Override
    public int getLayoutId() {
        return R.layout.fragment_time_tab_shelf;
    }
}

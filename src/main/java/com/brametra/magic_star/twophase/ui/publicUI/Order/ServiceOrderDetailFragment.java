/*
 * Shows the goods of one service order in a two-column grid with pull-to-refresh and a bottom bar
 * holding copyable text. initViews reads the order id and number from the arguments and prepares
 * the grid. initialize asks ServiceOrderDetailPresenter for the detail with a dialog, and each
 * pull asks again without one. showGoods fills the grid and builds the copy text from the first
 * item's user name and the order number; showContent reveals the list and bar and ends the
 * refresh. The copy button reads back whatever showGoods last wrote into tvKlContent.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Order;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.twophase.model.TimeGoodsListModel;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.views.ChatDetailItemDecoration;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class ServiceOrderDetailFragment extends AbsFragment<ServiceOrderDetailPresenter> {


    @BindView(R.id.order_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.image_head_gif)
    ImageView image_head_gif;
    @BindView(R.id.order_detail_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.line_bottom_copy)
    LinearLayout line_bottom_copy;
    @BindView(R.id.tvKlContent)
    TextView tvKlContent;
    @BindView(R.id.tvCopyContent)
    TextView tvCopyContent;
    private ServiceOrderDetailAdapter adapter;
    /**
     * Defaults to 0 when no arguments were given; sent with every detail load.
     */
    private int orderId;
    /**
     * Used only as the tail of the copy text built in showGoods.
     */
    private String orderNumber;

    public static ServiceOrderDetailFragment newInstance(int orderId, String orderNumber) {
        Bundle bundle = new Bundle();
        ServiceOrderDetailFragment fragment = new ServiceOrderDetailFragment();
        bundle.putInt("EXTRA_ORDER_ID", orderId);
        bundle.putString("EXTRA_ORDER_NUMBER", orderNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_detail_layout;
    }

    @Override
    protected void initViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderId = arguments.getInt("EXTRA_ORDER_ID", 0);
            orderNumber = arguments.getString("EXTRA_ORDER_NUMBER");
        }
        // Only pull-down refresh is used; the detail is never paged.
        mSmartRefreshLayout.setEnableLoadMore(false);
        Glide.with(context).load(R.mipmap.head_gif).into(image_head_gif);
        mSmartRefreshLayout.setHeaderHeight(90.0F);
        mSmartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        // Two columns, spaced by the 10 dp item decoration added below.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 2);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ServiceOrderDetailAdapter(R.layout.item_select_goods_layout, new ArrayList<TimeGoodsListModel>());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new ChatDetailItemDecoration(DensityUtils.dp2px(10.0F)));
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar toolbar = (SimToolbar) this.toolbar;
        toolbar.setCusMainTiltle("服务详情");
        toolbar.setCusRightRlVisible(true);
        return 0;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // The first load shows a dialog; later pulls pass false.
        presenter.loadOrderDetail(orderId, true);
        setupListeners();
    }

    private void setupListeners() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadOrderDetail(orderId, false);
            }
        });
        tvCopyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The text is trimmed and copied only when non-empty, so tapping before showGoods
                // has filled it copies nothing and shows no toast.
                String content = tvKlContent.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    cmb.setText(content);
                    Toasty.info(context, "已复制到粘贴板", Toast.LENGTH_SHORT, true).show();
                }
            }
        });
    }

    public void showGoods(List<TimeGoodsListModel> list) {
        // A null or empty list leaves both the grid and the copy text as they were, so a refresh
        // that returns nothing keeps the old rows.
        if (null != list && list.size() > 0) {
            adapter.setNewData(list);
            // The name comes from the first item only; an empty name switches to the fixed text
            // without a name.
            if(TextUtils.isEmpty(list.get(0).getUser_name())){
                tvKlContent.setText("点击复制海湾口令,再选择发送给网红"+orderNumber);
            }else{
                tvKlContent.setText("点击复制海湾口令,再选择发送给"+list.get(0).getUser_name()+orderNumber);
            }

        }

    }

    public void showContent() {
        // The field is null once the views are unbound, so a late call does nothing.
        if (mSmartRefreshLayout == null) {
            return;
        }
        // The list and the copy bar are both set visible here, and the refresh animation is
        // finished.
        mSmartRefreshLayout.setVisibility(View.VISIBLE);
        mSmartRefreshLayout.finishRefresh();
        line_bottom_copy.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

}

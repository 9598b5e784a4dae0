/*
 * Shows one trade's details, keyed by the trade number passed through newInstance. initViews sets
 * up a pull-to-refresh list whose only content is a header holding the coin icon, the name, the
 * status and a CusOrderDetailView. initialize asks the presenter to load the detail, with a
 * loading dialog the first time and none on pull-to-refresh. The presenter calls showOrderDetail
 * with the result, and registerTransitionListener when each load ends. For status 10 the header's
 * cancel control opens a reused confirm dialog, and a confirmed cancel comes back through the
 * presenter to onCancelSuccess.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Order;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.OrderDetailModer;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.views.RoundCornerImageView;
import com.brametra.magic_star.widgets.CusOrderDetailView;
import com.brametra.magic_star.widgets.dialog.CustomDialog;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 订单详情界面
 */
public class OrderDetailFragment extends AbsFragment<OrderDetailListPresenter> {
    @BindView(R.id.order_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.image_head_gif)
    ImageView image_head_gif;
    @BindView(R.id.order_detail_recycler)
    RecyclerView mRecyclerView;
    private OrderDetailAdapter adapter;
    private CustomDialog confirmDialog;
    /**
     * Empty until initViews reads the argument, and stays empty if the fragment was created
     * without arguments.
     */
    private String tradeNo = "";
    private RoundCornerImageView iconView;
    private TextView coinNameView, statusView;
    private CusOrderDetailView orderDetailView;
    /**
     * Last detail shown, kept so onCancelSuccess can compare trade numbers and redraw with the new
     * status.
     */
    private OrderDetailModer orderDetail;

    public static OrderDetailFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        OrderDetailFragment memberInfoFragment = new OrderDetailFragment();
        // This key must match the one read in initViews.
        bundle.putString("EXTRA_TRADE_NO", id);
        memberInfoFragment.setArguments(bundle);
        return memberInfoFragment;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar simToolbar = (SimToolbar) toolbar;
        simToolbar.setCusMainTiltle("交易详情");
        simToolbar.setCusRightRlVisible(true);
        return 0;
    }


    @Override
    public int getLayoutId() {
        return R.layout.order_detail_layout;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeNo = bundle.getString("EXTRA_TRADE_NO", "");
        }
        // Only pull-down refresh is used; the list shows just the header, so load-more is turned
        // off.
        mSmartRefreshLayout.setEnableLoadMore(false);

        Glide.with(context).load(R.mipmap.head_gif).into(image_head_gif);
        mSmartRefreshLayout.setHeaderHeight(90.0F);
        mSmartRefreshLayout.setEnableScrollContentWhenLoaded(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with an empty list; the detail is drawn in the header added below, not in rows.
        adapter = new OrderDetailAdapter(0, new ArrayList<>());
        mRecyclerView.setAdapter(adapter);

        // The RecyclerView is passed as parent only to supply layout params; attachToRoot is false
        // because the adapter adds the view as its header.
        View orderHeadView = getLayoutInflater().inflate(R.layout.item_order_detail_head, mRecyclerView, false);
        iconView = (RoundCornerImageView) orderHeadView.findViewById(R.id.iconIMg);
        coinNameView = (TextView) orderHeadView.findViewById(R.id.coinNameTv);
        statusView = (TextView) orderHeadView.findViewById(R.id.statusTv);
        orderDetailView = (CusOrderDetailView) orderHeadView.findViewById(R.id.orderDetailView);
        adapter.addHeaderView(orderHeadView);
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // true shows the loading dialog for this first load; pull-to-refresh reloads pass false.
        presenter.loadOrderDetail(tradeNo, true);
        unregisterTransitionListener();
    }

    /**
     * Each pull-down reloads the same trade number without a dialog; the refresh spinner stops in
     * registerTransitionListener when the request ends.
     */
    private void unregisterTransitionListener() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadOrderDetail(tradeNo, false);
            }
        });
    }

    public void showOrderDetail(final OrderDetailModer detail) {
        // A null detail leaves the current header unchanged.
        if (detail == null)
            return;
        orderDetail = detail;
        ImageLoader3.getInstance().loadImage(iconView, detail.getCoin_icon(), new ImageOptions(0, R.drawable.mx_default_head_));
        coinNameView.setText(detail.getCname());
        // Default color for every status; only status 10 overrides it.
        statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_95ea0c));
        // Status codes: 10 shows order_dealing and wires up cancel, 20 shows order_finish, and any
        // other value, including the 50 set after a cancel, shows order_close.
        if (detail.getStatus() == 10) {
            statusView.setText(MyApplication.getAppContext().getString(R.string.order_dealing));
            statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fall));
            // Only this branch attaches a click listener to the cancel control.
            orderDetailView.getCancleOrderLl().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCancelDialog(detail);
                }
            });
        } else if (detail.getStatus() == 20) {
            statusView.setText(MyApplication.getAppContext().getString(R.string.order_finish));
        } else {
            statusView.setText(MyApplication.getAppContext().getString(R.string.order_close));
        }
        orderDetailView.bindOrder(detail);
    }

    public void onCancelSuccess(String trade_no) {
        if (orderDetail == null)
            return;
        // Results for a different trade number are ignored.
        if (!trade_no.contentEquals(orderDetail.getTrade_no()))
            return;
        showToast(getString(R.string.cancle_succ));
        // Setting 50 and redrawing sends showOrderDetail into its else branch, so the status reads
        // order_close in the default color.
        orderDetail.setStatus(50);
        showOrderDetail(orderDetail);
    }

    /**
     * Returns early when the views are not bound; otherwise it reveals the refresh layout and ends
     * any running refresh animation.
     */
    public void registerTransitionListener() {
        if (mSmartRefreshLayout == null)
            return;
        mSmartRefreshLayout.setVisibility(View.VISIBLE);
        mSmartRefreshLayout.finishRefresh();
    }

    public void showCancelDialog(final OrderDetailModer order) {
        // The dialog is built once and reused. Each call puts its order in the dialog's Message,
        // so the confirm handler acts on the order from the latest call.
        if (confirmDialog == null) {
            View mView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_prompt, null);
            TextView content = (TextView) mView.findViewById(R.id.content);
            content.setText(getString(R.string.confirm_canle_bill));
            confirmDialog = new CustomDialog.Builder()
                    .setContext(context)
                    .setTheme(R.style.framedialog)
                    .setCancelable(true)
                    .setContentView2(mView)
                    .setViewClickListener(R.id.cancle, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    })
                    .setViewClickListener(R.id.confim, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                            // Read from the Message, not from the outer order parameter, which
                            // stays fixed to the call that first built the dialog.
                            OrderDetailModer order = (OrderDetailModer) confirmDialog.getMessage().obj;
                            // The model is marked with status 50 before the cancel request is
                            // sent.
                            order.setStatus(50);
                            presenter.cancelOrder(order, confirmDialog.getMessage().arg1);
                        }
                    })
                    .create();
        }

        Message msg = Message.obtain();
        msg.obj = order;
        // arg1 is passed to cancelOrder as the position and is set to 0 here.
        msg.arg1 = 0;
        confirmDialog.setMessage(msg);
        confirmDialog.show();
    }
}

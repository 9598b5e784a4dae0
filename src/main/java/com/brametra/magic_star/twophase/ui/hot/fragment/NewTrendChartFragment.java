/*
 * Shows one card offer as a list header above a paged list of gift orders, and opens a deal dialog
 * when either trade button is tapped. The presenter requests the card on initialize and on
 * refresh, and the orders page by page. Its callbacks then call showCard or showOrders, and
 * unregisterTransitionListener when each request finishes. The host supplies the coin id and an
 * outer RefreshLayout through setters or onRefresh. EventBus events update the stored price or
 * request the card again.
 */
package com.brametra.magic_star.twophase.ui.hot.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsLazyFragment;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.Fame;
import com.brametra.magic_star.twophase.model.GiftOrderData;
import com.brametra.magic_star.twophase.model.GiftOrderModel;
import com.brametra.magic_star.twophase.model.RedManCardModel;
import com.brametra.magic_star.twophase.ui.gift.adapter.GiftDetailListAdapter;
import com.brametra.magic_star.twophase.ui.gift.fragment.GiftDealDialog;
import com.brametra.magic_star.utils.DateFormatter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class NewTrendChartFragment extends AbsLazyFragment<NewTrendChartPresenter> {

    /**
     * 1-based order page. Load-more increments it, onRefresh resets it to 1, and showOrders uses
     * it to choose between replacing and appending.
     */
    private int page = 1;
    private GiftDetailListAdapter adapter;
    /**
     * Must be set through setCoinId before initialize runs, because initialize sends it with the
     * first card request.
     */
    private int coinId;
    /**
     * Holds the coin price from the latest event with code 56.
     */
    private String price = "";
    @BindView(R.id.image_foot_gif)
    ImageView image_foot_gif;
    @BindView(R.id.trend_refreshLayout)
    SmartRefreshLayout trend_refreshLayout;
    @BindView(R.id.dealRecycler)
    RecyclerView mRecyclerView;


    private View headerView;
    private TextView timeView, nameView, priceView, numView;
    private LinearLayout changeLayout;

    /**
     * Card state copied from the latest showCard. The header's trade button builds its order from
     * these values plus the displayed price text.
     */
    private String leftNum;
    private int tradeId;
    /**
     * Outer refresh layout whose refresh is ended in unregisterTransitionListener. While it is
     * null, only load-more is finished.
     */
    private RefreshLayout refreshLayout;
    /**
     * Attaches an empty arguments Bundle; the coin id and the refresh layout are supplied
     * afterwards through setters.
     */
    public static NewTrendChartFragment newInstance() {
        Bundle args = new Bundle();
        NewTrendChartFragment fragment = new NewTrendChartFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public void setCoinId(int coinId) {
        this.coinId = coinId;
    }

    public void setRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    protected void initViews() {
        // Both built-in refresh and load-more start disabled; pull refresh comes in through the
        // public onRefresh instead.
        trend_refreshLayout.setEnableRefresh(false);
        trend_refreshLayout.setEnableLoadMore(false);
        Glide.with(context).load(R.mipmap.footer_gif).into(image_foot_gif);
        trend_refreshLayout.setFooterHeight(50f);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GiftDetailListAdapter(R.layout.item_gift_detail, new ArrayList<GiftOrderModel>());
        mRecyclerView.setAdapter(adapter);
        // The header is inflated with the RecyclerView as parent but not attached, so its layout
        // params fit the list. The adapter then adds it as a header row above the orders.
        headerView = LayoutInflater.from(context).inflate(R.layout.mx_item_red_man_list_layout, mRecyclerView, false);


        timeView = (TextView) headerView.findViewById(R.id.timeTv);

        nameView = (TextView) headerView.findViewById(R.id.od_name);
        priceView = (TextView) headerView.findViewById(R.id.priceTv);
        numView = (TextView) headerView.findViewById(R.id.numTv);

        changeLayout = (LinearLayout) headerView.findViewById(R.id.changeTv);
        adapter.setHeaderView(headerView);

    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        // The card is requested as soon as the fragment initializes, using whatever coinId was set
        // before.
        presenter.requestRedManCard(coinId);

        // setListeners uses changeLayout and adapter, which initViews creates.
        setListeners();
    }

    private void setListeners() {
        changeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header order takes its price from the displayed price text and its count
                // from leftNum. With text "12.5" and leftNum "3", the dialog gets price 12.5 and
                // left_num 3. No dialog opens while tradeId is 0, its value before any card is
                // shown.
                double price = Double.valueOf(priceView.getText().toString());

                int leftNum = Integer.valueOf("" + NewTrendChartFragment.this.leftNum);

                GiftOrderModel orderModel = new GiftOrderModel();
                orderModel.setPrice(price);
                orderModel.setLeft_num(leftNum);
                orderModel.setTrade_id(tradeId);
                if (orderModel.getTrade_id() > 0) {

                    showDealDialog(300, orderModel);

                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.changeTv:
                        //交易
                        GiftOrderModel orderModel = (GiftOrderModel) adapter.getData().get(position);
                        if (orderModel.getTrade_id() > 0) {

                            showDealDialog(100, orderModel);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        trend_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request, so the first load-more asks for page 2.
                page++;
                mRecyclerView.stopScroll();
                presenter.requestOrders(coinId, page);
            }
        });
    }

    @Override
    public void onLazyLoad() {


    }

    @Override
    public void onFragmentVisible() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // Codes other than 56 and 58 are ignored; code 58 fetches the card again for the current
        // coinId.
        switch (event.code) {
            case 56:
                // Assumes the data of a code-56 event is a Fame; anything else throws
                // ClassCastException.
                Fame fame = (Fame) event.data;
                setPrice(fame);
                break;
            case 58:
                presenter.requestRedManCard(coinId);
                break;
        }
    }

    public void setPrice(Fame fame) {
        this.price = fame.getCoin().getPrice();
    }


    public void showOrders(GiftOrderData orders) {

        List<GiftOrderModel> redManOrders = orders.getList();

        // A null list counts as empty.
        if (redManOrders != null && redManOrders.size() > 0) {
            // The first page with rows replaces the list and a later page with rows is appended;
            // a later page with no rows leaves the list as it is.
            if (page != 1) {
                adapter.addData(redManOrders);
            } else {
                adapter.setNewData(redManOrders);
            }

        } else {
            // 第一页为空时就清空
            if (page == 1) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * A card with an id above 0 fills the header and shows the trade button. A null card, or one
     * with an id of 0 or less, hides the button and removes the whole header from the list. An
     * empty nick name falls back to the plain default title; otherwise the nick name is prefixed
     * to it.
     */
    public void showCard(RedManCardModel cardModel) {
        if (cardModel != null && cardModel.getId() > 0) {

            priceView.setText("" + cardModel.getPrice());


            numView.setText("可购买数量:\t" + cardModel.getLeft_num() + "张");

            if (TextUtils.isEmpty(cardModel.getNick_name())) {
                nameView.setText("魔星卡");
            } else {
                nameView.setText(cardModel.getNick_name() + "的魔星卡");
            }


            // Saved so the header trade button can build its order later without reading the card
            // again.
            leftNum = cardModel.getLeft_num();
            tradeId = cardModel.getId();


            // The creation time is turned into a string before it is formatted.
            timeView.setText(DateFormatter.formatTimestamp("" + cardModel.getCreate_time()));
            changeLayout.setVisibility(View.VISIBLE);
        } else {
            changeLayout.setVisibility(View.GONE);
            adapter.removeHeaderView(headerView);
        }

    }

    /**
     * Each call creates a new dialog and shows it under the tag "gift_deal" on the child
     * FragmentManager; dealType is passed through unchanged.
     */
    private void showDealDialog(int dealType, GiftOrderModel orderModel) {
        GiftDealDialog dealDialog = new GiftDealDialog();
        dealDialog.setDealType(dealType);
        dealDialog.setGiftOrder(orderModel);
        dealDialog.show(getChildFragmentManager(), "gift_deal");
    }

    @Override
    public void onFragmentInvisible() {

    }


    /**
     * Resets paging to the first page and requests only the card, not the orders. The layout
     * passed in is kept so that the request's onFinish can end its refresh.
     */
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        page = 1;
        presenter.requestRedManCard(coinId);
    }

    /**
     * Ends the running refresh and load-more animations.
     */
    public void unregisterTransitionListener() {
        // Both are null-checked: refreshLayout is set only by the host, and unbind sets
        // trend_refreshLayout to null while presenter callbacks may still arrive.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (trend_refreshLayout != null) {
            trend_refreshLayout.finishLoadMore();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_blank;
    }


    /**
     * Enables EventBus delivery to onMessageEvent.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

}

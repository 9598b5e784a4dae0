/*
 * Lets the user pick a charge amount and a payment channel, then starts the payment. initViews()
 * reads the Capital argument and builds a header with the balance texts and a two-column amount
 * grid. initialize() fills the amount and channel lists from the presenter and shows the usable
 * and frozen amounts. Confirm asks the presenter to create an order, and startPay() hands it to
 * WxPayHelper or AliPay. onMessageEvent() then handles code 50 with a WxPayResult and code 16 with
 * a PayResult, sending success on to presenter.submitPayCallback().
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.model.Capital;
import com.brametra.magic_star.model.HcnyCharge;
import com.brametra.magic_star.model.HcnyModel;
import com.brametra.magic_star.model.PayOrder;
import com.brametra.magic_star.model.PayResult;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.ChargeMoneyModel;
import com.brametra.magic_star.twophase.model.WxPayResult;
import com.brametra.magic_star.twophase.ui.person.adapter.SelMoneyAdapter;
import com.brametra.magic_star.twophase.ui.person.fragment.PayResultFragment;
import com.brametra.magic_star.ui.wallet.adapter.SelChargeTypeAdapter;
import com.brametra.magic_star.ui.wallet.presenter.WalletSelChargePresenter;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.alipay.AliPay;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.pay.WxPayHelper;
import com.brametra.magic_star.widgets.itemdecorations.GridSpacingItemDecoration;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletSelChargeFragment extends AbsBackFragment<WalletSelChargePresenter> {
    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    @BindView(R.id.confirmTv)
    TextView confirmTv;

    private View headerView;
    /**
     * Read from the EXTRA_CAPITAL argument; initialize() pops the screen when it is missing.
     */
    private Capital capital;
    private TextView moneyView;
    private TextView freezeView;
    private RecyclerView selMoneyRecycler;
    private SelChargeTypeAdapter chargeTypeAdapter;
    /**
     * Backs chargeTypeAdapter; the selected entry's getType() becomes the payType sent to
     * createChargeOrder().
     */
    private List<HcnyCharge> hcnyList = new ArrayList<>();
    private SelMoneyAdapter moneyAdapter;
    /**
     * Backs the amount grid in the header; the selected entry supplies both the money to pay and
     * selectedNum.
     */
    private List<ChargeMoneyModel> moneyList = new ArrayList<>();
    /**
     * Saved from the chosen amount at confirm time and passed to PayResultFragment as a string;
     * for example 100.0 becomes "100.0".
     */
    private double selectedNum = 0;

    /**
     * Stores the Capital as a Parcelable under EXTRA_CAPITAL, which initViews() reads back.
     */
    public static WalletSelChargeFragment newInstance(Capital billChrge) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_CAPITAL", billChrge);
        WalletSelChargeFragment fragment = new WalletSelChargeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Turns on the immersion bar's keyboard handling before init() applies it.
        immersionBar.keyboardEnable(true).init();
    }

    @Override
    protected void initViews() {
        Bundle args = getArguments();
        if (args != null) {
            capital = args.getParcelable("EXTRA_CAPITAL");
        }
        // This header holds the balance texts and the amount grid; initialize() places it above
        // the channel list.
        headerView = LayoutInflater.from(context).inflate(R.layout.header_chargehcny, null);
        moneyView = (TextView) headerView.findViewById(R.id.moneyTv);
        freezeView = (TextView) headerView.findViewById(R.id.tv_d_money);
        selMoneyRecycler = (RecyclerView) headerView.findViewById(R.id.selMoneyView);
        moneyAdapter = new SelMoneyAdapter(R.layout.item_charge_money, moneyList);
        // Tapping an amount only marks it as selected; nothing is sent until confirm.
        moneyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                moneyAdapter.setSelectedPosition(position);
            }
        });
        // Two columns in both the layout manager and the spacing decoration, with 10dp gaps.
        selMoneyRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        selMoneyRecycler.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(10.0F)));
        selMoneyRecycler.setAdapter(moneyAdapter);
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar cusToolbar = (SimToolbar) toolbar;
        cusToolbar.setCusMainTiltle(getString(R.string.charge));
        cusToolbar.setCusRightText(getString(R.string.detail));
        cusToolbar.setCusRightTextSize(14);
        // The right-hand toolbar text opens the bill list created with 10 and carries over this
        // screen's swipe setting.
        cusToolbar.getCusRightRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletBillListFragmet fragmet = WalletBillListFragmet.newInstance(10);
                fragmet.setSwipeEnabled(isSwipeEnabled());
                start(fragmet);
            }
        });
        return 0;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initialize(Bundle savedInstanceState) {
        // With no Capital the screen is popped before any list is filled or any view is set.
        if (capital == null) {
            pop();
            return;
        }
        // Each presenter list is appended to the empty field list that its adapter wraps, and the
        // adapter is then notified or attached.
        moneyList.addAll(presenter.buildChargeMoneyList());
        moneyAdapter.notifyDataSetChanged();
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        hcnyList.addAll(presenter.loadChargeChannels());
        chargeTypeAdapter = new SelChargeTypeAdapter(R.layout.item_hcny_sel, hcnyList);
        chargeTypeAdapter.addHeaderView(headerView);
        recyleView.setAdapter(chargeTypeAdapter);
        chargeTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                chargeTypeAdapter.setSelectedPosition(position);
            }
        });
        // Balances are parsed with Double.valueOf, so a non-numeric value throws
        // NumberFormatException here; the unit text is added after formatting.
        moneyView.setText(NumberUtils.formatNumber(Double.valueOf(capital.getUserableMoney())) + "枚");
        freezeView.setText("冻结中:" + NumberUtils.formatNumber(Double.valueOf(capital.getFreezeMoney())) + "枚");
    }

    @Override
    public void onEnterAnimationEnd(Bundle bundle) {
        super.onEnterAnimationEnd(bundle);
        // The balance request starts only after the enter animation has finished.
        presenter.loadHcny();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hcny_sel;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {
        // Code 50: -2 and -1 show the same incomplete toast, 0 submits the JSON of the base
        // response with 20, and any other result code does nothing. Code 16 submits the raw result
        // with 10 only when checkSuccess() passes.
        switch (msgEvent.code) {
            case 50:
                WxPayResult payResult = (WxPayResult) msgEvent.data;
                if (payResult.getCode() == -2) {
                    showToast(getString(R.string.pay_with_noComplete));
                } else if (payResult.getCode() == -1) {
                    showToast(getString(R.string.pay_with_noComplete));
                } else if (payResult.getCode() == 0) {
                    showToast(getString(R.string.pay_end));
                    presenter.submitPayCallback(JSON.toJSONString(payResult.getBaseResp()), 20);
                }
                break;
            case 16:
                PayResult alipayResult = (PayResult) msgEvent.data;
                if (alipayResult.checkSuccess()) {
                    showToast(getString(R.string.pay_end));
                    presenter.submitPayCallback(alipayResult.getResult(), 10);
                } else {
                    showToast(getString(R.string.pay_with_noComplete));
                }
                break;
        }
    }

    @OnClick(R.id.confirmTv)
    public void onViewClicked() {
        // Confirm goes straight to the private order step below.
        unregisterTransitionListener();
    }

    private void unregisterTransitionListener() {
        // A channel must be chosen first; without one a toast is shown and no order is created.
        if (chargeTypeAdapter.getSelectedPosition() < 0) {
            showToast(getString(R.string.sel_charge_type));
            return;
        }
        //创建充值订单
        double money = moneyList.get(moneyAdapter.getSelectedPosition()).getMoney();
        //10：支付宝 20：微信
        int payType = hcnyList.get(chargeTypeAdapter.getSelectedPosition()).getType();
        selectedNum = moneyList.get(moneyAdapter.getSelectedPosition()).getNum();
        // The second argument is always 10, whatever channel is chosen; with channel type 20
        // selected the call is createChargeOrder(money, 10, 20).
        presenter.createChargeOrder(money, 10, payType);
    }

    public void startPay(PayOrder payOrder, int payType) {
        // Does nothing once the fragment has no activity. 20 goes to WxPayHelper, 10 to AliPay,
        // and any other type only shows a toast; both helpers receive the order's
        // getPrjPayModel().
        if (activity == null) return;
        if (payType == 20) {
            //微信
            WxPayHelper payHelper = new WxPayHelper();
            payHelper.pay(activity, payOrder.getPrjPayModel());
        } else if (payType == 10) {
            //支付宝
            AliPay aliPayHelper = new AliPay();
            aliPayHelper.pay(activity, payOrder.getPrjPayModel());
        } else {
            showToast(getString(R.string.not_support));
        }
    }

    public void registerTransitionListener() {
        // Posts MsgEvent code 19 first, then replaces this screen with the result screen, passing
        // the selectedNum saved at confirm.
        EventBus.getDefault().post(new MsgEvent(19, ""));
        startWithPop(PayResultFragment.newInstance(String.valueOf(selectedNum)));
    }

    public void updateHcnyBalance(HcnyModel hcnyModel) {
        // Refreshes only the usable balance; the frozen amount set in initialize() stays as it is.
        moneyView.setText(NumberUtils.formatNumber(Double.valueOf(hcnyModel.getHcny())) + "枚");
    }
}

/*
 * Builds the price-and-quantity form of a trade dialog. Every edit to either field recomputes the
 * displayed total and narrows the quantity's allowed decimals. Order work is handed to subclasses
 * through placeOrder. Deal type, KOL id and gift order are read from the parent GiftDealDialog, so
 * the fragment must be hosted as its child. Results come back through setBatchData or
 * setFeeAndPrice, which store finalPrice and totalFee; submit in buy mode needs these to be
 * positive. goToSuccess posts two events, dismisses the parent and opens the success screen.
 */
package com.brametra.magic_star.twophase.ui.gift.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.base.ui.AbsCFragment;
import com.brametra.magic_star.model.BatchModel;
import com.brametra.magic_star.model.CoinModel;
import com.brametra.magic_star.model.MatchedModel;
import com.brametra.magic_star.model.TradesModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.GiftOrderModel;
import com.brametra.magic_star.twophase.ui.gift.adapter.DialogOrderAdapter;
import com.brametra.magic_star.twophase.ui.publicUI.SuccessPayActivity;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.DecimalUtils;
import com.brametra.magic_star.widgets.DecimalDigitsKeyListener;
import com.brametra.magic_star.widgets.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * T is the presenter type passed on to AbsCFragment.
 */
public class DealBaseFragment<T extends AbsPresenter> extends AbsCFragment<T> {

    @BindView(R.id.closeImg)
    ImageView closeImg;
    @BindView(R.id.recommandTv)
    TextView recommandTv;
    @BindView(R.id.priceTagTv)
    TextView priceTagTv;
    @BindView(R.id.priceEdit)
    EditText priceEdit;
    @BindView(R.id.numTagTv)
    TextView numTagTv;
    @BindView(R.id.numEdit)
    EditText numEdit;
    @BindView(R.id.total_price)
    TextView total_price;
    @BindView(R.id.lineOrderList)
    LinearLayout lineOrderList;
    @BindView(R.id.buyRecycler)
    RecyclerView buyRecycler;
    @BindView(R.id.submitTv)
    TextView submitTv;
    @BindView(R.id.linePrice)
    LinearLayout linePrice;

    /**
     * Created only in initView when the parent's deal type is 200; it is then used by refreshTotal
     * and setBatchData.
     */
    private DialogOrderAdapter orderAdapter;
    /**
     * Backing list handed to orderAdapter at construction; setNewData later swaps in other lists.
     */
    private List<TradesModel> trades = new ArrayList<>();

    /**
     * Filled only by setBatchData or setFeeAndPrice; in buy mode, submit refuses to place an order
     * while this is not above zero.
     */
    private double finalPrice = 0; //最终成交价格
    /**
     * Fee text passed unchanged into placeOrder on submit in buy mode.
     */
    private String totalFee = "";  //手续费
    protected int orderType = 0;
    /**
     * These five bounds are stored by setPriceInfo, where -1 marks a value as absent;
     * fillDefaultPrice reads high and low.
     */
    protected float priceHigh;
    protected float priceLow;
    protected float priceMid;
    protected float priceAvg;
    protected float priceLast;

    private GiftOrderModel giftOrder;
    private DecimalDigitsKeyListener priceFilter = new DecimalDigitsKeyListener();
    /**
     * Its decimal limit is rewritten by updatePriceFilter on every edit, based on how many
     * decimals the price has.
     */
    private DecimalDigitsKeyListener numFilter = new DecimalDigitsKeyListener();

    @Override
    protected void initView() {
        // The matched-order list and its header are set up only for deal type 200, the type that
        // uses batch data.
        if (((GiftDealDialog)getParentFragment()).getDealType() == 200){
            orderAdapter = new DialogOrderAdapter(R.layout.item_dialog_order_layout,trades);
            buyRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            buyRecycler.setAdapter(orderAdapter);
            View  headView = LayoutInflater.from(context).inflate(R.layout.item_head_dialog_order_layout,buyRecycler,false);
            orderAdapter.addHeaderView(headView);
        }
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void initialize(Bundle savedInstanceState) {
        giftOrder = ((GiftDealDialog)getParentFragment()).getGiftOrder();
        // Filters go on before the shared watcher, so typed text is clipped before any total is
        // computed.
        priceEdit.setFilters(new InputFilter[]{priceFilter});
        priceEdit.addTextChangedListener(textWatcher);
        numEdit.setFilters(new InputFilter[]{numFilter,});
        numEdit.addTextChangedListener(textWatcher);
        // Shows a 0 to 0 range as a placeholder until setPriceInfo supplies real bounds.
        recommandTv.setText(getString(R.string.kol_price_rond, "0", "0"));
        // Subclass hook, called last so that the views, filters and watcher are already in place.
        onDataReady();
    }

    protected void onDataReady() {
        // 不做处理
    }

    /**
     * Subclasses return false for sell mode, which switches the branches in refreshTotal,
     * fillDefaultPrice and submit.
     */
    protected boolean isBuyMode() {
        return true; // default buy mode
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_deal_base;
    }

    @OnClick({R.id.closeImg, R.id.recommandTv, R.id.submitTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeImg:
                ((BaseDialogFragment) getParentFragment()).dismiss();
                break;
            case R.id.recommandTv:
                fillDefaultPrice();
                break;
            case R.id.submitTv:
                submit();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {
        int wCode = msgEvent.code;

    }

    /**
     * Shared by both edit fields, so a change to either one reruns the total, then the quantity
     * decimal limit, then the subclass hook, in that order.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refreshTotal();
            updatePriceFilter();
            afterInputChanged();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    private boolean ready = true;

    /**
     * In buy mode the total is not computed here; placeOrder is called with an empty fee and a
     * zero price. The submit path instead passes the stored fee and a positive price. In sell mode
     * the total is computed on the spot as price times quantity.
     */
    private void refreshTotal() {
        String price = formatInput(priceEdit);
        String num = formatInput(numEdit);
        double value = NumberUtils.multiply2(NumberUtils.parseDouble(price),NumberUtils.parseDouble(num));
        if (isBuyMode()) {
            if (((GiftDealDialog)getParentFragment()).getDealType() == 200) {
                int kolId = ((GiftDealDialog)getParentFragment()).getKolId();
                if (!TextUtils.isEmpty(num)) {
                    // For deal type 200 the order is keyed by the parent's KOL id rather than by a
                    // gift order.
                    placeOrder(kolId,num,"",0);
                }else {
                    total_price.setText("总价值:\t-\t-");
                    orderAdapter.getData().clear();
                    orderAdapter.notifyDataSetChanged();
                }
            }else if (NumberUtils.parseDouble(num) > giftOrder.getLeft_num()) {
                showToast("数量超出可买范围");
                numEdit.setText("");
                total_price.setText("总价值:\t-\t-");
            }else if (!TextUtils.isEmpty(num)){
                placeOrder(giftOrder.getTrade_id(),num,"",0);
            }else { //数量为空
                total_price.setText("总价值:\t-\t-");
            }
        } else {
            if (NumberUtils.parseDouble(num) > (NumberUtils.parseDouble(num) * 100)) {
                showToast("价格超出正常范围");
                numEdit.setText("");
                total_price.setText("总价值:\t-\t-");
            } else {
                if (value > 0) {
                    // Local total shown only in sell mode; a non-positive product falls back to
                    // dashes.
                    total_price.setText("总价值:\t" + value + "\t枚魔星币");
                } else {
                    total_price.setText("总价值:\t-\t-");
                }
            }
        }

    }


    /**
     * Empty here; subclasses perform the actual request.
     */
    protected void placeOrder(int tradeId,String num,String fee ,double finalPr){

    }


    //首先根据单价输入，动态改变数量的最大小数位数范围
    //如果价格有多少位小数,数量则最多输入（2-多少位）位小数
    private void updatePriceFilter() {
        String priceStr = priceEdit.getText().toString().trim();
        // Worked cases: price "3" gives 0, so quantity may have 2 decimals; "12.5" gives 1, so
        // quantity may have 1; "1.234" is capped at 2, so quantity allows 0.
        int priceDecimalLength = DecimalUtils.countDecimals(priceStr);
        //价格先对大于两位小数进行拦截
        if (priceDecimalLength > 2) {
            priceDecimalLength = 2;
        }
        // Never above 2, because the price count is capped at 2 just before.
        int numberDecimalLenght = 2 - priceDecimalLength;
        numFilter.setDecimalDigits(numberDecimalLenght);
    }

    protected void afterInputChanged() {

    }

    /**
     * Stores all five values, but only low and high appear in the hint text. A -1 bound becomes an
     * empty string, so the range is shown with a blank end.
     */
    @SuppressLint("StringFormatInvalid")
    public void setPriceInfo(float high, float low, float middle, float priceAver, float priceLastInfo) {
        priceHigh = high;
        priceLow = low;
        priceMid = middle;
        priceAvg = priceAver;
        priceLast = priceLastInfo;
        String lowStr = "";
        String highStr = "";
        if (-1 != high) {
            highStr = String.valueOf(high);
        }
        if (-1 != low) {
            lowStr = String.valueOf(low);
        }
        if (-1 != middle) {
            String.valueOf(middle);
        }
        recommandTv.setText(getString(R.string.kol_price_rond, lowStr, highStr));
    }

    /**
     * Buy mode fills the low bound and sell mode fills the high one. setText fires the watcher, so
     * the total updates straight away. An unset bound of -1 writes an empty price.
     */
    private void fillDefaultPrice() {
        String lowStr = "";
        String highStr = "";
        if (-1 != priceHigh) {
            highStr = String.valueOf(priceHigh);
        }
        if (-1 != priceLow) {
            lowStr = String.valueOf(priceLow);
        }

        if (isBuyMode()) {
            priceEdit.setText(lowStr);
        } else {
            priceEdit.setText(highStr);
        }
    }

    /**
     * Returns null for empty text, for zero or negative numbers, and for text Double cannot parse;
     * for example "abc" throws and is caught, and " 0 " yields null. Otherwise the value goes
     * through NumberUtils.formatNumber.
     */
    private String formatInput(EditText editText) {
        String val = editText.getText().toString().trim();
        if (TextUtils.isEmpty(val)) {
            return null;
        }

        try {
            Double doubleVal = Double.parseDouble(val);
            if (doubleVal <= 0) {
                return null;
            }
            return NumberUtils.formatNumber(doubleVal);
        } catch (Exception e) {

        }
        return null;
    }

    private void submit() {

        int dealFlag = ((GiftDealDialog)getParentFragment()).getDealType();
        String price = formatInput(priceEdit);

        // Deal type 200 needs no price, since the order is priced from the matched batch.
        if (dealFlag != 200 && TextUtils.isEmpty(price)) {
            showToast(getString(R.string.pl_input_price));
            return;
        }

        String num = formatInput(numEdit);
        if (TextUtils.isEmpty(num)) {
            showToast(getString(R.string.pl_input_num));
            return;
        }

        // Buy mode relies on finalPrice from an earlier batch or fee reply; when none has arrived
        // yet, the user is asked to retry instead.
        if (isBuyMode()) {
            // 验证买入
            if (dealFlag == 200){
                int kolId = ((GiftDealDialog)getParentFragment()).getKolId();
                if (finalPrice > 0){
                    placeOrder(kolId, num, totalFee, finalPrice);
                }else {
                    showToast("亲,网络有点慢,再试一次哦");
                }
            }else {
                if (finalPrice > 0){
                    placeOrder(giftOrder.getTrade_id(),num,totalFee,finalPrice);
                }else {
                    showToast("亲,网络有点慢,再试一次哦");
                }
            }
        } else {
            int kolId = ((GiftDealDialog)getParentFragment()).getKolId();
            // Sell mode sends the typed price as the final price, with no fee.
            placeOrder(kolId,num,"",Double.valueOf(price));
        }
    }

    /**
     * Posts event 58 and then event 57 before dismissing the parent. The parent is still
     * referenced afterwards, so its deal type can be read after the dismiss.
     */
    public void goToSuccess(){
        EventBus.getDefault().post(new MsgEvent(58, ""));
        EventBus.getDefault().post(new MsgEvent(57, ""));
        ((BaseDialogFragment) getParentFragment()).dismiss();
        int dealType = ((GiftDealDialog)getParentFragment()).getDealType();
        Bundle bundle = new Bundle();
        // Types 100, 200 and 300 open the success screen with type 0, and 400 adds type 1 plus the
        // KOL id. Any other deal type sends an empty bundle.
        if (dealType == 100 || dealType == 200 ||dealType == 300){
            bundle.putInt("type", 0);
        }else if (dealType == 400) {
            bundle.putInt("type", 1);
            bundle.putInt("kol_id",((GiftDealDialog)getParentFragment()).getKolId());
        }
        openActivity(SuccessPayActivity.class,bundle);
    }

    //设置已匹配的数据
    public void setBatchData(BatchModel batchModel) {
        if (batchModel != null){
            MatchedModel matchedModel = batchModel.getMatched();
            CoinModel coinModel = matchedModel.getCoin();
            List<TradesModel> tradesModels = matchedModel.getTrades();
            if (null != coinModel && 0 != coinModel.getNum()){
                TradesModel tradesModel = new TradesModel();
                tradesModel.setNum(coinModel.getNum());
                tradesModel.setPrice(coinModel.getPrice());
                if (null == tradesModels) {
                    tradesModels = new ArrayList<>();
                }
                tradesModels.add(0,tradesModel);
            }
            if (null != tradesModels && tradesModels.size()>0){
                orderAdapter.setNewData(tradesModels);
            }else {
                orderAdapter.getData().clear();
                orderAdapter.notifyDataSetChanged();
            }
            total_price.setText("总价值:\t"+ batchModel.getFinal_price() + "\t枚魔星币" + "\t（包含手续费"+ batchModel.getTotal_fee() +")");
            finalPrice = batchModel.getFinal_price();
            totalFee = batchModel.getTotal_fee();
        }
    }

    //赋值出价与手续费
    public void setFeeAndPrice(String totalFeee, double finalPrrice) {
        totalFee = totalFeee;
        finalPrice = finalPrrice;
        if (finalPrrice > 0) {
            total_price.setText("总价值:\t"+ finalPrrice + "\t枚魔星币" + "\t（包含手续费"+ totalFeee +")");
        } else {
            total_price.setText("总价值:\t-\t-");
        }
    }

}

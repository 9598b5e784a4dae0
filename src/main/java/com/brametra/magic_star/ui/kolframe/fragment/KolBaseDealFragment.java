/*
 * Base trading form shown as a tab inside a KolDealDialog: the user enters a unit price and
 * quantity, picks target coins as tags in a flow layout, types a pay password and submits. Every
 * edit to either number field first narrows the quantity's allowed decimals, then recomputes deal
 * amount, fee and total needed. submit checks these against the HCNY balance that arrives through
 * EventBus code 18, then hands off to doSubmit. Subclasses supply showCoinPicker, isAutoPrice,
 * initUiByDealType and doSubmit and pass prices and fee rates through setPriceInfo; goPaySuccess
 * opens the success screen and closes the dialog.
 */
package com.brametra.magic_star.ui.kolframe.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametra.magic_star.R;
import com.brametra.magic_star.click.ViewClickGuard;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.base.ui.AbsCFragment;
import com.brametra.magic_star.model.FianceModel;
import com.brametra.magic_star.model.KolCoinModel;
import com.brametra.magic_star.model.ProjModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.kolframe.activity.KolPaySuccessActivity;
import com.brametra.magic_star.ui.login.activity.UnknowPwdActivity;
import com.brametra.magic_star.ui.project.activity.WalletUseActivity;
import com.brametra.magic_star.utils.DecimalUtils;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.widgets.CusDealPwdView;
import com.brametra.magic_star.widgets.DecimalDigitsKeyListener;
import com.brametra.magic_star.widgets.dialog.BaseDialogFragment;
import com.brametra.magic_star.widgets.dialog.KolDealDialog;
import com.brametra.magic_star.widgets.roundimg.RoundImgView;
import com.nex3z.flowlayout.FlowLayout;

import debug.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KolBaseDealFragment<T extends AbsPresenter> extends AbsCFragment<T> {
    @BindView(R.id.headImg)
    RoundImgView headImg;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.curPriceTv)
    TextView curPriceTv;
    @BindView(R.id.rateTv)
    TextView rateTv;
    @BindView(R.id.priceEdit)
    EditText priceEdit;
    @BindView(R.id.priceTagTv)
    TextView priceTagTv;
    @BindView(R.id.numEdit)
    EditText numEdit;
    @BindView(R.id.numTagTv)
    TextView numTagTv;
    @BindView(R.id.totalPayTv)
    TextView totalPayTv;
    @BindView(R.id.submitTv)
    TextView submitTv;
    @BindView(R.id.referncePriceTv)
    TextView referncePriceTv;
    @BindView(R.id.canUseTv)
    TextView canUseTv;
    @BindView(R.id.bestPriceTv)
    TextView bestPriceTv;
    @BindView(R.id.useCoinTagTv)
    TextView useCoinTagTv;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.leftHncyTv)
    TextView leftHncyTv;
    @BindView(R.id.dealPwdView)
    CusDealPwdView dealPwdView;

    /**
     * Each field has its own filter because the quantity limit is changed at runtime by
     * updateDecimalLimit, while price stays at two decimals.
     */
    private DecimalDigitsKeyListener priceFilter = new DecimalDigitsKeyListener();
    private DecimalDigitsKeyListener numFilter = new DecimalDigitsKeyListener();
    private TextWatcher textWatcher;

    private ProjModel proj;

    protected int dealType = 0;
    /**
     * Filled by setPriceInfo; baseFee and altFee are rates that updateTotal multiplies by the deal
     * amount.
     */
    protected float refPrice, bestPrice, canUseNum, baseFee, altFee;

    /**
     * Stays 0 until an event with code 18 arrives, so until then any positive total fails the
     * balance check in submit.
     */
    private double balance = 0;
    /**
     * Set by updateTotal: needAmount is deal plus fee, while totalPayAmount holds only the fee.
     */
    private double needAmount = 0, dealAmount = 0 ,totalPayAmount = 0;

    @Override
    protected void initView() {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kol_deal;
    }

    @OnClick({R.id.submitTv, R.id.chargeHncyTy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitTv:
                submit();
                break;
            case R.id.chargeHncyTy:
                FianceModel model = new FianceModel();
                // The balance is passed on as a string such as "0.0" inside a FianceModel.
                model.setHcny(String.valueOf(balance));
                Bundle bundle = new Bundle();
                bundle.putParcelable("EXTRA_HCNY_DATA", model);
                openActivity(WalletUseActivity.class, bundle);
        }
    }

    @Override
    public boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        bestPriceTv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Copying the text into priceEdit triggers the text watcher, so totals are
                // recomputed right away.
                if (!TextUtils.isEmpty(bestPriceTv.getText().toString())) {
                    priceEdit.setText(bestPriceTv.getText().toString());
                }
            }
        });
        // The parent fragment must be a KolDealDialog; any other parent makes these casts throw
        // ClassCastException.
        dealType = ((KolDealDialog) getParentFragment()).getCurrentTab();
        proj = ((KolDealDialog) getParentFragment()).getProject();

        priceFilter.setDecimalDigits(2);
        numFilter.setDecimalDigits(2);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateDecimalLimit();
                updateTotal();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        priceEdit.addTextChangedListener(textWatcher);
        priceEdit.setFilters(new InputFilter[]{priceFilter});
        numEdit.setFilters(new InputFilter[]{numFilter});
        numEdit.addTextChangedListener(textWatcher);

        showKolInfo();
        initUiByDealType();

        // This add button is always kept as the last child of flowLayout; addCoinTag inserts
        // before it, and getSelectedCoins and setCoinTags skip it by using getChildCount() - 1.
        ImageView imageView = new ImageView(context);
        imageView.setPadding(0, 0, 0, 0);
        imageView.setImageResource(R.drawable.icon_sell_coin);
        imageView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The child count includes the button, so five coin tags plus the button give six
                // children and block the picker.
                if (flowLayout.getChildCount() > 5){
                    showToast(getString(R.string.five_tags_atmost));
                    return;
                }
                showCoinPicker();
            }
        });
        flowLayout.addView(imageView);
        // Shows the starting balance of 0 until event 18 replaces it.
        leftHncyTv.setText(NumberUtils.formatNumberNoGrouping(balance));

        dealPwdView.getUnKnowTv().setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_PWD_TYPE", 2);
                openActivity(UnknowPwdActivity.class, bundle);
            }
        });
        // Both fields are empty at this point, so this only shows the zero totals.
        updateTotal();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log("base deal destroy view");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent){
        switch (msgEvent.code){
            // Code 18 carries a FianceModel; its hcny string becomes the balance used by submit.
            case 18:
                balance = NumberUtils.parseDouble((((FianceModel)msgEvent.data).getHcny()));
                leftHncyTv.setText(NumberUtils.formatNumber(balance));
                break;
            case 20:
                // Code 20 carries the coin list and replaces the current tags with it.
                setCoinTags((List<KolCoinModel>) msgEvent.data);
                break;
        }
    }

    private void showKolInfo() {
        if (proj == null) return;
        if (proj.getFame() != null){
            if (proj.getCoin() != null){
                // The title is set only when both fame and coin are present, with the nick name
                // and short coin name joined by a bullet.
                nameTv.setText(getString(R.string.kol_title, proj.getFame().getNick_name() + "\u2022" + proj.getCoin().getCname_short()));
            }
            ImageLoader3.getInstance().loadImage(headImg, proj.getFame().getUser_logo(), new ImageOptions(0, R.drawable.icon_head_list_fef));
        }

        if (proj.getCoin() != null){
            curPriceTv.setText(NumberUtils.formatStringNumber(proj.getCoin().getMarket_price()));
            rateTv.setText(NumberUtils.formatStringNumber(proj.getCoin().getChange())+"%");

            // A negative change gets the fall colour; zero or positive gets the rise colour.
            if (NumberUtils.parseDouble(proj.getCoin().getChange()) < 0){
                rateTv.setTextColor(ContextCompat.getColor(context,R.color.color_fall));
            }else {
                rateTv.setTextColor(ContextCompat.getColor(context,R.color.color_rise));
            }
        }
    }

    private void updateDecimalLimit() {
        String totalPriceText = priceEdit.getText().toString().trim();
        // Example: a price of "1.5" has one decimal, so quantity is limited to 1 decimal; "3"
        // leaves quantity 2 decimals. The product then never has more than two decimals.
        int totalPriceDigits = DecimalUtils.countDecimalDigits(totalPriceText);
        // 单价与数量的小数位合计不超过2位
        int priceDigitNum = totalPriceDigits > 2 ? 2 : totalPriceDigits;
        numFilter.setDecimalDigits(2 - priceDigitNum);
    }

    private void updateTotal() {
        String price = priceEdit.getText().toString().trim();
        String num = numEdit.getText().toString().trim();
        // Returning here leaves needAmount and dealAmount at their last values; submit rejects
        // empty fields before it reads them.
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(num)) {
            totalPayTv.setText(getString(R.string.kol_total_moeny_rond, 0, 0, 0));
            return;
        }

        double tmpTotalFee = 0;
        double dealAmount = NumberUtils.multiply2(NumberUtils.parseDouble(price),
                NumberUtils.parseDouble(num));

        // String.valueOf turns the float rate into its decimal text first, so parsing does not
        // pick up the extra digits of widening a float straight to double.
        tmpTotalFee = NumberUtils.multiply2(dealAmount, NumberUtils.parseDouble(String.valueOf(baseFee)));
        if (isAutoPrice()){
            // Auto pricing charges altFee instead of baseFee. Example: price 2 and quantity 3 give
            // a deal amount of 6; with altFee 0.01 the fee is 0.06 and needAmount is 6.06.
            tmpTotalFee = NumberUtils.multiply2(dealAmount, NumberUtils.parseDouble(String.valueOf(altFee)));
        }
        totalPayAmount = tmpTotalFee;

        needAmount = NumberUtils.add2(dealAmount, tmpTotalFee);
        this.dealAmount = dealAmount;
        totalPayTv.setText(getString(R.string.kol_total_moeny_rond, dealAmount, tmpTotalFee, needAmount));
    }

    /**
     * Returns null for empty, non-numeric, zero or negative input, so submit treats all of these
     * as missing.
     */
    private String getFormattedValue(EditText editText) {
        String value = editText.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            Double dValue = Double.parseDouble(value);

            if (dValue <= 0) {
                return null;
            }
            return NumberUtils.formatNumber(dValue);

        } catch (Exception e) {
        }
        return null;
    }

    protected void showCoinPicker(){

    }

    private void addCoinTag(KolCoinModel model){
        TextView textView = (TextView) LayoutInflater.from(context).
                inflate(R.layout.item_textview, null);
        textView.setText(model.getName());
        textView.setTag(model);
        // Inserting at childCount - 1 keeps the add button last.
        flowLayout.addView(textView, flowLayout.getChildCount() - 1);
        textView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                final View view = v;
                flowLayout.removeView(view);
            }
        });
    }

    private void setCoinTags(List<KolCoinModel> list){
        // Runs before the null check, so a null or empty list clears all tags and leaves only the
        // button.
        flowLayout.removeViews(0, flowLayout.getChildCount() - 1);
        if (list == null || list.size() == 0) return;
        for (KolCoinModel coin : list){
            addCoinTag(coin);
        }
    }

    protected List<KolCoinModel> getSelectedCoins(){
        List<KolCoinModel> list = new ArrayList<>();
        int childNum = flowLayout.getChildCount() - 1;
        for (int i = 0; i < childNum; i ++){
            // Views whose tag is null are skipped; every other child except the last is expected
            // to carry a KolCoinModel.
            KolCoinModel coin = (KolCoinModel) flowLayout.getChildAt(i).getTag();
            if (coin != null){
                list.add(coin);
            }
        }
        return list;
    }

    /**
     * Defaults to true; it decides both the fee rate in updateTotal and the mode code in
     * goPaySuccess.
     */
    protected boolean isAutoPrice(){
        return true;
    }



    protected void initUiByDealType(){
        Logger.log("initUiWithDealType");
    }

    /**
     * Checks run in order: price, quantity, coins, balance, then a minimum deal amount of 1. Only
     * the first failure is shown. The password is passed on without a check here.
     */
    private void submit() {
        String price = getFormattedValue(priceEdit);
        if (TextUtils.isEmpty(price)) {
            showToast(getString(R.string.pl_input_price));
            return;
        }
        String num = getFormattedValue(numEdit);
        if (TextUtils.isEmpty(num)) {
            showToast(getString(R.string.pl_input_num));
            return;
        }
        String payPassword = dealPwdView.getEditText().getText().toString().trim();
        List<KolCoinModel> coins = getSelectedCoins();
        if (coins.size() == 0){
            showToast(getString(R.string.pl_sel_target_coin));
            return;
        }

        // needAmount comes from the last updateTotal, so it matches the fields as last edited.
        if (needAmount > balance) {
            showToast(getString(R.string.left_mone_isnot_enough));
            return;
        }

        if (dealAmount < 1) {
            showToast(getString(R.string.total_need_is_solittle));
            return;
        }
        doSubmit(payPassword, dealType, price, num , coins);
    }

    protected void doSubmit(String payPassword, int dealType, String price, String num ,List<KolCoinModel> coin){

    }

    public void goPaySuccess(){
        // The mode is 10 with auto pricing and 20 without, passed as "need,fee,mode", for example
        // "6.06,0.06,10", both to the success activity and in event 27.
        int dM = (!isAutoPrice() ? 20 : 10);
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_PROJ_MODEL", proj);
        bundle.putString("EXTRA_PARAM", needAmount + "," + totalPayAmount + "," + String.valueOf(dM));
        openActivity(KolPaySuccessActivity.class, bundle);
        EventBus.getDefault().post(new MsgEvent(27, needAmount + "," + totalPayAmount + "," + String.valueOf(dM)));
        ((BaseDialogFragment) getParentFragment()).dismiss();
    }


    /**
     * A value of -1 for a price or usable amount means no value, and an empty string is shown in
     * its place.
     */
    public void setPriceInfo(float refPrice, float bestPrice, float useNum, float baseFee, float fundFee){
        this.refPrice = refPrice;
        this.bestPrice = bestPrice;
        this.canUseNum = useNum;
        this.baseFee = baseFee;
        this.altFee = fundFee;

        String bestPriceText = "", refPriceText = "", useNumText = "";
        if (refPrice != -1){
            refPriceText = String.valueOf(refPrice);
        }

        if (bestPrice != -1){
            bestPriceText = String.valueOf(bestPrice);
        }

        if (useNum != -1){
            useNumText = String.valueOf(useNum);
        }

        referncePriceTv.setText(getString(R.string.kol_price_rond, bestPriceText, refPriceText));
        canUseTv.setText(getString(R.string.kol_can_use_num, useNumText));
        // Auto pricing offers the best price in the tappable field; otherwise the reference price
        // is offered.
        if (isAutoPrice()){
            bestPriceTv.setText(bestPriceText);
        }else {
            bestPriceTv.setText(refPriceText);
        }
    }



}

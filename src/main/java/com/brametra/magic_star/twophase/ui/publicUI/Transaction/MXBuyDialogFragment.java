/*
 * Buy dialog page that lets the user enter how many cards to buy from one gift trade, shows a
 * server-quoted total with its service fee, and then places the order. Trade id, remaining count
 * and card details come from the parent GiftDealDialog in initialize. Each edit to the count sends
 * a quote request through the presenter with a final price of 0, and the presenter returns the
 * quote through onFeeLoaded, which stores total_fee and final_price. The confirm button places the
 * real order only once such a quote is stored, and onBuySuccess posts events, closes the parent
 * dialog and opens the success screen.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Transaction;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsCFragment;
import com.brametra.magic_star.model.HcnyModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.GiftOrderModel;
import com.brametra.magic_star.twophase.ui.gift.fragment.GiftDealDialog;
import com.brametra.magic_star.twophase.ui.publicUI.SuccessPayActivity;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.widgets.DecimalDigitsKeyListener;
import com.brametra.magic_star.widgets.dialog.BaseDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class MXBuyDialogFragment extends AbsCFragment<MXBuyDialogPresenter> {

    /**
     * Trade id and remaining count come from the parent's gift order in initialize.
     */
    private int tradeId;
    private int leftNum;
    /**
     * Fee and final price from the most recent quote; the confirm button requires both before it
     * places an order.
     */
    private String total_fee;
    private double final_price;

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvCardName)
    TextView tvCardName;
    @BindView(R.id.tvCardPrice)
    TextView tvCardPrice;
    @BindView(R.id.edit_cardNumber)
    EditText mEditNumber;
    @BindView(R.id.tv_TotalCardPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tv_card_fee)
    TextView tvFee;
    @BindView(R.id.btn_ok_buy)
    TextView mOkBuy;
    @BindView(R.id.iv_magic_num)
    TextView tvMagicNum;

    public static MXBuyDialogFragment newInstance() {
        Bundle args = new Bundle();
        MXBuyDialogFragment fragment = new MXBuyDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The filter and watcher are attached in initView, so every keystroke in the count field runs
     * updateTotal.
     */
    private DecimalDigitsKeyListener numberFilter = new DecimalDigitsKeyListener();
    private TextWatcher numberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateTotal();
        }
    };

    @Override
    protected void initView() {
        mEditNumber.setFilters(new InputFilter[]{numberFilter});
        mEditNumber.addTextChangedListener(numberWatcher);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mxbuy_dialog;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {

        // The parent fragment must be a GiftDealDialog, or this cast throws.
        GiftOrderModel giftOrder = ((GiftDealDialog)getParentFragment()).getGiftOrder();
        tradeId = giftOrder.getTrade_id();
        leftNum = giftOrder.getLeft_num();
        tvCardName.setText(giftOrder.getNick_name()+"的魔星卡");
        tvCardPrice.setText(giftOrder.getPrice()+"/张");
        mEditNumber.setHint("可购买数量"+giftOrder.getLeft_num());
        presenter.loadBalance();
    }

    /**
     * The typed count, or null after the 请输入要购买的数量 toast when it is not a whole number.
     */
    private Integer typedCount(String strNum) {
        try {
            return Integer.valueOf(strNum);
        } catch (NumberFormatException e) {
            showToast("请输入要购买的数量");
            return null;
        }
    }

    /**
     * For "3" this sends a quote request for 3 cards, with final price 0 meaning quote only. An
     * empty field resets the total to 0枚 and clears the fee.
     */
    private void updateTotal() {
        String strNum = mEditNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(strNum)) {
            Integer num = typedCount(strNum);
            if (num == null) {
                return;
            }
            presenter.requestBuy(tradeId, num, total_fee, 0 );
        }
        else {
            tvTotalPrice.setText("0枚");
            tvFee.setText("");
        }
        // The limit check runs after the quote request has been sent. Clearing the field here
        // fires the watcher again, which then takes the empty-field branch.
        double doubleNum = NumberUtils.parseDouble(strNum);
        if (doubleNum > leftNum) {
            showToast("数量超出可买范围");
            mEditNumber.setText("");
            tvTotalPrice.setText("0枚");
            tvFee.setText("");
        }
    }

    @SuppressLint("SetTextI18n")
    public void onFeeLoaded(String fee, double final_price) {
        this.total_fee = fee;
        this.final_price = final_price;
        // If the field was emptied while the quote was in flight, the total shows zero, though the
        // quote stays stored for the confirm button.
        if (!TextUtils.isEmpty(mEditNumber.getText().toString().trim())) {
            tvTotalPrice.setText(final_price + "枚");
            tvFee.setText("(含服务费\t" + fee + ")");
        }
        else {
            tvTotalPrice.setText("0枚");
            tvFee.setText("");
        }
    }

    public void onBuySuccess() {
            // The two events are posted before the parent dialog is dismissed and the success
            // screen opens with type 0.
            EventBus.getDefault().post(new MsgEvent(58,""));
            EventBus.getDefault().post(new MsgEvent(57,""));
            ((BaseDialogFragment)getParentFragment()).dismiss();
            Bundle bundle = new Bundle();
            bundle.putInt("type",0);
            openActivity(SuccessPayActivity.class,bundle);
    }


    public void showBalance(HcnyModel model) {
        tvMagicNum.setText("当前剩余魔星币:"+ NumberUtils.formatNumber(Double.valueOf(model.getHcny())));
    }


    @OnClick({R.id.btn_ok_buy, R.id.ivClose})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_ok_buy:
                String strNum = mEditNumber.getText().toString().trim();
                if (TextUtils.isEmpty(strNum)) {
                    showToast("请输入要购买的数量");
                    return;
                }
                Integer num = typedCount(strNum);
                if (num == null) {
                    return;
                }

                // A count can be valid while no quote has arrived yet; in that case the purchase
                // is refused with a toast.
                if (!TextUtils.isEmpty(total_fee) && final_price > 0)
                    presenter.requestBuy(tradeId, num, total_fee, final_price);
                else {
                    showToast("支付异常,稍后再试");
                }
                break;
            case R.id.ivClose:
                ((BaseDialogFragment)getParentFragment()).dismiss();
                break;

        }
    }
}

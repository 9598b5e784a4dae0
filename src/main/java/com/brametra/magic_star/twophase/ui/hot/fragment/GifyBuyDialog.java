/*
 * A dialog for buying a quantity of a fame's coin, which keeps a live total of quantity times coin
 * price plus a service fee. The user either taps a preset quantity or types one, and each change
 * recomputes the total through calcTotalPrice. Submitting checks the price, quantity and
 * availability, computes the payable amount and fee, and opens a confirmation that compares the
 * estimate with the hcny balance. Confirming posts the order; on success the dialog posts a
 * MsgEvent and closes. initView builds the views and presets, then initData installs the input
 * filter, binds the fame info and attaches the text watcher.
 */
package com.brametra.magic_star.twophase.ui.hot.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.HcnyModel;
import com.brametra.magic_star.model.StarNumberModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.Fame;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.gift.fragment.SelStarNumberAdapter;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.utils.DialogActionListener;
import com.brametra.magic_star.utils.DialogHelper;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.widgets.DecimalDigitsKeyListener;
import com.brametra.magic_star.widgets.dialog.BaseDialogFragment;
import com.brametra.magic_star.widgets.itemdecorations.GridSpacingItemDecoration;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GifyBuyDialog extends BaseDialogFragment {

    private EditText numberEdit;
    private TextView totalPriceText;
    private ImageView closeImage;
    private TextView titleText;
    private TextView submitText;
    private RecyclerView numberRecycler;
    /**
     * Set to two decimal places in initData and installed as the edit box's only filter.
     */
    private DecimalDigitsKeyListener decimalFilter = new DecimalDigitsKeyListener();

    private Fame fame;
    private AbsFragment parentFragment;
    private int coinId;
    private SelStarNumberAdapter numberAdapter;
    /**
     * The fee rate applied to the subtotal in calcTotalPrice and onSubmitClick; it stays 0 until
     * bindFameInfo reads it from the coin, so totals computed before then include no fee.
     */
    private double purchaseFee = 0;
    private List<StarNumberModel> numbers = new ArrayList<>();
    /**
     * The balance used by the confirmation; onSubmitClick shows nothing at all while this is null.
     */
    private HcnyModel hcnyInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift_buy_dialog;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.dialogBottomInAnim;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        closeImage = contentView.findViewById(R.id.closeImg);
        numberEdit = contentView.findViewById(R.id.numEdit);
        titleText = contentView.findViewById(R.id.titleTv);
        submitText = contentView.findViewById(R.id.submitTv);
        numberRecycler = contentView.findViewById(R.id.recycler_num);
        totalPriceText = contentView.findViewById(R.id.tv_all_price);

        // 默认 1
        numberEdit.setText("1");
        // Puts the cursor after the default text so that typing continues after it.
        Selection.setSelection(numberEdit.getText(), numberEdit.getText().length());

        // 初始化数字
        numbers.add(new StarNumberModel(5));
        numbers.add(new StarNumberModel(10));
        numbers.add(new StarNumberModel(50));
        numbers.add(new StarNumberModel(100));
        // The presets 5, 10, 50 and 100 fill one row of the four-column grid set up below.
        numberAdapter = new SelStarNumberAdapter(R.layout.item_charge_num, numbers);
        numberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                numberAdapter.setSelectedPosition(position);
                // setText also triggers the watcher added in initData; the explicit total and
                // cursor update here happen only when fame and its coin exist.
                numberEdit.setText(numbers.get(position).getStringNum());

                if ((fame != null) && (fame.getCoin() != null)) {
                    double price = calcTotalPrice(numbers.get(position).getStringNum(), fame.getCoin().getPrice());
                    totalPriceText.setText("合计支付魔星币:" + price + "枚");

                    Selection.setSelection(numberEdit.getText(), numberEdit.getText().length());
                }
            }
        });
        numberRecycler.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        numberRecycler.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dp2px(1.0F)));
        numberRecycler.setAdapter(numberAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        decimalFilter.setDecimalDigits(2);
        // setFilters replaces any earlier filters, so only the decimal filter limits what can be
        // typed.
        numberEdit.setFilters(new InputFilter[]{decimalFilter});

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        bindFameInfo();

        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text shows a zero total; when fame or its coin is missing, the label keeps
                // its previous text.
                String str = s.toString();
                if (TextUtils.isEmpty(str)) {
                    totalPriceText.setText("合计支付魔星币:0.00枚");
                } else if ((fame != null) && (fame.getCoin() != null)) {
                    double price = calcTotalPrice(str, fame.getCoin().getPrice());
                    totalPriceText.setText("合计支付魔星币:" + price + "枚");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the preset grid's highlight in step with the typed text through
                // setSelectedNum.
                numberAdapter.setSelectedNum(numberEdit.getText().toString().trim());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callbacks in submitOrder check this field for null, so responses that arrive after
        // the view is destroyed do nothing.
        parentFragment = null;
    }

    @SuppressLint("StringFormatInvalid")
    private void bindFameInfo() {
        // parentFragment is first assigned here during initData, and submitOrder's toasts and
        // loading dialog go through it.
        parentFragment = (AbsFragment) getParentFragment();
        if ((fame != null) && (fame.getCoin() != null)) {
            purchaseFee = fame.getCoin().getPurchase_fee();
            // The available count is formatted and wrapped in HTML so that it shows bold and
            // coloured inside the today_left_gift string.
            String availableText = NumberUtils.formatNumber(Double.valueOf(fame.getCoin().getAvailable()));
            String todayLeft = "<font color=\"#F55C33\"><b><tt>" + availableText + "张</tt></b></font>";
            titleText.setText(Html.fromHtml(String.format(getResources().getString(R.string.today_left_gift), todayLeft)));

        } else {
            // Without a fame or coin, the title shows 0 remaining.
            titleText.setText(getString(R.string.today_left_gift, "0"));
        }


        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick();
            }
        });

        if ((fame != null) && (fame.getCoin() != null)) {
            // Computed for a quantity of 1 to match the default text set in initView.
            double price = calcTotalPrice("1", fame.getCoin().getPrice());
            totalPriceText.setText("合计支付魔星币:" + price + "枚");
        }
    }

    /**
     * Returns the formatted quantity, or null for empty, unparseable, zero or negative text; for
     * example, "-3" and "abc" both return null.
     */
    private String readValidNum(EditText editText) {
        String s = editText.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            Double db = Double.parseDouble(s);
            if (db <= 0) {
                return null;
            }

            return NumberUtils.formatNumber(db);
        } catch (Exception e) {
            return null;
        }
    }

    private void onSubmitClick() {
        // A non-empty price means fame and its coin are both non-null, which the later
        // fame.getCoin() calls rely on.
        final String price = (fame != null && fame.getCoin() != null ? fame.getCoin().getPrice() : null);
        if (TextUtils.isEmpty(price)) {
            ((AbsFragment) getParentFragment()).showToast(getString(R.string.get_price_fail));
            return;
        }

        final String num = readValidNum(numberEdit);
        if (TextUtils.isEmpty(num)) {
            ((AbsFragment) getParentFragment()).showToast(getString(R.string.pl_input_num));
            return;
        }
        Double buyNum = NumberUtils.parseDouble(num);
        // A quantity above the coin's available count is refused before any pricing is done.
        if (buyNum > fame.getCoin().getAvailable()) {
            ((AbsFragment) getParentFragment()).showToast(getString(R.string.num_bigger_than));
            return;
        }

        // Repeats calcTotalPrice's steps (subtotal, then fee rounded by roundTwoDecimals, then sum
        // rounded) but keeps the fee separate, so it can be sent as fee and the sum as
        // total_price.
        double tp = NumberUtils.multiply2(NumberUtils.parseDouble(num), NumberUtils.parseDouble(price));

        double serFee = NumberUtils.multiply2(NumberUtils.toPlainDouble(tp), NumberUtils.toPlainDouble(purchaseFee));
        serFee = NumberUtils.roundTwoDecimals(serFee);

        tp = NumberUtils.add2(tp, NumberUtils.toPlainDouble(serFee));
        final double payFee = NumberUtils.roundTwoDecimals(tp);
        final double ffee = serFee;
        // The confirmation's estimate uses the raw edit text, while the num sent with the order is
        // the formatted value from readValidNum.
        String estimateStr = numberEdit.getText().toString().trim();

        double estimate = calcTotalPrice(estimateStr, fame.getCoin().getPrice());

        if (hcnyInfo != null) {
            double myHcny = hcnyInfo.getHcny();
            int type = 1;

            // When the estimate exceeds the balance, it becomes the negative shortfall and type
            // switches to 0; for example, a balance of 20 and an estimate of 25.25 give -5.25.
            if (estimate > myHcny) {
                estimate = myHcny - estimate;
                type = 0;
            }
            DialogHelper.getInstance(getContext()).showConfirmPayDialog(type, estimateStr, estimate, new DialogActionListener() {
                @Override
                public void onAction(int taskId) {
                    // Action 1 places the order with the values computed above; action 0 closes
                    // this dialog and posts MsgEvent 65.
                    switch (taskId) {
                        case 1:
                            submitOrder(coinId, price, num, String.valueOf(payFee), String.valueOf(ffee));
                            break;
                        case 0:
                            dismiss();
                            EventBus.getDefault().post(new MsgEvent(65, ""));
                            break;
                    }
                }
            });
        }
    }

    public void submitOrder(final int coinId, final String price, final String num, final String totalPrice, final String fee) {
        // Without a logged-in user, only a toast is shown and no request is made.
        User user = UserSession.getInstance().getUser();
        if (user == null) {
            parentFragment.showToast(getString(R.string.un_login));
            return;
        }

        // This loading dialog is dismissed in onFinish.
        parentFragment.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));

        ObjectRequest<String> request = new ObjectRequest(ApiUrls.famePurchaseUrl, RequestMethod.POST, String.class);
        request.add("coin_id", coinId); //礼物id
        request.add("user_id", user.getUser_id()); //购买人id
        request.add("price", price); //当时金币label里的价格
        request.add("num", num); //购买数量
        request.add("total_price", totalPrice); //总价/支付价格
        request.add("from", 31); //购买来源
        request.add("fee", fee); //手续费

        // A response with code 200 posts MsgEvent 53 and closes the dialog; any other code shows
        // the server's message if it has one.
        executeRequest(0, request, new MsgCallback<String>() {
            @SuppressLint("StringFormatInvalid")
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> response) {
                super.onSuccess(what, response);
                if (parentFragment == null) {
                    return;
                }
                if (response.content.code == 200) {
                    EventBus.getDefault().post(new MsgEvent(53, ""));
                    dismiss();
                } else {
                    if (!TextUtils.isEmpty(response.content.msg)) {
                        parentFragment.showToast(response.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> response) {
                super.onFailure(what, response);
                if (parentFragment == null) {
                    return;
                }
                parentFragment.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (parentFragment == null) {
                    return;
                }
                parentFragment.dismissDialog();
            }
        });
    }

    // 计算总价
    private double calcTotalPrice(String num, String price) {
        // The subtotal is num times price through multiply2. The fee is that subtotal times
        // purchaseFee, rounded with roundTwoDecimals, and the rounded sum of the two is returned.
        double total = NumberUtils.multiply2(NumberUtils.parseDouble(num), NumberUtils.parseDouble(price));

        double serFee = NumberUtils.multiply2(NumberUtils.toPlainDouble(total), NumberUtils.toPlainDouble(purchaseFee));
        serFee = NumberUtils.roundTwoDecimals(serFee);

        total = NumberUtils.add2(total, NumberUtils.toPlainDouble(serFee));
        total = NumberUtils.roundTwoDecimals(total);
        return total;

    }


}

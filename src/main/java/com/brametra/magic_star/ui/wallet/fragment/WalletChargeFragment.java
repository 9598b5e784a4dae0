/*
 * Charge screen in which a header holding an amount field, an available-balance text and a fee
 * text sits above a selectable list of charge types. initViews reads the Capital argument and
 * inflates the header. initialize pops the screen if no Capital was given; otherwise it sets up
 * the list, fills the texts and asks the presenter for charge types. The confirm button runs
 * submitCharge, which validates the selection and the amount, adds the fee and passes the sum and
 * a payment way to the presenter's createChargeOrder. chargeList is shared by reference with the
 * adapter.
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.Capital;
import com.brametra.magic_star.model.ChargeType;
import com.brametra.magic_star.model.HcnyCharge;
import com.brametra.magic_star.ui.wallet.adapter.SelChargeTypeAdapter;
import com.brametra.magic_star.ui.wallet.presenter.HcnySelChargePresenter;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.widgets.DecimalDigitsKeyListener;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.ArrayList;
import java.util.List;

public class WalletChargeFragment extends AbsFragment<HcnySelChargePresenter> {
    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    @BindView(R.id.confirmTv)
    TextView confirmTv;
    private View headerView;
    private EditText amountEt;
    private TextView useHcnyView;
    private TextView feeView;
    private SelChargeTypeAdapter adapter;
    private List<HcnyCharge> chargeList = new ArrayList<>();
    private Capital capital;
    private ChargeType chargeType;


    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            capital = bundle.getParcelable("EXTRA_CAPITAL");
        }
        // Inflated with no parent because the adapter attaches it as a header above the list rows.
        headerView = LayoutInflater.from(context)
                .inflate(R.layout.header_cchcny, null);
        amountEt = (EditText) headerView.findViewById(R.id.totalHcnyTv);
        useHcnyView = (TextView) headerView.findViewById(R.id.useHcnyTv);
        feeView = (TextView) headerView.findViewById(R.id.feeTv);

        // Places the cursor after any text already in the amount field.
        CharSequence text = amountEt.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }

    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar mSimToolbar = (SimToolbar) this.toolbar;
        mSimToolbar.setCusMainTiltle(getString(R.string.charge_hcny));

        mSimToolbar.getCusLeftRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before going back so that it does not stay open over the
                // previous screen.
                hideKeyboard();
                activity.onBackPressed();
            }
        });

        return 0;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {

        // Without a Capital the screen closes, and no views are configured and no request is made.
        if (capital == null) {
            pop();
            return;
        }
        amountEt.setFilters(new InputFilter[]{new DecimalDigitsKeyListener().setDecimalDigits(0)});
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SelChargeTypeAdapter(R.layout.item_hcny_sel, chargeList);
        adapter.addHeaderView(headerView);

        recyleView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is kept in the adapter, and submitCharge reads it back to check it
                // and to pick the charge type.
                WalletChargeFragment.this.adapter.setSelectedPosition(position);
            }
        });

        useHcnyView.setText(getString(R.string.can_use_hcny, NumberUtils.formatNumber(capital.getTotalMoney())));

        // The fee text is produced by presenter.randomNumber and parsed back as a number in
        // submitCharge.
        feeView.setText("" + presenter.randomNumber());

        presenter.loadChargeTypes();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hcny_sel;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @OnClick(R.id.confirmTv)
    public void onViewClicked() {
        submitCharge();
    }

    private void submitCharge() {
        // A negative position means no charge type has been chosen.
        if (adapter.getSelectedPosition() < 0) {
            showToast(getString(R.string.sel_charge_type));
            return;
        }
        String moneyStr = amountEt.getText().toString().trim();
        if (TextUtils.isEmpty(moneyStr)) {
            showToast(getString(R.string.pl_input_charge_money));
            return;
        }
        double moneyDouble;
        try {
            moneyDouble = Double.parseDouble(moneyStr);
        } catch (Exception e) {
            showToast(getString(R.string.pickmoney_isnot_ok));
            return;
        }
        // The checks run in order: blank input, text that is not a number, a value of zero or
        // less, and then a value under 100. For example, "abc" fails the second check and "99"
        // fails the last.
        if (moneyDouble <= 0) {
            showToast(getString(R.string.pickmoney_isnot_ok));
            return;
        }
        if(moneyDouble<100.0){
            showToast(getString(R.string.money_is_not_small100));
            return;
        }

        double fee;
        try {
            fee = Double.parseDouble(feeView.getText().toString());
        } catch (Exception e) {
            showToast(getString(R.string.pickmoney_isnot_ok));
            return;
        }
        // The fee is added in hundredths. For example, an amount of 100 with a fee text of 37
        // gives 100.37.
        moneyDouble = moneyDouble + fee * 0.01;

        // The Alipay value is used by default, and an item of type 20 switches it to the Weixin
        // value.
        String chargeWay = this.chargeType.getAlipay();
        if(chargeList.get(adapter.getSelectedPosition()).getType() == 20){
            chargeWay =this.chargeType.getWeixin();
        }
        presenter.createChargeOrder(moneyDouble, chargeWay);
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }
}

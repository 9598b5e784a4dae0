/*
 * Lets the user enter a whole-number amount, pick a charge channel from a list, and submit a
 * charge order. The amount field, available balance and fee number live in a header view inflated
 * in initViews and added above the channel list. The presenter loads charge types and calls back
 * onChargeTypeSelected, which refills the list. submit validates the input and asks the presenter
 * to create the order, and onChargeOrderCreated opens the confirm screen for it.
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
import com.brametra.magic_star.model.HcnyChargeOrder;
import com.brametra.magic_star.ui.wallet.adapter.SelChargeTypeAdapter;
import com.brametra.magic_star.ui.wallet.presenter.HcnySelChargePresenter;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.widgets.DecimalDigitsKeyListener;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.ArrayList;
import java.util.List;

public class HcnySelChargeFragment extends AbsFragment<HcnySelChargePresenter> {
    private Capital capital;
    private View headerView;
    private EditText totalEdit;
    private TextView feeTv,useTv;
    private SelChargeTypeAdapter adapter;
    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    @BindView(R.id.confirmTv)
    TextView confirmTv;
    /**
     * Shared with the adapter; onChargeTypeSelected clears and refills this same list, then
     * notifies the adapter.
     */
    private List<HcnyCharge> charges = new ArrayList<>();
    /**
     * Set only by onChargeTypeSelected and read in submit for the merchant id of the chosen
     * channel.
     */
    private ChargeType selectedChargeType;

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if(bundle!=null){
            capital = bundle.getParcelable("EXTRA_CAPITAL");
        }
        // Inflated without a parent because it is attached later as the adapter's header, not
        // through this fragment's layout.
        headerView = LayoutInflater.from(context).inflate(R.layout.header_cchcny,null);
        totalEdit = (EditText) headerView.findViewById(R.id.totalHcnyTv);
        useTv = (TextView) headerView.findViewById(R.id.useHcnyTv);
        feeTv = (TextView) headerView.findViewById(R.id.feeTv);
        CharSequence text = totalEdit.getText();
        // Places the cursor at the end of whatever text the field starts with.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hcny_sel;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar simToolbar = (SimToolbar) toolbar;
        simToolbar.setCusMainTiltle(getString(R.string.charge_hcny));
        simToolbar.getCusLeftRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                activity.onBackPressed();
            }
        });
        return 0;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        // Pops before any list or filter setup when no Capital was passed under "EXTRA_CAPITAL".
        if(capital==null){
            pop();
            return;
        }
        // The filter is set up with zero decimal digits, so the amount is entered as a whole
        // number.
        totalEdit.setFilters(new InputFilter[]{new DecimalDigitsKeyListener()
        .setDecimalDigits(0)});
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SelChargeTypeAdapter(R.layout.item_hcny_sel, charges);
        adapter.addHeaderView(headerView);
        recyleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the tapped position; submit reads it back and treats a negative value as
                // nothing chosen.
                HcnySelChargeFragment.this.adapter.setSelectedPosition(position);
            }
        });
        useTv.setText(getString(R.string.can_use_hcny, NumberUtils.formatNumber(capital.getTotalMoney())));
        // The fee text shown here is parsed again in submit, so it must stay a plain number.
        feeTv.setText(String.valueOf(presenter.randomNumber()));
        presenter.loadChargeTypes();
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @OnClick
    public void onViewClicked() {
        submit();
    }

    private void submit(){
        // Checks run in order: channel chosen, amount present, amount positive, amount at least
        // 100, fee parsable; the first failure shows its message and stops.
        if(adapter.getSelectedPosition()<0){
            showToast(getString(R.string.sel_charge_type));
            return;
        }
        String money = totalEdit.getText().toString().trim();
        if(TextUtils.isEmpty(money)){
            showToast(getString(R.string.pl_input_charge_money));
            return;
        }
        double m=0;
        double fM = 0;
        try {
            // A non-numeric amount or fee throws into the catch below, which shows the
            // invalid-amount message.
            m = Double.parseDouble(money);
            if(m<=0){
                showToast(getString(R.string.pickmoney_isnot_ok));
                return;
            }
            if(m<100){
                showToast(getString(R.string.money_is_not_small100));
                return;
            }
            String fee = feeTv.getText().toString();
            // E.g. amount "150" and fee text "37" combine as 150 + 0.37 = 150.37, the value passed
            // to createChargeOrder.
            fM =  Double.parseDouble(fee);
        } catch (Exception e) {
            showToast(getString(R.string.pickmoney_isnot_ok));
            return;
        }
        // the number shown in feeTv is added to the amount as hundredths
        double v = m + fM*0.01;
        // The alipay merchant id is the default; a selected row of type 20 switches to the weixin
        // one, and every other type keeps alipay.
        String paySdkMerId = selectedChargeType.getAlipay();
        if(charges.get(adapter.getSelectedPosition()).getType()==20){
            paySdkMerId = selectedChargeType.getWeixin();
        }
        presenter.createChargeOrder(v,paySdkMerId);
    }

    public void onChargeTypeSelected(ChargeType chargeType) {
        selectedChargeType = chargeType;
        charges.clear();
        // The presenter derives the displayed channel list from the loaded ChargeType.
        List<HcnyCharge> cList = presenter.getChargeList(chargeType);
        charges.addAll(cList);
        adapter.notifyDataSetChanged();
    }

    public void onChargeOrderCreated(HcnyChargeOrder chargeOrder) {
        start(HcnyConfirmFragment.newInstance(chargeOrder));
    }
}

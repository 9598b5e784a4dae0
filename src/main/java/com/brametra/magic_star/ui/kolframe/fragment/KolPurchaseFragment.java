/*
 * Runs the purchase screen for the fame id given in its arguments. initViews reads the id and
 * initialize leaves the screen if it is 0; otherwise it sets up the quantity filter and text
 * watcher. After the enter animation, the presenter is asked for coin and finance data, and
 * showTokenInfo fills the views and recomputes the totals. Each edit of the quantity recomputes
 * coinAmount, fee and totalPay, and a MsgEvent with code 18 updates balance. submitPurchase checks
 * these shared values before calling one of two presenter submit methods.
 */
package com.brametra.magic_star.ui.kolframe.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.click.ViewClickGuard;
import com.brametra.magic_star.model.Capital;
import com.brametra.magic_star.model.FianceModel;
import com.brametra.magic_star.model.TokenInfo;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.kolframe.presenter.KolPurchasePresenter;
import com.brametra.magic_star.ui.login.fragment.UnKnowPwdFragment;
import com.brametra.magic_star.ui.wallet.fragment.WalletSelChargeFragment;
import com.brametra.magic_star.utils.DecimalUtils;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.widgets.CusDealPwdView;
import com.brametra.magic_star.widgets.DecimalDigitsKeyListener;
import com.brametra.magic_star.widgets.dialog.CustomDialog;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KolPurchaseFragment extends AbsFragment<KolPurchasePresenter> {
    @BindView(R.id.coinImg)
    CircleImageView coinImg;
    @BindView(R.id.coinNameTv)
    TextView coinNameTv;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.leftHncyTv)
    TextView leftHncyTv;
    @BindView(R.id.chargeHncyTy)
    TextView chargeHncyTy;
    @BindView(R.id.submitTv)
    TextView submitTv;
    @BindView(R.id.applyNumEdit)
    EditText applyNumEdit;
    @BindView(R.id.dealPwdView)
    CusDealPwdView dealPwdView;
    @BindView(R.id.shifangTv)
    TextView shifangTv;
    @BindView(R.id.releasePriceTv)
    TextView releasePriceTv;
    @BindView(R.id.initPriceTv)
    TextView initPriceTv;
    @BindView(R.id.totalNumTv)
    TextView totalNumTv;
    @BindView(R.id.rateTv)
    TextView rateTv;
    @BindView(R.id.shengouPriceTv)
    TextView shengouPriceTv;
    @BindView(R.id.canShengouTv)
    TextView canShengouTv;
    @BindView(R.id.totalPayTv)
    TextView totalPayTv;

    /**
     * 0 means no id was passed; initialize then goes back without setting up the screen.
     */
    private int fameId = 0;
    /**
     * This is null until showTokenInfo stores a value; the digit limit, the totals and submission
     * all wait for it.
     */
    private TokenInfo tokenInfo;
    /**
     * balance is assigned only in onMessageEvent, from the hcny value of an event with code 18.
     */
    private double balance = 0;
    /**
     * updateTotalPay sets this from coinAmount plus fee, rounded to two places; submitPurchase
     * compares it with balance and then recomputes it.
     */
    private double totalPay = 0;
    private double fee = 0;
    private double coinAmount = 0;

    /**
     * The dialog is built on the first showPrompt call and reused afterwards.
     */
    private CustomDialog promptDialog;

    /**
     * The id is stored under EXTRA_FRAMEID_KEY, which initViews reads with a default of 0.
     */
    public static KolPurchaseFragment newInstance(int fameId) {
        Bundle args = new Bundle();

        KolPurchaseFragment fragment = new KolPurchaseFragment();
        args.putInt("EXTRA_FRAMEID_KEY", fameId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar myToolbar = (SimToolbar) toolbar;
        myToolbar.setCusMainTiltle(getString(R.string.buy_atonce));
        myToolbar.getCusLeftRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                activity.onBackPressed();
            }
        });
        return 0;
    }

    @Override
    protected void initViews() {
        Bundle args = getArguments();
        if (args != null) {
            fameId = args.getInt("EXTRA_FRAMEID_KEY", 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kol_purchase;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        // The early return also skips adding the text watcher, so nothing is computed for a screen
        // that is closing.
        if (fameId == 0) {
            activity.onBackPressed();
            return;
        }
        // The three format arguments are coinAmount, fee and totalPay, in the same order
        // updateTotalPay uses.
        totalPayTv.setText(getString(R.string.kol_total_moeny_rond, 0, 0, 0));
        // Two decimals is the starting limit; unregisterTransitionListener narrows it once the
        // price is known.
        decimalFilter.setDecimalDigits(2);
        applyNumEdit.setFilters(new InputFilter[]{decimalFilter});
        applyNumEdit.addTextChangedListener(textWatcher);
        // This shows 0 unless an event with code 18 has already set balance.
        leftHncyTv.setText(String.valueOf(balance));
        dealPwdView.getUnKnowTv().setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View v) {
                UnKnowPwdFragment fragment = UnKnowPwdFragment.newInstance(2);
                // The pushed fragment takes this fragment's swipe setting, which isSwipeEnabled
                // fixes at false.
                fragment.setSwipeBackEnabled(isSwipeEnabled());
                KolPurchaseFragment.this.start(fragment);
            }
        });
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Fetching waits for the enter animation to end; the coin data comes back through
        // showTokenInfo.
        presenter.fetchCoin(fameId);

        presenter.fetchFinance();
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        // The view may already be unbound here, hence the null check before removing the watcher.
        if (applyNumEdit != null) {
            applyNumEdit.removeTextChangedListener(textWatcher);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        switch (event.code) {
            case 18://update user money
                // event.data is cast to FianceModel, so any other payload with code 18 throws
                // ClassCastException.
                balance = NumberUtils.parseDouble(((FianceModel) event.data).getHcny());
                leftHncyTv.setText(NumberUtils.formatNumber(balance));
                break;
        }
    }

    @OnClick({R.id.chargeHncyTy, R.id.submitTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chargeHncyTy:
                hideKeyboard();
                Capital capital = new Capital();
                // The recharge screen is given the current balance as its usable money.
                capital.setUserableMoney(balance);
                WalletSelChargeFragment fragment = WalletSelChargeFragment.newInstance(capital);
                fragment.setSwipeEnabled(false);
                start(fragment);
                break;
            case R.id.submitTv:
                submitPurchase();
                break;
        }
    }

    /**
     * Field initializers run at construction, so decimalFilter and textWatcher exist before
     * initialize uses them, even though they are declared below it.
     */
    private DecimalDigitsKeyListener decimalFilter = new DecimalDigitsKeyListener();
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each edit first re-applies the decimal limit for the current price, then recomputes
            // the totals.
            KolPurchaseFragment.this.unregisterTransitionListener();
            updateTotalPay();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * The limit on quantity decimals is 2 minus the price's decimal count, with that count capped
     * at 2. A price of 4 allows 2 quantity decimals, 3.5 allows 1, and 1.25 allows 0, so price
     * times quantity stays within two decimals when the price has two or fewer. Does nothing until
     * tokenInfo is set.
     */
    private void unregisterTransitionListener() {
        if (tokenInfo == null) {
            return;
        }
        int len = DecimalUtils.getDecimalCount(tokenInfo.getPrice());
        //  限制小数点后2位
        int limit = len > 2 ? 2 : len;
        decimalFilter.setDecimalDigits(2 - limit);
    }
    private void updateTotalPay() {
        if (tokenInfo == null) {
            return;
        }
        String coinNumActual = applyNumEdit.getText().toString().trim();
        // An empty input resets only the display; coinAmount, fee and totalPay keep their last
        // values, and submitPurchase rejects empty input before reading them.
        if (TextUtils.isEmpty(coinNumActual)) {
            totalPayTv.setText(getString(R.string.kol_total_moeny_rond, 0, 0, 0));
            return;
        }
        // Example: with price 2.5, quantity 10 and purchase_fee 0.01, coinAmount is 25, fee is
        // 0.25 and totalPay is 25.25.
        coinAmount = NumberUtils.multiply2(NumberUtils.parseDouble(tokenInfo.getPrice()), NumberUtils.parseDouble(coinNumActual));
        fee = NumberUtils.multiply2(coinAmount, NumberUtils.parseDouble(String.valueOf(tokenInfo.getPurchase_fee())));
        totalPay = NumberUtils.add2(coinAmount, fee);
        totalPay = NumberUtils.roundTwoDecimals(totalPay);
        // totalMoney=申购数*价格*（1+手续费）
        totalPayTv.setText(getString(R.string.kol_total_moeny_rond, coinAmount, NumberUtils.roundTwoDecimals(fee), totalPay));
    }

    private void submitPurchase() {
        if (tokenInfo == null) {
            showToast(getString(R.string.get_tokeninfo_error));
            return;
        }
        // parseApplyNum returns null for empty, non-numeric or non-positive input, so all of these
        // show the same prompt.
        String applyNum = parseApplyNum(applyNumEdit);

        if (TextUtils.isEmpty(applyNum)) {
            showToast(getString(R.string.pl_input_num));
            return;
        }
        String dealPwd = dealPwdView.getEditText().getText().toString().trim();
        double applyNumDouble = NumberUtils.parseDouble(applyNum);
        // A missing release_coin is reported with the same message as a quantity above it.
        if (tokenInfo.getRelease_coin() == null) {
            showToast(getString(R.string.big_than_total));
            return;
        }
        if (applyNumDouble > NumberUtils.parseDouble(tokenInfo.getRelease_coin())) {
            showToast(getString(R.string.big_than_total));
            return;
        }
        // This uses the totalPay from the last updateTotalPay call, which is recomputed below only
        // after the checks pass.
        if (totalPay > balance) {
            showToast(getString(R.string.left_mone_isnot_enough));
            return;
        }
        // The coin amount before the fee must reach at least 1.
        if (coinAmount < 1) {
            showToast(getString(R.string.total_need_is_solittle));
            return;
        }
        // totalPay is rebuilt from the parsed quantity and the fee already computed, with both
        // rounded to two places before they are sent.
        double resultTotal = NumberUtils.multiply2(applyNumDouble, NumberUtils.parseDouble(tokenInfo.getPrice()));
        totalPay = NumberUtils.add2(resultTotal, fee);
        totalPay = NumberUtils.roundTwoDecimals(totalPay);
        fee = NumberUtils.roundTwoDecimals(fee);
        // An is_preorders value of 10 selects submitPurchaseWithOpt; any other value uses
        // submitPurchase, with the same arguments.
        if (tokenInfo.getIs_preorders() == 10) {
            presenter.submitPurchaseWithOpt(fameId, dealPwd, tokenInfo.getPrice(), String.valueOf(applyNumDouble),
                    String.valueOf(totalPay), NumberUtils.formatNumberNoGrouping(fee));

        } else {
            presenter.submitPurchase(fameId, dealPwd, tokenInfo.getPrice(), String.valueOf(applyNumDouble),
                    String.valueOf(totalPay), NumberUtils.formatNumberNoGrouping(fee));
        }

    }

    /**
     * parse input view
     *
     * @param applyNoinputEdit input view
     * @return coinNum string, number format
     */
    private String parseApplyNum(EditText applyNoinputEdit) {
        // Returns null for empty input, for values of 0 or less, and for any parse exception;
        // otherwise it returns the value as formatted by NumberUtils.formatNumber.
        String applyNum = applyNoinputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(applyNum)) {
            return null;
        }
        try {
            Double applyNumD = Double.parseDouble(applyNum);
            if (applyNumD <= 0)
                return null;
            return NumberUtils.formatNumber(applyNumD);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * get coin info callback
     *
     * @param tokenInfo TokenInfo
     */
    public void showTokenInfo(TokenInfo tokenInfo) {
        // A null value is stored too, which turns off the totals and submission and leaves the
        // views unchanged.
        this.tokenInfo = tokenInfo;
        if (this.tokenInfo != null) {

            progressBar.setProgress(this.tokenInfo.getProgress());

            shengouPriceTv.setText(NumberUtils.formatStringNumber(this.tokenInfo.getPrice()));
            canShengouTv.setText(NumberUtils.formatNumber(this.tokenInfo.getAvailable()));
            shifangTv.setText(getString(R.string.already_release_coins, NumberUtils.formatStringNumber(this.tokenInfo.getRelease_coin())));
            coinNameTv.setText(this.tokenInfo.getCname());
            initPriceTv.setText(NumberUtils.formatStringNumber(this.tokenInfo.getPrice()));
            totalNumTv.setText(NumberUtils.formatStringNumber(this.tokenInfo.getTotal_coin()));
            releasePriceTv.setText(NumberUtils.formatStringNumber(this.tokenInfo.getMarket_price()));
            rateTv.setText(NumberUtils.formatStringNumber(this.tokenInfo.getChange()) + "%");

            ImageLoader3.getInstance().load(coinImg, this.tokenInfo.getCoin_icon());
            // A quantity typed before the info arrived gets the new decimal limit and fresh totals
            // here.
            unregisterTransitionListener();
            updateTotalPay();
            // When nothing is available, the prompt is shown, and its dismiss listener closes this
            // screen.
            if (NumberUtils.toPlainDouble(this.tokenInfo.getAvailable()) == 0) {
                showPrompt(getString(R.string.wenxin_tishi), getString(R.string.no_oepn_wait), getString(R.string.knownable));
            }
        }
    }

    /**
     * On success, a toast is shown and the screen is left.
     */
    public void onSubmitSuccess() {
        showToast(getString(R.string.submit_success));
        activity.onBackPressed();
    }

    private void showPrompt(String title, String content, String btnText) {
        // The dialog is built once. Its dismiss listener always goes back, so closing it through
        // closeTv also leaves the screen. The texts are set again on every call.
        if (promptDialog == null) {
            View customDilaog = LayoutInflater.from(context).inflate(R.layout.dialog_help_prompt, null);
            promptDialog = new CustomDialog.Builder().setContext(context).setTheme(R.style.framedialog).setCancelable(false).setContentView2(customDilaog)
                    .setViewClickListener(R.id.closeTv, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            promptDialog.dismiss();
                        }
                    })
                    .create();
            promptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Dismissal can happen after the fragment loses its activity, hence the null
                    // check.
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            });
        }
        ((TextView) promptDialog.getContentView().findViewById(R.id.titleTv)).setText(title);
        ((TextView) promptDialog.getContentView().findViewById(R.id.contentTv)).setText(content);
        ((TextView) promptDialog.getContentView().findViewById(R.id.closeTv)).setText(btnText);
        promptDialog.show();
    }
}

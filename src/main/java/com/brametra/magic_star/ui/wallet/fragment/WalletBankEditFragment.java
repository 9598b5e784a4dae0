/*
 * Collects bank card details plus an SMS code and submits them to add a bank card. Tapping
 * codeSendTv disables it, starts a 60-second countdown shown on the button, and asks the presenter
 * to send a code to the logged-in user's phone. The button re-enables when the countdown ends or
 * unregisterTransitionListener runs. submitBankCard checks the required fields in order and hands
 * everything to the presenter, which reports success through onBankAdded.
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.BankModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.ui.wallet.presenter.WalletBankEditPresenter;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import org.greenrobot.eventbus.EventBus;

public class WalletBankEditFragment extends AbsFragment<WalletBankEditPresenter> {
    @BindView(R.id.cardPersonEdit)
    EditText cardPersonEdit;
    @BindView(R.id.cardNumEdit)
    EditText cardNumEdit;
    @BindView(R.id.cardBankEdit)
    EditText cardBankEdit;
    @BindView(R.id.cardKhEdit)
    EditText cardKhEdit;
    @BindView(R.id.sourceEdit)
    EditText sourceEdit;
    @BindView(R.id.dealPwdEdit)
    EditText dealPwdEdit;
    @BindView(R.id.cardPhoneEdit)
    EditText cardPhoneEdit;
    @BindView(R.id.codeSendTv)
    TextView codeSendTv;
    @BindView(R.id.submitTv)
    TextView submitTv;
    /**
     * Created in initialize and used by sendPhoneCode, unregisterTransitionListener and onDestroy,
     * so it must exist before any code-send tap.
     */
    private CountDownTimer codeTimer;

    /**
     * Builds the fragment with an empty argument bundle; it takes no parameters.
     */
    public static WalletBankEditFragment registerTransitionListener(){
        Bundle args = new Bundle();
        WalletBankEditFragment mFragment = new WalletBankEditFragment();
        mFragment.setArguments(args);
        return mFragment;

    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_bank_edit;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar simToolbar = (SimToolbar) toolbar;
        simToolbar.setCusMainTiltle(getString(R.string.add_bank_card));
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
        // Runs for 60000 ms with a tick every 1000 ms, so the button counts down from about 59s
        // until onFinish restores it.
        codeTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Returns early if the bound view has been cleared while the timer is still
                // running.
                if (codeSendTv == null) {
                    return;
                }
                // The division is on longs and truncates before rounding, e.g. 59400 ms becomes 59
                // and shows "59s".
                codeSendTv.setText(String.valueOf(Math.round(millisUntilFinished / 1000)) + "s");
            }

            @Override
            public void onFinish() {
                if (codeSendTv == null) {
                    return;
                }
                codeSendTv.setEnabled(true);
                codeSendTv.setText(getString(R.string.get_phone_code));
            }
        };
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and onFinish after the fragment is destroyed.
        if(codeTimer!=null){
            codeTimer.cancel();
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        // Both ids are routed here by the click binding; any other id is ignored.
        switch (view.getId()) {
            case R.id.codeSendTv:
                sendPhoneCode();
                break;
            case R.id.submitTv:
                submitBankCard();
                break;
        }
    }

    public void unregisterTransitionListener(){
        // Stops the countdown early and restores the button's enabled state and initial text, as
        // onFinish would.
        codeTimer.cancel();
        codeSendTv.setEnabled(true);
        codeSendTv.setText(getString(R.string.get_phone_code));
    }

    private void sendPhoneCode() {
        User user = UserManager.getInstance().getUser();
        // Without a logged-in user no code is requested and the button stays enabled.
        if(user==null){
            showToast(getString(R.string.un_login));
            return;
        }
        String moble = user.getMoble();
        // Disabling the button before the timer and request start blocks repeat sends for the full
        // 60 seconds.
        codeSendTv.setEnabled(false);
        codeTimer.start();
        presenter.sendVerifyCode(moble);
    }

    private void submitBankCard(){
        // Each required field is checked in turn, and the first empty one shows its own message
        // and stops; the cardPerson, cardNum, cardBank, cardKh and source fields are required.
        String pemName = cardPersonEdit.getText().toString().trim();
        if(TextUtils.isEmpty(pemName)){
            showToast(getString(R.string.pl_input_truename));
            return;
        }
        String cardNum =  cardNumEdit.getText().toString().trim();
        if(TextUtils.isEmpty(cardNum)){
            showToast(getString(R.string.pl_input_cardNum));
            return;
        }
        String bankName = cardBankEdit.getText().toString().trim();
        if(TextUtils.isEmpty(bankName)){
            showToast(getString(R.string.pl_input_bank));
            return;
        }
        String kHBankAddr = cardKhEdit.getText().toString().trim();
        if(TextUtils.isEmpty(kHBankAddr)){
            showToast(getString(R.string.pl_input_khbank_addr));
            return;
        }
        String srcCode = sourceEdit.getText().toString().trim();
        if(TextUtils.isEmpty(srcCode)){
            showToast(getString(R.string.input_phone_code));
            return;
        }
        String dealPwd = dealPwdEdit.getText().toString().trim();
        // dealPwd and cardPhone are read and passed as they are, even when empty.
        String cardPhone = cardPhoneEdit.getText().toString().trim();
        // Argument order is cardPhone, source code, bank name, card number, cardPerson value,
        // cardKh value, dealPwd, then two empty strings, and it must stay in step with the
        // presenter's parameters.
        presenter.submitBankCard(
                cardPhone,srcCode,bankName,cardNum,pemName,kHBankAddr,
                dealPwd,
                "","");
    }

    public void onBankAdded(BankModel bankModel) {
        // Posts a MsgEvent with code 15 on the default EventBus so subscribers elsewhere can react
        // to the new card, then leaves this screen.
        EventBus.getDefault().post(new MsgEvent(15, ""));
        activity.onBackPressed();
    }
}

/*
 * Withdrawal form: the user enters an amount with at most two decimals, enters a phone code, and
 * picks an account, then submits to the presenter. The Capital from the arguments holds the usable
 * balance, and showMaxMoney keeps it up to date. The selected BankModel is stored only as nameTv's
 * tag. Every selection, whether the first bank after loading or a pick in the dialog, goes out as
 * an EventBus MsgEvent with code 12 and is handled in onMessageEvent on the main thread. The
 * confirm button's background shows whether the input passes isInputValid, and submitPickup
 * repeats those checks with toasts before sending the request.
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.BankModel;
import com.brametra.magic_star.model.Capital;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.ui.wallet.adapter.WalletSelAdapter;
import com.brametra.magic_star.ui.wallet.presenter.WalletTixianPresenter;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.widgets.CusCodeGetView;
import com.brametra.magic_star.widgets.DecimalDigitsKeyListener;
import com.brametra.magic_star.widgets.MaxHeightRecyleView;
import com.brametra.magic_star.widgets.dialog.CustomDialog;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletTixianFragment extends AbsFragment<WalletTixianPresenter> {
    @BindView(R.id.bankIcon)
    ImageView bankIcon;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.moneyEdit)
    EditText moneyEdit;
    @BindView(R.id.clearImg)
    ImageView clearImg;
    @BindView(R.id.allTv)
    TextView allTv;
    @BindView(R.id.codeGetView)
    CusCodeGetView cusCodeGetView;
    @BindView(R.id.confirmTv)
    TextView confirmTv;
    /**
     * Read in initViews. initialize() pops the fragment when it is null, so the other methods that
     * use it assume it is set.
     */
    private Capital capital;
    private List<BankModel> bankList=new ArrayList<>();
    private WalletSelAdapter bankAdapter;
    /**
     * Created the first time the dialog is needed and reused after that, together with its
     * RecyclerView and item listener.
     */
    private CustomDialog bankDialog;

    public static WalletTixianFragment newInstance(Capital capital){
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_CAPITAL",capital);
        WalletTixianFragment fragment = new WalletTixianFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        Bundle bundle=getArguments();
        if (bundle!=null){
            capital=bundle.getParcelable("EXTRA_CAPITAL");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hcny_pickup;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.keyboardEnable(true).init();
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar simToolbar= (SimToolbar)toolbar;
        simToolbar.setCusMainTiltle(getString(R.string.pickup_hcny));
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
    public void initialize(Bundle bundle) {
        cusCodeGetView.getCodedImg().setImageResource(R.drawable.icon_phonecode_tag);
        cusCodeGetView.getCodeEdit().setHint(getString(R.string.input_phone_code));
        cusCodeGetView.getCodeTv().setBackground(null);
        cusCodeGetView.setListener(new CusCodeGetView.OnCodeGetListener() {
            @Override
            public String getMobile() {
                // Returns null when no user is in the session, and the code view then gets no
                // mobile number to send a code to.
                User user= UserSession.getInstance().getUser();
                if (user!=null){
                    return user.getMobile();
                }
                return null;
            }

            @Override
            public void onCodeSent() {

            }

            @Override
            public void onCodeFailed() {

            }
        });
        // This check runs before the adapter and the money input are set up, so after an early pop
        // bankAdapter stays null, which is why showBankList tests it.
        if (capital==null){
            pop();
            return;
        }
        bankAdapter=new WalletSelAdapter(R.layout.item_selbank_dialog,bankList);
        setupMoneyInput();
    }

    @Override
    public void onEnterAnimationEnd(Bundle bundle) {
        super.onEnterAnimationEnd(bundle);
        // Accounts and balance are fetched once the screen has entered; codes 13 and 15 reload accounts.
        presenter.loadBanks();
        presenter.loadHcnyBalance();
    }
    private void setupMoneyInput() {
        showMaxMoney(capital.getUserableMoney());
        // The filter limits the amount to two decimal places, for example "12.345" cannot be typed
        // past "12.34".
        moneyEdit.setFilters(new InputFilter[]{new DecimalDigitsKeyListener().setDecimalDigits(2)});
        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only changes to the amount text and bank selections (event 12) refresh the
                // button's look. Typing the code does not refresh it.
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    public void showMaxMoney(double userableMoney){
        // Writing the new balance into capital means the hint, "all", and the over-balance check
        // in submitPickup all use the latest value.
        capital.setUserableMoney(userableMoney);
        moneyEdit.setHint(getString(R.string.can_pick_hcny, NumberUtils.formatNumber(capital.getUserableMoney())));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event){
        // Code 12 carries the BankModel to select. Codes 13 (an account added from the no-account
        // row) and 15 only trigger a bank reload.
        switch (event.code){
            // showSelectedBank puts the model into nameTv's tag first, so updateConfirmButton then
            // sees an account.
            case 12:
                showSelectedBank((BankModel) event.data);
                updateConfirmButton();
                break;
            case 13:
            case 15:
                presenter.loadBanks();
        }
    }
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearImg:
                moneyEdit.setText(null);
                break;
            case R.id.allTv:
                fillAllMoney();
                break;
            case R.id.selBanckLl:
                // With no accounts loaded, the row opens the add-account screen instead of an
                // empty picker.
                if (bankList.size()>0){
                    showBankDialog();
                }else {
                    HcnyAddBankFragment fragment= HcnyAddBankFragment.newInstance();
                    fragment.setSwipeEnabled(isSwipeEnabled());
                    start(fragment);
                }

                break;
            case R.id.confirmTv:
                submitPickup();
                break;
        }
    }
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        if (cusCodeGetView!=null){
            cusCodeGetView.resetTimer();
        }
    }

    private void fillAllMoney() {
        if (capital==null){
            return;
        }
        // Fills the full usable balance as formatted by NumberUtils, which triggers
        // updateConfirmButton through the text watcher.
        moneyEdit.setText(NumberUtils.formatNumber(capital.getUserableMoney()));
    }

    private void updateConfirmButton() {
        // Only the background changes, and the view stays clickable, so submitPickup has to
        // re-check every field.
        if (isInputValid()) {
            confirmTv.setBackgroundResource(R.drawable.rect_circle_redbg);
        } else {
            confirmTv.setBackgroundResource(R.drawable.rect_circle_disable_bg);
        }
    }
    /**
     * Needs a positive parsable amount, a non-empty code, and a bank in nameTv's tag. It does not
     * compare the amount with the usable balance, which only submitPickup checks.
     */
    private boolean isInputValid(){
        String value=moneyEdit.getText().toString().trim();
        if (TextUtils.isEmpty(value)){
            return false;
        }
        Double money=null;
        try {
            // Text such as "." passes the filter but makes parseDouble throw, so the input counts
            // as invalid.
            money=Double.parseDouble(value);
        }catch (Exception e){
            return false;
        }
        if (money<=0){
            return false;
        }
        value=cusCodeGetView.getCodeEdit().getText().toString().trim();
        if (TextUtils.isEmpty(value)){
            return false;
        }
        BankModel bankModel =(BankModel) nameTv.getTag();
        if (bankModel==null){
            return false;
        }
        return true;
    }

    /**
     * Checks run in order: amount present, amount positive, amount not above the balance, code
     * present, account selected. The first failure shows its toast and stops the submission.
     */
    private void submitPickup() {
        String value=moneyEdit.getText().toString().trim();
        if (TextUtils.isEmpty(value)){
            showToast(getString(R.string.pl_input_pickmoney));
            return;
        }
        Double money=null;
        try {
            money=Double.parseDouble(value);
            if (money<=0){
                showToast(getString(R.string.pickmoney_isnot_ok));
                return;
            }
            // For example, with 100.5 usable, entering 100.51 is rejected, while 100.5 passes.
            if (money>capital.getUserableMoney()){
                showToast(getString(R.string.money_isbig_notok));
                return;
            }
        }catch (Exception e){
            showToast(getString(R.string.pickmoney_isnot_ok));
            return;
        }
        String codeValue=cusCodeGetView.getCodeEdit().getText().toString().trim();
        if (TextUtils.isEmpty(codeValue)){
            showToast(getString(R.string.input_phone_code));
            return;
        }
        BankModel bank=(BankModel) nameTv.getTag();
        if (bank==null){
            showToast(getString(R.string.pl_sel_account));
            return;
        }

        // The trimmed text is sent as typed, not the parsed double, along with the selected
        // account's type and id.
        presenter.submitWithdraw(value,20,codeValue,bank.getType(),bank.getId());

    }
    public void showSelectedBank(BankModel bankModel){
        // Types 10 and 20 have their own icons. Any other type falls back to the unionpay
        // drawable.
        switch (bankModel.getType()){
            case 10:
                bankIcon.setImageResource(R.drawable.icon_rect_zfb);
                break;
            case 20:
                bankIcon.setImageResource(R.drawable.icon_rect_wx);
                break;
            default:
                bankIcon.setImageResource(R.drawable.unionpay);
                break;
        }
        nameTv.setText(bankModel.getBank_name());
        // The tag is the single record of the selection, and both isInputValid and submitPickup
        // read it back from here.
        nameTv.setTag(bankModel);
    }
    public void showBankDialog(){
        if (bankDialog==null){
            bankDialog = new CustomDialog.Builder()
                    .setContext(context)
                    .setContentViewLayout(R.layout.dialog_sel_bank)
                    .setCancelable(true)
                    .setWidth(DensityUtils.getScreenWidth())
                    .setGravity(Gravity.BOTTOM)
                    .setTheme(R.style.framedialog)
                    .setAnimations(R.style.dialogBottomInAnim)
                    .setViewClickListener(R.id.addBankLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bankDialog.dismiss();
                            WalletBankEditFragment fragment= WalletBankEditFragment.registerTransitionListener();
                            start(fragment);
                        }
                    })
                    .setViewClickListener(R.id.addThirdPayLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bankDialog.dismiss();
                            AddMobileBankFragment fragment= AddMobileBankFragment.registerTransitionListener();
                            start(fragment);
                        }
                    })
                    .create();
            // The list inside the dialog is capped at 300dp and scrolls beyond that. It shares
            // bankAdapter, and so bankList, with showBankList.
            MaxHeightRecyleView recyleView = (MaxHeightRecyleView) bankDialog.getContentView().findViewById(R.id.recyleView);
            recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyleView.setMaxHeight(DensityUtils.dp2px(300.0f));
            recyleView.setAdapter(bankAdapter);
            bankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The selection goes through EventBus, the same path showBankList uses for the
                    // first bank. The dialog stays open after a pick.
                    bankAdapter.setSelectedPosition(position);
                    EventBus.getDefault().post(new MsgEvent(12,bankList.get(position)));
                }
            });
        }
        bankDialog.show();
    }
    public void unregisterTransitionListener(){
        // On success a toast is shown and the screen closes through the activity's back handling.
        showToast(getString(R.string.submit_success));
        activity.onBackPressed();
    }

    public void showBankList(List<BankModel> data){
        // The list is cleared first, so an empty or null result leaves no accounts to show in the
        // picker.
        bankList.clear();
        if (data==null||data.size()==0){
            if (bankAdapter!=null){
                bankAdapter.notifyDataSetChanged();
            }
            return;
        }
        bankList.addAll(data);
        // The first account is chosen automatically whenever a non-empty list arrives, so a reload
        // replaces any earlier pick with index 0.
        EventBus.getDefault().post(new MsgEvent(12,bankList.get(0)));
        if (bankAdapter!=null){
            bankAdapter.setSelectedPosition(0);
            bankAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

}

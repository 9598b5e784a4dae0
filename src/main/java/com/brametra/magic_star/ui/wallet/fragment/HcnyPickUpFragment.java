/*
 * Collects a withdrawal amount, an SMS verification code and a payout account, then passes them to
 * the presenter. The capital from the arguments supplies the usable balance shown as the hint and
 * used by the fill-all action. Accounts come from the presenter through setCharges, and the chosen
 * one reaches the screen through a MsgEvent with code 12, whose handler stores the HcnyCharge as
 * nameTv's tag. Both isInputValid and submitPickup read the selection only from that tag. Text
 * watchers recolour the confirm button after every change, and onSubmitSuccess leaves the screen.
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
import com.brametra.magic_star.model.Capital;
import com.brametra.magic_star.model.HcnyCharge;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.ui.wallet.adapter.SelBankAdapter;
import com.brametra.magic_star.ui.wallet.presenter.HcnyPickupPresenter;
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

public class HcnyPickUpFragment extends AbsFragment<HcnyPickupPresenter> {
  @BindView(R.id.allTv)
  TextView allTv;
  @BindView(R.id.clearImg)
  ImageView clearImg;
  @BindView(R.id.moneyEdit)
  EditText moneyEdit;
  @BindView(R.id.bankIcon)
  ImageView bankIcon;
  @BindView(R.id.nameTv)
  TextView nameTv;
  @BindView(R.id.codeGetView)
  CusCodeGetView codeGetView;
  @BindView(R.id.confirmTv)
  TextView confirmTv;

  /**
   * Read from EXTRA_CAPITAL; when absent, initialize pops the fragment before anything
   * dereferences it.
   */
  private Capital capital;
  /**
   * Shared with bankAdapter, so setCharges refills it in place rather than replacing it.
   */
  private List<HcnyCharge> charges = new ArrayList<>();

  private CustomDialog bankDialog;
  private SelBankAdapter bankAdapter;
  private MaxHeightRecyleView bankListView;

  @Override protected void initViews() {
    Bundle args = getArguments();
    if (args != null) {
      capital = args.getParcelable("EXTRA_CAPITAL");
    }
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_hcny_pickup;
  }

  @Override protected int getToolbarId() {
    return R.id.toolBar;
  }

  /**
   * The right-hand action opens the records screen with a fresh Capital whose only set value is
   * the engName "hcny".
   */
  @Override protected int initToolbar() {
    super.initToolbar();
    SimToolbar _toolBar = (SimToolbar) toolbar;
    _toolBar.setCusMainTiltle(getString(R.string.pickup_hcny));
    _toolBar.getCusLeftRl().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        hideKeyboard();
        activity.onBackPressed();
      }
    });
    _toolBar.setCusRightText(getString(R.string.detail));
    _toolBar.getCusRightRl().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Capital capital = new Capital();
        capital.setEngName("hcny");
        start(HcnyRecFragmet.newInstance(capital));
      }
    });
    return 0;
  }

  @Override public void initialize(Bundle savedInstanceState) {
    // This check must come before bindInputWatchers, which reads the usable balance from capital.
    if (capital == null) {
      pop();
      return;
    }

    codeGetView.getCodedImg().setVisibility(View.GONE);
    codeGetView.getCodeTagTv().setVisibility(View.VISIBLE);
    codeGetView.getCodeTv().setBackground(null);
    codeGetView.setListener(new CusCodeGetView.OnCodeGetListener() {
      @Override public void onCodeSent() {

      }

      @Override public void onCodeFailed() {

      }

      // phone number the verification code is sent to
      @Override public String getMobile() {
        User user = UserSession.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getMobile())) {
          return user.getMobile();
        }
        return null;
      }
    });

    // The adapter exists before the channel request, so setCharges can mark position 0 when the
    // accounts arrive.
    bankAdapter = new SelBankAdapter(R.layout.item_selbank_dialog, charges);
    presenter.loadPickupChannels();

    bindInputWatchers();
  }

  private void bindInputWatchers() {
    moneyEdit.setHint(
        getString(R.string.can_pick_hcny, NumberUtils.formatNumber(Double.valueOf(capital.getUserableMoney()))));
    // Input is restricted to at most two decimal places, matching the precision of the formatted
    // balance.
    moneyEdit.setFilters(new InputFilter[] { new DecimalDigitsKeyListener().setDecimalDigits(2) });
    // Both the amount field and the code field re-run the validity check on every keystroke.
    moneyEdit.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        refreshConfirmButton();
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });

    codeGetView.getCodeEdit().addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        refreshConfirmButton();
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });
  }

  @Override protected void onViewDestroyed() {
    super.onViewDestroyed();
    // Stops the code resend countdown so it does not keep running after the view is gone.
    codeGetView.resetTimer();
  }

  @Override protected boolean useEventBus() {
    return true;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MsgEvent event) {
    // Code 12 carries the selected HcnyCharge in data and is posted by setCharges and by the
    // account dialog. Code 13 reloads the account list. Other codes are ignored.
    switch (event.code) {
      // an account was selected
      case 12:
        HcnyCharge cid = (HcnyCharge) event.data;
        showSelectedCharge(cid);
        refreshConfirmButton();
        break;
      // the account list has to be reloaded
      case 13:
        presenter.loadPickupChannels();
        break;
      default:
        break;
    }
  }

  @OnClick public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.allTv:
        fillMaxMoney();
        break;
      case R.id.clearImg:
        moneyEdit.setText(null);
        break;
      case R.id.selBanckLl:
        // With no accounts loaded, the picker is skipped and the add-account screen opens instead.
        if (charges.size() > 0) {
          showBankDialog();
        } else {
          start(HcnyAddBankFragment.newInstance());
        }
        break;
      case R.id.confirmTv:
        submitPickup();
        break;
    }
  }

  /**
   * Only the background changes; the button stays clickable, and submitPickup repeats the checks
   * with messages.
   */
  private void refreshConfirmButton() {
    if (isInputValid()) {
      confirmTv.setBackgroundResource(R.drawable.rect_circle_redbg);
    } else {
      confirmTv.setBackgroundResource(R.drawable.rect_circle_disable_bg);
    }
  }

  /**
   * Valid means a non-empty amount that parses to more than zero, a non-empty code and a selected
   * account tag. For example, "0.00" parses to 0 and fails, while ".5" parses to 0.5 and passes if
   * the code and account are present.
   */
  private boolean isInputValid() {
    String pickMoney = moneyEdit.getText().toString().trim();
    if (TextUtils.isEmpty(pickMoney)) {
      return false;
    }

    Double money = null;
    try {
      money = Double.valueOf(Double.parseDouble(pickMoney));
    } catch (Exception e) {
      return false;
    }

    if (money <= 0) {
      return false;
    }

    if (TextUtils.isEmpty(codeGetView.getCodeEdit().getText().toString().trim())) {
      return false;
    }

    HcnyCharge cid = (HcnyCharge) nameTv.getTag();
    return cid != null;
  }

  private void fillMaxMoney() {
    if (capital == null) return;
    // Fills in the whole usable balance in the same formatting as the hint.
    moneyEdit.setText(NumberUtils.formatNumber(Double.valueOf(capital.getUserableMoney())));
  }

  /**
   * Runs the same checks as isInputValid in the same order, but shows a message for the first
   * failure. The trimmed text is sent, not the parsed value, so "  12.5 " is submitted as "12.5".
   */
  private void submitPickup() {
    String pickMoney = moneyEdit.getText().toString().trim();

    if (TextUtils.isEmpty(pickMoney)) {
      showToast(getString(R.string.pl_input_pickmoney));
      return;
    }

    try {
      Double money = Double.valueOf(Double.parseDouble(pickMoney));
      if (money <= 0) {
        showToast(getString(R.string.pickmoney_isnot_ok));
        return;
      }
    } catch (Exception e) {
      showToast(getString(R.string.pickmoney_isnot_ok));
      return;
    }

    String code = codeGetView.getCodeEdit().getText().toString().trim();
    if (TextUtils.isEmpty(code)) {
      showToast(getString(R.string.input_phone_code));
      return;
    }

    HcnyCharge cid = (HcnyCharge) nameTv.getTag();
    if (cid == null) {
      showToast(getString(R.string.pl_sel_account));
      return;
    }

    presenter.submitPickup(pickMoney, String.valueOf(cid.getId()), code);
  }

  public void showSelectedCharge(HcnyCharge cid) {
    // Only an exact match with the wx string gets the wx icon; every other bank name gets the zfb
    // icon.
    if (getString(R.string.wx).contentEquals(cid.getBank())) {
      bankIcon.setImageResource(R.drawable.icon_rect_wx);
    } else {
      bankIcon.setImageResource(R.drawable.icon_rect_zfb);
    }
    nameTv.setText(cid.getName());
    // The tag is the single record of the current selection that validation and submission read.
    nameTv.setTag(cid);
  }

  /**
   * Built on first use and then only re-shown. A tap on a list item marks it and posts event 12
   * instead of updating the screen directly, so both selection paths go through onMessageEvent.
   */
  public void showBankDialog() {
    if (bankDialog == null) {
      bankDialog = new CustomDialog.Builder().setContext(context)
          .setContentViewLayout(R.layout.dialog_sel_bank)
          .setCancelable(true)
          .setWidth(DensityUtils.getScreenWidth())
          .setGravity(Gravity.BOTTOM)
          .setTheme(R.style.framedialog)
          .setAnimations(R.style.dialogBottomInAnim)
          .setViewClickListener(R.id.addBankLl, new View.OnClickListener() {
            @Override public void onClick(View v) {
              bankDialog.dismiss();
              start(HcnyAddBankFragment.newInstance());
            }
          })
          .create();

      bankListView = bankDialog.getContentView().findViewById(R.id.recyleView);
      bankListView.setLayoutManager(new LinearLayoutManager(getContext()));
      // The list grows with its items up to 300dp and scrolls beyond that.
      bankListView.setMaxHeight(DensityUtils.dp2px(300.0F));
      bankListView.setAdapter(bankAdapter);
      bankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          bankAdapter.setSelectedPosition(position);
          EventBus.getDefault().post(new MsgEvent(12, charges.get(position)));
        }
      });
    }
    bankDialog.show();
  }

  public void onSubmitSuccess() {
    showToast(getString(R.string.submit_success));
    activity.onBackPressed();
  }

  /**
   * An empty or null list clears the tag and the name, so the form becomes invalid. Otherwise the
   * first account is auto-selected through event 12 and highlighted in the adapter. Clearing first
   * ensures that charges always holds only the latest load.
   */
  public void setCharges(List<HcnyCharge> charges) {
    this.charges.clear();
    if (charges == null || charges.size() == 0) {
      nameTv.setTag(null);
      nameTv.setText(null);
      refreshConfirmButton();
      if (bankAdapter != null) {
        bankAdapter.notifyDataSetChanged();
      }
      return;
    }

    this.charges.addAll(charges);
    EventBus.getDefault().post(new MsgEvent(12, this.charges.get(0)));

    if (bankAdapter != null) {
      bankAdapter.setSelectedPosition(0);
      bankAdapter.notifyDataSetChanged();
    }
  }
}

/*
 * Screen for buying back a KOL token. initViews reads the application id from the arguments, and
 * onEnterAnimationEnd asks the presenter for buy-back data. The presenter answers through
 * setBackInfo, which sets the price, limit and fee rate, and registerTransitionListener, which
 * runs after a successful submit. setTokenInfo stores the token, which controls the period check
 * and the quantity input filter. Each edit of the quantity re-applies the decimal limit and
 * recalculates the amounts. submitBack validates the quantity against the stored limit and a
 * minimum total, then passes the price, quantity, fee and total to the presenter. EventBus
 * messages can trigger a reload or replace the token for the same application.
 */
package com.brametra.magic_star.ui.kolframe.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametra.magic_star.R;
import com.brametra.magic_star.click.ViewClickGuard;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.model.ProjModel;
import com.brametra.magic_star.model.TokenInfo;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.login.activity.UnknowPwdActivity;
import com.brametra.magic_star.ui.project.presenter.KolBuyBackPresenter;
import com.brametra.magic_star.utils.DecimalUtils;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.widgets.CusDealPwdView;
import com.brametra.magic_star.widgets.DecimalDigitsKeyListener;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KolBuyBackFragment extends AbsBackFragment<KolBuyBackPresenter> {


  @BindView(R.id.buyPriceTv)
  TextView buyPriceTv;

  @BindView(R.id.canBackTv)
  TextView canBackTv;

  @BindView(R.id.backNumEdit)
  EditText backNumEdit;

  @BindView(R.id.dealPwdView)
  CusDealPwdView dealPwdView;

  @BindView(R.id.huigoLl)
  LinearLayout huigoLl;
  @BindView(R.id.noHuigouLl)
  LinearLayout noHuigouLl;

  @BindView(R.id.txtTv)
  TextView txtTv;

  /**
   * Stays 0 when the arguments have no EXTRA_PRJ_APPLYID. loadBackInfo can also change it, and
   * event 30 is matched against it.
   */
  private int applyId = 0;


  /**
   * Null until setTokenInfo runs. While it is null, the amount recalculation and the digit limit
   * do nothing, and the back period counts as closed.
   */
  private TokenInfo tokenInfo;

  // 手机可输入的最大回购的数量
  private double maxBackNum;
  // 该kol的手续费费率
  private double backFeeRate;
  // 该kol的价格
  private double buyPrice;

  private double receivableAmount = 0;//交易总金额
  private double feeAmount = 0;//手续费
  private double totalAmount = 0;//总价

  /**
   * 回购数量输入框过滤器
   */
  private DecimalDigitsKeyListener decimalFilter = new DecimalDigitsKeyListener();

  /**
   * The id travels in the arguments Bundle, so initViews can read it again when the fragment is
   * recreated.
   */
  public static KolBuyBackFragment newInstance(int applyId) {
    Bundle bundle = new Bundle();
    KolBuyBackFragment fragment = new KolBuyBackFragment();
    bundle.putInt("EXTRA_PRJ_APPLYID", applyId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getToolbarId() {
    return R.id.toolBar;
  }

  @Override
  protected int initToolbar() {
    super.initToolbar();
    ((SimToolbar) toolbar).setCusMainTiltle(getString(R.string.huigo));
    return 0;
  }

  @Override
  protected void initViews() {
    Bundle bundle = getArguments();
    if (null != bundle) {
      applyId = bundle.getInt("EXTRA_PRJ_APPLYID", 0);
    }
  }

  @Override
  protected boolean useEventBus() {
    return true;
  }

  @Override
  public void initialize(Bundle savedInstanceState) {
    super.initialize(savedInstanceState);
    // The filter and the watcher are attached before refreshBackState, so later token updates act
    // on an input that already limits its decimals.
    backNumEdit.setFilters(new InputFilter[]{decimalFilter});
    backNumEdit.addTextChangedListener(backNumWatcher);
    dealPwdView.getUnKnowTv().setOnClickListener(new ViewClickGuard(activity) {
      @Override
      public void handleClick(View v) {
        Bundle bundle = new Bundle();
        // The value 2 is passed to UnknowPwdActivity under EXTRA_PWD_TYPE.
        bundle.putInt("EXTRA_PWD_TYPE", 2);
        openActivity(UnknowPwdActivity.class, bundle);
      }
    });
    // Right after creation tokenInfo is usually still null, so this call returns without change
    // unless setTokenInfo ran earlier.
    refreshBackState();
  }

  @Override
  public void onEnterAnimationEnd(Bundle savedInstanceState) {
    super.onEnterAnimationEnd(savedInstanceState);
    // The first load waits for the enter animation to end, and uses the id read in initViews.
    presenter.loadBuyBackInfo(applyId);
  }

  @OnClick({R.id.submitTv})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.submitTv://提交
        submitBack();
        break;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_kol_buyback;
  }

  // 订阅
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MsgEvent event) {
    switch (event.code) {
      case 28:
        loadBackInfo(applyId);
        break;
      case 30:
        // The event data is cast to ProjModel without a type check, so code 30 must always carry a
        // ProjModel. Events for a different application id are ignored.
        ProjModel dealModel = (ProjModel) event.data;
        if (dealModel.getId() != applyId) {
          return;
        }
        if (null != dealModel.getCoin()) {
          setTokenInfo(dealModel.getCoin());
        }
        break;
    }
  }

  /**
   * The allowed decimals for the quantity are 2 minus the price's decimal digit count, with that
   * count capped at 2. A count of 0 allows 2 decimals, 1 allows 1, and 2 or more allows none.
   */
  private void unregisterTransitionListener() {
    if (null == tokenInfo) {
      return;
    }
    int digtal = DecimalUtils.countDecimalDigits(tokenInfo.getPrice());
    if (digtal > 2) {
      digtal = 2;
    }
    decimalFilter.setDecimalDigits(2 - digtal);//过滤框的有效输入位数
  }

  private TextWatcher backNumWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // The digit limit is updated before the amounts are recalculated, so both use the same
      // tokenInfo.
      unregisterTransitionListener();
      recalcAmounts();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
  };

  /***
   *  输入数量变化后，重新计算各项金额
   */
  private void recalcAmounts() {
    if (null == tokenInfo) {
      return;
    }
    // Empty input leaves the previous totals unchanged; they are not reset to zero.
    String num = backNumEdit.getText().toString().trim();// 回购数量
    if (TextUtils.isEmpty(num)) {
      return;
    }
    // The total is the token price times the quantity. The fee is the total times purchase_fee,
    // and the receivable amount is the total plus the fee.
    totalAmount = NumberUtils.multiply2(Double.valueOf(NumberUtils.parseDouble(tokenInfo.getPrice())), Double.valueOf(NumberUtils.parseDouble(num)));//总额
    feeAmount = NumberUtils.multiply2(Double.valueOf(totalAmount), Double.valueOf(NumberUtils.parseDouble(String.valueOf(tokenInfo.getPurchase_fee()))));//手续费
    receivableAmount = NumberUtils.add2(Double.valueOf(totalAmount), Double.valueOf(feeAmount));//交易总金额
  }

  /**
   * Returns null for empty, non-numeric, zero or negative text, and otherwise the parsed value
   * re-formatted by NumberUtils.formatNumber. The parse exception is swallowed, so bad text is
   * handled the same as empty text.
   */
  private String parseBackNum(EditText editText) {
    String sNum = editText.getText().toString().trim();
    if (TextUtils.isEmpty(sNum)) {
      return null;
    }
    try {
      Double num = Double.parseDouble(sNum);
      if (num <= 0) {
        return null;
      }
      return NumberUtils.formatNumber(num);
    } catch (Exception e) {
    }
    return null;
  }

  /***
   *  提交回购
   */
  private void submitBack() {
    String num = parseBackNum(backNumEdit);//回购数量
    if (TextUtils.isEmpty(num)) {
      showToast(getString(R.string.pl_input_num));
      return;
    }
    // The password is passed on unchecked here; only the quantity is validated.
    String pwd = dealPwdView.getEditText().getText().toString().trim();//回购密码
    double nBackNum = NumberUtils.parseDouble(num);//回购数量
    // maxBackNum comes from setBackInfo. After setBackInfo(false, ...) it is 0, so any positive
    // quantity is rejected.
    if (nBackNum > maxBackNum) {//可回购数量<输入数量
      showToast(getString(R.string.num_need_small));
      return;
    }
    // The order value is the quantity times buyPrice and must be at least 1. With a plain product,
    // 3 units at 0.5 give 1.5 and pass, while 1 unit at 0.5 gives 0.5 and is rejected.
    double amount = NumberUtils.multiply2(Double.valueOf(nBackNum), Double.valueOf(buyPrice));// 回购数量*价格= hnb总量
    if (amount < 1) {
      showToast(getString(R.string.total_need_is_solittle));
      return;
    }
    // The fee is the amount times backFeeRate, and the total needed is the amount plus the fee.
    // Both are rounded only after the sum is taken. For example, 1.5 at a rate of 0.01 gives a fee
    // of 0.015 and a sum of 1.515, and both are then rounded.
    double backfeeAmount = NumberUtils.multiply2(Double.valueOf(amount), Double.valueOf(backFeeRate));// 回购手续费
    double needHnbAmount = NumberUtils.add2(Double.valueOf(amount), Double.valueOf(backfeeAmount));// 回购所需的hnb总额
    needHnbAmount = NumberUtils.roundTwoDecimals(needHnbAmount);
    backfeeAmount = NumberUtils.roundTwoDecimals(backfeeAmount);
    presenter.submitBuyBack(pwd, applyId, buyPrice, nBackNum, backfeeAmount, needHnbAmount);
  }

  /**
   * It may be called before the views are bound; refreshBackState then returns early because txtTv
   * is still null.
   */
  public void setTokenInfo(TokenInfo tokenInfo) {
    this.tokenInfo = tokenInfo;
    refreshBackState();
  }

  /***
   *  是否不在可回购时期
   */
  private boolean isOutOfBackPeriod() {
    if (null == tokenInfo) {
      return true;
    }
    // Times are compared in whole seconds, and both ends of the back window count as inside it.
    long curTime = (System.currentTimeMillis() / 1000);
    return (curTime < tokenInfo.getBack_begin_time() || curTime > tokenInfo.getBack_end_time());
  }

  /***
   *  更新回购状态
   */
  private void refreshBackState() {
    // Both the bound views and a token are needed; if either is missing, nothing is updated.
    if (null == txtTv || null == tokenInfo) {
      return;
    }
    if (isOutOfBackPeriod()) {//不在可回购时期
      // 回购关闭
      setBackInfo(false, 0, 0, 0);
    }
    // The hint text depends only on is_back being 10. It is set whether or not the period check
    // above closed buy-back.
    if (tokenInfo.getIs_back() == 10) {
      txtTv.setText(getString(R.string.wait_huishou_time));
    } else {
      txtTv.setText(getString(R.string.no_open_huishou));
    }
  }


  /**
   * The price, limit and fee rate are stored even when hasBack is false, so closing buy-back also
   * sets the submit limits to the passed values.
   */
  public void setBackInfo(boolean hasBack, double needHnb, double maxBack, double huishouFeeRate) {
    maxBackNum = maxBack;
    buyPrice = needHnb;
    backFeeRate = huishouFeeRate;
    if (hasBack) {
      // The hint shows the raw double as String.valueOf prints it, while the labels below use
      // NumberUtils.formatNumber.
      backNumEdit.setHint(getString(R.string.most_number, String.valueOf(maxBack)));
      noHuigouLl.setVisibility(View.GONE);
      huigoLl.setVisibility(View.VISIBLE);
      buyPriceTv.setText(NumberUtils.formatNumber(Double.valueOf(needHnb)));
      canBackTv.setText(NumberUtils.formatNumber(Double.valueOf(maxBack)));
    } else {
      noHuigouLl.setVisibility(View.VISIBLE);
      huigoLl.setVisibility(View.GONE);
      buyPriceTv.setText("0");
      canBackTv.setText("0");
    }
  }

  /***
   *  加载最新数据 项目持币者回购
   */
  public void loadBackInfo(int applyId) {
    // The id is saved before the null check, so a call made before the views exist still updates
    // applyId. Only the presenter request is skipped.
    this.applyId = applyId;
    if (null == noHuigouLl) {
      return;
    }
    presenter.loadBuyBackInfo(applyId);
  }

  /**
   * Runs after a successful submit. It clears the quantity and password fields and leaves the
   * screen, and does nothing once the fragment is detached from its activity.
   */
  public void registerTransitionListener() {
    if (activity != null) {
      showToast(getString(R.string.submit_success));
      backNumEdit.setText(null);// 清除已输入数据
      dealPwdView.getEditText().setText(null);
      activity.onBackPressed();
    }
  }

}

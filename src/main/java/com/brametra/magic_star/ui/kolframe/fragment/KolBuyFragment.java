/*
 * Buy side of the KOL deal screen, built on KolBaseDealFragment. On initialize it asks the
 * presenter for the coin price with the code 10 and for the current finance data. It colours the
 * price and submit button for buying. It forwards each submit to presenter.submitTrade with the
 * same code after the base class has run.
 */
package com.brametra.magic_star.ui.kolframe.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.brametra.magic_star.R;
import com.brametra.magic_star.model.KolCoinModel;
import com.brametra.magic_star.ui.kolframe.presenter.KolBaseDealPresenter;

import java.util.List;

public class KolBuyFragment extends KolBaseDealFragment<KolBaseDealPresenter> {

  /**
   * Creates the fragment with an empty arguments Bundle, so it needs no launch parameters.
   */
  public static KolBaseDealFragment showKolInfo() {
    Bundle bundle = new Bundle();
    KolBuyFragment detailFragment = new KolBuyFragment();
    detailFragment.setArguments(bundle);
    return detailFragment;
  }

  @Override
  public void initialize(Bundle savedInstanceState) {
    super.initialize(savedInstanceState);
    //先获取一次交易价格
    presenter.loadCoinPrice(dealType, 10);
    //加载当前营收
    presenter.loadFinance();
  }


  @Override
  protected void initUiByDealType() {
    super.initUiByDealType();
    bestPriceTv.setTextColor(ContextCompat.getColor(context, R.color.color_rise));
    submitTv.setBackgroundResource(R.drawable.rect_circle_greenbg);//绿色按钮
  }

  @Override
  protected void showCoinPicker() {
    super.showCoinPicker();
  }

  @Override
  protected void doSubmit(String payPassword, int dealType, String price, String num, List<KolCoinModel> coins) {
    super.doSubmit(payPassword, dealType, price, num, coins);
    // The base class's doSubmit runs first, then the trade is sent with the fixed code 10.
    presenter.submitTrade(payPassword, dealType, price, num, 10, coins);
  }
}

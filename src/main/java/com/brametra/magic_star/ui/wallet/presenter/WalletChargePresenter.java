/*
 * Holds the zfb_charge and wx_charge string resource ids in a private array and adds no methods to
 * the base presenter.
 */
package com.brametra.magic_star.ui.wallet.presenter;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.ui.wallet.fragment.WalletChargeFragment;

public class WalletChargePresenter extends AbsPresenter<WalletChargeFragment> {

    private int[] chargeTitles = new int[]{R.string.zfb_charge, R.string.wx_charge};
}

/*
 * Menu of wallet record screens, whose rows come from presenter.buildRecordItems shown through a
 * SetAdapter. Tapping a row opens a child screen. Row 0 opens the bill list with type 10 and row 1
 * opens it with type 20. Row 2 opens the earnings list for the coin id, and any other row opens
 * the freeze detail. Each child copies this screen's swipe setting before it is started.
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.FianceModel;
import com.brametra.magic_star.model.PersonItemModel;
import com.brametra.magic_star.ui.common.BaseListFragment;
import com.brametra.magic_star.ui.person.adapter.SetAdapter;
import com.brametra.magic_star.ui.wallet.presenter.WalletDetailPresenter;

public class WalletDetailFragment extends BaseListFragment<WalletDetailPresenter, PersonItemModel> {


    private FianceModel fianceModel;

    @Override
    public void onEmptyViewCreated() {
        super.onEmptyViewCreated();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null if the argument is missing. It is read only by the row-2 case.
            fianceModel = bundle.getParcelable("EXTRA_HCNY_DATA");
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.detail);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new SetAdapter(R.layout.item_person_list, presenter
                .buildRecordItems());
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int
            position) {
        super.onListItemClick(adapter, view, position);
        switch (position) {
            case 0: {
                // Type 10 selects the charge-record title in the bill list, and 20 selects the
                // pickup-record title.
                WalletBillListFragmet fragment = WalletBillListFragmet
                        .newInstance(10);
                fragment.setSwipeEnabled(isSwipeEnabled());
                start(fragment);
                break;
            }
            case 1: {
                WalletBillListFragmet fragment = WalletBillListFragmet
                        .newInstance(20);
                fragment.setSwipeEnabled(isSwipeEnabled());
                start(fragment);
                break;
            }
            case 2: {
                WalletShouyiListFragment fragment =
                        WalletShouyiListFragment.newInstance(fianceModel.getCoin_id());
                fragment.setSwipeEnabled(isSwipeEnabled());
                start(fragment);
                break;
            }
            // Covers position 3 and any later row.
            default: {
                WalletDetailFrezeFragment fragment =
                        WalletDetailFrezeFragment.newInstance();
                fragment.setSwipeEnabled(isSwipeEnabled());
                start(fragment);
                break;
            }
        }
    }

    @Override
    public boolean unregisterTransitionListener() {
        return false;
    }
}

/*
 * Shows a paged list of KolTradeOrder rows under the price, num, time and readme column labels,
 * using the paging flow of BasePageListFragment. The base class drives loading. This class
 * supplies the adapter over its own order list, the page title, and a loadPage that asks the
 * presenter for the page held in nextPage.
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.KolTradeOrder;
import com.brametra.magic_star.model.KolTradeOrderData;
import com.brametra.magic_star.ui.common.BasePageListFragment;
import com.brametra.magic_star.ui.wallet.adapter.ReleaseTicketListAdapter;
import com.brametra.magic_star.ui.wallet.presenter.ReleaseTicketListPresenter;

import java.util.ArrayList;
import java.util.List;

public class ReleaseTicketListListFragment extends BasePageListFragment<ReleaseTicketListPresenter,KolTradeOrderData>{
    private List<KolTradeOrder> orders = new ArrayList<>();
    /**
     * Creates the fragment with an empty argument bundle; it takes no parameters.
     */
    public static ReleaseTicketListListFragment resetAndLoad(){
        Bundle args = new Bundle();
        ReleaseTicketListListFragment mFragment = new ReleaseTicketListListFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    public void loadData() {
        // Super runs first, then the shared header row's four labels are set, and the fourth is
        // made visible so its heading shows.
        super.loadData();
        TextView oneTv = (TextView) findView(R.id.oneTv);
        oneTv.setText(getString(R.string.price));
        TextView twoTv = (TextView) findView(R.id.twoTv);
        twoTv.setText(getString(R.string.num));
        TextView threeTv = (TextView) findView(R.id.threeTv);
        threeTv.setText(getString(R.string.time));
        TextView fourTv = (TextView) findView(R.id.fourTv);
        fourTv.setText(getString(R.string.readme));
        fourTv.setVisibility(View.VISIBLE);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.ticket_deal_list);
    }

    @Override
    public int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    public void loadPage() {
        // nextPage is the inherited page counter, passed straight through to the presenter.
        presenter.loadOrderPage(nextPage);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ReleaseTicketListAdapter(R.layout.item_release_ticket_list,orders);
    }

}

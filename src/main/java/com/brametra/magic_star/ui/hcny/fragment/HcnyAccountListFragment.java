/*
 * Paged list screen of account bills. The list base class asks for a page through loadPage, which
 * passes the page number to the presenter, and the presenter reports back through setPageData and
 * refreshComplete. The adapter is built over this fragment's own billList, and isAutoRefresh
 * returns true for the base class to read.
 */
package com.brametra.magic_star.ui.hcny.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.HcnyBillData;
import com.brametra.magic_star.model.HcnyBillModel;
import com.brametra.magic_star.ui.common.BaseListPageFragment;
import com.brametra.magic_star.ui.hcny.adapter.HcnyAccountListAdapter;
import com.brametra.magic_star.ui.hcny.presenter.HcnyAccountListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 魔星账户列表页面
 **/
public class HcnyAccountListFragment extends BaseListPageFragment<HcnyAccountListPresenter, HcnyBillData> {

    /**
     * Backing list handed to the adapter when it is created; it starts empty.
     */
    private List<HcnyBillModel> billList = new ArrayList<>();

    /**
     * Creates the fragment with an empty argument Bundle; this class reads no arguments from it.
     */
    public static HcnyAccountListFragment newInstance() {
        Bundle args = new Bundle();
        HcnyAccountListFragment fragment = new HcnyAccountListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.hcny_account);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter receives billList itself as its data list, not a copy made here.
        return new HcnyAccountListAdapter(R.layout.item_hcny_account_list, billList);
    }

    @Override
    public void loadPage(int page) {
        // The page number is passed to the presenter unchanged.
        presenter.loadBills(page);
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
    }

    @Override
    protected boolean isAutoRefresh() {
        return true;
    }
}

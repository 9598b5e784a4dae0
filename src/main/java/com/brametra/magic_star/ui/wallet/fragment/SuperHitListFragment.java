package com.brametra.magic_star.ui.wallet.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.SuperHitData;
import com.brametra.magic_star.model.SuperHitModel;
import com.brametra.magic_star.ui.common.BasePageListFragment;
import com.brametra.magic_star.ui.wallet.adapter.SuperHitListAdapter;
import com.brametra.magic_star.ui.wallet.presenter.SuperHitListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a paged list of SuperHitModel rows on the BasePageListFragment flow, under the num_mei,
 * time and type header labels. This class supplies only the adapter over hitModels, the page
 * title, and a loadPage that forwards nextPage to the presenter's loadHitPage.
 */
public class SuperHitListFragment extends BasePageListFragment<SuperHitListPresenter,SuperHitData>{
    private List<SuperHitModel> hitModels = new ArrayList<>();
    public static SuperHitListFragment resetAndLoad(){
        Bundle args = new Bundle();
        SuperHitListFragment mFragment = new SuperHitListFragment();
        mFragment.setArguments(args);
        return mFragment;
    }
    @Override
    public void loadData() {
        // Super runs first, then three of the shared header labels are filled; unlike the ticket
        // list, the fourth label is left untouched.
        super.loadData();
        TextView oneTv = (TextView) findView(R.id.oneTv);
        oneTv.setText(getString(R.string.num_mei));
        TextView twoTv = (TextView) findView(R.id.twoTv);
        twoTv.setText(getString(R.string.time));
        TextView threeTv = (TextView) findView(R.id.threeTv);
        threeTv.setText(getString(R.string.type));
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.super_lingpai_zhangdan);
    }

    @Override
    public int getLayoutId() {
        // Defers entirely to the base layout, from which loadData looks up the oneTv to threeTv
        // views.
        return super.getLayoutId();
    }

    @Override
    public void loadPage() {
        presenter.loadHitPage(nextPage);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter is handed the hitModels list, which starts empty.
        return new SuperHitListAdapter(R.layout.item_wk_list,hitModels);
    }
}

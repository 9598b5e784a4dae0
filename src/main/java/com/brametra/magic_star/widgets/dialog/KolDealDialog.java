/*
 * A bottom-sheet dialog that hosts either a buy or a sell fragment, chosen by the deal type when
 * its data is initialised.
 */
package com.brametra.magic_star.widgets.dialog;

import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.model.ProjModel;
import com.brametra.magic_star.ui.kolframe.fragment.KolBuyFragment;
import com.brametra.magic_star.ui.kolframe.fragment.KolSellFragment;

/**
 * KOL交易Sheet
 */
public class KolDealDialog extends BaseDialogFragment {

    /**
     * Must be set before the dialog is shown, because initData reads it only once: 10 selects the
     * buy fragment and any other value the sell fragment.
     */
    private int dealType = 10;//10：买入，其它：卖出
    /**
     * currentTab and project are only stored and read back through their accessors.
     */
    private int currentTab=0;//当前显示的页卡

    private ProjModel project;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (dealType == 10) {
            // The child fragment goes into contentFl, which must exist in dialog_deal_fragment.
            getChildFragmentManager().beginTransaction().add(R.id.contentFl, KolBuyFragment.showKolInfo()).commit();
        } else {
            getChildFragmentManager().beginTransaction().add(R.id.contentFl, KolSellFragment.newInstance()).commit();
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    public void setDealType(int dealType) {
        this.dealType = dealType;
    }

    public ProjModel getProject() {
        return project;
    }

    public void setProject(ProjModel project) {
        this.project = project;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_deal_fragment;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.dialogBottomInAnim;
    }
}

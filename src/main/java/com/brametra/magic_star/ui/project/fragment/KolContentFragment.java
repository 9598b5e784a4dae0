/*
 * Shows a project's description in a collapsible text view inside a lazily loaded page. The id
 * from newInstance is read back in initViews, and the description arrives later through
 * updateData. The private content setter refills the view after updateData, on lazy load and each
 * time the page becomes visible, so text supplied before the view exists appears once it does.
 */
package com.brametra.magic_star.ui.project.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsLazyFragment;
import com.brametra.magic_star.model.ProjInfo;

/**
 * 项目详情
 */
public class KolContentFragment extends AbsLazyFragment {
    @BindView(R.id.contentTv)
    ExpandableTextView contentTv;

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int applyId = 0;

    private ProjInfo projInfo;

    public static KolContentFragment newInstance(int applyId) {
        final Bundle args = new Bundle();
        final KolContentFragment fragment = new KolContentFragment();
        args.putInt("EXTRA_PRJ_APPLYID", applyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        final Bundle args = getArguments();
        if (args != null) {
            applyId = args.getInt("EXTRA_PRJ_APPLYID", 0);
        }
        contentTv.setNeedExpend(true);
        contentTv.setNeedContract(true);
    }

    /**
     * 更新数据
     */
    public void updateData(int applyId, ProjInfo projInfo) {
        this.applyId = applyId;
        this.projInfo = projInfo;
        unregisterTransitionListener();
    }

    @Override
    public void onFragmentInvisible() {

    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public void onLazyLoad() {
        unregisterTransitionListener();
    }

    private void unregisterTransitionListener() {
        // Does nothing until the view is bound and updateData has supplied a ProjInfo; a later
        // call fills the view in.
        if (contentTv == null || projInfo == null) {
            return;
        }
        // A null or empty description is shown as an empty string.
        if (TextUtils.isEmpty(projInfo.getDesc())) {
            contentTv.setContent("");
        } else {
            contentTv.setContent(projInfo.getDesc());
        }
    }

    @Override
    public void onFragmentVisible() {
        unregisterTransitionListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kol_content;
    }
}

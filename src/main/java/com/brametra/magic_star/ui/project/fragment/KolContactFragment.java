/*
 * Shows a project's contact details (QQ, WeChat, phone, address and other) in five text views. The
 * ProjInfo arrives through setContactData and may come before or after the views are bound.
 * unregisterTransitionListener fills the views only once both exist, and it is called again from
 * onLazyLoad and onFragmentVisible.
 */
package com.brametra.magic_star.ui.project.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsLazyFragment;
import com.brametra.magic_star.model.ProjInfo;

public class KolContactFragment extends AbsLazyFragment {
    @BindView(R.id.qqEdit)
    TextView qqEdit;
    @BindView(R.id.wxEdit)
    TextView wxEdit;
    @BindView(R.id.phoneEdit)
    TextView phoneEdit;
    @BindView(R.id.addressEdit)
    TextView addressEdit;
    @BindView(R.id.otherEdit)
    TextView otherEdit;

    private ProjInfo projInfo;

    /**
     * applyId is stored in the arguments under EXTRA_PRJ_APPLYID and read back in initViews; a
     * later setContactData call replaces it.
     */
    public static KolContactFragment newInstance(int applyId) {
        Bundle args = new Bundle();
        KolContactFragment fragment = new KolContactFragment();
        args.putInt("EXTRA_PRJ_APPLYID",applyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyLoad() {
        unregisterTransitionListener();
    }

    @Override
    public void onFragmentVisible() {
        unregisterTransitionListener();
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            applyId=bundle.getInt("EXTRA_PRJ_APPLYID",0);
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kol_contact;
    }

    private int applyId=0;

    /**
     * Stores the data even if the views are not bound yet; it is shown later by onLazyLoad or
     * onFragmentVisible.
     */
    public void setContactData(int aId,ProjInfo projInfo){
        applyId=aId;
        this.projInfo=projInfo;
        unregisterTransitionListener();
    }

    private void unregisterTransitionListener() {
        // qqEdit serves as the check for all five views, since they are bound together. Each call
        // sets every text again, so repeated calls just rewrite the same values.
        if(projInfo==null||qqEdit==null){
            return;
        }
        qqEdit.setText(projInfo.getQq());
        wxEdit.setText(projInfo.getWeixin());
        addressEdit.setText(projInfo.getAddress());
        phoneEdit.setText(projInfo.getPhone());
        otherEdit.setText(projInfo.getOther());
    }

    @Override
    public void onFragmentInvisible() {

    }
}

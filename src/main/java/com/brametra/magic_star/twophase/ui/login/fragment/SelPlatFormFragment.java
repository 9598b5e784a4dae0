/*
 * Shows the platforms loaded by the presenter in a three-column staggered grid. Tapping one posts
 * MsgEvent 61 carrying that PlatFromModel, which HotKolAuthFragment receives and displays, and
 * then goes back.
 */
package com.brametra.magic_star.twophase.ui.login.fragment;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.PlatFromModel;
import com.brametra.magic_star.twophase.ui.login.adapter.PlatformTypeAdapter;
import com.brametra.magic_star.twophase.ui.login.presenter.SelPlatFormPresenter;
import com.brametra.magic_star.ui.common.BaseListFragment;
import com.brametra.magic_star.utils.display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelPlatFormFragment extends BaseListFragment<SelPlatFormPresenter, PlatFromModel> {
    /**
     * The adapter shares this list instance, so a tapped position indexes the same data that is
     * shown.
     */
    private List<PlatFromModel> platFormList = new ArrayList<>();

    public static SelPlatFormFragment newInstance() {

        Bundle bundle = new Bundle();
        SelPlatFormFragment fragment = new SelPlatFormFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onListItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        super.onListItemClick(baseQuickAdapter, view, i);
        // The event is posted before going back, so the form's subscriber receives the choice.
        EventBus.getDefault().post(new MsgEvent(61, platFormList.get(i)));
        activity.onBackPressed();
    }

    @Override
    public void requestData() {
        super.requestData();
        presenter.loadPlatforms();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new PlatformTypeAdapter(R.layout.item_plat_form_sel, platFormList);
    }

    @Override
    public boolean unregisterTransitionListener() {
        return true;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // The screen gets a white background and 8dp of side padding. With clipToPadding true,
        // items are not drawn into the padding.
        findView(R.id.rootRl).setBackgroundResource(R.color.white);
        recyleView.setClipToPadding(true);
        recyleView.setPadding(DensityUtils.dp2px(8.0F), 0, DensityUtils.dp2px(8.0F), 0);
        recyleView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
    }
}

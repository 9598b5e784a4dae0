/*
 * Shows the fan teams for one id as a list. onLazyLoad builds the adapter over the teams list and
 * asks the presenter to load, and refresh repeats that request after storing the refresh layout.
 * updateTeams replaces the list contents, and unregisterTransitionListener shows the empty footer
 * when no team is present, then ends the refresh. setFanTeamId has to be called before the lazy
 * load.
 */
package com.brametra.magic_star.twophase.ui.hot.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsLazyFragment;
import com.brametra.magic_star.twophase.model.KolFanTeamModel;
import com.brametra.magic_star.twophase.ui.hot.adapter.FanTeamListAdapter;
import com.brametra.magic_star.twophase.ui.hot.presenter.FanTeamListPresenter;
import com.brametra.magic_star.widgets.EmptyView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FanTeamListFragment extends AbsLazyFragment<FanTeamListPresenter> {


    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    protected EmptyView emptyView;
    private RefreshLayout refreshLayout;
    private FanTeamListAdapter adapter;

    public static FanTeamListFragment newInstance() {

        Bundle bundle = new Bundle();
        FanTeamListFragment fragment = new FanTeamListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public FanTeamListFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fanteamlist;
    }

    /**
     * Stays 0 until setFanTeamId is called; it is sent with every load request.
     */
    private int fanTeamId;

    private List<KolFanTeamModel> teams = new ArrayList<>();

    @Override
    public void onLazyLoad() {
        adapter = new FanTeamListAdapter(R.layout.item_fansteam, teams);

        recyleView.setHasFixedSize(true);
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyleView.setAdapter(adapter);

        presenter.loadFanTeam(fanTeamId);
    }

    @Override
    protected void initViews() {
        emptyView = new EmptyView(getContext(), null);
    }

    public void setFanTeamId(int fanTeamId) {
        this.fanTeamId = fanTeamId;
    }


    /**
     * The layout is stored so that unregisterTransitionListener can finish its refresh.
     */
    public void refresh(@NonNull RefreshLayout refreshlayout) {
        this.refreshLayout = refreshlayout;
        presenter.loadFanTeam(fanTeamId);


    }

    public void setRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Clears and refills the adapter's data in place; null or an empty list leaves the list empty.
     */
    public void updateTeams(List<KolFanTeamModel> fanTeamModels) {

        if (fanTeamModels == null || fanTeamModels.size() == 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            return;
        }

        adapter.getData().clear();
        adapter.getData().addAll(fanTeamModels);
        adapter.notifyDataSetChanged();
    }

    /**
     * The empty view's parent shows whether it is already a footer, which prevents adding it
     * twice.
     */
    public void showEmptyFooter(boolean visible){
        if(visible){
            if(emptyView.getParent() == null){
                adapter.addFooterView(emptyView);
            }
        }else{
            if(emptyView.getParent() != null){
                adapter.removeFooterView(emptyView);
            }
        }
    }

    /**
     * Needs the adapter from onLazyLoad, because it reads the adapter's data without a null check.
     */
    public void unregisterTransitionListener() {
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            showEmptyFooter(true);
        } else {
            showEmptyFooter(false);
        }


        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onFragmentVisible() {

    }

    @Override
    public void onFragmentInvisible() {

    }


}

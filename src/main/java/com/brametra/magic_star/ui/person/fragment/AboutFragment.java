/*
 * Shows the about screen as a RecyclerView of PersonItemModel rows built by
 * AboutPresenter.buildItems and rendered by SetAdapter. Tapping a row opens an HtmlFragment with
 * that row's name as title and its URL as the page. Position 4 instead runs an app update check
 * through UpdateAppManager. The refresh layout around the list cannot perform refresh or
 * load-more, so pulls never start any loading.
 */
package com.brametra.magic_star.ui.person.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.PersonItemModel;
import com.brametra.magic_star.twophase.ui.publicUI.Webview.HtmlFragment;
import com.brametra.magic_star.ui.person.adapter.SetAdapter;
import com.brametra.magic_star.ui.person.presenter.AboutPresenter;
import com.brametra.magic_star.utils.update.UpdateResponseParser;
import com.brametra.magic_star.utils.update.UpdateHttpClient;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.fork.updatelib.UpdateAppManager;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class AboutFragment extends AbsFragment<AboutPresenter> {

    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;

    private SetAdapter adapter;


    @Override
    protected void initViews() {
        // The load-more gesture stays enabled, but performing refresh and load-more is disabled,
        // so a pull only moves the layout.
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setDisablePerformRefresh(true);
        refreshLayout.setDisablePerformLoadMore(true);
        refreshLayout.setHeaderBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        ((SimToolbar) toolbar).setCusMainTiltle(getString(R.string.about_us));
        return 0;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The item order from buildItems decides what each position does; the click handler below
        // relies on position 4 being the update entry.
        adapter = new SetAdapter(R.layout.item_person_list, presenter.buildItems());
        recyleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // the fifth entry checks for an app update, the others open a web page
                if(position!=4){
                    // The cast assumes the row is a PersonItemModel; its name becomes the page
                    // title and its url the page to load.
                    PersonItemModel personItemModel = (PersonItemModel) AboutFragment.this.adapter.getData().get(position);
                    start(HtmlFragment.createWithTitleUrl(personItemModel.getName(),personItemModel.getUrl()));
                }else {
                    registerTransitionListener();
                }
            }
        });
    }
    /**
     * Builds an update manager bound to the host activity that POSTs to ApiUrls.updateAppUrl
     * through UpdateHttpClient, parses the reply with UpdateResponseParser and hides its dialog
     * while a download runs. A new manager is built on every tap.
     */
    private void registerTransitionListener() {

        new UpdateAppManager.Builder()
                .setActivity(activity)
                .setHttpManager(new UpdateHttpClient())
                .setPost(true)
                .setUpdateUrl(ApiUrls.updateAppUrl)
                .hideDialogOnDownloading()
                .build()
                .checkNewApp(new UpdateResponseParser());



    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_set;
    }

}

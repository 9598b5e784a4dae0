/*
 * Lists fame search results in pages. search stores the keyword and restarts paging, and each page
 * request from the SearchFragment base goes through loadPage to SearchPresenter.searchFame, with
 * platform and classify ids fixed at 0. A row tap opens GiftDetailActivity for that entry, and a
 * child-view tap opens an HtmlFragment for the PlatFromModel kept in the view's tag.
 */
package com.brametra.magic_star.twophase.ui.gift.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.MainTabFragment;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.FameData;
import com.brametra.magic_star.twophase.model.FameModel;
import com.brametra.magic_star.twophase.model.PlatFromModel;
import com.brametra.magic_star.twophase.ui.gift.activity.GiftDetailActivity;
import com.brametra.magic_star.twophase.ui.home.adapter.SearchResultAdapter;
import com.brametra.magic_star.twophase.ui.home.fragment.SearchFragment;
import com.brametra.magic_star.twophase.ui.home.presenter.SearchPresenter;
import com.brametra.magic_star.twophase.ui.publicUI.Webview.HtmlFragment;

import java.util.ArrayList;
import java.util.List;

public class GiftSearchFragment extends SearchFragment<SearchPresenter, FameData> {

    /**
     * Neither id is changed anywhere here, so every search sends 0 for both.
     */
    private int platformId = 0;
    private int classifyId = 0;
    private String keyword = "";
    /**
     * This list is handed to the adapter, so a click position indexes straight into it.
     */
    private List<FameModel> searchResults = new ArrayList<>();

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new SearchResultAdapter(R.layout.item_home, searchResults);
    }

    @Override
    public void loadPage(int page) {
        presenter.searchFame(platformId, classifyId, keyword, page);
    }

    @Override
    public void initialize(Bundle state) {
        super.initialize(state);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FameModel fameModel = searchResults.get(position);
                Bundle bundle = new Bundle();
                // The detail screen receives the entry id under the key "EXTRA_FAME_ID".
                bundle.putInt("EXTRA_FAME_ID", fameModel.getId());
                openActivity(GiftDetailActivity.class, bundle);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only child views tagged with a PlatFromModel react; untagged ones return early.
                PlatFromModel fromModel = (PlatFromModel) view.getTag();
                if (fromModel == null) {
                    return;
                }
                ((MainTabFragment) getParentFragment()).start(HtmlFragment.createWithTitleUrl(fromModel.getPlatfrom_name(), fromModel.getPlatfrom_value()));
            }
        });
    }

    @Override
    public void search(String keyword) {
        // The keyword is stored before reloading, so the following loadPage calls send it.
        this.keyword = keyword;
        reloadFirstPage();
    }
}

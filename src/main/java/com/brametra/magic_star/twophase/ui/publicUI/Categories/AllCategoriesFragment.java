/*
 * Shows every category as a two-column grid and opens the detail screen for the tapped one. On
 * initialize it shows a dialog and asks CategoriesPresenter to load categories. The presenter
 * passes the list back through setCategories and dismisses the dialog when the request finishes.
 * The click handler is attached to the adapter that initViews creates, so initViews must have run
 * before initialize.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Categories;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.twophase.model.AllCategoriesModel;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.ArrayList;
import java.util.List;

public class AllCategoriesFragment extends AbsBackFragment<CategoriesPresenter> {

    @BindView(R.id.all_categories_recycler)
    RecyclerView mRecyclerView;
    private CategoriesAdapter mAdapter;

    /**
     * Starts empty and is handed to the adapter as its initial data; later results are given to
     * the adapter through setNewData.
     */
    private List<AllCategoriesModel> categories = new ArrayList<>();

    /**
     * Returns a new fragment whose argument Bundle is empty.
     */
    public static AllCategoriesFragment registerTransitionListener() {
        Bundle args = new Bundle();
        AllCategoriesFragment fragment = new AllCategoriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();

        // Casts the inherited toolbar to SimToolbar, so the view with id toolBar in this layout
        // must be a SimToolbar or a ClassCastException follows.
        SimToolbar simToolbar = (SimToolbar) toolbar;
        simToolbar.setCusMainTiltle("全部分类");
        return 0;
    }

    @Override
    protected void initViews() {
        // Two cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new CategoriesAdapter(R.layout.item_all_categories_layout, categories);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_categories;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // The dialog is closed by the presenter's onFinish once the request ends.
        showDialog("");
        presenter.loadCategories();

        unregisterTransitionListener();
    }

    /**
     * A null or empty result is ignored, so the grid keeps whatever it already showed.
     */
    public void setCategories(List<AllCategoriesModel> data) {
        if (data != null && data.size() > 0) {
            mAdapter.setNewData(data);
        }
    }

    /**
     * The Bundle keys must match the ones CateDetailsFragment.initViews reads, or the detail
     * screen gets id 0 and null strings.
     */
    private void unregisterTransitionListener() {
        mAdapter.setOnCategoryClickListener(new CategoriesAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(int categoryId,String categoryName,String bgurl) {
                Bundle args = new Bundle();
                args.putInt("KEY_CLASSIFY_ID", categoryId);
                args.putString("KEY_TITLE", categoryName);
                args.putString("KEY_IMAGE_URL",bgurl);
                openActivity(CateDetailsActivity.class, args);
            }
        });
    }

}

/*
 * Lists the entries built by AppIntroducePresenter in a RecyclerView through SetAdapter. It uses
 * the same fragment_set layout and the same about-us title as the about screen.
 */
package com.brametra.magic_star.ui.person.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.ui.person.adapter.SetAdapter;
import com.brametra.magic_star.ui.person.presenter.AppIntroducePresenter;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

public class AppIndtrduceFragment extends AbsFragment<AppIntroducePresenter> {

    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    private SetAdapter adapter;

    @Override
    protected void initViews() {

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
        // Rows are rendered by SetAdapter, so each item from buildItems must be a PersonItemModel.
        adapter = new SetAdapter(R.layout.item_person_list, presenter.buildItems());
        recyleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_set;
    }
}

/*
 * Shows recommended items in a two-column staggered grid with 13dp spacing, and opens
 * CardDetailActivity with the tapped item's fame id. All setup is done in initialize after
 * super.initialize, using the bound reView. recommendList starts empty and is shared with the
 * adapter, so rows appear only once items are put in that list and the adapter is told about them.
 */
package com.brametra.magic_star.twophase.ui.home.fragment;

import debug.log.Logger;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.twophase.model.RecommendModel;
import com.brametra.magic_star.twophase.ui.home.adapter.RecommendTableAdapter;
import com.brametra.magic_star.twophase.ui.publicUI.CardDetail.CardDetailActivity;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.widgets.InnerRecycleView;
import com.brametra.magic_star.widgets.itemdecorations.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐
 */
public class RecommendFragment extends AbsFragment {

    @BindView(R.id.recyleView)
    InnerRecycleView reView;
    private RecommendTableAdapter adapter;
    /**
     * Owned by this fragment and handed to the adapter; click positions index into it directly.
     */
    private List<RecommendModel> recommendList = new ArrayList<>();

    public RecommendFragment() { }

    @Override
    protected void initViews() {


    }




    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommand;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        adapter =  new RecommendTableAdapter(R.layout.item_hot, recommendList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Positions are looked up in recommendList, so it must stay in the same order as
                // the adapter's rows.
                bundle.putInt("EXTRA_FAME_ID",recommendList.get(position).getFame_id());
                openActivity(CardDetailActivity.class,bundle);
            }
        });
        // The staggered layout lets items of different heights pack into two columns instead of
        // aligned rows.
        reView.setLayoutManager(new StaggeredGridLayoutManager(2,    //设置列数
                StaggeredGridLayoutManager.VERTICAL));
        // The decoration gets the same column count as the layout manager, so the 13dp gaps fall
        // between and around the two columns.
        reView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(13)));
        reView.setAdapter(adapter);
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        Logger.log("RecommendFragment beforeOnDestroyView");
    }


}

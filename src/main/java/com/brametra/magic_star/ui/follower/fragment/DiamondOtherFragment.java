/*
 * Shows a paged list of liked entries. The base list fragment calls loadPage with a page number,
 * which asks DiamondOtherPresenter for that page, and DiamondOtherAdapter displays the entries
 * from likedModels. A loading dialog appears on start and the list refreshes automatically.
 * Tapping an entry with status 50 shows the no-card dialog; any other entry opens BuildingFragment
 * with its fame id and nick name.
 */
package com.brametra.magic_star.ui.follower.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.LikedData;
import com.brametra.magic_star.twophase.model.LikedModel;
import com.brametra.magic_star.twophase.ui.person.fragment.BuildingFragment;
import com.brametra.magic_star.ui.common.BaseListPageFragment;
import com.brametra.magic_star.ui.follower.adapter.DiamondOtherAdapter;
import com.brametra.magic_star.ui.follower.presenter.DiamondOtherPresenter;
import com.brametra.magic_star.utils.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class DiamondOtherFragment extends BaseListPageFragment<DiamondOtherPresenter,LikedData>{

    private List<LikedModel> likedModels = new ArrayList<>();

    public static DiamondOtherFragment newInstance() {
        Bundle args = new Bundle();
        DiamondOtherFragment fragment = new DiamondOtherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.like);
    }

    @Override
    public void initialize(Bundle state) {
        super.initialize(state);
        showDialog("");
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // likedModels is handed to the adapter as its initial list.
        return new DiamondOtherAdapter(R.layout.item_diamond_other,likedModels);
    }

    @Override
    public void loadPage(int page) {
        presenter.loadLikedPage(page);
    }

    @Override
    protected boolean isAutoRefresh() {
        return true;
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onListItemClick(adapter, view, position);
        // The entry is read from adapter.getData() at the tapped position, so the position must
        // lie within the adapter's current data.
        LikedModel likedModel = (LikedModel) adapter.getData().get(position);
        if(likedModel.getStatus()==50){
            DialogHelper.getInstance(context).showNoCardDialog();
        }else {
            start(BuildingFragment.newInstance(likedModel.getFame_id(),likedModel.getNick_name()));
        }
    }
}

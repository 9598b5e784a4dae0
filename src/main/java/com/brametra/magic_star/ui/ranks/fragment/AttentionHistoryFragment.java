/*
 * Shows a paged history list under the history_record title, passing each page number to
 * presenter.loadHistory and refreshing automatically when opened. The adapter is put in non-fame
 * mode with swipe turned off. Tapping a row's contentRl opens KolActivity for type 10 entries and
 * otherwise pushes a FollowerDetailFragment for the entry's user id.
 */
package com.brametra.magic_star.ui.ranks.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.AttentionFameData;
import com.brametra.magic_star.model.AttentionFameModel;
import com.brametra.magic_star.model.KolFameModel;
import com.brametra.magic_star.ui.common.BaseListPageFragment;
import com.brametra.magic_star.ui.follower.fragment.FollowerDetailFragment;
import com.brametra.magic_star.ui.kolframe.activity.KolActivity;
import com.brametra.magic_star.ui.ranks.adapter.AttennNewDragAdapter;
import com.brametra.magic_star.ui.ranks.presenter.AttentionHistoryPresenter;

import java.util.ArrayList;
import java.util.List;

public class AttentionHistoryFragment extends BaseListPageFragment<AttentionHistoryPresenter, AttentionFameData> {
    /**
     * Backing list for the adapter; the child-click handler reads entries from it by position.
     */
    private List<KolFameModel> kolList = new ArrayList<>();

    @Override
    public String getTitle() {
        return getString(R.string.history_record);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        AttennNewDragAdapter adapter = new AttennNewDragAdapter(R.layout.item_attentionnew_list, kolList);
        adapter.setFameMode(false);
        adapter.setSwipeEnabled(false);
        return adapter;
    }

    @Override
    public void loadPage(int currentPage) {
        presenter.loadHistory(currentPage);
    }

    @Override
    protected boolean isAutoRefresh() {
        return true;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                KolFameModel model = kolList.get(position);
                if (R.id.contentRl == view.getId()) {
                    // Type 10 opens KolActivity by fame_id; any other type is cast to
                    // AttentionFameModel, so every such entry must be one or the cast throws
                    // ClassCastException.
                    boolean flag = model.getType() == 10;
                    if (flag) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("EXTRA_PRJ_APPLYID", model.getFame_id());
                        openActivity(KolActivity.class, bundle);
                    } else {
                        FollowerDetailFragment fragment = FollowerDetailFragment.newInstance(((AttentionFameModel) model).getUserid());
                        // The pushed detail fragment takes this fragment's swipe setting.
                        fragment.setSwipeEnabled(isSwipeEnabled());
                        start(fragment, 2);
                    }
                }
            }
        });
    }
}

/*
 * Shows a two-column grid of up to ten selectable items for one of two steps: step 0 lists
 * platforms, and any other step lists content classifies. The presenter fetches the list and calls
 * back loadPlatforms or loadClassifies. Each of these maps the entries into LikeSelectModel items
 * in the shared models list that the adapter displays. Each tap toggles an item, keeps selectedIds
 * in line with its isSelect flag and restyles the next button. Pressing next with at least one
 * selection hands the ids as a JSON array to the hosting IntrestActivity and moves on: step 0
 * opens a step-1 instance of this fragment, and any other step opens InterestKolFragment.
 */
package com.brametra.magic_star.twophase.ui.login.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.twophase.model.ClassifyModel;
import com.brametra.magic_star.twophase.model.LikeSelectModel;
import com.brametra.magic_star.twophase.model.PlatFromModel;
import com.brametra.magic_star.twophase.ui.login.activity.IntrestActivity;
import com.brametra.magic_star.twophase.ui.login.presenter.SelectInterestPresenter;
import com.brametra.magic_star.widgets.itemdecorations.SpaceItemDecoration;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectInterestFragment extends AbsFragment<SelectInterestPresenter> {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.select_Recycler)
    RecyclerView mRecyclerView;
    /**
     * Title, subtitle and next button. initViews sets the first two texts for the current step,
     * and the tap handler restyles nextTv.
     */
    @BindView(R.id.nextTv)
    TextView tv_favourite, tv_interested, nextTv;//最爱平台、选择您感兴趣的平台

    private LikeSelectAdapter adapter;
    /**
     * Backing list shared with the adapter. The load methods append to it and then pass it back
     * through setNewData.
     */
    private List<LikeSelectModel> models = new ArrayList<>();
    /**
     * Ids of selected items in the order they were tapped, with no duplicates. Its size decides
     * the next button's style and whether next may proceed.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    /**
     * 0 means the platform step and any other value the classify step. It stays 0 until initViews
     * reads the arguments.
     */
    private int step = 0;

    /**
     * Stores step under EXTRA_STEP_DATA so initViews can read it back. Pass 0 for the platform
     * step and 1 for the classify step.
     */
    public static SelectInterestFragment newInstance(int step) {
        Bundle bundle = new Bundle();
        SelectInterestFragment fragment = new SelectInterestFragment();
        bundle.putInt("EXTRA_STEP_DATA", step);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        Bundle arguments = getArguments();
        // Without arguments, step keeps its default 0, the platform step.
        if (arguments != null) {
            step = arguments.getInt("EXTRA_STEP_DATA", 0);
        }
        if (step == 0) {
            tv_favourite.setText("最爱平台");
            tv_interested.setText("选择您感兴趣的平台");
        } else {
            tv_favourite.setText("我的最爱");
            tv_interested.setText("选择您感兴趣的内容");
        }
        refreshLayout.setReboundDuration(500);
        // The adapter is built on the same models list, so items appended by the load methods
        // appear once setNewData is called.
        adapter = new LikeSelectAdapter(R.layout.item_select_like_layout, models);
        // Two items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The count check stops a second 25-unit spacing from stacking up when initViews runs
        // again on a view that already has one.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(25));
        }
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Makes the toolbar transparent without a bottom line, and shows the custom left area only
     * when step is not 0; returns 0.
     */
    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar toolbar = (SimToolbar) this.toolbar;
        toolbar.setAllBackgroundColor(R.color.transparent_color);
        toolbar.hideBottomLine();
        if (step == 0) {
            toolbar.setCusLeftRlVisible(false);
        } else {
            toolbar.setCusLeftRlVisible(true);
        }
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_interest;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    /**
     * Depends on initViews having run, because adapter is used at once here. Picks the load call
     * that matches step and wires the tap and next handlers.
     */
    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        if (step == 0) {
            presenter.loadPlatforms();
        } else {
            presenter.loadClassifies();
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // adapter1 is the adapter that was tapped; the item is read from its data by
                // position.
                LikeSelectModel itemModel = (LikeSelectModel) adapter1.getData().get(position);
                // The id list below is synced to whatever isSelect holds after this call. The
                // contains checks skip a repeat add or a remove of an absent id.
                SelectInterestFragment.this.adapter.toggleSelect(itemModel);
                if (itemModel.isSelect && !selectedIds.contains(itemModel.getId())) {
                    selectedIds.add(itemModel.getId());
                } else if (!itemModel.isSelect && selectedIds.contains(itemModel.getId())) {
                    // The Integer cast selects remove(Object), so the id value is removed.
                    // remove(int) would treat the id as an index instead.
                    selectedIds.remove((Integer) itemModel.getId());
                }
                // Grey text on the grey background while nothing is selected; white text on the
                // other background once one or more items are.
                if (selectedIds.size() == 0) {
                    nextTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                    nextTv.setBackgroundResource(R.drawable.rect_oval_gray_bg);
                } else {
                    nextTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    nextTv.setBackgroundResource(R.drawable.rect_ovalb_3c_bg);
                }
            }
        });
        nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: on step 0 with ids 3 and 7 picked, the activity receives "[3,7]" as the
                // interest string and a step-1 fragment opens.
                if (step == 0) {
                    // With nothing selected, a prompt is shown and the fragment stays on this
                    // step.
                    if (selectedIds.size() == 0) {
                        showToast(getString(R.string.sel_love_plat));
                        return;
                    }
                    ((IntrestActivity) activity).setSelectedInterest(JSON.toJSONString(selectedIds));
                    start(SelectInterestFragment.newInstance(1));
                } else {
                    if (selectedIds.size() == 0) {
                        showToast(getString(R.string.sel_love_classify));
                        return;
                    }
                    ((IntrestActivity) activity).setSelectedGroup(JSON.toJSONString(selectedIds));
                    start(InterestKolFragment.newInstance());
                }
            }
        });
    }

    /**
     * Maps the first ten platforms to grid items (id, logo, name); entries from index 10 on are
     * skipped. A null list returns at once and leaves the grid unchanged. Example: 14 platforms
     * give 10 items.
     */
    public void loadPlatforms(List<PlatFromModel> list) {
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            if (i < 10) {
                LikeSelectModel model = new LikeSelectModel();
                model.setId(list.get(i).getId());
                model.setSelect_imageUrl(list.get(i).getPlatfrom_logo());
                model.setSelect_name(list.get(i).getPlatfrom_name());
                models.add(model);
            }
        }
        // Hands the same models list back to the adapter so it redraws.
        adapter.setNewData(models);
    }

    /**
     * The same mapping for classifies, using the icon and classify name, and also capped at ten
     * items.
     */
    public void loadClassifies(List<ClassifyModel> list) {
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            if (i < 10) {
                LikeSelectModel model = new LikeSelectModel();
                model.setId(list.get(i).getId());
                model.setSelect_imageUrl(list.get(i).getIcon());
                model.setSelect_name(list.get(i).getClassify_name());
                models.add(model);
            }
        }
        adapter.setNewData(models);
    }

}

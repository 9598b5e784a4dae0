/*
 * Shows one region's ranked MoModel list as a page of the pager that AllVpFragment builds.
 * setRankArgs supplies the rank data and region before the page loads. onLazyLoad then reads the
 * region's entries on TaskExecutorHolder's executor and hands them back through loadingHelper to
 * setListData, or shows the empty view when no region was set. Tapping a row's star asks the
 * presenter to follow or unfollow, and remembers the row in selectedModel so toggleFavorite can
 * later flip it locally and redraw it. Tapping a row opens FollowerActivity with the head image as
 * a shared element.
 */
package com.brametra.magic_star.ui.ranks.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.click.ItemChildClickGuard;
import com.brametra.magic_star.model.MoModel;
import com.brametra.magic_star.model.rank.NetRankData;
import com.brametra.magic_star.model.rank.NetRegin;
import com.brametra.magic_star.ui.common.BaseListLazyFragment;
import com.brametra.magic_star.ui.follower.activity.FollowerActivity;
import com.brametra.magic_star.ui.ranks.adapter.MoNewListAdapter;
import com.brametra.magic_star.ui.ranks.presenter.AllStarPresenter;
import com.brametra.magic_star.utils.executor.TaskExecutorHolder;
import com.hw.ycshareelement.YcShareElement;
import com.hw.ycshareelement.transition.IShareElements;
import com.hw.ycshareelement.transition.ShareElementInfo;

import java.util.ArrayList;
import java.util.List;

public class AllMoNewListFragment extends BaseListLazyFragment<AllStarPresenter, MoModel> {

    /**
     * Same instance the adapter receives in createAdapter; click handlers index it by the position
     * the adapter reports.
     */
    private List<MoModel> models = new ArrayList<>();

    /**
     * Both stay null until setRankArgs; a null region makes onLazyLoad show the empty view instead
     * of loading.
     */
    private NetRankData rankData;
    private NetRegin region;

    public static AllMoNewListFragment newInstance() {
        Bundle args = new Bundle();
        AllMoNewListFragment fragment = new AllMoNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides the toolbar the base class sets up, since AllVpFragment shows its own toolbar above
     * the pager.
     */
    @Override
    protected int initToolbar() {
        super.initToolbar();
        toolbar.setVisibility(View.GONE);
        return 0;
    }

    /**
     * No pull-to-refresh: entries are read from the region object given by setRankArgs.
     */
    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MoNewListAdapter(R.layout.item_mo_newlist, models);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        if (region != null) {
            TaskExecutorHolder.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // getMoData runs on the executor thread; its result is applied only inside the
                    // posted runnable.
                    final List<MoModel> items = region.getMoData(rankData);
                    loadingHelper.post(new Runnable() {
                        @Override
                        public void run() {
                            setListData(items);
                        }
                    });
                }
            });
        } else {
            showEmptyView(true);
        }
        // Object type 10 is given to the presenter before the listener below can reach attend or
        // cancelAttend.
        presenter.setObjType(10);
        adapter.setOnItemChildClickListener(new ItemChildClickGuard(activity) {
            @Override
            public void handleChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectedModel = models.get(position);
                if (view.getId() == R.id.starImg) {
                    // 0 calls attend; 1 or any other value calls cancelAttend; the flag itself is
                    // changed only by toggleFavorite.
                    if (selectedModel.getIs_favorites() == 0) {
                        presenter.attend(selectedModel.getId());
                    } else {
                        presenter.cancelAttend(selectedModel.getId());
                    }
                }
            }
        });
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, final View v, int position) {
        super.onListItemClick(adapter, v, position);
        final MoModel model = models.get(position);
        // Rows with an id of zero or below open nothing.
        if (model.getId() <= 0) return;
        ViewCompat.setTransitionName(v.findViewById(R.id.headImg), "simple_img");
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_USER_ID", model.getId());
        bundle.putString("EXTRA_PRJ_LOGO", model.getUserlogo());
        openActivityWithOptions(FollowerActivity.class, bundle,
                YcShareElement.buildOptionsBundle(getActivity(),
                        new IShareElements() {
                            @Override
                            public ShareElementInfo[] getShareElements() {
                                return new ShareElementInfo[]{
                                        new ShareElementInfo(v.findViewById(R.id.headImg)),
                                };
                            }
                        })
        );
    }

    public void setRankArgs(NetRankData rankData, NetRegin region) {
        this.rankData = rankData;
        this.region = region;
    }

    private MoModel selectedModel;

    /**
     * Flips selectedModel's flag (1 becomes 0, anything else becomes 1) and redraws its row; the
     * list index is shifted by the header count because adapter positions include headers, so
     * index 3 with one header redraws position 4.
     */
    public void toggleFavorite() {
        if (selectedModel.getIs_favorites() == 1) {
            selectedModel.setIs_favorites(0);
        } else {
            selectedModel.setIs_favorites(1);
        }
        int itemPosition = models.indexOf(selectedModel) + adapter.getHeaderLayoutCount();
        if (itemPosition >= 0) {
            adapter.notifyItemChanged(itemPosition);
        }
    }
}

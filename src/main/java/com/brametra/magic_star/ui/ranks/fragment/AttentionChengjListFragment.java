/*
 * Lists CoinChiyouModel entries, which the presenter loads with loadCoinList whenever the base
 * list asks for data. Pull-to-refresh is on and gets a wave header once the page lazily loads.
 * Tapping a row opens KolActivity for its fame_id with the head image as a shared element, and
 * EventBus messages with codes 0, 26 or 27 trigger a reload.
 */
package com.brametra.magic_star.ui.ranks.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.CoinChiyouModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.common.BaseListLazyFragment;
import com.brametra.magic_star.ui.kolframe.activity.KolActivity;
import com.brametra.magic_star.ui.ranks.adapter.AttentionCHengjListAdapter;
import com.brametra.magic_star.ui.ranks.presenter.AttentionChengjListPresenter;
import com.hw.ycshareelement.YcShareElement;
import com.hw.ycshareelement.transition.IShareElements;
import com.hw.ycshareelement.transition.ShareElementInfo;
import com.scwang.smartrefresh.header.WaveSwipeHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class AttentionChengjListFragment extends BaseListLazyFragment<AttentionChengjListPresenter, CoinChiyouModel> {

    /**
     * Shared with AttentionCHengjListAdapter; onListItemClick reads it at the tapped position.
     */
    private List<CoinChiyouModel> items = new ArrayList<>();

    public static AttentionChengjListFragment newInstance() {
        Bundle args = new Bundle();
        AttentionChengjListFragment fragment = new AttentionChengjListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new AttentionCHengjListAdapter(R.layout.item_chiyou_list, items);
    }

    @Override
    public void requestData() {
        // The base request step runs first, then the presenter fetches the list.
        super.requestData();
        presenter.loadCoinList();
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Swaps in a wave header with two primary colours, set on each lazy load after the base
        // setup.
        refreshLayout.setRefreshHeader(new WaveSwipeHeader(getContext()));
        refreshLayout.setPrimaryColorsId(R.color.color_0ac391, R.color.white);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, final View v, int position) {
        super.onListItemClick(adapter, v, position);
        final CoinChiyouModel model = items.get(position);
        // Rows without a positive fame_id are not opened.
        if (model.getFame_id() <= 0) return;
        ViewCompat.setTransitionName(v.findViewById(R.id.headImg), "simple_img");
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_PRJ_APPLYID", model.getFame_id());
        bundle.putString("EXTRA_PRJ_LOGO", model.getUser_logo());
        openActivityWithOptions(KolActivity.class, bundle,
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

    /**
     * Opts in to EventBus so onMessageEvent can receive MsgEvent posts.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread; codes 0, 26 and 27 reload through loadData, and every other
     * code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        switch (event.code) {
            case 0:
            case 26:
            case 27:
                loadData();
                break;
        }
    }
}

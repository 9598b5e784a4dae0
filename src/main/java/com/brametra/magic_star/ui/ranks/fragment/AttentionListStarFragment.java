/*
 * Shows the user's paged list of followed entries in a swipe-to-reveal list whose adapter shares
 * the fameList data list with this fragment. Paging goes through loadPage to the presenter, and
 * MsgEvent codes 0, 26 and 27 reload the first page. A tap on a row's content opens a detail
 * screen with a shared-element transition on the head image, chosen by the entry's type. The top
 * and delete child views call the presenter. removeItem drops a row locally and renumbers the rows
 * after it, so fameList must stay the exact list the adapter holds.
 */
package com.brametra.magic_star.ui.ranks.fragment;

import debug.log.Logger;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.swipe.SwipeLayout;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.AttentionFameData;
import com.brametra.magic_star.model.AttentionFameModel;
import com.brametra.magic_star.model.KolFameModel;
import com.brametra.magic_star.model.TagModel;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.ui.publicUI.Webview.HtmlFragment;
import com.brametra.magic_star.ui.common.BaseListPageLazyFragment;
import com.brametra.magic_star.ui.follower.activity.FollowerActivity;
import com.brametra.magic_star.ui.kolframe.activity.KolActivity;
import com.brametra.magic_star.ui.ranks.adapter.AttennNewDragAdapter;
import com.brametra.magic_star.ui.ranks.presenter.AttentionListStarPresenter;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.hw.ycshareelement.YcShareElement;
import com.hw.ycshareelement.transition.IShareElements;
import com.hw.ycshareelement.transition.ShareElementInfo;
import com.scwang.smartrefresh.header.WaveSwipeHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class AttentionListStarFragment extends BaseListPageLazyFragment<AttentionListStarPresenter, AttentionFameData> {

    /**
     * The same list instance is handed to the adapter in createAdapter, so adapter positions index
     * it directly and removing from it changes what the adapter shows.
     */
    private List<KolFameModel> fameList=new ArrayList<>();


    public static AttentionListStarFragment newInstance() {

        Bundle args = new Bundle();

        AttentionListStarFragment fragment = new AttentionListStarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new AttennNewDragAdapter(R.layout.item_attentionnew_list,fameList);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        refreshLayout.setRefreshHeader(new WaveSwipeHeader(getContext()));
        refreshLayout.setPrimaryColorsId(R.color.color_00a0b4, R.color.white);

        // empty footer keeps space below the last item
        View viewFootView=new View(getContext());
        // The footer is added before its layout params are read: a bare View has no layout params
        // until it is attached to a parent, so reading them first would give null.
        adapter.addFooterView(viewFootView);
        ViewGroup.LayoutParams layoutParams= viewFootView.getLayoutParams();
        // Sets a fixed 70dp footer height, for example 210px at a density of 3.
        layoutParams.height= DensityUtils.dpToPx(70.0F);
        viewFootView.setLayoutParams(layoutParams);


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Logger.log("item click position %s", position);
                // The listener's position is used directly as an index into fameList, so it is
                // taken as a data index with header views not counted.
                KolFameModel data = fameList.get(position);
                switch (view.getId()){
                    case R.id.contentRl:{
                        // A type of 1 opens KolActivity keyed by fame_id; every other type is cast
                        // to AttentionFameModel and opens FollowerActivity keyed by user id.
                        boolean isKol = data.getType() == 1;
                        // The transition name is set before the options bundle is built, so the
                        // head image is the view that is matched as the shared element.
                        ViewCompat.setTransitionName(view.findViewById(R.id.headImg), "simple_img");
                        if (isKol) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("EXTRA_PRJ_APPLYID", data.getFame_id());
                            bundle.putString("EXTRA_PRJ_LOGO", data.getFame_logo());

                            Bundle options = YcShareElement.buildOptionsBundle(getActivity(), new IShareElements() {
                                @Override
                                public ShareElementInfo[] getShareElements() {
                                    return new ShareElementInfo[]{new ShareElementInfo<>(view.findViewById(R.id.headImg))};
                                }
                            });
                            openActivityWithOptions(KolActivity.class, bundle, options);
                        } else {
                            Bundle bundle = new Bundle();
                            // Requires every non-type-1 entry to be an AttentionFameModel, or this
                            // cast throws ClassCastException.
                            AttentionFameModel mo = (AttentionFameModel) data;

                            bundle.putInt("EXTRA_USER_ID", mo.getUserid());
                            bundle.putString("EXTRA_PRJ_LOGO", mo.getUserlogo());

                            Bundle options = YcShareElement.buildOptionsBundle(getActivity(), new IShareElements() {
                                @Override
                                public ShareElementInfo[] getShareElements() {
                                    return new ShareElementInfo[]{new ShareElementInfo<>(view.findViewById(R.id.headImg))};
                                }
                            });
                            openActivityWithOptions(FollowerActivity.class, bundle, options);
                        }
                        break;
                    }
                    case R.id.topView:{
                        // A top value of 0 goes to addAttention and any other value goes to
                        // cancelAttention.
                        if(data.getTop()==0){
                            presenter.addAttention(data);
                        }else{
                            presenter.cancelAttention(data);
                        }
                        break;
                    }

                    case R.id.deleteTv:{
                        // Passes the row position along with the object id and type; removeItem
                        // later takes a position in the same data index space.
                        presenter.submitLike(data.getObj_id(),position,data.getType());
                        break;
                    }
                    default:{
                        // Any other child view id must carry a TagModel in its tag. Its name and
                        // uri build an HtmlFragment, which is pushed only when the parent fragment
                        // is an AbsFragment; otherwise the click does nothing.
                        TagModel model = (TagModel) view.getTag();
                        Logger.log("msg lcick tag %s", model.getTag_name());
                        HtmlFragment fragment = HtmlFragment.createWithTitleUrl(model.getTag_name(), model.getUri());
                        fragment.setSwipeEnabled(isSwipeEnabled());
                        if (getParentFragment() instanceof AbsFragment) {
                            ((AbsFragment) getParentFragment()).start(fragment);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void loadPage(int page) {
        presenter.loadAttentionList(page);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // Codes 0, 26 and 27 reload page one; every other code is ignored.
        switch (event.code) {
            case 0:
            case 26:
            case 27:
                loadFirstPage();
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        // Returning true opts this fragment into event-bus delivery, which onMessageEvent depends
        // on.
        return true;
    }


    public void onFameUpdated(KolFameModel mo) {
        AttennNewDragAdapter adapter=(AttennNewDragAdapter) this.adapter;
        // Closes any open swipe rows before the reload, so no row is left opened over the
        // refreshed data.
        adapter.closeAllItems();
         loadFirstPage();
    }

     /**
      * Removes one row without reloading. With one item left, the list is cleared and fully
      * redrawn. Otherwise the item is removed, and the rows after it are rebound so their
      * positions are current again.
      */
     public void removeItem(int position) {

         AttennNewDragAdapter adapter=(AttennNewDragAdapter) this.adapter;

         SwipeLayout swipeLayout = (SwipeLayout) adapter.getViewByPosition(position, R.id.swipe);
         adapter.bindSwipeLayout(swipeLayout);


        if(fameList.size()==1){
            fameList.clear();
            adapter.notifyDataSetChanged();
        }else {
            // Removes the item by index, which works because fameList is the adapter's own data
            // list.
            fameList.remove(position);
            int headerCnt = adapter.getHeaderLayoutCount();
             // Adapter positions include header views, so the header count is added to the data
             // position.
             adapter.notifyItemRemoved(headerCnt + position);
            int headCnt=adapter.getHeaderLayoutCount();
            int startIndex=headCnt + position;
            // Example with no headers: removing position 1 from 4 items leaves 3, so startIndex is
            // 1 and 2 rows (1 and 2) are rebound.
            adapter.notifyItemRangeChanged(startIndex, adapter.getData().size() - startIndex);
        }
        adapter.closeAllItems();
    }
}

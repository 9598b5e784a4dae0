/*
 * Shows one ranking list page for a region key: the list of ShenModel rows, plus a header card
 * about the logged-in user's own entry that appears only when that user is a KOL. On first lazy
 * load, getNextPage adds or removes the header from the current login state. loadPage then fetches
 * rows through the presenter and, on a clearing load, also asks for the user's own entry through
 * getRequestPage; bindHeader later fills the header from that result. Star taps send follow or
 * unfollow requests for the row kept in selectedModel, and loadNextPage later flips that row's
 * flag and redraws it.
 */
package com.brametra.magic_star.ui.ranks.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.click.ItemChildClickGuard;
import com.brametra.magic_star.model.ProjModel;
import com.brametra.magic_star.model.ShenData;
import com.brametra.magic_star.model.ShenModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.common.BaseListPageLocationLazyFragment;
import com.brametra.magic_star.ui.kolframe.activity.KolActivity;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.ui.ranks.adapter.ShenNewListAdapter;
import com.brametra.magic_star.ui.ranks.presenter.ShenNewListPresenter;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.hw.ycshareelement.transition.ShareElementInfo;
import com.scwang.smartrefresh.header.WaveSwipeHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 排行榜新界面
 */
public class ShenNewListFragment extends BaseListPageLocationLazyFragment<ShenNewListPresenter, ShenData>{

    /**
     * Backing list handed to the adapter in createAdapter; list positions index it directly,
     * without the header offset.
     */
    private List<ShenModel> models = new ArrayList<>();
    /**
     * Row whose star was last tapped; loadNextPage needs it set beforehand.
     */
    private ShenModel selectedModel;
    /**
     * Region key, defaulting to "86"; "diamond" is handled specially in loadPage, getRequestPage
     * and bindHeader.
     */
    private String region = "86";

    /**
     * Inflated once in onExtraInit and reused, so its parent tells whether it is currently
     * attached as the adapter header.
     */
    private View headerView;
    private View headLayout;
    private ImageView indexImg,headImg;
    private TextView  locationTv,indexTv,indexSortTv,nameTv,curPriceTv,rateTv,contentTv,slaveTv,hotTv;
    /**
     * Set only by a non-null bindHeader result; while null, the header and locate clicks do
     * nothing.
     */
    private ProjModel projModel;

    private String fameKey = "fames";
    /**
     * Rank shown in the header; it stays 0 until bindHeader runs, and 0 falls into the default
     * styling branch.
     */
    private int rank = 0;

    /**
     * Creates a page for one region; onExtraInit reads the value back under the same key.
     */
    public static ShenNewListFragment newInstance(String region){
        Bundle args = new Bundle();
        ShenNewListFragment fragment = new ShenNewListFragment();
        args.putString("EXTRA_REGIN_KEY", region);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onExtraInit() {
        super.onExtraInit();
        Bundle bundle = getArguments();
        if(bundle != null){
            // If the argument is missing, "86" is used, which matches the field default.
            region = bundle.getString("EXTRA_REGIN_KEY","86");
        }
        // Inflated with no parent so it can be attached and detached as a header later.
        headerView = getLayoutInflater().inflate(R.layout.item_shen_newlist,null);
        headLayout = headerView.findViewById(R.id.headLl);
        indexImg = headerView.findViewById(R.id.indexImg);
        locationTv = headerView.findViewById(R.id.locationTv);
        indexTv = headerView.findViewById(R.id.indexTv);
        indexSortTv = headerView.findViewById(R.id.indexSortTv);
        // Shows the placeholder rank 0 until bindHeader supplies the real one.
        indexSortTv.setText(getString(R.string.index_sort_txt,String.valueOf(rank)));
        nameTv = headerView.findViewById(R.id.nameTv);
        headImg = headerView.findViewById(R.id.headImg);
        curPriceTv = headerView.findViewById(R.id.curPriceTv);
        contentTv = headerView.findViewById(R.id.contentTv);
        slaveTv = headerView.findViewById(R.id.slaveTv);
        hotTv = headerView.findViewById(R.id.hotTv);
        rateTv = headerView.findViewById(R.id.rateTv);

        locationTv.setVisibility(View.VISIBLE);
        locationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(projModel == null){
                    return;
                }
                // Passes the user's rank to scrollToItem.
                scrollToItem(rank);
            }
        });

    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter shares the models list, so changes to that list show up after the adapter is
        // notified.
        final ShenNewListAdapter adapter = new ShenNewListAdapter(R.layout.item_shen_newlist,models);
        final View view = new View(getContext());
        adapter.addFooterView(view);
        // Layout params are read only after addFooterView, because a newly created View has no
        // layout params until it is placed in a parent.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(70f);
        view.setLayoutParams(layoutParams);
        return adapter;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        refreshLayout.setRefreshHeader(new WaveSwipeHeader(getContext()));
        refreshLayout.setPrimaryColorsId(R.color.color_FF7A40, R.color.white);
        // Decides whether the header is shown before any data arrives.
        getNextPage();
        adapter.setOnItemChildClickListener(new ItemChildClickGuard(activity) {
            @Override
            public void handleChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes models directly by the adapter position it is given.
                selectedModel = models.get(position);
                if(view.getId() == R.id.starImg){
                    // A favorite flag of 0 sends a follow request; any other value sends an
                    // unfollow request.
                    if(selectedModel.getIs_favorites() == 0){
                        presenter.attend(selectedModel.getId());
                    }else{
                        presenter.cancelAttend(selectedModel.getId());
                    }
                }
            }
        });
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(projModel == null){
                    return;
                }
                ViewCompat.setTransitionName(headImg, "simple_img");
                // Builds a minimal ShenModel carrying only the id and logo that openKolActivity
                // reads.
                ShenModel model = new ShenModel();
                model.setId(projModel.getId());
                model.setUser_logo(projModel.getFame().getUser_logo());
                openKolActivity(model,headImg);
            }
        });
    }

    @Override
    public boolean isShowTopButton() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // Code 0 re-checks whether the header should be shown and requests the user's own entry
        // again. Code 3 detaches the header. Other codes are ignored.
        switch (event.code) {
            case 0:
                getNextPage();
                getRequestPage();
                break;
            case 3:
                adapter.removeHeaderView(headerView);
                break;
        }
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onListItemClick(adapter, view, position);
        ShenModel model = models.get(position);
        // Rows with an id of 0 or below do not open a detail page.
        if(model.getId() <= 0){
            return;
        }
        View headImg = view.findViewById(R.id.headImg);
        // Gives the row's avatar the same transition name the header uses, so it can be the shared
        // element.
        ViewCompat.setTransitionName(headImg, "simple_img");
        openKolActivity(model,headImg);
    }

    @Override
    public void loadPage(int page, boolean isClear, boolean isNotify) {
        // For example, region "diamond" loads page data with region "86" through loadRegionPage,
        // while "all" goes to loadFamesPage with "all". On a clearing load, both branches also
        // refresh the header's data.
        if(region.contentEquals("diamond")){
            presenter.loadRegionPage(page,"86", isClear, isNotify);
            if(isClear){
                getRequestPage();
            }
        }else{
            presenter.loadFamesPage(page,region, isClear, isNotify);
            if(isClear){
                getRequestPage();
            }
        }

    }

    /**
     * 请求当前KOL用户自己的榜单数据
     */
    private void getRequestPage() {
        // No request is made unless a user is logged in and that user is a KOL.
        User user = UserManager.getInstance().getUser();
        if (user == null) return;
        if(!user.checkIsKol()) return;
        // Same mapping as loadPage: "diamond" asks with "86", and other regions pass through
        // unchanged.
        if(region.contentEquals("diamond")){
            presenter.applyProject(user.getFame_id(), "86");
        }else{
            presenter.applyProject(user.getFame_id(), region);
        }

    }

    /**
     * 根据登录状态和KOL身份显示或移除头部
     */
    private void getNextPage() {
        // The header is attached only for a logged-in KOL. The parent checks make repeated calls
        // idempotent, so the same view is never added twice or removed while detached.
        User user = UserManager.getInstance().getUser();
        if(user == null){//未登录
            if(headerView.getParent() != null){
                adapter.removeHeaderView(headerView);
            }
            return;
        }
        if(user.checkIsKol()){
            if(headerView.getParent() == null){
                adapter.addHeaderView(headerView);
            }
        }else{//不是KOL
            if(headerView.getParent() != null){
                adapter.removeHeaderView(headerView);
            }
        }
    }


    private void openKolActivity(ShenModel model,View shareView){
        final Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_PRJ_APPLYID", model.getId());
        // With a shared view, the logo is passed along too and the activity opens with a
        // shared-element transition on that view; without one, it opens plainly with only the id.
        if(shareView != null){
            bundle.putString("EXTRA_PRJ_LOGO",model.getUser_logo());//封面
            openActivityWithOptions(KolActivity.class, bundle, com.hw.ycshareelement.YcShareElement.buildOptionsBundle(getActivity(), new com.hw.ycshareelement.transition.IShareElements() {
                @Override
                public ShareElementInfo[] getShareElements() {
                    return new ShareElementInfo[]{new ShareElementInfo<>(shareView)};
                }
            }));
        }else{
            openActivity(KolActivity.class,bundle);
        }
    }

    public void bindHeader(ProjModel item) {
        // A null result hides the locate button and leaves the earlier projModel and rank in
        // place.
        if(item == null){
            locationTv.setVisibility(View.GONE);
            return;
        }
        projModel = item;

        // "diamond" pages rank by the diamond value, and all others by the regular rank.
        if(region.contentEquals("diamond")){
            rank = item.getFame().getDiamond();
        }else{
            rank = item.getFame().getRank();
        }

        indexImg.setImageResource(R.drawable.icon_rank_indexwhite);
        // Ranks 1 to 3 get their own colors and backgrounds and keep the white index icon. Any
        // other value, including 0, uses the default colors, background and icon.
        switch (rank){
            case 1:
                indexTv.setTextColor(ContextCompat.getColor(getContext(),R.color.color_FE6551));
                indexSortTv.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                headLayout.setBackgroundResource(R.drawable.mo_first_bg);
                break;
            case 2:
                indexTv.setTextColor(ContextCompat.getColor(getContext(),R.color.color_FF7A40));
                indexSortTv.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                headLayout.setBackgroundResource(R.drawable.mo_second_bg);
                break;
            case 3:
                indexTv.setTextColor(ContextCompat.getColor(getContext(),R.color.color_0AC292));
                indexSortTv.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                headLayout.setBackgroundResource(R.drawable.mo_third_bg);
                break;
            default:
                indexTv.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                indexSortTv.setTextColor(ContextCompat.getColor(getContext(),R.color.color_3c69c1));
                headLayout.setBackgroundResource(R.drawable.rect_tc_ff_bg);
                indexImg.setImageResource(R.drawable.icon_rank_indexdef);
                break;
        }
        locationTv.setVisibility(View.VISIBLE);

        rateTv.setText(NumberUtils.formatStringNumber(item.getCoin().getChange()) + "%");
        // A negative change uses the falling background; zero or a positive change uses the rising
        // one.
        if(NumberUtils.parseDouble(item.getCoin().getChange()) < 0){

            rateTv.setBackgroundResource(R.drawable.icon_rate_fall);
        }else{
            rateTv.setBackgroundResource(R.drawable.icon_rate_rise);
        }
        hotTv.setText(String.valueOf(item.getFame().getLiked()));
        slaveTv.setText(NumberUtils.formatNumber(Double.valueOf(item.getFame().getUser_price())));
        contentTv.setText(item.getFame().getContent());
        curPriceTv.setText(NumberUtils.formatStringNumber(item.getCoin().getMarket_price()));
        nameTv.setText(item.getVitualName());
        // Replaces the placeholder text set in onExtraInit with the real rank.
        indexSortTv.setText(getString(R.string.index_sort_txt,String.valueOf(rank)));
        indexTv.setText(String.valueOf(rank));
        ImageLoader3.getInstance().loadImage(headImg,item.getFame().getUser_logo(),new ImageOptions(0, R.drawable.icon_head_list_fef));
    }

    /**
     * Flips the cached flag for the last tapped row: 1 becomes 0, and any other value becomes 1.
     */
    public void loadNextPage() {
        if(selectedModel.getIs_favorites() == 1){
            selectedModel.setIs_favorites(0);
        }else{
            selectedModel.setIs_favorites(1);
        }

        final int index = models.indexOf(selectedModel);
        // Adapter positions count header rows first, so for example, model index 4 with the header
        // attached is redrawn at position 5. If the model is no longer in the list, nothing is
        // redrawn.
        final int position = index + adapter.getHeaderLayoutCount();
        if(index >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

}

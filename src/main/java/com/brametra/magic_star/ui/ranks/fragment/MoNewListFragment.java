/*
 * Shows a ranked list of users for one region key, with an optional header row that reuses the
 * item layout to show the logged-in user's own rank. The header is attached only for a logged-in
 * non-KOL user (getNextPage) and is filled by bindUser. The key "diamond" switches loading to the
 * user-based endpoint and uses "86" as the region. A star tap stores selectedModel and calls
 * attend or cancelAttend; loadNextPage then flips that model's favorite flag and redraws its row.
 * MsgEvent 0 re-checks the header and reloads user info, and MsgEvent 3 removes the header.
 */
package com.brametra.magic_star.ui.ranks.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.click.ItemChildClickGuard;
import com.brametra.magic_star.model.MoData;
import com.brametra.magic_star.model.MoModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.common.BaseListPageLocationLazyFragment;
import com.brametra.magic_star.ui.follower.activity.FollowerActivity;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.ui.ranks.adapter.MoNewListAdapter;
import com.brametra.magic_star.ui.ranks.presenter.MoNewListPresenter;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.hw.ycshareelement.YcShareElement;
import com.hw.ycshareelement.transition.IShareElements;
import com.hw.ycshareelement.transition.ShareElementInfo;
import com.scwang.smartrefresh.header.WaveSwipeHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class MoNewListFragment extends BaseListPageLocationLazyFragment<MoNewListPresenter, MoData> {

    private TextView indexTv;
    private TextView indexSortTv;
    private TextView nameTv;
    private ImageView headImg;
    private TextView contentTv;
    private TextView locationTv;

    private TextView slaveTv;
    private TextView hotTv;

    private List<MoModel> models = new ArrayList<>();

    /**
     * Defaults to "86" and is overridden from the arguments in onExtraInit; "diamond" is treated
     * as a special key throughout.
     */
    private String regionKey = "86";

    /**
     * Set on each star tap and read by loadNextPage; null until the first star tap.
     */
    private MoModel selectedModel;
    private ImageView indexImg;
    private View headerLayout;
    private String sortType = "fans";



    private View headerView;

    public static MoNewListFragment newInstance(String region) {
        Bundle args = new Bundle();

        MoNewListFragment fragment = new MoNewListFragment();
        // Stored under "EXTRA_REGIN_KEY", the same key onExtraInit reads.
        args.putString("EXTRA_REGIN_KEY", region);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The logged-in user's rank, set by bindUser and used when the location view is tapped.
     */
    private int rank=0;

    @Override
    public void onExtraInit() {
        super.onExtraInit();
        Bundle args = getArguments();
        if (args != null) {
            regionKey = args.getString("EXTRA_REGIN_KEY", "86");
        }
        // Inflated with no parent so it can be added to and removed from the adapter as a header
        // later. It is created here so its views exist before onLazyLoad and bindUser use them.
        headerView = getLayoutInflater().inflate(R.layout.item_mo_newlist, null);
        indexImg = headerView.findViewById(R.id.indexImg);
        headerLayout = headerView.findViewById(R.id.headLl);
        locationTv = headerView.findViewById(R.id.locationTv);
        indexTv = headerView.findViewById(R.id.indexTv);

        indexSortTv = headerView.findViewById(R.id.indexSortTv);
        // Shows 0 as a placeholder until bindUser fills in the real rank.
        indexSortTv.setText(getString(R.string.index_sort_txt,String.valueOf(0)));
        nameTv = headerView.findViewById(R.id.nameTv);
        headImg = headerView.findViewById(R.id.headImg);
        contentTv = headerView.findViewById(R.id.contentTv);
        slaveTv = headerView.findViewById(R.id.slaveTv);
        hotTv = headerView.findViewById(R.id.hotTv);
        locationTv.setVisibility(View.VISIBLE);
        locationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until bindUser has stored a user.
                if(user==null){
                    return;
                }
                scrollToItem(rank);
            }
        });
    }


    /**
     * Set only by bindUser with a non-null user; bindUser(null) hides the location view but keeps
     * any earlier value here.
     */
    private User user;

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MoNewListAdapter(R.layout.item_mo_newlist, models);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        refreshLayout.setRefreshHeader(new WaveSwipeHeader(getContext()));
        refreshLayout.setPrimaryColorsId(R.color.color_3c69c1, R.color.white);

        // Decides whether the header is attached before the list is used.
        getNextPage();
        adapter.setOnItemChildClickListener(new ItemChildClickGuard(activity) {
            @Override
            public void handleChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectedModel = models.get(position);
                if (view.getId() == R.id.starImg) {
                    // An is_favorites of 0 calls attend; any other value calls cancelAttend.
                    if (selectedModel.getIs_favorites() == 0) {
                        presenter.attend(selectedModel.getId());
                    } else {
                        presenter.cancelAttend(selectedModel.getId());
                    }
                }
            }
        });

        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(user==null){
                    return;
                }
                ViewCompat.setTransitionName(headImg, "simple_img");
                // Builds a MoModel with only the id and logo, which is all openUserDetail reads.
                MoModel mo=new MoModel();
                mo.setId(user.getId());
                mo.setUserlogo(user.getUserlogo());
                openUserDetail(mo,headImg);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        switch (event.code) {
            // Re-checks whether the header belongs for the current login state, then reloads the
            // header's user info.
            case 0: {
                getNextPage();
                getRequestPage();

                break;
            }

            case 3: {
                adapter.removeHeaderView(headerView);
                break;
            }
        }

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onListItemClick(adapter, view, position);
        MoModel model = models.get(position);//跳转到用户信息
        // Rows with an id of 0 or less open no detail screen.
        if (model.getId() <= 0) {
            return;
        }
        View headImg = view.findViewById(R.id.headImg);
        ViewCompat.setTransitionName(headImg, "simple_img");
        openUserDetail(model, headImg);
    }

    @Override
    public boolean isShowTopButton() {
        return true;
    }

    @Override
    public void loadPage(int page, boolean refresh, boolean loadMore) {
        // "diamond" loads through loadFansListByUser with region "86"; any other key is passed
        // through as it is. In both cases a refresh also reloads the header's user info.
        if (regionKey.contentEquals("diamond")) {
            presenter.loadFansListByUser(page, "86", refresh, loadMore);
            if (refresh) {
                getRequestPage();
            }
        } else {
            presenter.loadFansList(page, regionKey, refresh, loadMore);
            if (refresh) {
                getRequestPage();
            }
        }
    }

    /**
     * Skips the load when no user is logged in or the user is a KOL, since neither case shows the
     * header; "diamond" maps to region "86".
     */
    private void getRequestPage() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }

        if (user.checkIsKol()) {
            return;
        }
        if ("diamond".equals(regionKey)) {
            presenter.loadUserInfo("86");
        } else {
            presenter.loadUserInfo(regionKey);
        }
    }

    /**
     * The header is attached only for a logged-in non-KOL user. The parent checks keep it from
     * being added twice or removed when it is not attached.
     */
    private void getNextPage() {
        User user = UserManager.getInstance().getUser();

        if (user == null) {
            if (headerView.getParent() != null) {
                adapter.removeHeaderView(headerView);
            }
        } else {
            if (user.checkIsKol()) {
                if (headerView.getParent() != null) {
                    adapter.removeHeaderView(headerView);
                }
            } else {
                if (headerView.getParent() == null) {
                    adapter.addHeaderView(headerView);
                }
            }
        }
    }

    private void openUserDetail(final MoModel mo, final View headImg) {



        Bundle bundle = new Bundle();
        // Passes the user id and logo as extras for FollowerActivity, with a shared-element
        // transition on the given head image.
        bundle.putInt("EXTRA_USER_ID", mo.getId());
        bundle.putString("EXTRA_PRJ_LOGO", mo.getUserlogo());

        Bundle options = YcShareElement.buildOptionsBundle(getActivity(), new IShareElements() {
            @Override
            public ShareElementInfo[] getShareElements() {
                return new ShareElementInfo[]{new ShareElementInfo<>(headImg)};
            }
        });
        openActivityWithOptions(FollowerActivity.class, bundle, options);
    }

    public void bindUser(User user) {
        if(user==null){
            locationTv.setVisibility(View.GONE);
            return;
        }

        // The diamond list ranks by the user's diamond value; every other region uses the user's
        // rank.
        if("diamond".equals(regionKey)){
            rank=user.getDiamond();
        }else{
            rank = user.getRank();
        }



        // The white index icon is set first; only the default branch replaces it, so ranks 1 to 3
        // keep it.
        indexImg.setImageResource(R.drawable.icon_rank_indexwhite);
        // Ranks 1, 2 and 3 each get their own index colour and background. Any other rank,
        // including 0, gets white index text, the blue sort text, a plain background and the
        // default icon.
        switch (rank) {
            case 1:
                indexTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FE6551));
                indexSortTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                headerLayout.setBackgroundResource(R.drawable.mo_first_bg);
                break;
            case 2:
                indexTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF7A40));
                indexSortTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                headerLayout.setBackgroundResource(R.drawable.mo_second_bg);
                break;
            case 3:
                indexTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0AC292));
                indexSortTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                headerLayout.setBackgroundResource(R.drawable.mo_third_bg);
                break;
            default:
                indexTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                indexSortTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3c69c1));
                headerLayout.setBackgroundResource(R.drawable.rect_tc_ff_bg);
                indexImg.setImageResource(R.drawable.icon_rank_indexdef);
                break;
        }
        locationTv.setVisibility(View.VISIBLE);
        this.user = user;
        hotTv.setText(String.valueOf(user.getLiked()));
        slaveTv.setText(NumberUtils.formatNumber(Double.valueOf(user.getSelf_promotion())));
        contentTv.setText(user.getContent());
        nameTv.setText(user.getVirtualName());
        indexSortTv.setText(getString(R.string.index_sort_txt,String.valueOf(rank)));
        indexTv.setText(String.valueOf(rank));

        ImageLoader3.getInstance().display(headImg, user.getUserlogo(),new ImageOptions(0, R.drawable.icon_head_list_fef));
    }


    public void loadNextPage() {
        // Flips the flag: 1 becomes 0, and any other value becomes 1 (0 becomes 1). Requires an
        // earlier star tap, because selectedModel is read here.
        if (selectedModel.getIs_favorites() == 1) {
            selectedModel.setIs_favorites(0);
        } else {
            selectedModel.setIs_favorites(1);
        }
        // A position of -1 means the model is no longer in the list, so no row is redrawn.
        // Otherwise the header count is added because adapter positions include the header.
        int position = models.indexOf(selectedModel);
        if (position >= 0) {
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        }

    }
}

/*
 * Shows a follower's profile page: profile header, follow (star) and like (diamond) toggles, and a
 * paged list of supported entries, with an option to share a composed image of the profile. The
 * user id arrives in the fragment arguments and is read in initViews. initialize then wires the
 * views, and data loading starts only when the shared-element transition ends
 * (onSharedTransitionEnd calls loadData). loadData fires several presenter requests, and the
 * presenter answers through the public methods (setUser, updateStarState, updateDiamondState,
 * showSupportList and others). The follow and like states are kept as Boolean tags on starTv and
 * starDiamondTv; the click handlers read these tags to pick the next request.
 */
package com.brametra.magic_star.ui.follower.fragment;

import android.Manifest;
import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.click.ViewClickGuard;
import com.brametra.magic_star.model.SupportData;
import com.brametra.magic_star.model.SupportKolModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.follower.adapter.FollowerDetailListAdapter;
import com.brametra.magic_star.ui.follower.presenter.FollowerDetailPresenter;
import com.brametra.magic_star.ui.kolframe.activity.KolActivity;
import com.brametra.magic_star.utils.ShareUtils;
import com.brametra.magic_star.utils.SafeRunnableHandler;
import com.brametra.magic_star.utils.bitmap.BitmapUtils;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.file.FileType;
import com.brametra.magic_star.utils.file.FileUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.utils.like.SuperLikeUtils;
import com.brametra.magic_star.utils.file.ImageSaver;
import com.brametra.magic_star.utils.executor.TaskExecutorHolder;
import com.brametra.magic_star.widgets.dialog.CustomDialog;
import com.brametra.magic_star.widgets.refresh.FooterRefreshloadView;
import com.brametra.magic_star.widgets.refresh.HeaderRefreshfourPointView;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.hw.ycshareelement.transition.ShareElementInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sum.slike.SuperLikeLayout;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 粉丝主页界面
 */
public class FollowerDetailFragment extends AbsBackFragment<FollowerDetailPresenter> {
    /**
     * Lottie view for the star animation; it is shown only while playing, and the end of the
     * animation marks the star as selected.
     */
    @BindView(R.id.loadStarView)
    LottieAnimationView loadView;
    /**
     * Lottie view for the diamond animation; it is shown only while playing, and the end of the
     * animation marks the diamond as selected.
     */
    @BindView(R.id.loadDiamondView)
    LottieAnimationView loadDiamondView;
    @BindView(R.id.startImg)
    ImageView starImg;
    /**
     * Its tag is null until the follow state is known, then holds a Boolean that the starRl click
     * handler reads.
     */
    @BindView(R.id.starTv)
    TextView starTv;
    @BindView(R.id.diamondImg)
    ImageView starDiamondImg;
    /**
     * Its tag is null until the like state is known, then holds a Boolean that the diamondRl click
     * handler reads.
     */
    @BindView(R.id.diamondTv)
    TextView starDiamondTv;
    @BindView(R.id.bottomLl)
    LinearLayout bottomLl;
    @BindView(R.id.starRl)
    RelativeLayout starRl;
    @BindView(R.id.diamondRl)
    RelativeLayout diamondRl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    /**
     * Overlay that draws the like burst at screen points given by playLikeAnim.
     */
    @BindView(R.id.super_like_layout)
    SuperLikeLayout superLikeLayout;
    private ImageView headImg;
    private ImageView helpImg;
    private TextView nameTv, contentTv;
    private ImageView bannerImg;
    /**
     * Lives in headView, not in rootView, so it shows only after headView is added to the adapter
     * as a header.
     */
    private ExpandableTextView contentExpandTv;
    /**
     * Child fragment found by id in initialize; it may be null, so every use checks it first.
     */
    private DiamondFragment diamondFragment;
    /**
     * Backing list for the adapter: showSupportList clears it on a first page and appends later
     * pages to it, and item clicks index into it.
     */
    private List<SupportKolModel> supportList = new ArrayList<>();
    private FollowerDetailListAdapter adapter;
    /**
     * Inflated separately in initViews and added as the list header; it is also snapshotted into
     * the share image.
     */
    private View headView;
    private User user;
    /**
     * Zero means no user: initialize goes back right away, and onNewBundle ignores a zero id.
     */
    private int userId = 0;
    /**
     * Optional logo from the arguments, shown in headImg as a first image until the user's own
     * logo loads.
     */
    private String prjLogo = null;
    /**
     * Next support page to request. It is reset to 1 by loadData and set to the returned page plus
     * one by showSupportList; while it is still 1, load-more only closes the spinner.
     */
    private int page = 1;
    /**
     * Created in initialize. It runs the delayed reloads, the animation-end updates and the return
     * from the share worker thread.
     */
    private SafeRunnableHandler handler;
    /**
     * Built on the first share request and reused on later ones.
     */
    private CustomDialog shareDialog;
    private View bannerView;

    /**
     * Same as newInstanceWithLogo with no logo, so headImg keeps its default until the user loads.
     */
    public static FollowerDetailFragment newInstance(int userId) {
        return newInstanceWithLogo(userId, null);
    }

    /**
     * Stores the id and logo under the keys that initViews and onNewBundle read back.
     */
    public static FollowerDetailFragment newInstanceWithLogo(int userId, String prjLogo) {
        Bundle args = new Bundle();
        FollowerDetailFragment fragment = new FollowerDetailFragment();
        args.putInt("EXTRA_USER_ID", userId);
        args.putString("EXTRA_PRJ_LOGO", prjLogo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_follower_detail;
    }

    /**
     * Makes the toolbar transparent, wires its left icon to back navigation and its right icon to
     * the share dialog.
     */
    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar sbhSimToolbar = (SimToolbar) toolbar;
        sbhSimToolbar.setCusBgResId(R.color.transparent);
        sbhSimToolbar.setLeftImgClick(R.drawable.kol_menu_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        sbhSimToolbar.setCusRightRlVisible(true);
        sbhSimToolbar.setRightImgClick(R.drawable.icon_menus_share_withbg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        return 0;
    }

    @Override
    public void onNewBundle(Bundle state) {
        super.onNewBundle(state);
        int userId = 0;
        if (state != null) {
            userId = state.getInt("EXTRA_USER_ID", 0);
        }
        if (userId == 0 || userId == this.userId) {
            return;
        }
        this.userId = userId;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 100);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getInt("EXTRA_USER_ID", 0);
            prjLogo = bundle.getString("EXTRA_PRJ_LOGO", null);
        }
        bannerView = rootView.findViewById(R.id.bannerView);
        nameTv = (TextView) rootView.findViewById(R.id.nameTv);
        contentTv = (TextView) rootView.findViewById(R.id.contentTv);
        bannerImg = (ImageView) rootView.findViewById(R.id.banner);
        headImg = (ImageView) rootView.findViewById(R.id.headImg);
        headView = getLayoutInflater().inflate(R.layout.head_follower_2detail, null);
        contentExpandTv = (ExpandableTextView) headView.findViewById(R.id.contentExpandTv);
        helpImg = (ImageView) headView.findViewById(R.id.helpImg);
        if (!TextUtils.isEmpty(prjLogo))
            ImageLoader3.getInstance().displayImage(headImg, prjLogo, new ImageOptions(0, R.drawable.mx_default_head_));

    }


    @Override
    public void initialize(Bundle state) {
        super.initialize(state);
        handler = new SafeRunnableHandler();
        if (userId == 0) {
            activity.onBackPressed();
            return;
        }
        superLikeLayout.setProvider(SuperLikeUtils.create(getContext()));
        contentExpandTv.setNeedExpend(true);
        contentExpandTv.setNeedContract(true);
        initAnimations();
        //处理刷新
        setupRefresh(refreshLayout, true);
        refreshLayout.setRefreshHeader(new HeaderRefreshfourPointView(getContext()));
        refreshLayout.setRefreshFooter(new FooterRefreshloadView(getContext()));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setPrimaryColorsId(R.color.color_fall, R.color.white);
        // A pull to refresh reloads everything through loadData, which also resets the page to 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadData();
            }
        });
        // While page is still 1, the first page has not come back with data, so load-more only
        // stops the spinner; otherwise it asks for the page that showSupportList stored.
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (page == 1) {
                    unregisterTransitionListener();
                } else {
                    presenter.loadSupports(userId, page);
                }
            }
        });

        adapter = new FollowerDetailListAdapter(R.layout.item_support_list, supportList);
        adapter.addHeaderView(headView);
        recyleView.setHasFixedSize(true);
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyleView.setAdapter(adapter);
        // Opens the detail activity for the tapped row, using the row's fame id as the apply id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SupportKolModel supportModel = supportList.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_PRJ_APPLYID", supportModel.getFame_id());
                openActivity(KolActivity.class, bundle);
            }
        });
        //脚布局
        View foot = new View(getContext());
        adapter.addFooterView(foot);
        recyleView.setAdapter(adapter);
        ViewGroup.LayoutParams lp = foot.getLayoutParams();
        lp.height = DensityUtils.dp2px(25);
        foot.setLayoutParams(lp);

        // Finds the child fragment in the layout; setUser and updateDiamondFragment forward data
        // to it when it exists.
        diamondFragment = (DiamondFragment) getChildFragmentManager().findFragmentById(R.id.fragment);
        //点击事件
        starRl.setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View v) {
                if (starTv.getTag() == null) {
                    presenter.queryFollowStatus(userId);
                } else {
                    if (loadView.isAnimating())
                        return;
                    starImg.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_star));
                    if ((Boolean) starTv.getTag()) {
                        presenter.cancelAttend(userId);
                    } else {
                        presenter.attend(userId);
                    }
                }
            }
        });

        //点赞 点击事件
        diamondRl.setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View v) {
                playLikeAnim(v);
                if (starDiamondTv.getTag() == null) {
                    presenter.requestLike(userId);
                } else {
                    if (loadDiamondView.isAnimating())
                        return;
                    if (!(Boolean) starDiamondTv.getTag()) {
                        starDiamondImg.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_star));
                        presenter.thumbUp(userId);
                    }
                }
            }
        });

        //触摸事件来检测查看是否触发点赞动画
        diamondRl.setOnTouchListener(new View.OnTouchListener() {
            long lastTouchTime = 0;

            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Rate limit: at most one burst per 200 ms of movement. For example, a
                        // move event 250 ms after the last burst plays one and resets the timer;
                        // one at 150 ms does nothing. Returning true consumes only those move
                        // events.
                        if (System.currentTimeMillis() - lastTouchTime > 200) {
                            lastTouchTime = System.currentTimeMillis();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    playLikeAnim(v);
                                }
                            });

                            return true;
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }


    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        if (loadView != null && loadView.isAnimating()) {
            loadView.cancelAnimation();
        }
        if (loadDiamondView != null && loadDiamondView.isAnimating()) {
            loadDiamondView.cancelAnimation();
        }
    }

    /**
     * Loads both Lottie files and attaches listeners. When an animation ends, the matching toggle
     * becomes selected and its view is hidden. When it is cancelled, the view is only hidden.
     */
    private void initAnimations() {
        //加载动画 星星
        loadView.setAnimation("star_anim.json");
        loadView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end update goes through the handler, and it null-checks the view because it
                // may run after the view is destroyed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateStarState(true);
                        if (loadView != null)
                            loadView.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (loadView != null)
                    loadView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        //用于加载动画 钻石点赞
        loadDiamondView.setAnimation("diamond_like.json");
        loadDiamondView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateDiamondState(true);
                        if (loadDiamondView != null)
                            loadDiamondView.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (loadDiamondView != null)
                    loadDiamondView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Shows and plays the star animation; its end listener then calls updateStarState(true).
     */
    public void registerTransitionListener() {
        loadView.setVisibility(View.VISIBLE);
        loadView.playAnimation();
    }

    /**
     * Shows and plays the diamond animation; its end listener then calls updateDiamondState(true).
     */
    public void showDiamondAnim() {
        loadDiamondView.setVisibility(View.VISIBLE);
        loadDiamondView.playAnimation();
    }

    /**
     * Full reload of the profile, follow state, like state, support page 1, promotion and report.
     * Setting page to 1 first makes showSupportList treat the answer as a first page.
     */
    private void loadData() {
        page = 1;
        presenter.loadUser(userId);
        presenter.queryFollowStatus(userId);
        presenter.requestLike(userId);
        presenter.loadSupports(userId, page);
        presenter.loadSelfPromotion(userId);
        presenter.submitReport(userId);
    }

    @Override
    public void onEnterAnimationEnd(Bundle state) {
        super.onEnterAnimationEnd(state);
        if (this.isSharedElementEnabled()) {
            com.hw.ycshareelement.YcShareElement.postStartTransition(activity);
        }
    }


    @Override
    public void onSharedTransitionEnd() {
        super.onSharedTransitionEnd();
        loadData();
    }


    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        switch (event.code) {
            case 40:
                if ((int) event.data == userId) {
                    showDiamondAnim();
                    updateDiamondState(true);
                }
                break;
        }
    }

    /**
     * Does nothing without a user. Empty content, logo or banner values leave the current text or
     * image in place instead of clearing it.
     */
    private void bindUserInfo() {
        if (user == null) {
            return;
        }
        if (!TextUtils.isEmpty(user.getContent()))
            contentExpandTv.setContent(user.getContent());
        nameTv.setTag(null);
        nameTv.setText(user.getVirtualName());
        if (!TextUtils.isEmpty(user.getUserlogo()))
            ImageLoader3.getInstance().displayImage(headImg, user.getUserlogo(), new ImageOptions(0, R.drawable.mx_default_head_));
        if (!TextUtils.isEmpty(user.getUserbanner()))
            ImageLoader3.getInstance().displayImage(bannerImg, user.getUserbanner(), new ImageOptions(0, R.drawable.icon_def_mo_banner));
    }

    /**
     * Stores the user, fills the header, and passes the user on to the child fragment when it
     * exists.
     */
    public void setUser(User user) {
        this.user = user;
        bindUserInfo();
        if (diamondFragment != null)
            diamondFragment.showUser(this.user);
    }

    /**
     * 更新星星状态
     */
    public void updateStarState(boolean state) {
        // The presenter can answer after the view is gone, so no view is touched then.
        if (!isViewCreated()) {
            return;
        }
        if (state) {
            starImg.setImageResource(R.drawable.icon_star_sel);
            starTv.setTextColor(ContextCompat.getColor(context, R.color.color_fall));
        } else {
            starImg.setImageResource(R.drawable.icon_star_nor);
            starTv.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        }
        // Saves the state for the starRl click handler, which picks follow or unfollow from it.
        starTv.setTag(state);
    }

    /**
     * 更新点赞的状态
     */
    public void updateDiamondState(boolean state) {
        // Posts event 33 with the state before the view check, so other subscribers hear it even
        // when this view is gone. Each call posts again, including the repeat call after the
        // animation.
        EventBus.getDefault().post(new MsgEvent(33, state));
        if (!isViewCreated()) {
            return;
        }
        if (state) {
            starDiamondImg.setImageResource(R.drawable.icon_diamond_sel);
            starDiamondTv.setTextColor(ContextCompat.getColor(context, R.color.color_fall));
        } else {
            starDiamondImg.setImageResource(R.drawable.icon_diamond_nor);
            starDiamondTv.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        }
        // Saves the state for the diamondRl click handler, which stops sending likes once it is
        // true.
        starDiamondTv.setTag(state);
    }

    public void showSupportList(SupportData supportPage) {
        // An empty or null first page clears the rows and ends the pending refresh or load. An
        // empty later page keeps the rows and marks that no more data can be loaded.
        if (supportPage.getList() == null || supportPage.getList().size() == 0) {
            if (page == 1) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                unregisterTransitionListener();
            } else {
                setRefreshState(false, false);
            }
            return;
        }
        if (page == 1) {
            supportList.clear();
        }
        supportList.addAll(supportPage.getList());
        adapter.notifyDataSetChanged();
        // Example of a first page with page 1 of 3: the refresh finishes and the no-more flag is
        // reset, load-more stays open, and page becomes 2. If lastPage is 1, load-more is closed
        // at once.
        if (page == 1) {
            setRefreshState(true, true);
            if (page == supportPage.getLastPage()) {
                setRefreshState(false, false);
            } else {
                setRefreshState(false, true);
            }
            page = supportPage.getPage() + 1;
        } else {
            // Example of a later page: returned page 3 of 3 gives page 4, which is greater than 3,
            // so no more data; returned page 2 of 3 gives page 3, and loading stays open.
            page = supportPage.getPage() + 1;
            if (page > supportPage.getLastPage()) {
                setRefreshState(false, false);
            } else {
                setRefreshState(false, true);
            }
        }
    }

    /**
     * Finishes whichever refresh action is running, load-more or refresh, without changing the
     * no-more-data flag; the name is unrelated to transitions.
     */
    public void unregisterTransitionListener() {
        if (!isViewCreated()) {
            return;
        }
        if (refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Loading)
            refreshLayout.finishLoadMore();
        if (refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing)
            refreshLayout.finishRefresh();
    }

    /**
     * 设置刷新状态
     */
    public void setRefreshState(boolean isReset, boolean hasMore) {
        if (refreshLayout != null) {
            if (isReset) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            } else {
                if (hasMore) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    /**
     * Forwards the total support text to the child fragment, skipped when detached or when that
     * fragment is missing.
     */
    public void updateDiamondFragment(String totalSupportNum) {
        if (activity == null || diamondFragment == null)
            return;
        diamondFragment.setSlaveText(totalSupportNum);
    }

    /**
     * Each share target closes the dialog and asks for storage permissions. Its request code picks
     * the target later: 2 is WeChat, 4 is Moments and 3 is QQ.
     */
    public void showShareDialog() {
        if (shareDialog == null) {
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
            shareDialog = new CustomDialog.Builder()
                    .setContext(context)
                    .setTheme(R.style.framedialog)
                    .setGravity(Gravity.BOTTOM)
                    .setWidth(DensityUtils.getScreenWidth())
                    .setAnimations(R.anim.anim_bottom_in)
                    .setCancelable(true)
                    .setContentView2(layout)
                    .setViewClickListener(R.id.cancleTv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                        }
                    })
                    .setViewClickListener(R.id.wxLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                            requestPermission(2, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        }
                    })
                    .setViewClickListener(R.id.wxCircleLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                            requestPermission(4, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        }
                    })
                    .setViewClickListener(R.id.qqLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                            requestPermission(3, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    })
                    .create();
        }
        shareDialog.show();
    }

    @Override
    protected void onPermissionResult(int requestCode, boolean hadPermission, @NonNull List<String> permissions) {
        super.onPermissionResult(requestCode, hadPermission, permissions);
        if (!hadPermission) {
            showToast(getString(R.string.no_permission));
            return;
        }
        shareImage(requestCode);
    }

    private void shareImage(final int shareWay) {
        // The QR image is set into qrImg before the snapshots are taken, so the footer snapshot
        // contains the code.
        final String dirPath = FileUtils.getDirPath("", FileType.TYPE_IMAGE);
        int qrCodeSize = DensityUtils.dp2px(120);
        Bitmap bitmap = CodeUtils.createImage("https://a.app.qq.com/o/simple.jsp?pkgname=com.brametra.magic_star&fromcase=40002", qrCodeSize, qrCodeSize,
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        ImageView qrImg = (ImageView) findView(R.id.qrImg);
        qrImg.setImageBitmap(bitmap);
        // The snapshots are taken on the main thread because they draw live views; only the
        // merging and saving run in the background.
        final Bitmap head = BitmapUtils.viewToBitmap(headView);
        final Bitmap banner = BitmapUtils.viewToBitmap(bannerView);
        final Bitmap foot = BitmapUtils.viewToBitmap(findView(R.id.shareFootLl));
        showDialog(getString(R.string.submit_loading));
        // The views are merged off the main thread. The image is stacked with the banner on top,
        // then the head, then the footer.
        TaskExecutorHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Head above footer first, then the banner above that pair. The intermediate, head
                // and footer bitmaps are recycled once saved.
                Bitmap middle = BitmapUtils.mergeBitmapsVertically(head, foot);
                Bitmap result = BitmapUtils.mergeBitmapsVertically(banner, middle);
                final boolean saveOk = ImageSaver.saveBitmapToGallery(MyApplication.getAppContext(), result, dirPath, "share_firstpage.png", true);
                middle.recycle();
                head.recycle();
                foot.recycle();
                // Back on the main thread: if the activity is gone, nothing happens. Otherwise the
                // saved file goes to the chosen app; code 3 is QQ, 4 is Moments, and any other
                // code, including 2, is WeChat.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (activity == null)
                            return;
                        dismissDialog();
                        if (saveOk) {
                            switch (shareWay) {
                                default:
                                    ShareUtils.shareImageToWechat(activity, new File(dirPath, "share_firstpage.png"));
                                    break;
                                case 3:
                                    ShareUtils.shareImageToQQ(activity, new File(dirPath, "share_firstpage.png"));
                                    break;
                                case 4:
                                    ShareUtils.shareImageToMoments(activity, new File(dirPath, "share_firstpage.png"));
                                    break;
                            }
                        } else {
                            showToast(getString(R.string.share_fail));
                        }

                    }
                });
            }
        });
    }

    /**
     * Uses the header avatar as the shared element for the transition.
     */
    public ShareElementInfo getShareElementInfo() {
        return new ShareElementInfo<>(headImg);
    }

    /**
     * 播放点赞动画
     */
    private void playLikeAnim(final View pointView) {
        if (!isViewCreated())
            return;
        int[] location = new int[2];
        pointView.getLocationOnScreen(location);
        int x = location[0] + pointView.getWidth() / 2;
        int y = location[1] + pointView.getHeight() / 2;
        superLikeLayout.launch(x, y);
    }
}

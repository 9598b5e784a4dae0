/*
 * A detail screen for one fame entry, identified by frameId, that shows its profile, coin figures,
 * favourite and diamond-like toggles, a countdown, tabbed sections and related entries. The id
 * comes from the arguments, then onSharedTransitionEnd builds the child section fragments and tabs
 * before the first load, because every load passes frameId to those fragments. Loads go through
 * the presenter, and its results come back through the public setters such as bindProject,
 * setStarState, setLinkList and setNotices. Scrolling the page updates the selected tab, and
 * selecting a tab scrolls the page. A shared handler runs the posted UI work, the countdown tick
 * and the tab-colour reset, and onViewDestroyed removes the last two.
 */
package com.brametra.magic_star.ui.kolframe.fragment;

import android.Manifest;
import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.click.ViewClickGuard;
import com.brametra.magic_star.model.KolFameModel;
import com.brametra.magic_star.model.ProjModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.follower.fragment.DiamondFragment;
import com.brametra.magic_star.ui.kolframe.activity.KolPurchaseActivity;
import com.brametra.magic_star.ui.kolframe.adapter.KolDetaillinkAdapter;
import com.brametra.magic_star.ui.kolframe.adapter.KolMenuAdapter;
import com.brametra.magic_star.ui.kolframe.presenter.KolDetailPresenter;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.ui.project.fragment.KolContactFragment;
import com.brametra.magic_star.ui.project.fragment.KolContentFragment;
import com.brametra.magic_star.ui.project.fragment.KolHangqingFragment;
import com.brametra.magic_star.ui.project.fragment.KolNoticeFragment;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.SafeRunnableHandler;
import com.brametra.magic_star.utils.ShareUtils;
import com.brametra.magic_star.utils.bitmap.BitmapUtils;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.file.FileType;
import com.brametra.magic_star.utils.file.FileUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.utils.file.ImageSaver;
import com.brametra.magic_star.utils.like.SuperLikeUtils;
import com.brametra.magic_star.utils.executor.TaskExecutorHolder;
import com.brametra.magic_star.widgets.KeyBoardRelativeLayout;
import com.brametra.magic_star.widgets.MarqueeView;
import com.brametra.magic_star.widgets.MaxHeightRecyleView;
import com.brametra.magic_star.widgets.NestedListView;
import com.brametra.magic_star.widgets.ObserverScrollview;
import com.brametra.magic_star.widgets.dialog.CustomDialog;
import com.brametra.magic_star.widgets.dialog.KolDealDialog;
import com.brametra.magic_star.widgets.refresh.MyClassicHeader;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.hw.ycshareelement.transition.ShareElementInfo;
import com.sum.slike.SuperLikeLayout;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 明星塔详情
 */

public class KolDetailFragment extends AbsFragment<KolDetailPresenter> {

    /**
     * Bound views from the layout; the fragments and runnables below check several of them for
     * null because posted work can run after the view is gone.
     */
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;
    @BindView(R.id.changeBatchRl)
    RelativeLayout changeBatchRl;
    @BindView(R.id.keyContaner)
    KeyBoardRelativeLayout keyContaner;
    @BindView(R.id.topImg)
    ImageView topImg;
    @BindView(R.id.bottomLl)
    LinearLayout bottomLl;

    @BindView(R.id.shareFootLl)
    LinearLayout shareFootLl;
    @BindView(R.id.qrImg)
    ImageView qrImg;
    @BindView(R.id.shareContentRl)
    RelativeLayout shareContentRl;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.obserScrollView)
    ObserverScrollview obserScrollView;
    @BindView(R.id.superLikeLayout)
    SuperLikeLayout superLikeLayout;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.updateBatchTv)
    TextView updateBatchTv;
    @BindView(R.id.headImg)
    CircleImageView headImg;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.floatHeadLL)
    LinearLayout floatHeadLL;
    @BindView(R.id.batch_view)
    NestedListView linkListView;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.contentExpandTv)
    ExpandableTextView contentExpandTv;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.shifangTv)
    TextView shifangTv;
    @BindView(R.id.coinImg)
    CircleImageView coinImg;
    @BindView(R.id.coinNameTv)
    TextView coinNameTv;
    @BindView(R.id.initPriceTv)
    TextView initPriceTv;
    @BindView(R.id.totalNumTv)
    TextView totalNumTv;
    @BindView(R.id.releasePriceTv)
    TextView releasePriceTv;
    @BindView(R.id.rateTv)
    TextView rateTv;
    @BindView(R.id.buyTv)
    TextView buyTv;

    @BindView(R.id.buykolTv)
    TextView buykolTv;
    @BindView(R.id.sellkolTv)
    TextView sellkolTv;

    @BindView(R.id.starImg)
    ImageView starImg;
    @BindView(R.id.loadView)
    LottieAnimationView loadView;
    @BindView(R.id.starTv)
    TextView starTv;

    @BindView(R.id.contentRl)
    RelativeLayout contentRl;
    @BindView(R.id.starDiamondLl)
    LinearLayout starDiamondLl;
    @BindView(R.id.starDiamondTv)
    TextView starDiamondTv;
    @BindView(R.id.loadDiamondView)
    LottieAnimationView loadDiamondView;
    @BindView(R.id.starDiamondImg)
    ImageView starDiamondImg;

    @BindView(R.id.starLl)
    LinearLayout starLl;
    @BindView(R.id.timeTag)
    TextView timeTag;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.timeLl)
    LinearLayout timeLl;
    /**
     * 菜单
     */
    private CustomDialog menuDialog;
    /**
     * List and adapter inside menuDialog, built with it on the first showMenuDialog call.
     */
    private MaxHeightRecyleView menuRecycler;
    private KolMenuAdapter menuAdapter;

    /**
     * Section fragments placed in their containers by registerTransitionListener; they stay null
     * until it runs, so loadSubData and the tab code must only run after it.
     */
    private KolHangqingFragment hangqingFragment;
    private KolNoticeFragment noticeFragment;
    private KolContentFragment contentFragment;
    private KolContactFragment contactFragment;

    private CustomDialog shareDialog;

    /**
     * Main posting handler for this fragment; created in initialize and used by the countdown,
     * scroll and tab work.
     */
    private SafeRunnableHandler handler;

    /**
     * Backing list for linkAdapter; setLinkList edits it in place so the adapter keeps seeing the
     * same list object.
     */
    private List<KolFameModel> fameList = new ArrayList<>();
    private KolDetaillinkAdapter linkAdapter;

    /**
     * Id of the entry on display; 0 means none, and initialize leaves the screen when it is still
     * 0.
     */
    private int frameId = 0;

    private DiamondFragment diamondFragment;

    /**
     * Countdown tick period in milliseconds used by timeRunnable and setTimeVisible.
     */
    private int refreshInterval = 1000;
    /**
     * Latest loaded project; loadKolData resets it to null and bindProject sets it, so handlers
     * that need it treat null as not loaded yet.
     */
    private ProjModel projModel;

    private boolean huigo = false;
    private String logoUrl = null;

    /**
     * Packs the id, flag and logo under the keys that initViews reads; onNewBundle later reads
     * only the id key.
     */
    public static KolDetailFragment newInstance(int applyId, boolean huigo, String logoUrl) {

        Bundle args = new Bundle();
        KolDetailFragment fragment = new KolDetailFragment();
        args.putInt("EXTRA_PRJ_APPLYID", applyId);
        args.putBoolean("EXTRA_PRJ_HUIGO", huigo);
        args.putString("EXTRA_PRJ_LOGO", logoUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onNewBundle(Bundle arguments) {
        super.onNewBundle(arguments);

        // A missing key reads as 0, which is ignored like the current id, so only a different
        // nonzero id causes a reload.
        int newFrameId = arguments.getInt("EXTRA_PRJ_APPLYID");
        if (newFrameId != 0 && newFrameId != this.frameId) {
            this.frameId = newFrameId;
            // The reload is posted 100 ms later instead of being run directly inside the bundle
            // callback.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshData();
                }
            }, 100);
        }
    }

    /**
     * Countdown bounds copied from the coin in bindProject and passed to presenter.formatLeftTime
     * on each tick.
     */
    private   long backBeginTime =0;
    private  long backEndTime=0;
    /**
     * Countdown tick: formats the remaining time into a tag string and a time string, shows them,
     * and reposts itself every refreshInterval ms while timeTv exists, so one post keeps it
     * running until removed.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {

            if(timeTv!=null) {
                try {
                    String[] timeArray = presenter.formatLeftTime(backBeginTime,backEndTime);
                    // When the formatted tag differs from the one on screen, the countdown has
                    // moved into another phase, and event 28 is posted once at that change before
                    // the new text is set.
                    if (!timeArray[0].contentEquals(timeTag.getText().toString())) {
                        EventBus.getDefault().post(new MsgEvent(28, ""));
                    }
                    timeTag.setText(timeArray[0]);
                    timeTv.setText(timeArray[1]);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                handler.postDelayed(timeRunnable,refreshInterval);
            }
        }
    };

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // The header height is computed once and cached: 50 dp of toolbar plus the status bar,
        // e.g. 150 px plus 75 px gives 225 px at a density of 3.
        if(floatHeadHeight ==0) {
            toolbarHeight = DensityUtils.dp2px(50);
            statusBarHeight = DensityUtils.getStatusBarHeight(context);
            floatHeadHeight = toolbarHeight + statusBarHeight;
        }

        RelativeLayout.LayoutParams floatHeadLLparams = (RelativeLayout.LayoutParams) floatHeadLL.getLayoutParams();

        // If the floating header is already at least that tall, padding was applied before, so a
        // repeat call leaves it alone.
        if (floatHeadLLparams.height >= floatHeadHeight) {
            return;
        }

        floatHeadLLparams.height = floatHeadHeight;
        floatHeadLL.setLayoutParams(floatHeadLLparams);
        // Top padding equal to the status bar keeps the header's contents below the status bar
        // while its total height covers both.
        floatHeadLL.setPadding(0, DensityUtils.getStatusBarHeight(context), 0, 0);
    }

    @Override
    protected int initToolbar() {

        super.initToolbar();
        SimToolbar simToolbar = (SimToolbar) toolbar;
        simToolbar.setCusBgResId(R.color.transparent);
        // The left icon hides the keyboard before going back, so it does not stay open over the
        // previous screen.
        simToolbar.setLeftImgClick(R.drawable.kol_menu_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                activity.onBackPressed();
            }
        });

        simToolbar.setCusRightRlVisible(true);

        simToolbar.setRightImgClick(R.drawable.icon_menu_kol_bg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuDialog();
            }
        });

        // Hands the toolbar to the scroll view, which sets its alpha as the page scrolls.
        obserScrollView.setAlphaView(simToolbar);

        return 0;
    }

    @Override
    protected boolean useEventBus() {

        return true;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kol_detail;
    }

    @Override
    protected void initViews() {

        // Converts the tab scroll offset to 100 dp in pixels; the field's plain 100 is only used
        // if this has not run.
        scrollOffset = DensityUtils.dp2px(100);
        Bundle bundle = getArguments();
        if (bundle != null) {
            frameId = bundle.getInt("EXTRA_PRJ_APPLYID", 0);
            huigo = bundle.getBoolean("EXTRA_PRJ_HUIGO", false);
            logoUrl = bundle.getString("EXTRA_PRJ_LOGO", null);
        }

        // With a logo passed in, the head image shows it at once, before bindProject loads the
        // full profile into the same view.
        if (!TextUtils.isEmpty(logoUrl)) {
            ImageLoader3.getInstance().load(headImg, logoUrl, new ImageOptions(0, R.drawable.mx_default_head_));
        }

        // Separate handler for the back-to-top button animation, kept apart from the main
        // handler's callbacks.
        animHandler = new SafeRunnableHandler();
    }

    private int currentTabIndex = 0;
    private int scrollOffset = 100;
    private SafeRunnableHandler animHandler;

    private int toolbarHeight = 0;
    private int statusBarHeight = 0;
    private int floatHeadHeight = 0;

    @Override
    public void initialize(Bundle savedInstanceState) {

        // The handler is created first, before the early return below, because onNewBundle and
        // other paths post to it.
        handler = new SafeRunnableHandler();

        // With no id there is nothing to load, so the screen closes and none of the listeners
        // below are set.
        if (frameId == 0) {
            debug.log.Logger.a("frameId is 0");
            activity.onBackPressed();
            return;
        }

        contentExpandTv.setNeedExpend(true);
        contentExpandTv.setNeedContract(true);

        superLikeLayout.setProvider(SuperLikeUtils.create(getContext()));
        loadView.setAnimation("star_anim.json");
        // The star animation's end marks the entry as favourited and hides the overlay; this
        // animation is started by unregisterTransitionListener.
        loadView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Posted through the handler so the state change runs after the animator's end
                // callback returns.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setStarState(true);
                        if (loadView != null) {
                            loadView.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

                // On cancel, as in onViewDestroyed, only the overlay is hidden and the star state
                // is not changed.
                if (loadView != null) {
                    loadView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        loadDiamondView.setAnimation("diamond_like.json");
        // Same pattern for the diamond animation: the end marks the like as set through
        // setDiamondState(true).
        loadDiamondView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setDiamondState(true);
                        if (loadDiamondView != null) {
                            loadDiamondView.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

                if (loadDiamondView != null) {
                    loadDiamondView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        obserScrollView.setScrollListener(new ObserverScrollview.ScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

                // Moves the floating header with the scroll position, using 244 dp as the distance
                // that updateFloatView works with.
                obserScrollView.updateFloatView(floatHeadLL, t, DensityUtils.dp2px(244));

                // Changes of 3 px or less skip the tab check, so small scroll jitter does not
                // re-select tabs.
                if (Math.abs(t - oldt) > 3) {
                    checkTabByScroll(t);
                }

                if(topImg!=null){
                    // The back-to-top button shows once the page is scrolled more than 1000 px and
                    // hides at 1000 px or less; toggleTopImg ignores calls that would not change
                    // its state.
                    if(t>1000){
                        toggleTopImg(true);
                    }else {
                        toggleTopImg(false);
                    }
                }
            }
        });

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // Opens the purchase screen for the current id; ViewClickGuard wraps the click handler.
        buyTv.setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_FRAMEID_KEY", frameId);
                openActivity(KolPurchaseActivity.class, bundle);
            }
        });

        starLl.setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View v) {

                // A null tag means the favourite state has not loaded yet, so a tap reloads it
                // instead of toggling.
                if (starTv.getTag() == null) {
                    presenter.loadFavoriteStatus(frameId);
                    return;
                }
                // While the favourite animation plays, taps are ignored so the request is not sent
                // twice.
                if (loadView.isAnimating()) {
                    return;
                }
                starImg.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_star));

                // The tag is the Boolean stored by setStarState: true sends an unfavour request,
                // false sends a favour request.
                if ((Boolean) starTv.getTag()) {
                    presenter.unfavorKol(frameId);
                } else {
                    presenter.favorKol(frameId);
                }
            }
        });

        starDiamondLl.setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View v) {

                // The burst shows on every tap, before any check, even when the request is skipped
                // below.
                showSuperLikeAt(v);

                // A null tag means the like state is unknown; it is reloaded when the project is
                // present, otherwise a reload prompt is shown.
                if (starDiamondTv.getTag() == null) {
                    if (projModel != null && projModel.getFame() != null) {
                        presenter.loadLikeStatus(projModel.getFame().getUserid());
                    } else {
                        showToast(getString(R.string.pl_reload_data));
                    }
                    return;
                }

                if (projModel == null) {
                    showToast(getString(R.string.pl_reload_data));
                    return;
                }

                if (loadDiamondView.isAnimating()) {
                    return;
                }
                debug.log.Logger.a("diamond is click");

                // Only a false state sends a like; tapping when already liked plays the burst and
                // does nothing else.
                if (!(Boolean) starDiamondTv.getTag()) {
                    starDiamondImg.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_star));
                    presenter.likeKol(projModel.getFame().getUserid());
                }
            }
        });

        // Holding a finger on the diamond button and moving it repeats the burst at most once
        // every 200 ms. The move events that trigger a burst are consumed by returning true, while
        // down events return false so the click listener still receives the tap.
        starDiamondLl.setOnTouchListener(new View.OnTouchListener() {
            long lastTouchTime = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    // Records the press time so the first repeat waits at least 200 ms after the
                    // finger lands.
                    case MotionEvent.ACTION_DOWN: {
                        lastTouchTime = System.currentTimeMillis();
                    }
                    break;

                    case MotionEvent.ACTION_MOVE: {

                        if (System.currentTimeMillis() - lastTouchTime > 200) {
                            lastTouchTime = System.currentTimeMillis();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showSuperLikeAt(v);
                                }
                            });
                            return true;
                        }
                    }
                    break;
                }

                return false;
            }
        });

        buykolTv.setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View v) {
                // Buy and sell are blocked both during pre-order and when project or coin data is
                // missing; the missing-data case returns without a toast.
                if (isPreOrderPeriod()) {
                    return;
                }
                KolDealDialog kolDealDialog = new KolDealDialog();
                kolDealDialog.setCurrentTab(frameId);
                // Deal type 10 is used for buying and 20 for selling; the dialog also receives the
                // current id and the loaded project.
                kolDealDialog.setDealType(10);
                kolDealDialog.setProject(projModel);
                kolDealDialog.show(getChildFragmentManager(), "buy");
            }
        });

        sellkolTv.setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View v) {
                if (isPreOrderPeriod()) {
                    return;
                }
                KolDealDialog kolDealDialog = new KolDealDialog();
                kolDealDialog.setDealType(20);
                kolDealDialog.setCurrentTab(frameId);
                kolDealDialog.setProject(projModel);
                kolDealDialog.show(getChildFragmentManager(), "sell");
            }
        });

        floatHeadLL.findViewById(R.id.menuImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuDialog();
            }
        });

        floatHeadLL.findViewById(R.id.backImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });

        topImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop();
            }
        });

        updateBatchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for another batch of related entries, 5 at a time, with true as the third
                // argument where loadSubData passes false.
                presenter.loadFameKols(frameId, 5, true);
            }
        });

        linkAdapter = new KolDetaillinkAdapter(getContext(), fameList);

        // A blank 25 dp footer adds space below the list; its position falls beyond fameList,
        // which the click handler checks for.
        View view = new View(getContext());
        view.setMinimumHeight(DensityUtils.dp2px(25));
        linkListView.addFooterView(view);
        linkListView.setAdapter(linkAdapter);
        linkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 点击底部留白时没有对应数据
                KolFameModel fameModel = position < fameList.size() ? fameList.get(position) : null;

                if (fameModel != null) {
                    // Picking a related entry switches this same screen to it: the id changes,
                    // data reloads with scrollToTop true, and the page returns to the top.
                    frameId = fameModel.getFame_id();
                    loadKolData(true);
                    scrollToTop();
                }
            }
        });

        // Only pull-to-refresh is active here; load-more is enabled in the layout but its action
        // is disabled, and onLoadingMore is empty.
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setDisablePerformLoadMore(true);
        refreshLayout.setHeaderView(new MyClassicHeader(getContext()));
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefreshing() {
                refreshData();
            }

            @Override
            public void onLoadingMore() {

            }
        });
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Starts the postponed shared-element transition once the enter animation finishes, but
        // only when shared elements are enabled.
        if (isSharedElementEnabled()) {
            com.hw.ycshareelement.YcShareElement.postStartTransition(activity);
        }
    }

    @Override
    public void onSharedTransitionEnd() {
        super.onSharedTransitionEnd();

        // Child fragments and tabs must exist before refreshData, because loadSubData calls
        // methods on the section fragments.
        registerTransitionListener();
        refreshData();
    }

    @Override
    protected void onViewDestroyed() {

        super.onViewDestroyed();

        // Running Lottie animations are cancelled, which through the cancel listeners only hides
        // their overlays.
        if (loadView != null && loadView.isAnimating()) {
            loadView.cancelAnimation();
        }

        if (loadDiamondView != null && loadDiamondView.isAnimating()) {
            loadDiamondView.cancelAnimation();
        }

        if (tabLayout != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }

        if (obserScrollView != null) {
            obserScrollView.setScrollListener(null);
        }

        // Stops the countdown loop and any pending tab-colour reset so neither runs against a
        // destroyed view.
        handler.removeCallbacks(timeRunnable);
        handler.removeCallbacks(resetTabColorRunnable);
    }

    /**
     * 是否在预购期间
     */
    private boolean isPreOrderPeriod() {

        // Missing project or coin data counts as blocked, so callers treat not loaded the same as
        // pre-order, without a message.
        if (projModel == null || projModel.getCoin() == null) {
            return true;
        }

        // An is_preorders value of 10 blocks trading and shows the pre-order message.
        if (projModel.getCoin().getIs_preorders() == 10) {
            showToast(getString(R.string.in_pre_buy_time));
            return true;
        }

        return false;
    }

    /**
     * Event bus handler on the main thread; the fragment opts into the bus through useEventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {

        switch (msgEvent.code) {

            case 40: {

                // For code 40 the payload is an Integer user id; only a change for the user shown
                // here calls onFollowChanged.
                int followUserID = (int) msgEvent.data;

                if (projModel != null && followUserID == projModel.getFame().getUserid()) {
                    onFollowChanged();
                }
            }
            break;

            case 38: {
                activity.finish();
            }
            break;
            case 37: {

                // For code 37 the payload is an entry; a different id switches to it and reloads
                // after 200 ms with a scroll to the top.
                KolFameModel fameModel = (KolFameModel) msgEvent.data;

                if (fameModel != null && fameModel.getFame_id() != frameId) {
                    frameId = fameModel.getFame_id();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadKolData(true);
                        }
                    }, 200);
                }
            }
            break;

            case 29: {
                // Code 29 only asks the root view to lay itself out again.
                rootView.requestLayout();
            }
            break;
        }
    }

    public void onFollowChanged() {

    }

    /**
     * 滚动顶部
     */
    private void scrollToTop() {

        // Posted so the scroll happens after any pending layout, e.g. after a reload changes the
        // content height.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (obserScrollView != null) {
                    obserScrollView.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * 加载数据
     */
    private void refreshData() {

        loadKolData(false);
    }

    /**
     * 加载明星币详情
     */
    private void loadKolData(boolean scrollToTop) {

        // projModel is cleared before the request, so until bindProject runs, trading, the diamond
        // like and sharing see no project.
        projModel = null;
        presenter.loadProjectDetail(frameId, scrollToTop);
        loadSubData();
    }

    /**
     * 加载关联数据
     */
    private void loadSubData() {
        // Each section gets the new id and the presenter starts the favourite, view record,
        // related-list and comment requests; this needs registerTransitionListener to have created
        // the fragments.
        hangqingFragment.loadChart(frameId);
        noticeFragment.setApplyId(frameId);
        presenter.loadFavoriteStatus(frameId);
        presenter.recordView(frameId);
        presenter.loadFameKols(frameId, 5, false);
        presenter.loadCoinComments(frameId);
    }

    @Override
    protected void onPermissionResult(int requestCode, boolean granted, @NonNull List perms) {

        // The request code is the share target chosen in showShareDialog, so a granted result goes
        // straight to shareImage with it.
        super.onPermissionResult(requestCode, granted, perms);

        if (!granted) {
            showToast(getString(R.string.no_permission));
            return;
        }
        shareImage(requestCode);
    }

    /**
     * Builds a share image and passes it to the chosen target. On the main thread it draws a 120
     * dp QR code for the project's download address, or a fixed address when that is missing, and
     * captures the content and footer views. On the executor it joins the two captures, saves the
     * result and recycles the inputs, then posts back to the main thread to dismiss the progress
     * dialog and share the file.
     */
    private void shareImage(final int shareType) {

        int qrWH = DensityUtils.dp2px(120);
        String shareUrl = projModel != null && !TextUtils.isEmpty(projModel.getDown_url()) ? projModel.getDown_url() : "https://a.app.qq.com/o/simple.jsp?pkgname=com.brametra.magic_star&fromcase=40002";

        Bitmap qrInputBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // The launcher icon is passed along with the address to CodeUtils.createImage, which draws
        // the code at qrWH by qrWH pixels.
        Bitmap qrOutputBitmap = CodeUtils.createImage(shareUrl, qrWH, qrWH, qrInputBitmap);

        // The QR is set before the capture below, so it is drawn in the rendered image.
        qrImg.setImageBitmap(qrOutputBitmap);
        final Bitmap bgBitmap = BitmapUtils.fromView(shareContentRl);
        final Bitmap footerBitmap = BitmapUtils.fromView(shareFootLl);

        // The progress dialog stays up until the posted result below dismisses it.
        showDialog(getString(R.string.submit_loading));

        TaskExecutorHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                final String filePath = FileUtils.getDirPath("", FileType.TYPE_IMAGE);
                Bitmap bitmap = BitmapUtils.combine(bgBitmap, footerBitmap);
                final boolean saved = ImageSaver.saveBitmapToGallery(MyApplication.getAppContext(), bitmap, filePath, "share_kol.png", true);
                // The two captures are no longer needed once combined and saved, so they are
                // recycled here on the worker thread.
                bgBitmap.recycle();
                footerBitmap.recycle();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The activity check skips dismissing and sharing if the fragment lost its
                        // activity while the save ran.
                        if (activity != null) {

                            dismissDialog();
                            if (saved) {

                                // Codes 3 and 4 pick their own ShareUtils methods; anything else,
                                // including the 2 sent by the first dialog option, takes the
                                // default method, and all read the same saved file.
                                switch (shareType) {

                                    case 3: {
                                        ShareUtils.shareToQQ(activity, new File(filePath, "share_kol.png"));
                                    }
                                    break;

                                    case 4: {
                                        ShareUtils.shareToWechatMoments(activity, new File(filePath, "share_kol.png"));
                                    }
                                    break;

                                    default: {
                                        ShareUtils.shareToWechat(activity, new File(filePath, "share_kol.png"));
                                    }
                                    break;
                                }
                            } else {
                                showToast(getString(R.string.share_fail));
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Tab listener: it colours the selected tab's text and scrolls to that tab's section.
     * Positions 0 to 3 map to the containers of the four section fragments, found as the parent of
     * each fragment's view, and position 4 maps to the related list, so the order of the titles
     * from presenter.getTabTitles must match.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            // Each tab's custom view is the TextView set up in registerTransitionListener, so its
            // colour marks selection.
            TextView tabTv = (TextView) tab.getCustomView();
            if (tabTv != null) {
                tabTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_e76d42));
            }

            int position = tab.getPosition();
            switch (position) {

                case 0: {
                    if (hangqingFragment.getView() != null) {
                        scrollToPart((View) hangqingFragment.getView().getParent(), position);
                    }
                }
                break;

                case 1: {
                    if (noticeFragment.getView() != null) {
                        scrollToPart((View) noticeFragment.getView().getParent(), position);
                    }
                }
                break;

                case 2: {
                    if (contentFragment.getView() != null) {
                        scrollToPart((View) contentFragment.getView().getParent(), position);
                    }
                }
                break;

                case 3: {
                    if (contactFragment.getView() != null) {
                        scrollToPart((View) contactFragment.getView().getParent(), position);
                    }
                }
                break;

                case 4: {
                    scrollToPart(linkListView, position);
                }
                break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

            TextView tabTv = (TextView) tab.getCustomView();
            if (tabTv != null) {
                tabTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_aebbca));
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * 切换tabs
     */
    private void checkTabByScroll(int scrollY) {

        // Before the section fragments have views, their positions are unknown, so the scroll is
        // ignored.
        if (hangqingFragment.getView() == null) {
            return;
        }

        // The scroll position is offset by scrollOffset, so a section counts as current a little
        // before its top reaches the screen top: with a scroll of 900 px and a 300 px offset,
        // checkY is 1200, which picks tab 1 if the notice top is 1000 and the content top is 1500.
        final int checkY = scrollY + scrollOffset;

        int y_hangqing = ((View) hangqingFragment.getView().getParent()).getTop();
        int y_notice = ((View) noticeFragment.getView().getParent()).getTop();
        int y_content = ((View) contentFragment.getView().getParent()).getTop();
        int y_contact = ((View) contactFragment.getView().getParent()).getTop();
        int y_more = changeBatchRl.getTop();

        // Sections are checked in page order, so each range runs from one container's top to the
        // next; anything at or past the related list header picks tab 4.
        currentTabIndex =0;
        if (checkY < y_notice) {
            currentTabIndex = 0;
        } else if (checkY >= y_notice && checkY < y_content) {
            currentTabIndex = 1;
        } else if (checkY >= y_content && checkY < y_contact) {
            currentTabIndex = 2;
        } else if (checkY >= y_contact && checkY < y_more) {
            currentTabIndex = 3;
        } else {
            currentTabIndex = 4;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {

                if (tabLayout == null) {
                    return;
                }

                // The listener is removed around select(), so selecting a tab from scrolling does
                // not call scrollToPart and scroll the page back; the old tab is greyed by hand
                // because onTabUnselected is detached too.
                tabLayout.removeOnTabSelectedListener(tabSelectedListener);
                TextView oldTv = (TextView) tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getCustomView();
                oldTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_aebbca));
                tabLayout.getTabAt(currentTabIndex).select();
                tabLayout.addOnTabSelectedListener(tabSelectedListener);
            }
        });

        // With the listener detached, the new tab is not coloured, so a reset 500 ms after the
        // last check paints it; removing the pending reset first keeps only the latest one.
        handler.removeCallbacks(resetTabColorRunnable);
        handler.postDelayed(resetTabColorRunnable, 500);
        debug.log.Logger.a("checkAllViewWithScroll %s %s %s %s %s %s", currentTabIndex, y_hangqing, y_notice, y_content, y_contact, y_more);
    }

    /**
     * Paints the currently selected tab's text in the selected colour; it finishes the colouring
     * that checkTabByScroll skips while the listener is detached.
     */
    private Runnable resetTabColorRunnable = new Runnable() {
        @Override
        public void run() {

            if (tabLayout != null) {

                TextView oldTv = (TextView) tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getCustomView();
                oldTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_e76d42));
            }
        }
    };

    /**
     * 滑动到对应模块
     */
    private void scrollToPart(View view, int index) {

        if (view == null) {
            return;
        }

        // The tab index is kept in the view's tag so selectTabForView can read which tab belongs
        // to the view.
        view.setTag(index);
        selectTabForView(view);
        scrollToView(view);
    }

    private void scrollToView(final View view) {

        // Runs after pending layout; a section already within 20 px of the screen top is left
        // alone, otherwise the page scrolls by the view's screen y minus the offset, e.g. y 1500
        // and offset 300 scroll by 1200, leaving the section 300 px below the top.
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (isViewVisible(view)) {
                    return;
                }

                if (view != null) {
                    int[] position = new int[2];
                    view.getLocationOnScreen(position);
                    if (obserScrollView != null) {
                        int scrollY = position[1] - scrollOffset;
                        obserScrollView.scrollBy(0, scrollY);
                    }
                }
            }
        });
    }

    private void selectTabForView(final View view) {

        handler.post(new Runnable() {
            @Override
            public void run() {

                // Selecting the tab again when it is already selected triggers only the empty
                // onTabReselected, so this does not loop back into scrolling.
                if (isViewVisible(view)) {
                    return;
                }

                if (tabLayout == null) {
                    return;
                }

                int tabIndex = 0;
                if (view.getTag() != null) {
                    // Without a tag the first tab is selected.
                    tabIndex = (int) view.getTag();
                }
                tabLayout.getTabAt(tabIndex).select();
            }
        });
    }

    /**
     * A view counts as in place when its screen y lies within 20 px of the top in either
     * direction, e.g. y -15 or 18 qualifies and 25 does not.
     */
    private boolean isViewVisible(View view) {

        if (view != null) {
            int[] position = new int[2];
            view.getLocationOnScreen(position);

            debug.log.Logger.a("checkIsCurrentPart %s %s", position[0], position[1]);
            if (Math.abs(position[1]) < 20) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops the pull-to-refresh header; the null check covers calls that arrive after the view is
     * gone.
     */
    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * Takes a loaded project, stores it and posts it as event 30. The profile part fills the
     * header, hands the profile to the contact and content sections and requests the like state,
     * while the coin part sets the countdown bounds, starts or stops the countdown and fills the
     * price figures; each part is skipped when its data is null.
     */
    public void bindProject(ProjModel projModel) {
        this.projModel = projModel;

        EventBus.getDefault().post(new MsgEvent(30, projModel));

        if (projModel.getFame() != null) {
            if (projModel.getCoin() != null) {
                nameTv.setText(getString(R.string.kol_title, projModel.getFame().getNick_name() + "•" + projModel.getCoin().getCname_short()));
                nameTv.setText(projModel.getVitualName());
            }
            contactFragment.setContactData(frameId, projModel.getFame());
            contentFragment.updateData(frameId, projModel.getFame());
            ImageLoader3.getInstance().load(banner, projModel.getFame().getBanner(), new ImageOptions(0, R.drawable.icon_def_mo_banner));
            ImageLoader3.getInstance().load(headImg, projModel.getFame().getUser_logo(), new ImageOptions(0, R.drawable.mx_default_head_));
            // Empty content is passed as an empty string so the previous entry's text does not
            // remain after switching.
            if (!TextUtils.isEmpty(projModel.getFame().getContent())) {
                contentExpandTv.setContent(projModel.getFame().getContent());
            } else {
                contentExpandTv.setContent("");
            }

            presenter.loadLikeStatus(projModel.getFame().getUserid());
        }

        if (projModel.getCoin() != null) {

            backBeginTime  = projModel.getCoin().getBack_begin_time();
            backEndTime = projModel.getCoin().getBack_end_time();
            // An is_back value of 10 starts the countdown, and any other value hides it and stops
            // the tick.
            if (projModel.getCoin().getIs_back() == 10) {


                setTimeVisible(true);

            } else {
                setTimeVisible(false);
            }

            progressBar.setProgress(projModel.getCoin().getProgress());
            shifangTv.setText(getString(R.string.already_release_coins, NumberUtils.formatStringNumber(projModel.getCoin().getRelease_coin())));
            coinNameTv.setText(projModel.getCoin().getCname());
            initPriceTv.setText(NumberUtils.formatStringNumber(projModel.getCoin().getPrice()));
            totalNumTv.setText(NumberUtils.formatStringNumber(projModel.getCoin().getTotal_coin()));
            releasePriceTv.setText(NumberUtils.formatStringNumber(projModel.getCoin().getMarket_price()));
            rateTv.setText(NumberUtils.formatStringNumber(projModel.getCoin().getChange()) + "%");

            // A change that parses below zero uses the fall colour, and zero or above uses the
            // rise colour, e.g. "-2.5" is shown in the fall colour.
            if(NumberUtils.parseDouble(projModel.getCoin().getChange())<0){
                rateTv.setTextColor(ContextCompat.getColor(context,R.color.color_fall));
            }else{
                rateTv.setTextColor(ContextCompat.getColor(context,R.color.color_rise));
            }
            ImageLoader3.getInstance().load(coinImg, projModel.getCoin().getCoin_icon());
        }
    }

    public void setNotices(List<String> notices) {

        // A null or empty list sets no notices instead of starting the marquee.
        if (notices == null || notices.size() == 0) {
            marqueeView.setNotices(new ArrayList<String>());
        } else {
            marqueeView.startWithList(notices);
        }
    }

    public void setStarState(boolean isStared) {

        // Checked because presenter results can arrive after the view is destroyed.
        if (starImg == null) {
            return;
        }

        if (isStared) {
            starImg.setImageResource(R.drawable.icon_star_sel);
            starTv.setTextColor(ContextCompat.getColor(context, R.color.color_fall));
        } else {
            starImg.setImageResource(R.drawable.icon_star_nor);
            starTv.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        }

        // The Boolean tag is the favourite state that the star click handler reads; null there
        // means not loaded.
        starTv.setTag(isStared);
    }

    public void setLinkList(List<KolFameModel> list) {
        // Clears first so an empty or null result empties the list instead of keeping the old
        // entries.
        fameList.clear();
        if (list != null && list.size() > 0) {
            fameList.addAll(list);
        }
        linkAdapter.notifyDataSetChanged();
    }

    /**
     * 播放收藏动画
     */
    public void unregisterTransitionListener() {
        // Shows the star overlay and plays it; the end listener set in initialize then marks the
        // entry favourited and hides the overlay.
        loadView.setVisibility(View.VISIBLE);

        loadView.playAnimation();
    }

    /**
     * 初始化子页面和tab
     */
    public void registerTransitionListener() {

        // Each container gets a new child fragment for the current id, and replace() swaps out any
        // fragment left from an earlier call.
        diamondFragment = DiamondFragment.newInstance(frameId);
        getChildFragmentManager().beginTransaction().replace(R.id.slaveFl, diamondFragment).commit();

        hangqingFragment = KolHangqingFragment.newInstance(frameId);
        getChildFragmentManager().beginTransaction().replace(R.id.hangqingFl, hangqingFragment).commit();

        noticeFragment = KolNoticeFragment.newInstance(frameId, false);
        getChildFragmentManager().beginTransaction().replace(R.id.noticeFl, noticeFragment).commit();

        contentFragment = KolContentFragment.newInstance(frameId);
        getChildFragmentManager().beginTransaction().replace(R.id.contentFl, contentFragment).commit();

        contactFragment = KolContactFragment.newInstance(frameId);
        getChildFragmentManager().beginTransaction().replace(R.id.contactFl, contactFragment).commit();

        List<String> tabs = presenter.getTabTitles();

        // Tabs are rebuilt from the presenter's titles, each with an inflated TextView, and only
        // the first starts in the selected colour because it is the tab selected after rebuilding.
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabs.size(); i++) {

            TabLayout.Tab tab = tabLayout.newTab();
            tabLayout.addTab(tab);

            TextView tabView = (TextView) getLayoutInflater().inflate(R.layout.tabview_main, tabLayout, false);
            tabView.setText(tabs.get(i));
            if (i == 0) {
                tabView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_e76d42));
            }
            tab.setCustomView(tabView);
        }
    }

    public void setDiamondState(boolean isStared) {

        // The new state is posted as event 33 before the icon and text are updated.
        EventBus.getDefault().post(new MsgEvent(33, isStared));
        if (isStared) {
            starDiamondImg.setImageResource(R.drawable.icon_diamond_sel);
            starDiamondTv.setTextColor(ContextCompat.getColor(context, R.color.color_fall));
        } else {
            starDiamondImg.setImageResource(R.drawable.icon_diamond_nor);
            starDiamondTv.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        }

        // The Boolean tag is the like state that the diamond click handler reads; null there means
        // not loaded.
        starDiamondTv.setTag(isStared);
    }

    public void setTimeVisible(boolean isTimeVisible) {

        if(isTimeVisible){
            timeLl.setVisibility(View.VISIBLE);
            // Removing pending ticks before posting keeps a single countdown loop even when
            // bindProject runs again.
            handler.removeCallbacks(timeRunnable);
            handler.postDelayed(timeRunnable,refreshInterval);

        }else {
            timeLl.setVisibility(View.GONE);
            handler.removeCallbacks(timeRunnable);
        }
    }


    public void showShareDialog() {
        // The share dialog is built once and reused; each option dismisses it and requests storage
        // permission with its share code, which onPermissionResult passes on to shareImage.
        if (shareDialog == null) {
            View parent = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
            shareDialog = new CustomDialog.Builder().setContext(context).setTheme(R.style.framedialog).setGravity(Gravity.BOTTOM).setWidth(DensityUtils.getScreenWidth()).setAnimations(R.anim.anim_bottom_in).setCancelable(true).setContentView2(parent).setViewClickListener(R.id.cancleTv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareDialog.dismiss();
                }
            }).setViewClickListener(R.id.wxLl, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    shareDialog.dismiss();
                    requestPermission(2, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
            }).setViewClickListener(R.id.wxCircleLl, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareDialog.dismiss();
                    requestPermission(4, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
            }).setViewClickListener(R.id.qqLl, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareDialog.dismiss();
                    requestPermission(3, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
            }).create();
        }

        shareDialog.show();
    }

    public void showMenuDialog() {

        // The menu is built once, anchored top-right below the toolbar's right icon with a 20 dp
        // inset, and limited to 300 dp of list height.
        if (menuDialog == null) {
            View rightImg = ((SimToolbar) toolbar).getCusRightImg();
            menuDialog = new CustomDialog.Builder().setContext(context).setContentViewLayout(R.layout.dialog_shoukuan_type).setCancelable(true).setAnimations(R.style.dialogScaleAnim).setWidth(DensityUtils.dp2px(123)).setGravity(Gravity.TOP | Gravity.RIGHT).setYOffset(rightImg.getBottom()).setXOffset(DensityUtils.dp2px(20)).setTheme(R.style.framedialog).create();
            menuRecycler = (MaxHeightRecyleView) menuDialog.getContentView().findViewById(R.id.recyleView);
            menuRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            menuRecycler.setMaxHeight(DensityUtils.dp2px(300));
            //features
            List<String> menus = new ArrayList<>();
            menus.add(getString(R.string.huigo));
            menus.add(getString(R.string.share));

            //bind
            menuAdapter = new KolMenuAdapter(R.layout.menu_item_kol, menus);
            menuRecycler.setAdapter(menuAdapter);
            menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The first item opens the buy-back screen for the current id, but only for a
                    // logged-in user, and any other item opens the share dialog.
                    if (position == 0) {
                        if (UserManager.getInstance().getUser() == null) {
                            showToast(getString(R.string.un_login));
                            menuDialog.dismiss();
                            return;
                        }
                        start(KolBuyBackFragment.newInstance(frameId));
                    } else {
                        showShareDialog();
                    }
                    menuDialog.dismiss();
                }
            });
        }

        menuDialog.show();
    }

    /**
     * Launches the like burst at the centre of the target in screen coordinates, e.g. a 100 by 60
     * view at (40, 800) gives (90, 830).
     */
    private void showSuperLikeAt(View target) {

        if (target == null) {
            return;
        }
        int[] position = new int[2];
        target.getLocationOnScreen(position);
        int x = position[0] + target.getWidth() / 2;
        int y = position[1] + target.getHeight() / 2;
        superLikeLayout.launch(x, y);
    }

    /**
     * Shows or hides the back-to-top button with a scale animation after 100 ms. The visibility
     * check avoids posting on every scroll event, and the tag marks an animation in progress so
     * overlapping calls are dropped until its end or cancel clears the tag.
     */
    private void toggleTopImg(final boolean visible){
        if(topImg==null){
            return;
        }

        if(visible){
            if(topImg.getVisibility()!=View.VISIBLE){
                animHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(topImg!=null) {

                            if(topImg.getTag()==null) {
                                topImg.setTag(1);
                                topImg.animate().scaleX(1).scaleY(1).setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        // Visibility is set when the grow starts so the button is
                                        // on screen while scaling up from 0.
                                        topImg.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if(topImg!=null){
                                            topImg.setTag(null);
                                        }
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {
                                        if(topImg!=null){
                                            topImg.setTag(null);
                                        }
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });
                            }
                        }
                    }
                },100);
            }
        }else{
            if(topImg.getVisibility()==View.VISIBLE){
                animHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(topImg!=null) {

                            if(topImg.getTag()==null) {
                                topImg.setTag(0);
                                topImg.animate().scaleX(0).scaleY(0).setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if(topImg!=null) {
                                            // Visibility is set only at the end of the shrink, so
                                            // the button stays visible while scaling down and the
                                            // shrink is not posted again meanwhile.
                                            topImg.setVisibility(View.INVISIBLE);
                                            topImg.setTag(null);
                                        }
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {
                                        if(topImg!=null) {
                                            topImg.setTag(null);
                                        }
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });
                            }
                        }
                    }
                },100);
            }
        }
    }

    /**
     * The round head image is the view used for the shared-element transition.
     */
    public ShareElementInfo getShareElement() {
        return ShareElementInfo.getFromView(headImg);
    }
}

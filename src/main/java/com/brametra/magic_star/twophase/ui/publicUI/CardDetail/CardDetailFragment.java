/*
 * Shows the detail screen for one fame id, which comes in through the fragment arguments.
 * initialize asks the presenter for the card, its red card number, favorite state, praise state
 * and a count. The presenter answers through the public methods: showFame, updateSellButton,
 * setStarred, setLikeState and onLikeSuccess. Collapsing the app bar fades the toolbar in, shows
 * its small title and fades the right-hand menu out. A four-tab ViewPager holds child fragments,
 * and pull-to-refresh sends the refresh to the tab on screen and then reloads the card. Sharing
 * snapshots a view plus a footer holding a QR code into one image.
 */
package com.brametra.magic_star.twophase.ui.publicUI.CardDetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.Fame;
import com.brametra.magic_star.twophase.model.PersonTagModel;
import com.brametra.magic_star.twophase.model.PlatFromModel;
import com.brametra.magic_star.twophase.model.RankThisModel;
import com.brametra.magic_star.twophase.model.RedCardNumberModel;
import com.brametra.magic_star.twophase.model.TagModel;
import com.brametra.magic_star.twophase.ui.gift.fragment.GiftDealDialog;
import com.brametra.magic_star.twophase.ui.home.fragment.HomePageFragmentAdapter;
import com.brametra.magic_star.twophase.ui.hot.fragment.DynamicStateFragment;
import com.brametra.magic_star.twophase.ui.hot.fragment.FanTeamListFragment;
import com.brametra.magic_star.twophase.ui.hot.fragment.GiftIntroduceFragment;
import com.brametra.magic_star.twophase.ui.hot.fragment.NewTrendChartFragment;
import com.brametra.magic_star.twophase.ui.publicUI.Images.ImagePagerActivity;
import com.brametra.magic_star.twophase.ui.publicUI.TimeShelf.TimeShelfDetailActivity;
import com.brametra.magic_star.twophase.ui.publicUI.Webview.HtmlActivity;
import com.brametra.magic_star.utils.CountFormatter;
import com.brametra.magic_star.utils.DialogHelper;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.ShareUtils;
import com.brametra.magic_star.utils.bitmap.BitmapUtils;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.file.FileType;
import com.brametra.magic_star.utils.file.FileUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.utils.file.ImageSaver;
import com.brametra.magic_star.views.ColorFlipPagerTitleView;
import com.brametra.magic_star.widgets.dialog.CustomDialog;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 卡牌详情页面
 */
public class CardDetailFragment extends AbsBackFragment<CardDetailPresenter> {

    @BindView(R.id.detail_cart_number)
    TextView detail_cart_number;
    @BindView(R.id.detail_price)
    TextView detail_price;
    @BindView(R.id.detail_new_price)
    TextView detail_new_price;
    @BindView(R.id.detail_person_price)
    TextView detail_person_price;
    @BindView(R.id.line_mall_refresh)
    LinearLayout line_mall_refresh;
    @BindView(R.id.image_head_gif)
    ImageView image_head_gif;
    @BindView(R.id.card_head)
    CircleImageView cardHead;
    @BindView(R.id.card_name)
    TextView card_name;
    @BindView(R.id.card_content)
    TextView card_content;
    @BindView(R.id.card_label)
    LinearLayout card_label;
    @BindView(R.id.card_platform)
    LinearLayout card_platform;
    @BindView(R.id.card_details_bg)
    RelativeLayout card_details_bg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvSell)
    TextView tvSell;
    @BindView(R.id.card_bg)
    ImageView cardBg;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.shareFootLl)
    LinearLayout shareFootLl;
    @BindView(R.id.relative_bg)
    RelativeLayout relativeBg;
    @BindView(R.id.qr_img)
    ImageView qrImg;

    /**
     * Child pages in tab order; initRefresh indexes into this list with
     * viewPager.getCurrentItem(), so its order must match tabTitles.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Toolbar title, star, like and menu views are inflated in initToolbar, so showFame,
     * setStarred and the like callbacks depend on initToolbar having run first.
     */
    private LinearLayout titleHeadLayout;
    private View menuView;
    private ImageView headImage;
    private TextView nameText;
    private ImageView starImage;
    private ImageView likeImage;

    /**
     * Stays 0 when the fragment has no arguments, and every presenter request is then made with id
     * 0.
     */
    private int fameId;
    /**
     * Null until the presenter delivers the card; click handlers check it before touching rank,
     * coin or logo data.
     */
    private Fame fame = null;
    /**
     * Set only by updateSellButton; onMessageEvent reads it to decide whether to force the sell
     * button on.
     */
    private boolean sellable = false;
    /**
     * Gates the like button: once true, taps show a toast instead of sending another praise
     * request.
     */
    private boolean liked;
    /**
     * Last absolute app-bar offset handled, so repeated callbacks with the same offset do no work.
     */
    private int lastOffset;
    /**
     * Pixel distance over which the toolbar fades in; stays 0 until computeScrollThreshold sets
     * it.
     */
    private int scrollThreshold;
    private String[] tabTitles = null;
    /**
     * Built lazily on the first share and reused after that; the click listeners read the view to
     * capture from its message rather than capturing it.
     */
    private CustomDialog shareDialog;

    /**
     * The fame id travels in the fragment arguments under "EXTRA_FAME_ID". initViews reads it back
     * with the same key.
     */
    public static CardDetailFragment newInstance(int fameId) {
        Bundle args = new Bundle();
        CardDetailFragment fragment = new CardDetailFragment();
        args.putInt("EXTRA_FAME_ID", fameId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Without arguments fameId keeps its default of 0.
        if (getArguments() != null) {
            fameId = getArguments().getInt("EXTRA_FAME_ID");
        }

        // Posted so it runs after layout, when the CoordinatorLayout params and their
        // AppBarLayout.Behavior are in place. Returning true from canDrag lets the app bar be
        // dragged by touching the bar itself.
        mAppBarLayout.post(new Runnable() {
            @Override
            public void run() {
                //控制AppBarlayout是否可以滚动
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        });
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_card_detail;
    }

    @Override
    protected int initToolbar() {
        // The base class sets up the toolbar field first; it is cast to SimToolbar here, so the
        // layout's toolBar must be that type.
        super.initToolbar();
        SimToolbar simToolbar = (SimToolbar) toolbar;
        simToolbar.setCusRightRlVisible(true);
        simToolbar.setCusBgColor(ContextCompat.getColor(getContext(), R.color.transparent));
        simToolbar.getCusLeftImg().setImageResource(R.drawable.icon_back_wiht_bg);

        // The title layout is inflated straight into the toolbar's centre slot and starts hidden
        // or shown according to the app-bar listener; showFame later fills its avatar and name.
        View titleView = getLayoutInflater().inflate(R.layout.head_title_detail, simToolbar.getCusCenRl());
        titleHeadLayout = (LinearLayout) titleView.findViewById(R.id.lineTitleHead);
        headImage = (ImageView) titleView.findViewById(R.id.ivDetailHead);
        nameText = (TextView) titleView.findViewById(R.id.tvDetailName);

        menuView = getLayoutInflater().inflate(R.layout.menu_detail, simToolbar.getCusRightRl());
        menuView.findViewById(R.id.shareImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(rootView);
            }
        });
        starImage = (ImageView) menuView.findViewById(R.id.starImg);
        // The tag on starImage holds the favorite state: null means not yet known, 0 means not
        // starred, 1 means starred. A tap while it is still unknown only re-checks instead of
        // toggling.
        starImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_star));
                if (starImage.getTag() == null) {
                    presenter.checkFavorite(fameId);
                } else if ((Integer) starImage.getTag() == 0) {
                    presenter.favorite(fameId);
                } else {
                    presenter.unfavorite(fameId);
                }
            }
        });

        likeImage = (ImageView) menuView.findViewById(R.id.like_image);
        likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // liked is set by setLikeState or onLikeSuccess; before either answer arrives it
                // is false, so a tap submits a praise.
                if (!liked) {
                    presenter.submitPraise(fameId, "fame");
                } else {
                    showToast("\u53ea\u80fd\u70b9\u4e00\u6b21\u8d5e\u54e6");
                }
            }
        });
        return 0;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // Fires all the first loads at once. Each answer comes back through one of the public
        // callbacks, in whatever order the presenter delivers them.
        presenter.loadRedCardNumber(fameId);
        presenter.loadFame(fameId, true);
        presenter.checkFavorite(fameId);
        presenter.queryPraiseStatus(fameId, "fame");
        presenter.refreshHotdogNum();

        // Tabs are built before the refresh listener, because that listener reads fragments and
        // viewPager.
        initTabs();
        initRefresh();
        initAppBarListener();
    }

    private void initRefresh() {
        Glide.with(context).load(R.mipmap.head_gif).into(this.image_head_gif);
        // Header height is 50 dp and load-more is off, so only pull-down refresh is active.
        refreshLayout.setHeaderHeight(50f);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the refresh indicator after 1500 ms whatever the child pages or the
                // presenter do.
                refreshLayout.finishRefresh(1500);
                // The current tab index maps straight into fragments. Each child type has its own
                // refresh entry point and receives this layout, since the tabs are created with no
                // refresh layout of their own.
                Fragment fragment = fragments.get(viewPager.getCurrentItem());
                if (fragment instanceof NewTrendChartFragment) {
                    ((NewTrendChartFragment) fragment).onRefresh(refreshLayout);
                } else if (fragment instanceof GiftIntroduceFragment) {
                    ((GiftIntroduceFragment) fragment).attachRefreshLayout(refreshLayout);
                } else if (fragment instanceof DynamicStateFragment) {
                    ((DynamicStateFragment) fragment).refresh(refreshLayout);
                } else if (fragment instanceof FanTeamListFragment) {
                    ((FanTeamListFragment) fragment).refresh(refreshLayout);
                }

                // Reloads the card with false instead of the true passed at first load, and
                // re-reads the red card number so the sell button can change.
                presenter.loadFame(fameId, false);
                presenter.loadRedCardNumber(fameId);
            }
        });
    }

    private void initTabs() {
        fragments = new ArrayList<>();
        List<String> tabs = new ArrayList<>();
        tabs.add("\u6bd4\u4ef7");
        tabs.add("\u4ecb\u7ecd");
        tabs.add("\u52a8\u6001");
        tabs.add("\u540e\u63f4\u56e2");

        // Copies the titles into an array so the navigator adapter can index them by tab position.
        tabTitles = new String[tabs.size()];
        for (int i = 0; i < tabs.size(); i++) {
            tabTitles[i] = tabs.get(i);
        }

        NewTrendChartFragment newTrendChartFragment = NewTrendChartFragment.newInstance();
        // Each child gets the same fameId under its own setter name. Its refresh layout is set to
        // null here, and the parent passes its own layout only when a refresh happens.
        newTrendChartFragment.setRefreshLayout(null);
        newTrendChartFragment.setCoinId(fameId);
        fragments.add(newTrendChartFragment);

        GiftIntroduceFragment giftIntroduceFragment = GiftIntroduceFragment.newInstance();
        giftIntroduceFragment.setRefreshLayout(null);
        giftIntroduceFragment.setFameId(fameId);
        fragments.add(giftIntroduceFragment);

        DynamicStateFragment dynamicStateFragment = DynamicStateFragment.newInstance();
        dynamicStateFragment.setRefreshLayout(null);
        dynamicStateFragment.setFameId(fameId);
        fragments.add(dynamicStateFragment);

        FanTeamListFragment fanTeamListFragment = FanTeamListFragment.newInstance();
        fanTeamListFragment.setRefreshLayout(null);
        fanTeamListFragment.setFanTeamId(fameId);
        fragments.add(fanTeamListFragment);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the four titles across the full indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(tabTitles[index]);
                colorFlipPagerTitleView.setTextSize(14);
                colorFlipPagerTitleView.setNormalColor(getResources().getColor(R.color.color_666666));
                colorFlipPagerTitleView.setSelectedColor(getResources().getColor(R.color.app_theme_color));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so each title view opens its own page when tapped.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.app_theme_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator and the pager in step in both directions: swiping moves the
        // indicator, and title taps move the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // Child fragment manager, so the tab pages belong to this fragment and not to the host
        // activity.
        HomePageFragmentAdapter adapter = new HomePageFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    private void initAppBarListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully open and goes negative as it
                // collapses; the absolute value is the pixels scrolled.
                int offset = Math.abs(verticalOffset);
                // lastOffset starts at 0, so the first callback at the fully open position is
                // skipped.
                if (lastOffset == offset) {
                    return;
                }
                lastOffset = offset;

                // Until computeScrollThreshold runs the threshold is 0, so any nonzero offset
                // takes the else branch and shows the toolbar fully opaque with its title.
                if (lastOffset < scrollThreshold) {
                    float f = 0f;
                    if (lastOffset != 0) {
                        // Alpha rises linearly with scroll. With a threshold of 200 and an offset
                        // of 100, f = 100 / 200 * 255 = 127.5, and the cast gives alpha 127 on the
                        // same 49,49,49 grey.
                        f = (float) lastOffset / (float) scrollThreshold * 255;
                    }
                    toolbar.setBackgroundColor(Color.argb((int) f, 49, 49, 49));

                    titleHeadLayout.setVisibility(View.GONE);
                } else {
                    // Past the threshold the toolbar takes the solid colour resource and the small
                    // title appears.
                    toolbar.setBackgroundColor(getResources().getColor(R.color.color_313131));

                    titleHeadLayout.setVisibility(View.VISIBLE);
                }

                float range = appBarLayout.getTotalScrollRange();
                // Maps the offset so the menu fades out over the first half of the scroll range.
                // With range 300 and offset -60 the alpha is (-120 + 300) / 300 = 0.6; at offset
                // -120 it is exactly 0.2 and the menu stays visible; at offset -150 it is 0.
                float alpha = (verticalOffset * 2 + range) / range;
                if (menuView == null) {
                    return;
                }
                menuView.setAlpha(alpha);
                if (alpha < 0.2) {
                    menuView.setVisibility(View.GONE);
                } else {
                    menuView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Fills the header from the loaded card and keeps it for click handlers. headImage and
     * nameText come from initToolbar, so this must run after the toolbar is built.
     */
    public void showFame(Fame fame) {
        this.fame = fame;
        // Only user types 0 and 1 pick a background; any other value leaves the current one in
        // place.
        switch (fame.getCoin().getUserType()) {
            case 0:
                relativeBg.setBackgroundResource(R.mipmap.red_man_card_bg);
                break;
            case 1:
                relativeBg.setBackgroundResource(R.mipmap.red_man_card2_bg);
                break;
        }

        ImageLoader3.getInstance().loadImage(headImage, fame.getFame().getUser_logo(), new ImageOptions(R.drawable.mx_default_head_, R.drawable.mx_default_head_));
        nameText.setText(fame.getFame().getNick_name());

        ImageLoader3.getInstance().loadImage(cardBg, fame.getFame().getBanner(), new ImageOptions(0, R.color.mx_bg));
        ImageLoader3.getInstance().loadImage(cardHead, fame.getFame().getUser_logo(), new ImageOptions(0, R.drawable.mx_default_head_));//显示头像
        card_name.setText(fame.getFame().getNick_name());
        card_content.setText(fame.getFame().getContent());
        // Person tags win whenever the list is non-empty. The plain tags are used only as a
        // fallback, and if neither is present the label row keeps whatever it showed before.
        if (fame.getFame().getPerson_tag() != null && fame.getFame().getPerson_tag().size() > 0) {
            showPersonTags(fame.getFame().getPerson_tag());
        } else if (fame.getFame().getTags() != null) {
            showTags(fame.getFame().getTags());//显示标签
        }

        if (fame.getFame().getPlatfroms() != null) {
            showPlatforms(fame.getFame().getPlatfroms());
        }

        if (!TextUtils.isEmpty(fame.getCoin().getPrice())) {
            detail_price.setText(NumberUtils.formatStringNumber("" + fame.getCoin().getPrice()));
        }
        // The second price shows the market price when it is positive and falls back to the plain
        // price otherwise, so it is never left blank when a price exists.
        if (fame.getCoin().getMarket_price() > 0) {
            detail_new_price.setText(NumberUtils.formatStringNumber("" + fame.getCoin().getMarket_price()));
        } else {
            detail_new_price.setText(NumberUtils.formatStringNumber("" + fame.getCoin().getPrice()));
        }
        RankThisModel currentRank = fame.getRank().getCurrent();
        if (currentRank != null) {
            // The self-promotion value is parsed to a double and shortened by CountFormatter;
            // nothing is written when the rank has no current entry.
            detail_person_price.setText(CountFormatter.formatCount(NumberUtils.parseDouble(currentRank.getSelf_promotion())));
        }
        if (!TextUtils.isEmpty(fame.getCoin().getLeft_coin() + "")) {
            // The number shown here is the available count, not the left count that the condition
            // tests.
            detail_cart_number.setText(CountFormatter.formatCount(NumberUtils.parseDouble(fame.getCoin().getAvailable() + "")));
        }
    }

    /**
     * Computed once, because any nonzero result is kept. For example, a card background ending at
     * 600 px and a toolbar ending at 150 px give 600 - 150 - 15 = 435. If the result is 0, the
     * next call computes it again.
     */
    public void computeScrollThreshold() {
        if (this.scrollThreshold == 0) {
            this.scrollThreshold = this.card_details_bg.getBottom() - toolbar.getBottom() - 15;
        }
    }

    /**
     * A null model changes nothing. A positive sell limit enables the sell button with white text
     * on the orange background, and zero or less disables it in grey.
     */
    public void updateSellButton(RedCardNumberModel redCardNumberModel) {
        if (redCardNumberModel != null) {
            if (redCardNumberModel.getSell_limit() > 0) {
                sellable = true;
                tvSell.setEnabled(true);
                tvSell.setTextColor(getResources().getColor(R.color.white));
                tvSell.setBackgroundResource(R.drawable.rect_oval3_f55c33_bg);
            } else {
                sellable = false;
                tvSell.setEnabled(false);
                tvSell.setTextColor(getResources().getColor(R.color.color_999999));
                tvSell.setBackgroundResource(R.drawable.rect_oval3_gray_bg);
            }
        }
    }

    @OnClick({R.id.card_head, R.id.showStatusPrice, R.id.showNumBer, R.id.doneTv, R.id.tvConsume, R.id.tvSell})
    public void onClickListener(View v) {
        // The bundle is filled only in the tvConsume case; the other cases ignore it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.card_head:
                if (fame != null) {
                    String headUrl = fame.getFame().getUser_logo();
                    if (!TextUtils.isEmpty(headUrl)) {
                        // Passes the tapped avatar's measured size along with a one-image list
                        // opened at index 0.
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
                        ArrayList<String> imagelist = new ArrayList<>();
                        imagelist.add(headUrl);
                        ImagePagerActivity.start(context, imagelist, 0, imageSize);
                    }
                }
                break;
            case R.id.showStatusPrice:
                if (fame != null) {
                    DialogHelper.getInstance(context).showRankDialog(fame.getRank());
                }
                break;
            case R.id.showNumBer:
                if (fame != null) {
                    DialogHelper.getInstance(context).showSurplusDialog(fame.getCoin());
                }
                break;
            case R.id.doneTv:
                if (fame == null) {
                    showToast(getString(R.string.pl_reload_data));
                } else {
                    // doneTv opens the deal dialog with type 200 and tvSell with type 400; both
                    // need the card loaded first, otherwise they only show a reload hint.
                    showGiftDealDialog(200, fameId);
                }
                break;
            case R.id.tvConsume:
                bundle.putInt("EXTRA_FAME_ID", fameId);
                openActivity(TimeShelfDetailActivity.class, bundle);
                break;
            case R.id.tvSell:
                if (fame == null) {
                    showToast(getString(R.string.pl_reload_data));
                } else {
                    showGiftDealDialog(400, fameId);
                }
                break;
        }
    }


    /**
     * 刷新标签.
     */
    private void showPersonTags(List<PersonTagModel> person_tagList) {
        // Empty or null input leaves the existing labels untouched, because the early return comes
        // before removeAllViews.
        if (person_tagList == null || person_tagList.size() < 1) {
            return;
        }
        card_label.removeAllViews();

        // At most three labels are shown; a list of 5 renders only its first 3.
        final int size = person_tagList.size() > 3 ? 3 : person_tagList.size();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_card_details_label_layout, null);
            TextView label = ((TextView) view.findViewById(R.id.detail_imageLabels));
            label.setText(person_tagList.get(i).getTag_name());
            card_label.addView(view);
        }
    }

    /**
     * 刷新标签.
     */
    private void showTags(List<TagModel> tagList) {
        if (tagList == null || tagList.size() < 1) {
            return;
        }
        card_label.removeAllViews();

        final int size = tagList.size() > 3 ? 3 : tagList.size();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_card_details_label_layout, null);
            TextView label = ((TextView) view.findViewById(R.id.detail_imageLabels));
            label.setText(tagList.get(i).getTag_name());
            card_label.addView(view);
        }
    }

    /**
     * 刷新平台.
     */
    private void showPlatforms(List<PlatFromModel> platfromList) {
        // Shows up to three platform logos at 24 dp square. Each logo opens its platform value in
        // HtmlActivity under the key "url".
        if (platfromList == null || platfromList.size() < 1) {
            return;
        }
        card_platform.removeAllViews();

        final int size = platfromList.size() > 3 ? 3 : platfromList.size();
        for (int i = 0; i < size; i++) {
            // The element is held in a final local so each click listener opens its own platform
            // and not the last one in the loop.
            final PlatFromModel platform = platfromList.get(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_platform_logo_layout, null);
            ImageView logoImage = (ImageView) view.findViewById(R.id.pLogoImage);
            logoImage.getLayoutParams().width = UIUtil.dip2px(context, 24);
            logoImage.getLayoutParams().height = UIUtil.dip2px(context, 24);
            ImageLoader3.getInstance().loadImage(logoImage, platfromList.get(i).getPlatfrom_logo(), new ImageOptions(R.drawable.mx_default_head_, R.drawable.mx_default_head_));
            card_platform.addView(view);
            logoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", platform.getPlatfrom_value());
                    openActivity(HtmlActivity.class, bundle);
                }
            });
        }
    }

    /**
     * The toast shows only when the tag was already set, so the first state from checkFavorite is
     * applied silently and later toggles are announced. The tag is then set to 1 or 0 for the star
     * click handler.
     */
    public void setStarred(boolean starred) {
        if (starred) {
            if (starImage.getTag() != null) {
                showToast(MyApplication.getAppContext().getResources().getString(R.string.ok_collection));
            }
            starImage.setTag(1);
            starImage.setImageResource(R.drawable.icon_star_with_bg_on);
        } else {
            if (starImage.getTag() != null) {
                showToast(MyApplication.getAppContext().getResources().getString(R.string.no_collection));
            }
            starImage.setTag(0);
            starImage.setImageResource(R.drawable.icon_star_with_bg);
        }
    }

    public void onLikeSuccess() {
        showToast("\u76d6\u697c\u6210\u529f");
        liked = true;
        likeImage.setImageResource(R.mipmap.like_on);
    }

    /**
     * Only state 1 counts as liked; any other value clears the flag and shows the off icon.
     */
    public void setLikeState(int state) {
        if (state == 1) {
            liked = true;
            likeImage.setImageResource(R.mipmap.like_on);
        } else {
            liked = false;
            likeImage.setImageResource(R.mipmap.like_off);
        }
    }

    /**
     * 显示分享对话框.
     */
    public void showShareDialog(View view) {
        // The builder runs once; later calls reuse the same dialog and its listeners.
        if (shareDialog == null) {
            final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
            shareDialog = new CustomDialog.Builder()
                    .setContext(context)
                    .setTheme(R.style.framedialog)
                    .setGravity(Gravity.BOTTOM)
                    .setWidth(DensityUtils.getScreenWidth())
                    .setAnimations(R.style.dialogBottomInAnim)
                    .setCancelable(true)
                    .setContentView2(dialogView)
                    .setViewClickListener(R.id.cancleTv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each share entry dismisses first and then captures the view saved in
                            // the dialog's message by the latest showShareDialog call.
                            shareDialog.dismiss();
                        }
                    })
                    .setViewClickListener(R.id.wxLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                            ShareUtils.shareImageToWeChat(activity, saveShareImage((View) shareDialog.getMessage().obj));
                        }
                    })
                    .setViewClickListener(R.id.wxCircleLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                            // This entry saves through ImageSaver.insertBitmap and parses the
                            // returned string as a Uri. The other two entries pass a File from
                            // saveShareImage instead.
                            String filePath = FileUtils.getDirPath("", FileType.TYPE_IMAGE);
                            Bitmap shareBitmap = BitmapUtils.fromView((View) shareDialog.getMessage().obj);
                            Bitmap footBitmap = buildShareBitmap();
                            Bitmap combinedBitmap = BitmapUtils.combine(shareBitmap, footBitmap);
                            String imageUrl = ImageSaver.insertBitmap(MyApplication.getAppContext(), combinedBitmap, filePath, "share_hotdetail.png", true);
                            footBitmap.recycle();
                            shareBitmap.recycle();
                            ShareUtils.shareImageToMoments(activity, Uri.parse(imageUrl));
                        }
                    })
                    .setViewClickListener(R.id.qqLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                            ShareUtils.shareImageToQQ(activity, saveShareImage((View) shareDialog.getMessage().obj));
                        }
                    })
                    .create();
        }
        // The view to capture rides in the message's obj, so one dialog can share whatever view
        // each call passes.
        Message msg = Message.obtain();
        msg.obj = view;
        shareDialog.setMessage(msg);
        shareDialog.show();
    }

    /**
     * Joins a snapshot of v with the QR footer and saves it under the fixed name
     * share_hotdetail.png. It returns the File in that directory only when saving reports success,
     * and null otherwise.
     */
    private File saveShareImage(View v) {
        String filePath = FileUtils.getDirPath("", FileType.TYPE_IMAGE);
        Bitmap shareBitmap = BitmapUtils.fromView(v);

        Bitmap footBitmap = buildShareBitmap();
        Bitmap combinedBitmap = BitmapUtils.combine(shareBitmap, footBitmap);

        boolean saveSuccess = ImageSaver.saveBitmapToGallery(MyApplication.getAppContext(), combinedBitmap, filePath, "share_hotdetail.png", true);
        // Both source bitmaps are recycled once the combined image has been written.
        shareBitmap.recycle();
        footBitmap.recycle();
        if (saveSuccess) {
            String imageUrl = "share_hotdetail.png";
            return new File(filePath, imageUrl);
        }
        return null;
    }

    /**
     * Renders a 120 dp square QR code with the launcher icon in its centre and puts it into qrImg
     * inside shareFootLl. The footer is snapshotted only after that, so the image includes the
     * code. The caller must recycle the returned bitmap.
     */
    public Bitmap buildShareBitmap() {
        int size = DensityUtils.dp2px(120);
        Bitmap qrBitmap = CodeUtils.createImage("https://a.app.qq.com/o/simple.jsp?pkgname=com.brametra.magic_star&fromcase=40002", size, size,
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        qrImg.setImageBitmap(qrBitmap);

        Bitmap footBitmap = BitmapUtils.fromView(shareFootLl);
        return footBitmap;
    }

    //购买、出售弹出框
    private void showGiftDealDialog(int dialogType, int fameId) {
        // The deal type and fame id are set before show, and the dialog is attached to the child
        // fragment manager under the tag "gift_deal".
        GiftDealDialog giftDealDialog = new GiftDealDialog();
        giftDealDialog.setDealType(dialogType);
        giftDealDialog.setKolId(fameId);
        giftDealDialog.show(getChildFragmentManager(), "gift_deal");
    }

    /**
     * Delivered on the main thread because useEventBus returns true and the mode is MAIN, so views
     * can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {
        switch (msgEvent.code) {
            case 58:
                // Code 58 turns the sell button on when updateSellButton had disabled it. It
                // changes only the look and enabled state and leaves sellable unchanged.
                if (!sellable) {
                    tvSell.setEnabled(true);
                    tvSell.setTextColor(getResources().getColor(R.color.white));
                    tvSell.setBackgroundResource(R.drawable.rect_oval3_f55c33_bg);
                }
                break;
        }
    }
}

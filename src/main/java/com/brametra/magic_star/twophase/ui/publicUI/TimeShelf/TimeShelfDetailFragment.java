/*
 * Shows the profile page for one fame record, identified by fameId, inside a collapsing app bar,
 * with a bar for the chosen services, a follow menu and image sharing. initialize asks the
 * presenter for card counts, the detail and two favourite states, and results come back through
 * the public bind and set methods. The first bindFame builds the single service tab; that tab
 * reports its selection through a SelectionBinder, which fills the horizontal selected list, sums
 * prices into totalPrice and enables the confirm button only while sellLimit covers that sum.
 * Confirming sends the sum and the selected ids to the presenter, and a returned token resets the
 * selection. Share images are snapshots of a view joined with a QR-code footer.
 */
package com.brametra.magic_star.twophase.ui.publicUI.TimeShelf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.Fame;
import com.brametra.magic_star.twophase.model.GiftOrderModel;
import com.brametra.magic_star.twophase.model.PersonTagModel;
import com.brametra.magic_star.twophase.model.PlatFromModel;
import com.brametra.magic_star.twophase.model.RedCardNumberModel;
import com.brametra.magic_star.twophase.model.TimeGoodsListModel;
import com.brametra.magic_star.twophase.ui.gift.fragment.GiftDealDialog;
import com.brametra.magic_star.twophase.ui.home.fragment.HomePageFragmentAdapter;
import com.brametra.magic_star.twophase.ui.person.fragment.BuildingFragment;
import com.brametra.magic_star.twophase.ui.publicUI.Images.ImagePagerActivity;
import com.brametra.magic_star.twophase.ui.publicUI.Webview.HtmlActivity;
import com.brametra.magic_star.utils.CountFormatter;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.utils.ShareUtils;
import com.brametra.magic_star.utils.DialogHelper;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.file.ImageSaver;
import com.brametra.magic_star.utils.file.FileType;
import com.brametra.magic_star.utils.file.FileUtils;
import com.brametra.magic_star.utils.bitmap.BitmapUtils;
import com.brametra.magic_star.views.ColorFlipPagerTitleView;
import com.brametra.magic_star.views.RoundCornerImageView;
import com.brametra.magic_star.widgets.dialog.CustomDialog;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 名人详情页
 */

public class TimeShelfDetailFragment extends AbsBackFragment<TimeShelfDetailPresenter> {
    /**
     * Pages through the fragments list built in initTabs; its current item decides which tab a
     * pull-to-refresh reloads.
     */
    @BindView(R.id.time_pager)
    ViewPager viewPager;

    /**
     * Backs the horizontal selectRecycler; its data is replaced on each selection change, and the
     * confirm click reads the order from it.
     */
    private TimeSelectAdapter timeSelectAdapter; //已选择的商品列表
    /**
     * Stays 0 when no arguments were supplied; 0 blocks opening BuildingFragment and creating a
     * buy-card order.
     */
    private int fameId = 0;

    /**
     * Filled with one title in initTabs; the navigator adapter reports 0 tabs while this is null.
     */
    private String[] tabTitles = null;//标题数据
    private ArrayList<Fragment> fragments; //fragment列表

    private CustomDialog shareDialog;//分享dialog
    private LinearLayout headTitleLayout;
    private ImageView headImg;
    private TextView headName;

    /**
     * Offset at which the toolbar stops fading and takes the banner image; while it is 0, every
     * changed offset takes the banner branch.
     */
    private int scrollThreshold; //标题栏渐变移动的阈值
    private CustomDialog menuDialog; //菜单dialog
    private View menuView; //菜单布局
    private ImageView moreImg; //更多图片
    private ImageView likeImage;

    @BindView(R.id.iv_platform_logo)
    ImageView ivPlatform;  //平台图标
    @BindView(R.id.iv_imageHead)
    CircleImageView iv_imageHead; //头像
    @BindView(R.id.head_time_userName)
    TextView head_time_userName; //名称
    @BindView(R.id.head_time_content)
    TextView head_time_content;
    @BindView(R.id.tvFansGroup)
    TextView tvFansGroup; //粉丝团
    @BindView(R.id.card_label)
    LinearLayout card_label; //标签
    @BindView(R.id.image_bg)
    ImageView imageBg; //图片背景
    @BindView(R.id.head_user_headImg)
    RoundCornerImageView head_user_headImg; //头像
    @BindView(R.id.time_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.time_appBar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.isServiceLine)
    LinearLayout mLinearLayout;
    @BindView(R.id.time_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.time_details_bg)
    RelativeLayout time_details_bg;
    @BindView(R.id.selectionRecycler)
    RecyclerView selectRecycler;

    @BindView(R.id.line_fw)
    LinearLayout line_fw;//购买服务
    @BindView(R.id.line_transaction)
    LinearLayout line_transaction; //交易

    @BindView(R.id.goToBuyCard)
    TextView goToBuyCard;
    @BindView(R.id.tvBuyCard)
    TextView tvBuyCard; //购买卡
    @BindView(R.id.tvOrderTimes)
    TextView tvOrderTimes; //下单次数
    @BindView(R.id.tvTotalFloor)
    TextView tvTotalFloor; //总楼数

    @BindView(R.id.image_head_gif)
    ImageView image_head_gif;//gif头

    @BindView(R.id.tvConfirmPurchase)
    TextView tvConfirmPurchase; //确认购买
    @BindView(R.id.iv_isCardNum)
    TextView iv_isCardNum; //可用卡数

    @BindView(R.id.tv_isCardNum)
    TextView tv_isCardNum; //可用卡数

    /**
     * Sum of goods_price over the last reported selection; the delayed recheck after event code 58
     * reuses it.
     */
    private int totalPrice; //服务总价

    @BindView(R.id.tvRedRanking)
    TextView tvRedRanking; //红榜排名

    @BindView(R.id.qrImg)
    ImageView qrImg; //二维码
    @BindView(R.id.shareFootLl)
    LinearLayout shareFootLl;

    /**
     * Absolute app bar offset from the last callback, so repeated callbacks with the same offset
     * do nothing.
     */
    private int lastOffset;

    /**
     * Passed as the left number of the buy-card order; set only by bindCardNumber.
     */
    private int buyLimit; //购买限制
    /**
     * Cards available to spend; a selection whose price sum exceeds it disables the confirm
     * button.
     */
    private int sellLimit; //销售限制

    /**
     * Avatar address from bindFame; initTabs passes it to the service tab as keyword, and a tap on
     * the big avatar opens it full size.
     */
    private String userLogo = null;
    /**
     * Keeps initTabs to the first bindFame, since a refresh calls loadFameDetail again and must
     * not rebuild the tabs or add listeners twice.
     */
    private boolean firstLoad = true;
    private List<TimeGoodsListModel> goodsList = new ArrayList<>();

    private TextView followText = null;
    private ImageView followIcon = null;
    /**
     * 1 means followed and 0 not followed; the initial 3 matches neither, so the menu keeps its
     * layout defaults and a follow tap calls unfavorite.
     */
    private int followState = 3;
    private String platformUrl;

    /**
     * Callback handed over by the service tab with each selection; delete clicks and jumpWithToken
     * report through it.
     */
    private TimeTabShelfFragment.GoodsSelectCallback deleteListener;
    /**
     * Switches the like icon between adding a favourite and opening BuildingFragment.
     */
    private boolean liked;

    /**
     * Stores the id under "EXTRA_FAME_ID", the key initViews reads back.
     */
    public static TimeShelfDetailFragment newInstance(int fame_id) {
        Bundle args = new Bundle();
        TimeShelfDetailFragment fragment = new TimeShelfDetailFragment();
        args.putInt("EXTRA_FAME_ID", fame_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected int initToolbar() {
        // The base setup runs first so toolbar is in place before it is cast to SimToolbar.
        super.initToolbar();

        SimToolbar simToolbar = ((SimToolbar) toolbar);
        simToolbar.setCusRightRlVisible(true);
        simToolbar.setCusBgColor(ContextCompat.getColor(getContext(), R.color.transparent));
        simToolbar.getCusLeftImg().setImageResource(R.mipmap.mx_icon_back);

        // The title header is inflated into the toolbar's centre area and stays hidden until the
        // app bar passes scrollThreshold.
        View header = getLayoutInflater().inflate(R.layout.head_title_detail, simToolbar.getCusCenRl());
        headTitleLayout = (LinearLayout) header.findViewById(R.id.lineTitleHead);
        headImg = (ImageView) header.findViewById(R.id.ivDetailHead);
        headName = (TextView) header.findViewById(R.id.tvDetailName);

        //更多试图
        menuView = getLayoutInflater().inflate(R.layout.menu_detail, simToolbar.getCusRightRl());
        likeImage = (ImageView) menuView.findViewById(R.id.like_image);
        likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a like, a tap asks the presenter to add a "fame" favourite; after one, it
                // opens BuildingFragment, but only with a nonzero id and a non-empty displayed
                // name.
                if (!liked) {
                    presenter.addFavorite(fameId, "fame");
                } else {
                    if (fameId != 0 && !TextUtils.isEmpty(head_time_userName.getText().toString().trim())) {
                        start(BuildingFragment.newInstance(fameId, head_time_userName.getText().toString().trim()));
                    }
                }
            }
        });

        moreImg = (ImageView) menuView.findViewById(R.id.iv_more);
        moreImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });

        return 0;
    }

    @Override
    protected void initViews() {
        // Missing arguments leave fameId at 0.
        Bundle args = getArguments();
        if (args != null) {
            fameId = args.getInt("EXTRA_FAME_ID");
        }

        Glide.with(context).load(R.mipmap.head_gif).into(image_head_gif);

        // Load-more is disabled because this layout is used only for pull-to-refresh; the tab list
        // loads its own data.
        refreshLayout.setHeaderHeight(90.0F);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        selectRecycler.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The adapter starts on goodsList, which refreshData clears along with the adapter's data.
        timeSelectAdapter = new TimeSelectAdapter(R.layout.item_time_select_layout, goodsList);
        selectRecycler.setAdapter(timeSelectAdapter);
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // All four requests use fameId, read from the arguments in initViews.
        presenter.loadRedCardNumber(fameId);
        presenter.loadFameDetail(fameId);
        presenter.checkFavorite(fameId);
        presenter.queryFavoriteState(fameId,"fame");
    }

    /**
     * 名人详情
     */
    @SuppressLint("SetTextI18n")
    public void bindFame(Fame fame) {
        // A null result leaves the page as it was; the lookups below assume getFame() and
        // getCoin() are present.
        if (fame == null) return;

        ImageLoader3.getInstance().displayImage(headImg, fame.getFame().getUser_logo(), new ImageOptions(R.mipmap.mx_icon_default_head, R.mipmap.mx_icon_default_head));
        headName.setText(fame.getFame().getNick_name());

        String bgUrl = fame.getFame().getBanner();
        // Without a banner address the background falls back to a flat colour, and the app bar
        // listener then has no image drawable to copy onto the toolbar.
        if (TextUtils.isEmpty(bgUrl)) {
            imageBg.setBackgroundResource(R.color.color_515151);
        } else {
            ImageLoader3.getInstance().displayImage(imageBg, bgUrl, new ImageOptions(0, 0));
        }

        //标签
        if (fame.getFame().getPerson_tag().size() > 0) {
            bindPersonTags(fame.getFame().getPerson_tag());
        }

        //平台图标
        if (fame.getFame().getPlatfroms().size() > 0) {
            // Only the first platform entry is used, for both the icon and the address opened on
            // tapping ivPlatform.
            String logo = ((PlatFromModel) fame.getFame().getPlatfroms().get(0)).getPlatfrom_logo();
            ImageLoader3.getInstance().displayImage(ivPlatform, logo, new ImageOptions(R.mipmap.mx_is_null_square, R.mipmap.mx_is_null_square));
            platformUrl = ((PlatFromModel) fame.getFame().getPlatfroms().get(0)).getPlatfrom_value();
        }

        //头像
        ImageLoader3.getInstance().displayImage(head_user_headImg, fame.getFame().getUser_logo(), new ImageOptions(R.drawable.mx_default_head_, R.drawable.mx_default_head_));
        ImageLoader3.getInstance().displayImage(iv_imageHead, fame.getFame().getUser_logo(), new ImageOptions(R.drawable.mx_default_head_, R.drawable.mx_default_head_));
        // Must be set before initTabs, which passes userLogo to the service tab.
        userLogo = fame.getFame().getUser_logo();

        head_time_userName.setText(fame.getFame().getNick_name());
        head_time_content.setText(fame.getFame().getContent()); //内容

        // The order count comes as text, is parsed to a double and shown through CountFormatter.
        tvOrderTimes.setText(CountFormatter.formatCount(NumberUtils.parseDouble(fame.getFame().getGoods_order_num())));
        tvRedRanking.setText(fame.getFame().getRank()); //红榜排名
        // The buy-card click parses this text back as the order price.
        tvFansGroup.setText(fame.getCoin().getMarket_price() + ""); //粉丝团
        tvTotalFloor.setText(fame.getFame().getTotal_floor() + "");

        if (firstLoad) {
            initTabs();
        }
    }

    /**
     * Measures the fade threshold once, while it is still 0, then ends a running pull-to-refresh.
     * Example: background bottom 600 px and toolbar bottom 150 px give 600 - 150 - 15 = 435.
     */
    public void registerTransitionListener() {
        if (refreshLayout == null) return;
        if (scrollThreshold == 0) {
            scrollThreshold = time_details_bg.getBottom() - toolbar.getBottom() - 15;
        }

        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
    }

    private void initTabs() {
        // Cleared first so a later bindFame never comes back in here.
        firstLoad = false;
        ivPlatform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(platformUrl)) {
                    Intent intent = new Intent(context, HtmlActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", platformUrl);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                unregisterTransitionListener();
                presenter.loadFameDetail(fameId);

                Fragment fragment = fragments.get(viewPager.getCurrentItem());
                if (fragment instanceof TimeTabShelfFragment) {
                    ((TimeTabShelfFragment) fragment).reloadWithRefreshLayout(refreshLayout);
                }
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            // verticalOffset是一直在变化的，负数，范围在scrollRange的负数之间
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and negative while collapsing, so its
                // absolute value measures the distance scrolled.
                int absOffset = Math.abs(verticalOffset);
                // lastOffset starts at 0, so the first callback at full expansion returns here.
                if (lastOffset == absOffset) {// 偏移量没有改变
                    return;
                }
                lastOffset = absOffset;

                // Below the threshold the toolbar colour fades in and the title header stays
                // hidden. Example: threshold 200 and offset 50 give 50 / 200 * 255 = 63.75, so
                // alpha 63.
                if (lastOffset < scrollThreshold) {// 小于临界值
                    // 背景色
                    float alpha = (float) lastOffset / scrollThreshold * 255;
                    toolbar.setBackgroundColor(Color.argb((int) alpha, 0x31, 0x31, 0x31));
                    headTitleLayout.setVisibility(View.GONE);
                } else {
                    // At or past the threshold the toolbar takes the banner drawable and shows the
                    // small avatar and name.
                    Drawable drawable = imageBg.getDrawable();//获取图片背景用于切换

                    toolbar.setBackground(drawable);

                    headTitleLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // The same list goes to the pager adapter and to the refresh listener, which looks up the
        // current page in it.
        fragments = new ArrayList<>();

        // 初始化标题数据
        List<String> titles = new ArrayList<>();
        titles.add("Ta的服务");
        tabTitles = new String[titles.size()];
        for (int i = 0, len = titles.size(); i < len; i++) {
            String title = titles.get(i);
            tabTitles[i] = title;
        }

        //初始化Fragment
        TimeTabShelfFragment servicesFragment = TimeTabShelfFragment.newInstance();
        servicesFragment.setRefreshLayout(refreshLayout);
        servicesFragment.setCategoryId(fameId);
        servicesFragment.setKeyword(userLogo);
        fragments.add(servicesFragment);
        servicesFragment.setSelectionBinder(new TimeTabShelfFragment.SelectionBinder() {
            @Override
            public void bind(List<TimeGoodsListModel> list, TimeTabShelfFragment.GoodsSelectCallback callback) {
                // A non-empty selection shows the service bar in place of the transaction bar and
                // sums prices. Example: prices 3, 5 and 2 sum to 10; with sellLimit 8 the button
                // is disabled with the shortage text, and with sellLimit 10 or more it is enabled.
                if (list != null && list.size() > 0) {
                    setTransactionVisible(false);
                    timeSelectAdapter.setNewData(list);

                    int total = 0;
                    for (TimeGoodsListModel time : list) {
                        total += time.getGoods_price();
                    }

                    totalPrice = total;

                    tvConfirmPurchase.setBackgroundResource(R.drawable.mx_btn_public_arc_bg);
                    tvConfirmPurchase.setTextColor(getResources().getColor(R.color.white));

                    if (sellLimit < total) {
                        tvConfirmPurchase.setEnabled(false);
                        tvConfirmPurchase.setTextColor(getResources().getColor(R.color.color_999999));
                        tvConfirmPurchase.setText("共计" + total + "张魔星卡,可用数量不足");

                    } else {
                        tvConfirmPurchase.setEnabled(true);
                        tvConfirmPurchase.setTextColor(getResources().getColor(R.color.white));
                        tvConfirmPurchase.setText("共计" + total + "张魔星卡,确认购买");
                    }
                } else {
                    setTransactionVisible(true);
                    tvConfirmPurchase.setEnabled(false);
                    tvConfirmPurchase.setBackgroundResource(R.drawable.mx_btn_public_arc_bg);
                    tvConfirmPurchase.setTextColor(getResources().getColor(R.color.white));
                    tvConfirmPurchase.setText("请选择您需要的服务");
                }

                // Saved on every call, so delete clicks and jumpWithToken use the newest callback.
                deleteListener = callback;
            }
        });

        initMagicIndicator();

        //已选择删除监听
        timeSelectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.relativeDelete:
                        // A tap on an item's delete area sends that item back to the tab through
                        // the saved callback rather than removing it here.
                        deleteListener.onSelected((TimeGoodsListModel) adapter.getData().get(position));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode is off, so the titles scroll instead of sharing the width.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that title's index.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn under the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The indicator follows the pager's scrolling once both are bound.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // Builds the pager on the child fragment manager from the fragments list.
        HomePageFragmentAdapter adapter = new HomePageFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

    }

    /**
     * 获取到口令后重置已选服务，并展示口令
     */
    public void jumpWithToken(String token) {
        // A non-empty token refreshes the card count, resets the selection bar, passes null to the
        // saved selection callback and shows the token with the displayed name; an empty token
        // only shows a toast.
        if (!TextUtils.isEmpty(token)) {
            unregisterTransitionListener();
            refreshData();
            deleteListener.onSelected(null);
            DialogHelper.getInstance(context).showBuySuccessDialog(token, head_time_userName.getText().toString());
        } else {
            showToast("未获取到口令信息");
        }
    }

    /**
     * 设置关注状态
     * state: true :已关注 ；false :未关注
     */
    public void setFollowState(boolean state) {
        // The menu views exist only once showMenu has run, so before that only followState
        // changes, and showMenu later builds the menu from it.
        if (state) {
            if (followText != null && followIcon != null) {
                followIcon.setImageResource(R.mipmap.mx_menu_yes_gz_icon);
                followText.setText("取消");
                showToast(MyApplication.getAppContext().getResources().getString(R.string.ok_collection));
            }
            followState = 1;
        } else {
            if (followText != null && followIcon != null) {
                followIcon.setImageResource(R.mipmap.mx_menu_no_gz_icon);
                followText.setText("关注");
                showToast(MyApplication.getAppContext().getResources().getString(R.string.no_collection));
            }
            followState = 0;
        }
    }

    /**
     * Marks the fame liked so the next tap on the like icon opens BuildingFragment.
     */
    public void onBuildSuccess() {
        showToast("盖楼成功");
        liked = true;
        likeImage.setImageResource(R.mipmap.mx_icon_ygl);
    }

    //设置盖楼状态
    public void setLikeState(int status) {
        // Only status 1 counts as liked; any other value resets to the unliked icon.
        if (status == 1) {
            liked = true;
            likeImage.setImageResource(R.mipmap.mx_icon_ygl);
        } else {
            liked = false;
            likeImage.setImageResource(R.mipmap.mx_icon_gl);
        }
    }

    /**
     * 绑定购买卡数
     */
    public void bindCardNumber(RedCardNumberModel redCardNumberModel) {
        // A null model keeps the earlier limits, so the button checks keep using the last known
        // counts.
        if (redCardNumberModel != null) {
            sellLimit = redCardNumberModel.getSell_limit();
            // Both counters show the same sellLimit.
            iv_isCardNum.setText("可用:\t" + sellLimit + "张");
            tv_isCardNum.setText("可用:\t" + sellLimit + "张");

            buyLimit = redCardNumberModel.getBuy_limit();
        }
    }

    /**
     * 刷新，维护界面
     */
    public void refreshData() {
        // Resets the panel to the transaction bar, an empty selection and a disabled button, with
        // a different background from the empty case in the selection binder.
        setTransactionVisible(true);
        timeSelectAdapter.getData().clear();
        goodsList.clear();
        tvConfirmPurchase.setEnabled(false);
        tvConfirmPurchase.setBackgroundResource(R.drawable.rect_oval3_service_bg);
        tvConfirmPurchase.setTextColor(getResources().getColor(R.color.color_999999));
        tvConfirmPurchase.setText("请选择您需要的服务");
    }

    /**
     * Only asks the presenter again for the card counts, which arrive through bindCardNumber.
     */
    public void unregisterTransitionListener() {
        presenter.loadRedCardNumber(fameId);
    }

    /**
     * Code 58 reloads the card count, then re-evaluates the button after 1200 ms. The delay is
     * fixed and not tied to the response, so the check uses whatever sellLimit holds by then,
     * together with the last computed totalPrice. It does nothing once the page's views are gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        switch (event.code) {
            case 58:
                unregisterTransitionListener();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tvConfirmPurchase == null) {
                            return;
                        }
                        if (sellLimit < totalPrice) {
                            tvConfirmPurchase.setEnabled(false);
                            tvConfirmPurchase.setTextColor(getResources().getColor(R.color.color_999999));
                            tvConfirmPurchase.setText("共计" + totalPrice + "张魔星卡,可用数量不足");
                        } else {
                            tvConfirmPurchase.setEnabled(true);
                            tvConfirmPurchase.setTextColor(getResources().getColor(R.color.white));
                            tvConfirmPurchase.setText("共计" + totalPrice + "张魔星卡,确认购买");
                        }
                    }
                }, 1200);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_time_shelf;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @OnClick
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.head_user_headImg: //头像点击放大图片
                // With no avatar address there is nothing to enlarge.
                if (userLogo == null || TextUtils.isEmpty(userLogo)) return;

                // The viewer opens at index 0 of a one-item list and gets the avatar's measured
                // size.
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(),
                        view.getMeasuredHeight());
                ArrayList<String> mImageList = new ArrayList<>();
                mImageList.add(userLogo);
                ImagePagerActivity.start(context, mImageList, 0, imageSize);
                break;

            case R.id.tvBuyCard:
            case R.id.goToBuyCard:
                // The price is parsed from the text bindFame put in tvFansGroup, the coin market
                // price.
                double totalPrice = Double.valueOf(tvFansGroup.getText().toString());
                int limit = buyLimit;


                GiftOrderModel giftOrderModel = new GiftOrderModel();

                giftOrderModel.setPrice(totalPrice);
                giftOrderModel.setNick_name(head_time_userName.getText().toString().trim());
                giftOrderModel.setLeft_num(limit);
                giftOrderModel.setTrade_id(fameId);

                // With fameId 0 no dialog opens.
                if (giftOrderModel.getTrade_id() > 0) {
                    showGiftDialog(300, giftOrderModel);
                }
                break;

            case R.id.tvConfirmPurchase:
                // The order is built from the adapter's data instead of totalPrice, so the charged
                // sum always matches the listed items.
                List<TimeGoodsListModel> datas = timeSelectAdapter.getData();
                if (datas != null && datas.size() > 0) {
                    StringBuffer sb = new StringBuffer();
                    int payCard = 0;
                    // Sums prices and joins ids with commas, no trailing comma. Example: ids 12
                    // and 34 with prices 3 and 5 send 8 and "[12,34]".
                    for (int i = 0, len = datas.size(); i < len; i++) {
                        payCard += datas.get(i).getGoods_price();
                        sb.append(datas.get(i).getId());

                        if (i != datas.size() - 1) {
                            sb.append(",");
                        }

                    }

                    presenter.createOrder(payCard, "[" + sb.toString() + "]");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes the deal type and order unchanged to a GiftDealDialog shown on the child fragment
     * manager under the tag "gift_deal".
     */
    private void showGiftDialog(int type, GiftOrderModel giftOrderModel) {

        GiftDealDialog f = new GiftDealDialog();
        f.setDealType(type);
        f.setGiftOrder(giftOrderModel);
        f.show(getChildFragmentManager(), "gift_deal");
    }

    public void showShareDialog(View anchor) {
        // The dialog and its listeners are built only once, so each listener reads the view to
        // capture from the dialog's Message instead of capturing anchor, which would freeze the
        // first call's view.
        if (shareDialog == null) {
            View shareDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
            shareDialog = new CustomDialog.Builder()
                    .setContext(context)
                    .setTheme(R.style.framedialog)
                    .setGravity(Gravity.BOTTOM)
                    .setWidth(DensityUtils.getScreenWidth())
                    .setAnimations(R.style.dialogBottomInAnim)
                    .setCancelable(true)
                    .setContentView2(shareDialogView)
                    .setViewClickListener(R.id.cancleTv, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareDialog.dismiss();
                        }
                    })
                    .setViewClickListener(R.id.wxLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareDialog.dismiss();
                            // The wxLl and qqLl targets get a File from saveShareImage, which is
                            // null when saving fails.
                            ShareUtils.shareImageToWechat(activity, saveShareImage((View) shareDialog.getMessage().obj));
                        }
                    })
                    .setViewClickListener(R.id.wxCircleLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();

                            // The wxCircleLl target builds the same combined image, stores it
                            // through insertBitmap and shares the returned path as a Uri.
                            String dir = FileUtils.getDirPath("", FileType.TYPE_IMAGE);
                            Bitmap appBg = BitmapUtils.viewToBitmap((View) shareDialog.getMessage().obj);
                            Bitmap footBg = buildShareBitmap();
                            Bitmap wxBitmap = BitmapUtils.combineBitmaps(appBg, footBg);
                            String path = ImageSaver.insertBitmap(MyApplication.getAppContext(), wxBitmap, dir, "share_hotdetail.png", true);

                            // The two source bitmaps are recycled once the combined image is
                            // stored, so they must not be drawn again.
                            footBg.recycle();
                            appBg.recycle();

                            ShareUtils.shareImageToMoments(activity, Uri.parse(path));
                        }
                    })
                    .setViewClickListener(R.id.qqLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareDialog.dismiss();
                            ShareUtils.shareImageToQQ(activity, saveShareImage((View) shareDialog.getMessage().obj));
                        }
                    }).create();
        }

        // Storing the anchor on each call lets the reused dialog share whichever view this call
        // passes in.
        Message msg = Message.obtain();
        msg.obj = anchor;
        shareDialog.setMessage(msg);
        shareDialog.show();
    }

    /**
     * Joins a snapshot of the given view with the QR footer and saves it under the same file name
     * each time, returning that file on success or null when saving fails.
     */
    private File saveShareImage(View view) {
        String dir = FileUtils.getDirPath("", FileType.TYPE_IMAGE);
        Bitmap appBg = BitmapUtils.viewToBitmap(view);
        Bitmap footBg = buildShareBitmap();
        Bitmap wxBitmap = BitmapUtils.combineBitmaps(appBg, footBg);
        boolean result = ImageSaver.saveBitmapToGallery(MyApplication.getAppContext(), wxBitmap, dir, "share_hotdetail.png", true);

        // Recycling comes after saving, since the combined image is built from these two.
        appBg.recycle();
        footBg.recycle();
        if (result) {
            return new File(dir, "share_hotdetail.png");
        } else {
            return null;
        }
    }

    /**
     * Renders a QR code 120 dp square with the launcher icon as its logo into qrImg, then
     * snapshots shareFootLl so the footer image holds the new code.
     */
    public Bitmap buildShareBitmap() {
        int size = DensityUtils.dp2px(120);
        Bitmap qrBitmap = CodeUtils.createImage("https://a.app.qq.com/o/simple.jsp?pkgname=com.brametra.magic_star&fromcase=40002", size, size,
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        qrImg.setImageBitmap(qrBitmap);

        return BitmapUtils.viewToBitmap(shareFootLl);
    }

    public void showMenu() {
        // Built once on the first call; later calls only show the same dialog again.
        if (menuDialog == null) {
            View anchor = ((SimToolbar) toolbar).getCusRightImg();

            View menu = getLayoutInflater().inflate(R.layout.mx_dialog_menu_tv, null);
            followText = (TextView) menu.findViewById(R.id.tv_gz);
            followIcon = (ImageView) menu.findViewById(R.id.ivShareIcon);

            // The label and icon are set from followState at build time; setFollowState updates
            // them afterwards.
            if (followState == 0) {
                followText.setText("关注");
                followIcon.setImageResource(R.mipmap.mx_menu_no_gz_icon);
            } else if (followState == 1) {
                followIcon.setImageResource(R.mipmap.mx_menu_yes_gz_icon);
                followText.setText("取消");
            }

            // A narrow 90 dp menu at the top right, offset down to the bottom of the toolbar's
            // right image.
            menuDialog = new CustomDialog.Builder()
                    .setContext(context)
                    .setContentView2(menu)
                    .setCancelable(true)
                    .setAnimations(R.style.dialogScaleAnim)
                    .setWidth(DensityUtils.dp2px(90))
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setGravity(Gravity.TOP | Gravity.RIGHT)
                    .setYOffset(anchor.getBottom())
                    .setXOffset(DensityUtils.dp2px(5))
                    .setTheme(R.style.framedialog)
                    //关注
                    .setViewClickListener(R.id.lineGz, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            menuDialog.dismiss();
                            // Only state 0 follows; 1, and the initial 3, unfollow.
                            if (followState == 0) {
                                presenter.favorite(fameId);
                            } else {
                                presenter.unfavorite(fameId);
                            }

                        }
                    })
                    //转发
                    .setViewClickListener(R.id.lineFx, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            menuDialog.dismiss();
                            // Shares a snapshot of the whole page root view.
                            showShareDialog(rootView);
                        }
                    })
                    .create();
        }
        menuDialog.show();
    }

    /**
     * 绑定名人的标签属性
     */
    private void bindPersonTags(List<PersonTagModel> tags) {
        // Shows at most the first three tags, clearing old labels first. Example: five tags give
        // three labels and one tag gives one.
        if (tags != null && tags.size() > 0) {
            //移除所有的子View对象
            card_label.removeAllViews();
            int limit = tags.size(); //最多显示3个标签
            if (limit > 3) {
                limit = 3;
            }

            for (int i = 0; i < limit; i++) {
                // Each label is inflated without a parent, so addView gives it the container's
                // default layout params.
                View label = LayoutInflater.from(getActivity()).inflate(R.layout.item_card_details_label_layout, null);

                TextView imageLabels = (TextView) label.findViewById(R.id.detail_imageLabels);
                imageLabels.setText(tags.get(i).getTag_name());

                card_label.addView(label);
            }
        }
    }

    /**
     * 设置交易 ，或者服务invisible
     */
    private void setTransactionVisible(boolean visible) {
        // Exactly one of the two bars is visible: true shows the transaction bar, false the
        // service bar.
        if (visible) {
            line_transaction.setVisibility(View.VISIBLE);
            line_fw.setVisibility(View.GONE);
        } else {
            line_transaction.setVisibility(View.GONE);
            line_fw.setVisibility(View.VISIBLE);
        }
    }
}

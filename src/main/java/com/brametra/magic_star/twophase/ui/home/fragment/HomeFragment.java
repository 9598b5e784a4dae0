/*
 * Builds the home screen: a collapsing app bar with a status-bar spacer, a banner carousel, a row
 * of three function entries, and a tab indicator over a pager of HomePageFragment pages, one page
 * per category. The presenter fills the screen through setBanners, setPlatforms, setCategories,
 * dispatchClassify, finishRefresh and showKolStatus. Platform and category lists are cached on the
 * parent, which must be a MainTabFragment. Pull-to-refresh reloads the banners and then posts
 * event 70 with the current tab's name, so only the matching page reloads. Event 66 expands the
 * app bar and then posts event 67, which makes the pages scroll to the top.
 */
package com.brametra.magic_star.twophase.ui.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brametra.magic_star.MainTabFragment;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.base.ui.AbsLazyFragment;
import com.brametra.magic_star.model.GroupBannerModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.model.kolapplymodels.KolStatusInfo;
import com.brametra.magic_star.twophase.model.ClassifyModel;
import com.brametra.magic_star.twophase.model.PlatFromModel;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.home.presenter.HomePresenter;
import com.brametra.magic_star.twophase.ui.login.fragment.ApplyFactoryFragment;
import com.brametra.magic_star.twophase.ui.login.fragment.HotKolAuthFragment;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.twophase.ui.publicUI.Search.NewSearchActivity;
import com.brametra.magic_star.twophase.ui.publicUI.Webview.HtmlActivity;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.utils.VersionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  首页
 */

public class HomeFragment extends AbsLazyFragment<HomePresenter> {


    @BindView(R.id.home_refreshLayout)
    protected SmartRefreshLayout refreshLayout;//刷新控件
    @BindView(R.id.image_head_gif)
    ImageView image_head_gif;
    @BindView(R.id.home_coordinator)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.home_appBar)
    AppBarLayout home_appBar;
    @BindView(R.id.top_view)
    LinearLayout top_view;
    @BindView(R.id.line_goToSearch)
    LinearLayout line_goToSearch;
    @BindView(R.id.line_go_sq)
    LinearLayout line_go_sq;
    @BindView(R.id.home_scroll_line)
    LinearLayout home_scroll_line;
    @BindView(R.id.mall_banner)
    Banner mBanner;//轮播图
    @BindView(R.id.home_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.home_pager)
    ViewPager viewPager;

    /**
     * Set back to 1 on each pull-to-refresh.
     */
    private int pageIndex = 1;//页码


    /**
     * These three arrays are parallel: initFunctionMenu reads entry i of each for item i, so they
     * must keep the same length.
     */
    private Integer[] menuTitles = {R.string.home_menu_title_one, R.string.home_menu_title_two, R.string.home_menu_title_three};
    private Integer[] menuContents = {R.string.home_menu_content_one, R.string.home_menu_content_two, R.string.home_menu_content_three};
    private Integer[] menuIcons = {R.mipmap.mx_menu_kj_bg, R.mipmap.mx_menu_card_bg, R.mipmap.mx_menu_md_bg};

    /**
     * Stays null until setCategories runs. Index i is the title of tab i and matches
     * pageFragments.get(i) and pager position i.
     */
    private String[] categoryNames =  null;                // indicator标题
    /**
     * Appended to by setCategories. The pager adapter is given this same list object.
     */
    private ArrayList<Fragment> pageFragments = new ArrayList<>(); //分页fragment
    /**
     * Refreshed from the pager on each pull-to-refresh and used to pick which category name is
     * broadcast.
     */
    private int currentPosition = 0;

    /**
     * Starts with an empty argument bundle; nothing in this class reads the arguments.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /*页面布局*/
    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void initViews() {
        // On Lollipop and later the top spacer is given the status bar's height, so the header
        // content sits below the status bar.
        if (VersionUtils.isLollipopOrLater()) {
            top_view.getLayoutParams().height = DensityUtils.getStatusBarHeight(getContext());//通知栏高度
        }
        /*允许拖动AppBarLayout*/
        this.home_appBar.post(new Runnable() {
            public void run() {
                // This is posted to run after layout, once the CoordinatorLayout has set up the
                // behavior read here. Before that the behavior can be null and the call would
                // fail. Returning true from canDrag lets touches on the app bar itself drag it
                // open or closed.
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) home_appBar.getLayoutParams()).getBehavior();
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        });
        Glide.with(context).load(R.mipmap.head_gif).into(image_head_gif);
        refreshLayout.setEnableRefresh(true);
        // Sets the pull-to-refresh header height and lets content scroll once loading has
        // finished.
        refreshLayout.setHeaderHeight(100f);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        // Fills home_scroll_line with the three function entries. The views must already be bound
        // here.
        initFunctionMenu();//初始功能入口
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onLazyLoad() {
        // The presenter is only asked for platforms or classifies that the parent does not already
        // hold.
        loadTabData();
        // While the coordinator is still hidden the banners are requested with 0, and with 1 after
        // that; finishRefresh is what makes the coordinator visible.
        if(mCoordinatorLayout.getVisibility()==View.GONE){
            presenter.loadGroupBanners(0);
        }else {
            presenter.loadGroupBanners(1);
        }
        // Listeners are attached here rather than in initViews, so they only exist once the lazy
        // load has run.
        initListeners();//事件监听
    }



    /**
     * Only code 66 is handled. Two hundred milliseconds later the app bar is expanded and code 67
     * is posted; each subscribed HomePageFragment then scrolls its list to position 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("ResourceType")
    @RequiresApi(api = 21)
    public void onMessageEvent(MsgEvent event) {
        switch (event.code) {
            case 66:
                /*延迟0.2秒*/
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        home_appBar.setExpanded(true);
                        EventBus.getDefault().post(new MsgEvent(67,""));
                    }
                }, 200);
                break;
        }
    }

    private void initListeners(){
        /*延迟0.2秒*/
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Broadcasts code 32 two hundred milliseconds after the listeners are set up; no
                // handler for it appears here.
                EventBus.getDefault().post(new MsgEvent(32,""));
            }
        }, 200);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh: page index back to 1 and the banners reload with 1.
                pageIndex = 1;
                presenter.loadGroupBanners(1);
                // If the pager shows item 2, categoryNames[2] is posted with code 70. Only the
                // page whose name matches it, ignoring case, reloads page 1. Before setCategories
                // runs, no event is sent.
                currentPosition = viewPager.getCurrentItem();
                if (categoryNames != null) {
                    EventBus.getDefault().post(new MsgEvent(70,categoryNames[currentPosition]));
                }
            }
        });

        line_goToSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(NewSearchActivity.class);
            }
        });

        line_go_sq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A session user flagged as KOL opens ApplyFactoryFragment at once. Anyone else,
                // including no session user, triggers a KOL status request; showKolStatus handles
                // that status.
                User sessionUser = UserSession.getInstance().getUser();
                if (sessionUser != null && sessionUser.isIs_kol()) {
                    ((AbsFragment) getParentFragment()).start(ApplyFactoryFragment.newInstance());
                } else {
                    presenter.loadKolStatus();
                }
            }
        });
    }


    @Override
    public void onFragmentVisible() {

    }

    /**
     * Shows the coordinator before the null check, so it becomes visible even if the refresh
     * layout is gone.
     */
    public void finishRefresh() {
        mCoordinatorLayout.setVisibility(View.VISIBLE);
        if (refreshLayout == null) return ;
        // finishRefresh is only called while a refresh is actually running, so a load that no pull
        // started leaves the header alone.
        if (refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
    }


    /*
     * 加载数据
     * */
    private void loadTabData() {
        // getParentFragment() must be a MainTabFragment, or these casts throw ClassCastException.
        if(((MainTabFragment) getParentFragment()).getPlatforms()==null){
            presenter.loadPlatforms();
        }
        if(((MainTabFragment) getParentFragment()).getClassifies()==null){
            presenter.loadClassifies();
        }
        // This also tests getClassifies(), so root classifies load whenever classifies are
        // missing, not when some separate cache is empty.
        if(((MainTabFragment) getParentFragment()).getClassifies()==null){
            presenter.loadRootClassifies();
        }
    }



    /*------------------------------------------------------------*/
    public void setBanners(final List<GroupBannerModel> banners){
        //轮播图
        final ArrayList<Object> images = new ArrayList<>();
        // A null or empty list gives the carousel an empty image list. Each image is the banner's
        // img_url, in list order.
        if(banners!=null&&banners.size()>0){
            for (int i =0,size = banners.size();i<size;i++){
                images.add(banners.get(i).getImg_url());
            }
        }
        mBanner.setImages(images).setImageLoader(new BannerImageLoader());
        // The carousel is restarted each time new banners arrive.
        mBanner.setIndicatorGravity(6);
        mBanner.start();
        mBanner.setOnBannerClickListener(new OnBannerClickListener(){
            @Override
            public void OnBannerClick(int position) {
                // The listener's position is one above the list index, so clicking position 1
                // reads banners.get(0).
                position--;
                // Only redirect type 2 with a non-empty URL does anything: it opens HtmlActivity
                // with that URL and an empty title. Other types ignore the click.
                if(banners.get(position).getImg_redirect_type()==2
                        &&!TextUtils.isEmpty(banners.get(position).getImg_redirect_url())){//跳转链接
                    Bundle bundle = new Bundle();
                    bundle.putString("url",banners.get(position).getImg_redirect_url());
                    bundle.putString("title","");
                    openActivity(HtmlActivity.class,bundle);
                }
            }
        });
    }

    /*顶部平台信息*/
    public void setPlatforms(List<PlatFromModel> list) {
        // A "全部平台" entry with id 0 is inserted at index 0 before the list goes to the parent. So
        // list must be non-null and allow insertion, and the caller's list is changed.
        PlatFromModel model=new PlatFromModel();
        model.setId(0);
        model.setPlatfrom_name("全部平台");
        list.add(0,model);
        ((MainTabFragment) getParentFragment()).setPlatforms(list);
    }



    /*分类信息*/
    public void setCategories(List<ClassifyModel> list) {
        // A null or empty list changes nothing and leaves the tabs unbuilt.
        if(list!=null&&list.size()>0){
            this.categoryNames = new String[list.size()];
            HomePageFragment pageFragment;
            for (int i = 0,size = list.size(); i < size; i++) {
                categoryNames[i] = list.get(i).getName();
                pageFragment = new HomePageFragment();
                Bundle b=new Bundle();
                // Each page receives its category's goods_id as "id" and its name as "name";
                // HomePageFragment reads both in onLazyLoad.
                b.putInt("id",list.get(i).getGoods_id());
                b.putString("name",list.get(i).getName());
                pageFragment.setArguments(b);
                pageFragments.add(pageFragment);
            }
            // The indicator and the pager adapter are built only after both categoryNames and
            // pageFragments are filled, because both read them.
            setupIndicator();
        }
    }





    /*往上级添加数据*/
    public void dispatchClassify(List<ClassifyModel> list){
        // Only a non-empty list is stored on the parent, so an empty result keeps whatever the
        // parent already had.
        if(list!=null&&list.size()>0)
            ((MainTabFragment) getParentFragment()).setClassifies(list);
    }
    /*------------------------------------------------------------*/
    public class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The banner path is turned into a string with + "" and then handed to ImageLoader3.
            ImageLoader3.getInstance().loadImage(imageView, path + "",new ImageOptions(0,0));
        }
    }

    /*初始 indicator 标题*/
    private void setupIndicator() {
        //noinspection ConstantConditions
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // The scroll pivot places the selected tab at 0.65 of the indicator's width.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // With a null categoryNames the navigator shows no tabs.
                return categoryNames == null ? 0 : categoryNames.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context) {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        // Selected tab text turns black; deselected tab text turns color_666666.
                        setTextColor(getResources().getColor(R.color.black));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTextColor(getResources().getColor(R.color.color_666666));
                    }
                };
                simplePagerTitleView.setText(categoryNames[position]);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager to that tab. ViewPagerHelper then moves
                        // the indicator to match.
                        viewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With a single category no underline indicator is drawn.
                if(categoryNames.length==1) return null;
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.app_theme_color));
                return indicator;
            }


        });

        //noinspection ConstantConditions
        magicIndicator.setNavigator(commonNavigator);
        // Ties the indicator to the pager's scrolling and selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);


        // The child fragment manager is used because the pages are nested inside this fragment.
        HomePageFragmentAdapter adapter = new HomePageFragmentAdapter(getChildFragmentManager(), pageFragments);
        viewPager.setAdapter(adapter);
    }


    /*初始化功能入口*/
    @SuppressLint("InflateParams")
    public void initFunctionMenu() {
        if (menuTitles == null || menuTitles.length <= 0) return;
        for (int i = 0; i < menuTitles.length; i++) {
            View item_view = LayoutInflater.from(getContext()).inflate(R.layout.mx_item_function_layout, null);
            // The tag holds the item's index, and the click switch reads it back.
            item_view.setTag(i);
            RelativeLayout relative_bg = item_view.findViewById(R.id.relative_bg);
            TextView tvTitle = item_view.findViewById(R.id.tvTitle);
            TextView tvContent = item_view.findViewById(R.id.tvContent);
            relative_bg.setBackgroundResource(menuIcons[i]);
            tvTitle.setText(menuTitles[i]);
            tvContent.setText(menuContents[i]);
            View line = item_view.findViewById(R.id.lineSpace);
            // Only the third item, index 2, shows its lineSpace divider.
            if(i == 2){
                line.setVisibility(View.VISIBLE);
            }else {
                line.setVisibility(View.GONE);
            }
            home_scroll_line.addView(item_view);
            item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle;
                    switch ((int) v.getTag()) {
                        case 0:
                            // Item 0 posts code 54 with the value 0. Item 1 opens
                            // MyMagicCardFragment through the parent.
                            EventBus.getDefault().post(new MsgEvent(54, 0));
                            break;
                        case 1://魔星卡
                            ((AbsFragment) getParentFragment()).start(MyMagicCardFragment.newInstance());
                            break;
                        case 2:
                            // Item 2 opens HtmlActivity on a fixed intro page titled "秒懂".
                            bundle = new Bundle();
                            bundle.putString("url", "https://www.site.example/app_web/ms_intro.html");
                            bundle.putString("title", "秒懂");
                            openActivity(HtmlActivity.class,bundle);
                            break;
                    }
                }
            });
        }

    }

    /*显示网红或商家认证信息*/
    public void showKolStatus(KolStatusInfo statusInfo) {
        // A null status opens HotKolAuthFragment. Otherwise ApplyFactoryFragment is opened with
        // the status attached. The parent must be an AbsFragment.
        if (statusInfo == null) {
            ((AbsFragment) getParentFragment()).start(HotKolAuthFragment.newInstance());
        } else {
            ApplyFactoryFragment factoryFragment = ApplyFactoryFragment.newInstance();
            factoryFragment.setStatusInfo(statusInfo);
            ((AbsFragment) getParentFragment()).start(factoryFragment);
        }
    }


    @Override
    public void onFragmentInvisible() {

    }


}

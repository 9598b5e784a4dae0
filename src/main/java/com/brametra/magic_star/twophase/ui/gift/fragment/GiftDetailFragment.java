/*
 * Shows the detail page for one fame id. The page is a scrolling list with a header child fragment
 * that shows the rank, plus an optional trend chart, favorite and like buttons, a share sheet and
 * a red-packet claim flow. The id arrives through the arguments bundle set in newInstance and is
 * read in onViewInit. The first full load runs when onSharedTransitionEnd calls loadMore, which
 * asks the presenter for favorite state and coin data, asks the header for the rank and wires up
 * the app bar. The public setters setKolCoinMap and setStarred, along with
 * unregisterTransitionListener, update the state that the click handlers read. EventBus messages
 * trigger reloads or store a Fame for the chart.
 */
package com.brametra.magic_star.twophase.ui.gift.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.model.KolCoinModel;
import com.brametra.magic_star.model.RobRedModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.model.redStatusModel;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.Fame;
import com.brametra.magic_star.twophase.model.GiftOrderData;
import com.brametra.magic_star.twophase.model.GiftOrderModel;
import com.brametra.magic_star.twophase.ui.gift.adapter.GiftDetailListAdapter;
import com.brametra.magic_star.twophase.ui.gift.presenter.GiftDetailPresenter;
import com.brametra.magic_star.twophase.ui.hot.fragment.DetailHeadFragment;
import com.brametra.magic_star.ui.common.BaseListPageFragment;
import com.brametra.magic_star.utils.file.ImageSaver;
import com.brametra.magic_star.utils.bitmap.BitmapUtils;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.file.FileType;
import com.brametra.magic_star.utils.file.FileUtils;
import com.brametra.magic_star.utils.DialogActionListener;
import com.brametra.magic_star.utils.DialogHelper;
import com.brametra.magic_star.utils.ShareUtils;
import com.brametra.magic_star.utils.VersionUtils;
import com.brametra.magic_star.widgets.PlaceHolderView;
import com.brametra.magic_star.widgets.dialog.CustomDialog;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.hw.ycshareelement.transition.ShareElementInfo;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.yanzhenjie.nohttp.RequestMethod;

/**
 * The generic arguments tie the base list page to GiftDetailPresenter and GiftOrderData, but the
 * adapter is fed from giftOrders, which is a list of GiftOrderModel.
 */
public class GiftDetailFragment extends BaseListPageFragment<GiftDetailPresenter, GiftOrderData> {

    @BindView(R.id.image_head_gif)
    ImageView image_head_gif;

    @BindView(R.id.image_foot_gif)
    ImageView image_foot_gif;

    @BindView(R.id.statusView)
    View statusView;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.getTvRed)
    TextView getTvRed;

    @BindView(R.id.want_sell)
    TextView want_sell;


    private DetailHeadFragment headFragment;
    private ImageView starImg;
    private ImageView likeImage;
    private CustomDialog shareDialog;

    /**
     * Backing list passed to the adapter in createAdapter. The item click handler indexes into it
     * by adapter position, so it must stay the same list instance the adapter holds.
     */
    private List<GiftOrderModel> giftOrders = new ArrayList<>();

    /**
     * Pixel height below which the status-bar spacer grows as the app bar collapses. It starts at
     * 25 and is replaced with the real status bar height in loadMore.
     */
    private int scrollThreshold = 25;
    private Fame fame;
    /**
     * Stays 0 until onViewInit reads the argument, and 0 is also the fallback when the bundle
     * lacks the key.
     */
    private int fameId = 0;
    /**
     * Null until setKolCoinMap is called. While it is null, the sell button only shows a toast.
     */
    private HashMap<Integer, KolCoinModel> kolCoinMap;
    /**
     * Set only in unregisterTransitionListener. Once it is true, the like button shows a toast
     * instead of submitting again.
     */
    private boolean liked;
    private TrendChartFragment trendChartFragment;

    /**
     * Stores the id under EXTRA_FAME_ID, the same key onViewInit reads, so the id comes back from
     * the arguments bundle when Android re-creates the fragment.
     */
    public static GiftDetailFragment newInstance(int fameId) {
        Bundle bundle = new Bundle();
        GiftDetailFragment fragment = new GiftDetailFragment();
        bundle.putInt("EXTRA_FAME_ID", fameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewInit() {
        super.onViewInit();

        // Arguments are read here, before initialize and the loading methods use fameId.
        Bundle bundle = getArguments();
        if (bundle != null) {
            fameId = bundle.getInt("EXTRA_FAME_ID", 0);
        }
    }


    @Override
    protected boolean isSharedElementEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift_detail;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();

        // The cast assumes the base class inflated a SimToolbar; any other toolbar type throws
        // ClassCastException here.
        SimToolbar simToolbar = (SimToolbar) toolbar;
        simToolbar.setCusRightRlVisible(true);
        simToolbar.setCusBgColor(ContextCompat.getColor(getContext(), R.color.transparent));
        // 设置左侧back图标
        simToolbar.getCusLeftImg().setImageResource(R.drawable.icon_back_wiht_bg);


        // With the right container passed as root, inflate attaches the menu layout to it and
        // returns that container, so the findViewById calls below search inside it.
        View menu = getLayoutInflater().inflate(R.layout.menu_detail, simToolbar.getCusRightRl());
        menu.findViewById(R.id.shareImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(rootView);
            }
        });

        starImg = menu.findViewById(R.id.starImg);
        menu.findViewById(R.id.starImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_star));
                // The star's tag holds the known favorite state. Null means unknown, so the first
                // tap only asks the server. A tag of 0 leads to favorite, and any other value
                // (setStarred uses 1) leads to unfavorite.
                if (null == starImg.getTag()) {
                    presenter.checkFavorite(fameId);
                } else {
                    if ((Integer) starImg.getTag() == 0) {
                        presenter.favorite(fameId);
                    } else {
                        presenter.unfavorite(fameId);
                    }
                }
            }
        });
        likeImage = menu.findViewById(R.id.like_image);
        likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!liked) {
                    presenter.submitFavorite(fameId, "fame");
                } else {
                    showToast("只能点一次赞哦");
                }
            }
        });
        return 0;
    }


    @Override
    public BaseQuickAdapter createAdapter() {
        return new GiftDetailListAdapter(R.layout.item_gift_detail, giftOrders);
    }

    /**
     * Only page 1 does work here, refreshing the header rank and the coin data. Later page numbers
     * trigger nothing in this method.
     */
    @Override
    public void loadPage(int page) {
        if (page == 1) { //如首次获取数据
            headFragment.requestRank(fameId);
            presenter.loadKolCoins();
        }
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        Glide.with(context).load(R.mipmap.head_gif).into(image_head_gif);
        Glide.with(context).load(R.mipmap.footer_gif).into(image_foot_gif);
        refreshLayout.setFooterHeight(50.0F);
        refreshLayout.setHeaderHeight(80.0F);
        refreshLayout.setEnableAutoLoadMore(true);
        // The header is a static child fragment declared in the layout. loadPage, loadMore,
        // buildShareBitmap and getShareElement dereference it without null checks, so the layout
        // must contain R.id.headFragment.
        headFragment = (DetailHeadFragment) getChildFragmentManager().findFragmentById(R.id.headFragment);
        // Created now but attached only in loadMore, and only when the presenter reports the chart
        // as enabled.
        trendChartFragment = TrendChartFragment.newInstance();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final GiftOrderModel giftOrderModel = giftOrders.get(position);
            }
        });

        getTvRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                robRed();
            }
        });

        want_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coin data has not arrived yet, so the user is asked to fetch it again instead of
                // going on.
                if (kolCoinMap == null) {
                    showToast(getString(R.string.reget_gift_info));
                    return;
                }

                if (kolCoinMap != null && kolCoinMap.containsKey(fameId)) {
                    KolCoinModel kolCoin = kolCoinMap.get(fameId);
                    GiftOrderModel item = new GiftOrderModel();
                } else {
                    GiftOrderModel item = new GiftOrderModel();
                }
            }
        });
    }

    /**
     * Waits for the shared-element transition to end, then adds a 20 dp spacer footer to the list
     * and starts the first full load.
     */
    @Override
    public void onSharedTransitionEnd() {
        super.onSharedTransitionEnd();
        PlaceHolderView placeHolderView = new PlaceHolderView(getContext(), null);
        placeHolderView.setHeight(DensityUtils.dp2px(20.0F));
        adapter.addFooterView(placeHolderView);

        loadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {
        // Code 58 reloads the coins and the first page, 59 shows a help dialog, and 56 stores a
        // Fame. Any other code is ignored.
        switch (msgEvent.code) {
            case 58:
                presenter.loadKolCoins();
                loadFirstPage();
                break;
            case 59:
                // 无目标爆料币可售
                showHelpDialog(getString(R.string.tiexin_prompt), getString(R.string.no_target_gift_tosell));
                break;
            case 56:
                // The cast assumes event 56 carries a Fame. loadMore reads the field once, so only
                // a Fame received before that call reaches the chart.
                fame = (Fame) msgEvent.data;
                break;
        }
    }


    /**
     * Each call adds another offset listener to the app bar, so calling it more than once stacks
     * listeners that all run on every scroll.
     */
    private void loadMore() {

        presenter.checkFavorite(fameId);
        presenter.loadKolCoins();
        headFragment.requestRank(fameId);


        if (presenter.isKlineEnabled()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            // replace keeps a single chart in chartFl. commit is asynchronous, so setCoinId and
            // showFame reach the chart before its view has been created.
            fragmentManager.beginTransaction().replace(R.id.chartFl, trendChartFragment).commit();
            trendChartFragment.setCoinId(fameId);
            if (fame != null) {
                trendChartFragment.showFame(fame);
            }
        }

        // From here on, the threshold is the status bar height in pixels.
        scrollThreshold = DensityUtils.getStatusBarHeight(getContext());

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            float lastAlpha = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // Maps the offset to an alpha. verticalOffset runs from 0 when expanded to
                // -totalScrollRange when collapsed, so with a range of 300 an offset of -150 gives
                // 0.5, fully expanded gives 1 and fully collapsed gives 0. A range of 0 gives
                // 0f/0, which is NaN.
                float cAlpha = 1f * (verticalOffset + totalScrollRange) / totalScrollRange;

                // Repeated callbacks with the same alpha are skipped, so the layout params and
                // toolbar are not reset without need.
                if (lastAlpha == cAlpha) {
                    return;
                }
                lastAlpha = cAlpha;

                if (VersionUtils.isLollipopOrLater()) {
                    //状态栏高度动态变化
                    int deltaY = totalScrollRange + verticalOffset;
                    // deltaY is how many pixels of the bar remain visible. While it exceeds the
                    // threshold the spacer is kept at 0; below that the spacer takes up the
                    // difference. For example, a threshold of 72 and a deltaY of 30 give a 42 px
                    // spacer.
                    if (deltaY > scrollThreshold) {
                        // Checking the height first avoids a layout request on every scroll step
                        // once the spacer is already 0.
                        if (statusView.getHeight() != 0) {
                            ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
                            layoutParams.height = 0;
                            statusView.setLayoutParams(layoutParams);
                        }
                    } else {
                        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
                        layoutParams.height = scrollThreshold - deltaY;
                        statusView.setLayoutParams(layoutParams);
                    }
                }

                // toolbar comes from the base class and may be null; in that case only the spacer
                // is adjusted.
                if (toolbar == null) {
                    return;
                }

                toolbar.setAlpha(cAlpha);
                // Below 20% opacity the toolbar is set to GONE, so its almost invisible buttons
                // stop receiving taps.
                if (cAlpha < 0.2) {
                    toolbar.setVisibility(View.GONE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    public void setKolCoinMap(HashMap<Integer, KolCoinModel> kolCoinMap) {
        this.kolCoinMap = kolCoinMap;
    }

    /**
     * The parameter shadows the liked field and leaves it unchanged. A non-null tag means the
     * state was already known, so the confirming toast appears only on a change after the first
     * load. The tag is then set to 1 or 0 for the star click handler.
     */
    public void setStarred(boolean liked) {
        if (liked) {
            if (null != starImg.getTag()) {
                showToast(MyApplication.getAppContext().getResources().getString(R.string.ok_collection));
            }
            starImg.setTag(1);
            starImg.setImageResource(R.drawable.icon_star_with_bg_on);
        } else {
            if (null != starImg.getTag()) {
                showToast(MyApplication.getAppContext().getResources().getString(R.string.no_collection));
            }
            starImg.setTag(0);
            starImg.setImageResource(R.drawable.icon_star_with_bg);
        }
    }


    /**
     * The dialog is built once and reused. Each call attaches the view to capture through a
     * Message, and the share handlers read it back via getMessage().obj, so the view passed in the
     * latest call is the one rendered.
     */
    public void showShareDialog(View view) {
        if (shareDialog == null) {
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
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
                            shareDialog.dismiss();
                        }
                    })
                    .setViewClickListener(R.id.wxLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                            ShareUtils.shareImage(activity, saveShareImage((View) shareDialog.getMessage().obj));
                        }
                    })
                    .setViewClickListener(R.id.wxCircleLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();

                            // Renders like saveShareImage, but writes under another file name
                            // through ImageSaver.insertBitmap and shares the returned URI string.
                            String dirPath = FileUtils.createFilePath("", FileType.TYPE_IMAGE);

                            Bitmap leftBitmap = BitmapUtils.getBitmapFromView((View) shareDialog.getMessage().obj);
                            Bitmap rightBitmap = buildShareBitmap();

                            Bitmap combinedBitmap = BitmapUtils.mergeBitmap(leftBitmap, rightBitmap);

                            Context shareContext = MyApplication.getAppContext();
                            String fileName = "share_hotdetail.png";

                            String fileUri = ImageSaver.insertBitmap(shareContext, combinedBitmap, dirPath, fileName, true);

                            // The two source bitmaps are recycled only after they have been merged
                            // and saved, because the merge reads both.
                            leftBitmap.recycle();
                            rightBitmap.recycle();

                            ShareUtils.shareImage(activity, Uri.parse(fileUri));
                        }
                    })
                    .setViewClickListener(R.id.qqLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                            ShareUtils.shareToQq(activity, saveShareImage((View) shareDialog.getMessage().obj));
                        }
                    })
                    .create();
        }
        Message message = Message.obtain();
        message.obj = view;
        shareDialog.setMessage(message);
        shareDialog.show();
    }

    /**
     * Captures the given view and the share footer, merges the two, saves the result to the image
     * directory and returns the file, or null when saving fails.
     */
    private File saveShareImage(View view) {
        String dirPath = FileUtils.createFilePath("", FileType.TYPE_IMAGE);

        Bitmap leftBitmap = BitmapUtils.getBitmapFromView(view);
        Bitmap rightBitmap = buildShareBitmap();

        Bitmap combinedBitmap = BitmapUtils.mergeBitmap(leftBitmap, rightBitmap);

        Context shareContext = MyApplication.getAppContext();
        String fileName = "share_giftdetail.png";
        boolean saveSucceed = ImageSaver.saveBitmapToGallery(shareContext, combinedBitmap, dirPath, fileName, true);

        leftBitmap.recycle();
        rightBitmap.recycle();

        if (saveSucceed) {
            return new File(dirPath, fileName);
        } else {
            return null;
        }
    }

    /**
     * Generates a 120 dp square QR code for the fixed share link with the launcher icon as its
     * logo. It places the code into the header's qrImg, then captures shareFootLl as a bitmap, so
     * the header fragment's view must already exist.
     */
    private Bitmap buildShareBitmap() {
        int qrWidth = DensityUtils.dp2px(120.0F);

        String shareLink = "https://a.app.qq.com/o/simple.jsp?pkgname=com.brametra.magic_star&fromcase=40002";
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Bitmap qrBitmap = CodeUtils.createImage(shareLink, qrWidth, qrWidth, logoBitmap);

        ImageView qrImg = headFragment.getView().findViewById(R.id.qrImg);
        qrImg.setImageBitmap(qrBitmap);

        View bottomView = headFragment.getView().findViewById(R.id.shareFootLl);

        Bitmap bottomBitmap = BitmapUtils.getBitmapFromView(bottomView);
        return bottomBitmap;
    }


    /**
     * Hands the header's headImg view to the shared-element transition.
     */
    public ShareElementInfo getShareElement() {
        View headImg = headFragment.getView().findViewById(R.id.headImg);
        return new ShareElementInfo(headImg);
    }


    public void robRed() {
        showDefaultLoading();
        ObjectRequest<RobRedModel> redRequest = new ObjectRequest<>(ApiUrls.dividendUrl, RequestMethod.POST, RobRedModel.class);
        request(0, redRequest, new MsgCallback<RobRedModel>() {
            @SuppressLint("StringFormatInvalid")
            @Override
            protected void onSuccess(int what, Result<BaseMsg<RobRedModel>> result) {
                super.onSuccess(what, result);

                dismissLoading();
                // On code 200, a state other than 1 means the grab window has not opened.
                // Otherwise the reward is shown in a dialog, and choosing position 1 claims it.
                // Non-200 responses show the server message when there is one.
                if (result.content.code == 200) {
                    if (result.content.data.getState() != 1) {
                        showToast("抢红包时间还未到");
                        return;
                    }
                    final int rewardNum;
                    // The reward is clamped at 0, so a num of -3 becomes 0 and 5 stays 5. It is
                    // final so the dialog listener can capture it.
                    if (result.content.data.getNum() > 0) {
                        rewardNum = result.content.data.getNum();
                    } else {
                        rewardNum = 0;
                    }
                    DialogHelper.getInstance(context).showRedDialog(rewardNum, new DialogActionListener() {
                        @Override
                        public void onAction(int position) {
                            if (position == 1) {
                                receiveRedPacket(rewardNum);
                            }
                        }
                    });
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<RobRedModel>> result) {
                super.onFailure(what, result);
            }

            @Override
            public void onFinish(int what) {
                // Dismissing here as well closes the loading indicator on failure paths, which
                // never reach onSuccess.
                super.onFinish(what);
                dismissLoading();
            }
        });
    }

    /**
     * Posts the count as the rub parameter to takeDividendUrl, then shows a success toast on code
     * 200 or the server message otherwise.
     */
    public void receiveRedPacket(int rubNum) {
        showDefaultLoading();

        ObjectRequest<redStatusModel> redRequest = new ObjectRequest<>(ApiUrls.takeDividendUrl, RequestMethod.POST, redStatusModel.class);
        redRequest.addParam("rub", rubNum);
        request(0, redRequest, new MsgCallback<redStatusModel>() {
            @SuppressLint("StringFormatInvalid")
            @Override
            protected void onSuccess(int what, Result<BaseMsg<redStatusModel>> result) {
                super.onSuccess(what, result);

                dismissLoading();
                if (result.content.code == 200) {
                    showToast("领取成功");
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<redStatusModel>> result) {
                super.onFailure(what, result);
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                dismissLoading();
            }
        });
    }

    /**
     * Marks the page as liked. Setting liked makes later taps only show a toast, and the icon
     * switches to like_on.
     */
    public void unregisterTransitionListener() {
        showToast("盖楼成功");
        liked = true;
        likeImage.setImageResource(R.mipmap.like_on);
    }
}

/*
 * Runs the personal-center tab as a refreshable list topped by three header views and a spacer
 * footer. unregisterTransitionListener inflates those headers and wires their clicks. onLazyLoad
 * adds them to the adapter and binds the session user, so it has to run after them. onClick opens
 * child screens through the parent fragment, or calls the presenter, the contact dialog or the
 * share dialog. EventBus messages either rebind the header from UserSession or reload the list,
 * and pulling the refresh header stretches the banner image by the pull distance.
 */
package com.brametra.magic_star.twophase.ui.person.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.MainTabFragment;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.Capital;
import com.brametra.magic_star.model.PersonItemModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.model.kolapplymodels.KolStatusInfo;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.home.presenter.HotPersonPresenter;
import com.brametra.magic_star.twophase.ui.login.fragment.ApplyFactoryFragment;
import com.brametra.magic_star.twophase.ui.login.fragment.HotKolAuthFragment;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.twophase.ui.publicUI.Order.OrderRecFragment;
import com.brametra.magic_star.twophase.ui.publicUI.Order.OrderTypes;
import com.brametra.magic_star.ui.common.BaseListLazyFragment;
import com.brametra.magic_star.ui.follower.fragment.DiamondOtherFragment;
import com.brametra.magic_star.ui.hcny.fragment.HcnyAccountListFragment;
import com.brametra.magic_star.ui.person.adapter.SetAdapter;
import com.brametra.magic_star.ui.person.fragment.PersonMainFragment;
import com.brametra.magic_star.ui.person.fragment.SetFragment;
import com.brametra.magic_star.ui.wallet.fragment.WalletSelChargeFragment;
import com.brametra.magic_star.utils.DialogHelper;
import com.brametra.magic_star.utils.ShareUtils;
import com.brametra.magic_star.utils.VersionUtils;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.views.RoundCornerImageView;
import com.brametra.magic_star.widgets.PlaceHolderView;
import com.brametra.magic_star.widgets.dialog.CustomDialog;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotPersonFragment extends BaseListLazyFragment<HotPersonPresenter, PersonItemModel>
        implements View.OnClickListener {
    /**
     * These three header views are inflated in unregisterTransitionListener and added to the
     * adapter at header indexes 0, 1 and 2 in onLazyLoad.
     */
    private View headView;
    private View functionView;
    private View secondFunctionView;

    private RoundCornerImageView headImg;//头像
    private TextView nameText;//呢称
    private TextView moneyText;
    private TextView starText;
    private TextView likeNumText;
    private TextView decorationText;
    private View likeView;
    private View starView;
    private View decorationView;

    /**
     * The share dialog is built on the first showShareDialog call and reused on later calls, so
     * its click listeners are only set once.
     */
    private CustomDialog shareDialog;

    LinearLayout chargeLine;
    LinearLayout orderLine;
    LinearLayout shareLine;
    LinearLayout applyLine;
    LinearLayout feedbackLine;
    LinearLayout serviceLine;
    LinearLayout goldLine;
    LinearLayout setLine;
    /**
     * Filled in by HotPersonFragment_ViewBinding rather than by findViewById like the header
     * fields.
     */
    @BindView(R.id.bannerImg)
    ImageView bannerImg;
    /**
     * This is captured once in onLazyLoad and then changed in place on every header move.
     */
    private android.view.ViewGroup.LayoutParams bannerLayoutParams;
    /**
     * A value of 0 means the base height hasn't been captured yet. The first header move records
     * the banner height, so every later move adds its pull distance to this fixed base and not to
     * a height that is already stretched.
     */
    private int bannerBaseHeight = 0;

    public static HotPersonFragment newInstance() {
        Bundle args = new Bundle();
        HotPersonFragment fragment = new HotPersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hotperson;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Builds every header view field and registers the click listeners. onLazyLoad, bindUserInfo
     * and onClick all rely on these fields, so this must run before any of them.
     */
    @Override
    public void unregisterTransitionListener() {
        super.unregisterTransitionListener();
        headView = getLayoutInflater().inflate(R.layout.head_hotperson, null);
        headImg = (RoundCornerImageView) headView.findViewById(R.id.headImg);
        nameText = (TextView) headView.findViewById(R.id.nameTv);
        moneyText = (TextView) headView.findViewById(R.id.moneyTv);
        starText = (TextView) headView.findViewById(R.id.starTv);
        likeNumText = (TextView) headView.findViewById(R.id.likeNumTv);
        decorationText = (TextView) headView.findViewById(R.id.decorationTv);
        decorationView = headView.findViewById(R.id.decorationLl);
        likeView = headView.findViewById(R.id.likeLl);
        starView = headView.findViewById(R.id.starLl);

        // Adds the status bar height to a 300dp banner. For example, at 3x density with a 72px
        // status bar, the banner is 900 + 72 = 972px tall.
        if (VersionUtils.isLollipopOrLater() && isSwipeEnabled()) {
            ViewGroup.LayoutParams layoutParams = bannerImg.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(300.0F) + DensityUtils.getStatusBarHeight(context);
            bannerImg.setLayoutParams(layoutParams);
        }

        // Every clickable view in the three headers reports to this fragment's onClick, which
        // tells them apart by view id.
        headImg.setOnClickListener(this);
        moneyText.setOnClickListener(this);
        likeView.setOnClickListener(this);
        starView.setOnClickListener(this);
        decorationView.setOnClickListener(this);

        functionView = LayoutInflater.from(context).inflate(R.layout.mx_head_my_function_layout, null);
        chargeLine = (LinearLayout) functionView.findViewById(R.id.line_go_cz);
        orderLine = (LinearLayout) functionView.findViewById(R.id.line_go_order);
        shareLine = (LinearLayout) functionView.findViewById(R.id.line_go_share);
        chargeLine.setOnClickListener(this);
        orderLine.setOnClickListener(this);
        shareLine.setOnClickListener(this);
        // The second function row holds five entries. goldLine gets a listener, but onClick has no
        // case for its id, so a click on it falls to the default branch.
        secondFunctionView = LayoutInflater.from(context).inflate(R.layout.mx_head_my_function1_layout, null);
        applyLine = (LinearLayout) secondFunctionView.findViewById(R.id.line_go_sq);
        feedbackLine = (LinearLayout) secondFunctionView.findViewById(R.id.line_go_yj);
        serviceLine = (LinearLayout) secondFunctionView.findViewById(R.id.line_go_kf);
        goldLine = (LinearLayout) secondFunctionView.findViewById(R.id.line_go_jb);
        setLine = (LinearLayout) secondFunctionView.findViewById(R.id.line_go_set);
        applyLine.setOnClickListener(this);
        feedbackLine.setOnClickListener(this);
        serviceLine.setOnClickListener(this);
        goldLine.setOnClickListener(this);
        setLine.setOnClickListener(this);
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new SetAdapter(R.layout.item_person_list, null);
    }

    @Override
    public void requestData() {
        // Besides the base request, this starts two presenter loads: the user info refresh and the
        // account data load.
        super.requestData();

        presenter.refreshUserInfo();
        presenter.loadHcny();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // The explicit indexes fix the header order: user summary first, then the first and second
        // function rows.
        adapter.addHeaderView(headView, 0);
        adapter.addHeaderView(functionView, 1);
        adapter.addHeaderView(secondFunctionView, 2);

        // A 50dp blank footer leaves room below the last row.
        final PlaceHolderView footerView = new PlaceHolderView(getContext(), null);
        footerView.setHeight(DensityUtils.dp2px(50.0F));
        adapter.addFooterView(footerView);
        bannerLayoutParams = bannerImg.getLayoutParams();
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull only ends the refresh indicator here; this callback starts no data load.
                refreshComplete();
            }

            @Override
            public void onHeaderMoving(RefreshHeader refreshHeader, boolean isDragging,
                    float percent, int moveYDistance, int headerHeight, int extendHeight) {
                // Stretch the banner along with the pull distance
                if (bannerBaseHeight == 0) {
                    // The banner height is read once, before it has been stretched, and stays as
                    // the base for later moves.
                    bannerBaseHeight = bannerImg.getLayoutParams().height;
                }
                // For example, with a base of 972px and a 120px pull the banner becomes 1092px.
                // When the header returns to 0 the banner goes back to 972px.
                bannerLayoutParams.height = bannerBaseHeight + moveYDistance;
                bannerImg.setLayoutParams(bannerLayoutParams);
            }
        });
        bindUserInfo();
    }

    /**
     * With no status info the user is sent to the authentication screen. Otherwise the apply
     * screen is opened with that status attached.
     */
    public void showKolApplyPage(KolStatusInfo statusInfo) {
        if (statusInfo == null) {
            ((AbsFragment) getParentFragment())
                    .start(HotKolAuthFragment.newInstance());
        } else {
            ApplyFactoryFragment fragment = ApplyFactoryFragment.newInstance();
            fragment.setStatusInfo(statusInfo);
            ((AbsFragment) getParentFragment()).start(fragment);
        }
    }

    @Override
    public void refreshComplete() {
        // The null check keeps this from failing when refreshLayout hasn't been set.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @SuppressLint("StringFormatInvalid")
    public void bindUserInfo() {
        // The user is read from the session singleton on every call, so a rebind reflects whatever
        // the session holds at that moment. With no user, the header falls back to zeros.
        User user = UserSession.getInstance().getUser();
        if (user == null) {
            showDefaultUserInfo();
            return;
        }

        // An empty logo leaves headImg showing whatever image it already had; it isn't reset to
        // the default.
        if (!TextUtils.isEmpty(user.getUser_logo())) {
            ImageLoader3.getInstance().loadImage(headImg, user.getUser_logo(), new ImageOptions(R.mipmap.mx_icon_default_head, R.mipmap.mx_icon_default_head));
        }
        nameText.setText(user.getVirtualName(true));
        // Double.valueOf makes the count print with a decimal, so a value of 12 shows as "12.0".
        moneyText.setText(getString(R.string.my_regou_money_with, "" + Double.valueOf(user.getHotdog_num())));
        starText.setText(String.valueOf(user.getCollects_num()));
        likeNumText.setText(String.valueOf(user.getLikes_num()));
        decorationText.setText(String.valueOf(user.getCoin_total()));
    }

    @SuppressLint("StringFormatInvalid")
    private void showDefaultUserInfo() {
        headImg.setImageResource(R.drawable.mx_default_head_);
        nameText.setText(null);
        moneyText.setText(getString(R.string.my_regou_money_with, "0"));
        starText.setText(String.valueOf(0));
        likeNumText.setText(String.valueOf(0));
        decorationText.setText(String.valueOf(0));
    }

    @Override
    public void onClick(View v) {
        // The user is read once per click, and only the apply row uses it.
        User user = UserSession.getInstance().getUser();
        switch (v.getId()) {
            // The head, money, like, star and settings rows cast the parent to MainTabFragment, so
            // they need that exact parent type. The other rows only need an AbsFragment.
            case R.id.headImg://头像
                ((MainTabFragment) getParentFragment())
                        .start(PersonMainFragment.registerTransitionListener());
                break;
            case R.id.moneyTv:
                ((MainTabFragment) getParentFragment()).start(HcnyAccountListFragment.newInstance());
                break;
            case R.id.likeLl://点赞
                ((MainTabFragment) getParentFragment()).start(DiamondOtherFragment.newInstance());
                break;
            case R.id.starLl://我关注的热狗
                ((MainTabFragment) getParentFragment()).start(HotStarFragment.newInstance());
                break;
            case R.id.decorationLl://加入的粉丝团
                ((AbsFragment) getParentFragment()).start(MyJoinFansFragment.newInstance());
                break;
            case R.id.line_go_cz: //充值
                // The charge screen receives a newly created, empty Capital.
                Capital bean = new Capital();
                ((AbsFragment) getParentFragment()).start(WalletSelChargeFragment.newInstance(bean));
                break;
            case R.id.line_go_order: //订单
                ((AbsFragment) getParentFragment()).start(OrderRecFragment.newInstance(OrderTypes.ORDER_TYPE_1));
                break;
            case R.id.line_go_share: //分享
                showShareDialog();
                break;
            case R.id.line_go_sq: //申请
                // A user for whom isIs_kol() is true goes straight to the apply screen with no
                // status info. Everyone else, including a null user, triggers
                // presenter.loadKolStatus instead.
                if (user != null && user.isIs_kol()) {
                    ((AbsFragment) getParentFragment()).start(ApplyFactoryFragment.newInstance());
                } else {
                    presenter.loadKolStatus();
                }
                break;
            case R.id.line_go_yj: //意见
                ((AbsFragment) getParentFragment()).start(FeedBackFragment.registerTransitionListener());
                break;
            case R.id.line_go_kf: //客服
                DialogHelper.getInstance(context).showContactDialog();
                break;
            case R.id.line_go_set: //设置
                ((MainTabFragment) getParentFragment()).start(SetFragment.newInstance());
                break;
            default:
                break;
        }
    }

    /**
     * Events are delivered on the main thread, so the header views can be updated directly. Codes
     * 18 and 46 only rebind from the session. Codes 26, 53, 57 and 60 reload the list through
     * loadData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        switch (event.code) {
            case 18:
            case 46:
                bindUserInfo();
                break;
            case 26:
                loadData();
                break;
            case 53:
            case 57:
            case 60:
                loadData();
                break;
            default:
                break;
        }
    }

    /**
     * 弹出分享dialog
     */
    public void showShareDialog() {
        // The listeners below read the shareDialog field when they run, which happens after it has
        // been assigned by create().
        if (shareDialog == null) {
            View customView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
            shareDialog = new CustomDialog.Builder()
                    .setContext(context)
                    .setTheme(R.style.framedialog)
                    .setGravity(Gravity.BOTTOM)
                    .setWidth(DensityUtils.getScreenWidth())
                    .setAnimations(R.style.dialogBottomInAnim)
                    .setCancelable(true)
                    .setContentView2(customView)
                    .setViewClickListener(R.id.cancleTv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                        }
                    })
                    .setViewClickListener(R.id.wxLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each share option dismisses the dialog first. WeChat and QQ receive
                            // the presenter's image file, while Moments receives its image URI.
                            shareDialog.dismiss();
                            ShareUtils.shareToWechat(activity, presenter.getShareImageFile());
                        }
                    })
                    .setViewClickListener(R.id.wxCircleLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                            String uri = presenter.getShareImageUri();
                            // If the URI is empty, the dialog still closes but nothing is shared.
                            if (!TextUtils.isEmpty(uri)) {
                                ShareUtils.shareToWechatMoments(activity, Uri.parse(uri));
                            }

                        }
                    })
                    .setViewClickListener(R.id.qqLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                            ShareUtils.shareToQq(activity, presenter.getShareImageFile());
                        }
                    })
                    .create();
        }
        shareDialog.show();
    }
}

/*
 * Shows the user's wallet as a pull-to-refresh list of capital entries, topped by up to three
 * header views: the token/HCNY wallet header, the KOL header and the KOL wallet summary.
 * WalletPresenter does the loading and calls back into the public methods here (showCapitals,
 * showFinance, setTotalMoney, finishRefresh and the open* methods) with results. initViews
 * inflates the headers and creates the adapter, and initialize must run after it because it
 * attaches the other two headers to that adapter. The first load starts when the enter animation
 * ends, and a pull-to-refresh repeats it. The shared fianceModel is filled by showFinance and by
 * event code 18, then read by the HCNY and KOL wallet header clicks. A shared prompt dialog covers
 * actions the current user cannot take.
 */
package com.brametra.magic_star.ui.main.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.click.ItemChildClickGuard;
import com.brametra.magic_star.click.ItemClickGuard;
import com.brametra.magic_star.click.ViewClickGuard;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.model.Capital;
import com.brametra.magic_star.model.CapitalData;
import com.brametra.magic_star.model.FianceModel;
import com.brametra.magic_star.model.PrjStepModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.ui.publicUI.Order.OrderRecFragment;
import com.brametra.magic_star.twophase.ui.publicUI.Order.OrderTypes;
import com.brametra.magic_star.ui.kolframe.activity.KolActivity;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.ui.main.adapter.CapitalAdapter;
import com.brametra.magic_star.ui.main.presenters.WalletPresenter;
import com.brametra.magic_star.ui.project.activity.WalletUseActivity;
import com.brametra.magic_star.ui.project.fragment.AddReleaseFragment;
import com.brametra.magic_star.ui.project.fragment.DestroyFragment;
import com.brametra.magic_star.ui.project.fragment.ModifyHgFragment;
import com.brametra.magic_star.ui.wallet.activity.WalletActivity;
import com.brametra.magic_star.ui.wallet.fragment.ReleaseTicketListListFragment;
import com.brametra.magic_star.ui.wallet.fragment.SuperHitListFragment;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.widgets.dialog.CustomDialog;
import com.brametra.magic_star.widgets.refresh.MyClassicHeader;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 钱包
 */

public class WalletFragment extends AbsBackFragment<WalletPresenter> {

    /**
     * Filled by WalletFragment_ViewBinding from the inflated layout, so it is null until binding
     * has run and after unbind.
     */
    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout    refreshLayout;
    //kol-身份 头部
    private View           kolHeader;
    //kol-身份 头部
    private View           kolWalletHeader;
    private View           walletHeader;

    private TextView kolTotalMoney;
    private TextView kolBill;
    private TextView kolDeal;

    //钱包头部元素
    private View walletAddrView;
    private View tokenView;
    private View hcnyView;

    private TextView huigouText;
    private TextView destroyText;
    private TextView billText;
    private TextView zengfaText;

    private Drawable tokenIcon;//token icon
    private Drawable hcnyIcon;//hcny icon

    private ImageView releaseImage;
    private TextView  totalMoney;
    private TextView  alreadyReleased;
    private TextView  doRelease;
    private TextView  waitRelease;

    /**
     * Never null after initViews, which seeds it with an HCNY of "0". onMessageEvent relies on
     * this to update it in place.
     */
    private FianceModel fianceModel;//当前选中tag是HCNY，要传递的value

    private CustomDialog dialog;

    private final String logTag = "WalletFragment";

    /**
     * The same list instance is handed to the adapter, so showCapitals must change it in place and
     * then notify, rather than replace the reference.
     */
    private List<Capital> capitals = new ArrayList<>();
    private CapitalAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallet;
    }

    @Override
    protected int getToolbarId() {
        return  R.id.toolBar;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int initToolbar() {
        // Returns 0 after styling the SimToolbar: white title on the 686f77 background, with the
        // back icon on the left.
        super.initToolbar();
        SimToolbar tb = (SimToolbar) toolbar;
        tb.getCusCenterTv().setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        tb.getCusLeftImg().setImageResource(R.drawable.icon_back);
        tb.setCusBgColor(ContextCompat.getColor(context, R.color.color_686f77));
        tb.setCusMainTiltle(getString(R.string.money_box));
        return 0;
    }

    @Override
    protected void initViews() {
        // The null check keeps a model set earlier by showFinance if the views are built again,
        // and only seeds a default otherwise.
        if (fianceModel == null) {
            fianceModel = new FianceModel();
            fianceModel.setHcny("0");
        }
        // The headers are inflated with a null parent because the adapter, not a layout, attaches
        // them. Only walletHeader is added here; the other two are added later in the setup
        // methods.
        kolHeader = getLayoutInflater().inflate(R.layout.head_kol_chaoji, null);
        kolTotalMoney = kolHeader.findViewById(R.id.totalMoneyTv);
        kolBill = kolHeader.findViewById(R.id.zhangdanTv);
        kolDeal = kolHeader.findViewById(R.id.dealTv);

        kolWalletHeader = getLayoutInflater().inflate(R.layout.head_kol_wallet, null);
        releaseImage = kolWalletHeader.findViewById(R.id.releaseImg);
        totalMoney = kolWalletHeader.findViewById(R.id.totalMoneyTv);
        alreadyReleased = kolWalletHeader.findViewById(R.id.alreadyRTv);
        doRelease = kolWalletHeader.findViewById(R.id.doReleaseTv);
        waitRelease = kolWalletHeader.findViewById(R.id.waitReleaseTv);
        huigouText = kolWalletHeader.findViewById(R.id.huigouTv);
        destroyText = kolWalletHeader.findViewById(R.id.destroyTv);
        billText = kolWalletHeader.findViewById(R.id.zhangdanTv);
        zengfaText = kolWalletHeader.findViewById(R.id.zengfaTv);

        walletHeader = getLayoutInflater().inflate(R.layout.head_wallet, null);
        walletAddrView = walletHeader.findViewById(R.id.walletAddrView);
        tokenView = walletHeader.findViewById(R.id.tokenView);
        hcnyView = walletHeader.findViewById(R.id.hcnyView);


        tokenIcon = getResources().getDrawable(R.drawable.icon_tab_token);
        hcnyIcon = getResources().getDrawable(R.drawable.icon_tab_hcny);

        // Each call fills the token or HCNY tab in walletHeader, chosen by comparing the label
        // against the number_token string.
        bindHeaderItem(getString(R.string.number_token));
        bindHeaderItem(getString(R.string.hcny_money));

        //初始化recycle
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CapitalAdapter(R.layout.item_capital_list, capitals);
        // Tapping a capital row opens KolActivity for that capital's id under EXTRA_PRJ_APPLYID.
        adapter.setOnItemClickListener(new ItemClickGuard(activity) {
            @Override
            public void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Capital capital = capitals.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_PRJ_APPLYID", capital.getId());
                openActivity(KolActivity.class, bundle);
            }
        });
        adapter.setOnItemChildClickListener(new ItemChildClickGuard(activity) {

            @Override
            public void handleChildClick(BaseQuickAdapter adapter, View view, int position) {
                Capital capital = capitals.get(position);
                switch (view.getId()) {
                    // billTv opens the order records at type 1, while dealTv does the same thing
                    // as tapping the whole row.
                    case R.id.billTv:
                        //账单详情
                        start(OrderRecFragment.newInstance(OrderTypes.ORDER_TYPE_1));
                        break;
                    case R.id.chargeTv:
                        break;
                    case R.id.dealTv:
                        Bundle bundle = new Bundle();
                        bundle.putInt("EXTRA_PRJ_APPLYID", capital.getId());
                        openActivity(KolActivity.class, bundle);
                        break;
                }
            }
        });
        adapter.addHeaderView(walletHeader);
        recyleView.setAdapter(adapter);
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // With no logged-in user the fragment leaves at once. It returns before any listener or
        // header is set up, so none of the later steps run.
        if (UserManager.getInstance().getUser() == null) {
            activity.onBackPressed();
            return;
        }
        refreshLayout.setHeaderBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_686f77));
        // Load-more is left enabled but is never performed, and onLoadingMore is empty, so only
        // the pull-down refresh does anything.
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setDisablePerformLoadMore(true);
        refreshLayout.setHeaderView(new MyClassicHeader(getContext()));
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadingMore() {
            }

            @Override
            public void onRefreshing() {
                // A refresh reloads the same data as the first load.
                unregisterTransitionListener();
            }
        });

        walletAddrView.setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View v) {
                openActivity(WalletActivity.class);
            }
        });

        // Passes the current fianceModel, including any HCNY balance updated by event code 18, to
        // WalletUseActivity as a Parcelable.
        hcnyView.setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("EXTRA_HCNY_DATA", fianceModel);
                openActivity(WalletUseActivity.class, bundle);
            }
        });

        // Both setup methods add headers to the adapter created in initViews. After walletHeader,
        // these make the header order walletHeader, kolHeader, kolWalletHeader.
        setupKolHeader();
        setupWalletHeader();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The first data load waits until the enter animation has finished.
        unregisterTransitionListener();
    }

    /**
     * Posts the finance event and requests counts, then branches on the user type. A special user
     * gets the finance load, and showFinance then requests capital for that model's coin id. Any
     * other user gets capital for id 0 directly.
     */
    private void unregisterTransitionListener() {
        presenter.postFinanceEvent();
        presenter.loadNums();

        if (presenter.isSpecialUser()) {
            presenter.loadFinance();
        } else {
            presenter.loadCapital(0);
        }
    }

    private void setupKolHeader() {
        adapter.addHeaderView(kolHeader);
        kolBill.setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View v) {
                start(SuperHitListFragment.resetAndLoad());
            }
        });

        kolDeal.setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View v) {
                // The deal entry only shows a single-button notice, because the knownable label
                // makes showPromptDialog hide cancel.
                showPromptDialog(getString(R.string.tiexin_prompt), getString(R.string.this_aira_isnot_open_service), getString(R.string.knownable));
            }
        });
    }

    private void setupWalletHeader() {
        adapter.addHeaderView(kolWalletHeader);
        // The finance request starts as soon as the header is attached, separately from the load
        // that waits for the enter animation.
        presenter.loadFinance();

        zengfaText.setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View v) {
                // All three project-step requests use step "10". The second argument picks the
                // action: 1 for add-release (zengfa), 2 for repurchase (huigou), 3 for destroy.
                // The presenter's result is expected back through openAddRelease, openModifyHg or
                // openDestroy.
                presenter.loadProjectStep("10", 1);
            }
        });

        huigouText.setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View v) {
                if (presenter.isSpecialUser()) {
                    //回购
                    presenter.loadProjectStep("10", 2);
                } else {
                    showPromptDialog(getString(R.string.tiexin_prompt), getString(R.string.pl_release_self_ticket), getString(R.string.go_release));
                }
            }
        });

        destroyText.setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View v) {
                //销毁
                presenter.loadProjectStep("10", 3);
            }
        });

        billText.setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View v) {
                if (presenter.isSpecialUser()) {
                    start(ReleaseTicketListListFragment.resetAndLoad());
                } else {
                    showPromptDialog(getString(R.string.tiexin_prompt), getString(R.string.pl_release_self_ticket), getString(R.string.go_release));
                }
            }
        });

        // For a special user, a tap opens KolActivity for the finance model's coin id. Any
        // negative id stops the tap, so for example -1 does nothing while 0 opens. Other users get
        // the release prompt instead.
        kolWalletHeader.setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View v) {
                if (presenter.isSpecialUser()) {
                    if (fianceModel == null || fianceModel.getCoin_id() < 0) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("EXTRA_PRJ_APPLYID", fianceModel.getCoin_id());
                    openActivity(KolActivity.class, bundle);
                } else {
                    showPromptDialog(getString(R.string.tiexin_prompt), getString(R.string.pl_release_self_ticket), getString(R.string.go_release));
                }
            }
        });
    }

    /**
     * Any tag other than the number_token string goes to the HCNY view, so passing the hcny_money
     * label fills hcnyView. Both branches set the label, put the icon above the text and hide the
     * point marker.
     */
    private void bindHeaderItem(String tag) {
        if (tag.contentEquals(getString(R.string.number_token))) {
            ((TextView) tokenView.findViewById(R.id.titleTv)).setText(tag);
            ((TextView) tokenView.findViewById(R.id.titleTv)).setCompoundDrawablesWithIntrinsicBounds(null, tokenIcon, null, null);
            tokenView.findViewById(R.id.pointImg).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) hcnyView.findViewById(R.id.titleTv)).setText(tag);
            ((TextView) hcnyView.findViewById(R.id.titleTv)).setCompoundDrawablesWithIntrinsicBounds(null, hcnyIcon, null, null);
            hcnyView.findViewById(R.id.pointImg).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // Only code 18 changes anything. event.data is cast to FianceModel, so a code-18 event
        // must carry one. Only hcny and hcnyd are copied into the existing model, leaving coin id
        // and the other totals from showFinance unchanged.
        switch (event.code) {
            case 0:
                break;
            case 3:
                break;
            case 18://hcny 余额变化
                FianceModel data1 = (FianceModel) event.data;
                fianceModel.setHcny(data1.getHcny());
                fianceModel.setHcnyd(data1.getHcnyd());
                ((TextView) hcnyView.findViewById(R.id.numTv)).setText(NumberUtils.formatStringNumber(fianceModel.getHcny()));
                break;
        }
    }

    public void showCapitals(CapitalData data) {
        // Clears the list before the empty check, so a null or empty result still empties the
        // screen. For example, 3 rows followed by an empty result leaves 0 rows.
        capitals.clear();
        if (data.getCapitals() == null || data.getCapitals().size() == 0) {
            adapter.notifyDataSetChanged();
            return;
        }
        capitals.addAll(data.getCapitals());
        adapter.notifyDataSetChanged();
    }

    public void finishRefresh() {
        // The null check covers a presenter callback that arrives when no view is bound.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    public void setTotalMoney(String total) {
        if (kolTotalMoney != null) {
            kolTotalMoney.setText(NumberUtils.formatStringNumber(total));
        }
    }

    /**
     * 填充SU活的财务数据
     */
    public void showFinance(FianceModel model) {
        // Replacing the model here also changes what the HCNY and KOL wallet header clicks pass
        // on. The capital request is chained to this model's coin id, so the list follows the
        // selected finance entry.
        this.fianceModel = model;
        presenter.loadCapital(model.getCoin_id());
        // Loads the logo with icon_relese_kol as the fallback image, and passes 0 as the first
        // ImageOptions argument.
        ImageLoader3.getInstance().loadImage(releaseImage, model.getLogo(), new ImageOptions(0, R.drawable.icon_relese_kol));
        totalMoney.setText(model.getTotal());
        alreadyReleased.setText(model.getIssued());
        doRelease.setText(model.getReleaseing());
        waitRelease.setText(model.getOfferings());
        huigouText.setText(getString(R.string.already_huigou) + ":" + model.getRepurchase());
        destroyText.setText(getString(R.string.already_destroy) + ":" + model.getDestroy());
    }

    public void openAddRelease(PrjStepModel prjStepModel) {
        // An empty or null apply_id means there is no project application yet. The user gets a
        // toast and no screen opens.
        if (TextUtils.isEmpty(prjStepModel.getApply_id())) {
            showToast(getString(R.string.need_apply_prj_before));
            return;
        }
        start(AddReleaseFragment.newInstance());
    }

    public void openModifyHg(PrjStepModel prjStepModel) {
        if (TextUtils.isEmpty(prjStepModel.getApply_id())) {
            showToast(getString(R.string.need_apply_prj_before));
            return;
        }
        // apply_id must be a decimal integer string, as Integer.parseInt requires, before it
        // reaches ModifyHgFragment. openDestroy has the same requirement.
        start(ModifyHgFragment.newInstance(Integer.parseInt(prjStepModel.getApply_id())));
    }

    public void openDestroy(PrjStepModel prjStepModel) {
        if (TextUtils.isEmpty(prjStepModel.getApply_id())) {
            showToast(getString(R.string.need_apply_prj_before));
            return;
        }
        start(DestroyFragment.newInstance(Integer.parseInt(prjStepModel.getApply_id())));
    }

    private void showPromptDialog(String title, String content, String status) {
        // The dialog is built once and reused. Its closeTv listener from the builder is replaced
        // on every call below, so each call sets the close action for its own status.
        if (dialog == null) {
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_help_prompt, null);
            dialog = new CustomDialog.Builder()
                    .setContext(context)
                    .setTheme(R.style.framedialog)
                    .setCancelable(true)
                    .setContentView2(v)
                    .setViewClickListener(R.id.cancleTv, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    })
                    .setViewClickListener(R.id.closeTv, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            start(FirstFragment.registerTransitionListener());
                        }
                    })
                    .create();
        }
        //重置事件监听
        if (getString(R.string.knownable).contentEquals(status)) {
            dialog.getContentView().findViewById(R.id.cancleTv).setVisibility(View.GONE);
            dialog.getContentView().findViewById(R.id.closeTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            dialog.getContentView().findViewById(R.id.cancleTv).setVisibility(View.VISIBLE);
            dialog.getContentView().findViewById(R.id.closeTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    start(FirstFragment.registerTransitionListener());
                }
            });
        }
        ((TextView) dialog.getContentView().findViewById(R.id.titleTv)).setText(title);
        ((TextView) dialog.getContentView().findViewById(R.id.contentTv)).setText(content);
        ((TextView) dialog.getContentView().findViewById(R.id.closeTv)).setText(status);
        dialog.show();
    }
}

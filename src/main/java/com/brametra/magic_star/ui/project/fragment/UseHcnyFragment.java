/*
 * Shows the user's usable and frozen balance from an HcnyModel, with links to withdraw and
 * recharge. A toolbar menu opens a bill list. The model starts as the fragment argument and is
 * later replaced by event-bus code 18. Code 19 asks the presenter to fetch the balance again. Both
 * initViews and the code 18 handler render through the same method, which does nothing while the
 * model is null. The recharge link is shown or hidden from the stored init config. The menu dialog
 * is built lazily on the first tap and then reused.
 */
package com.brametra.magic_star.ui.project.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.Capital;
import com.brametra.magic_star.model.HcnyModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.config.InitConfig;
import com.brametra.magic_star.twophase.ui.login.session.InitConfigStore;
import com.brametra.magic_star.ui.project.presenter.UseHcnyPresenter;
import com.brametra.magic_star.ui.wallet.fragment.WalletBillListFragmet;
import com.brametra.magic_star.ui.wallet.fragment.WalletSelChargeFragment;
import com.brametra.magic_star.ui.wallet.fragment.WalletTixianFragment;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.widgets.dialog.CustomDialog;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UseHcnyFragment extends AbsFragment<UseHcnyPresenter> {
    private HcnyModel hcnyModel;
    /**
     * Created on the first menu tap and kept, so later taps reuse the same dialog object.
     */
    private CustomDialog menuDialog;

    @BindView(R.id.useTv)
    TextView useTv;
    @BindView(R.id.djHcnyTv)
    TextView djHcnyTv;
    @BindView(R.id.pickTv)
    TextView pickTv;
    @BindView(R.id.chargeTv)
    TextView chargeTv;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;

    public static UseHcnyFragment newInstance(HcnyModel model) {
        Bundle args = new Bundle();
        UseHcnyFragment fragment = new UseHcnyFragment();
        args.putParcelable("EXTRA_HCNY_DATA", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar sToolbar = (SimToolbar) toolbar;
        sToolbar.setCusMainTiltle(getString(R.string.my_hotdog));
        sToolbar.getCusRightTv().setTextColor(ContextCompat.getColor(context, R.color.color_3c69c1));
        sToolbar.setCusRightImg(R.drawable.icon_menu_kol);
        sToolbar.getCusRightRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerTransitionListener();
            }
        });
        return 0;
    }

    @Override
    protected void initViews() {
        // hcnyModel comes from the arguments on first show and is later replaced by event 18.
        if (hcnyModel == null && getArguments() != null) {
            hcnyModel = getArguments().getParcelable("EXTRA_HCNY_DATA");
        }
        // Renders the balance text from whatever model is present, which may be the argument or a
        // newer one from an event.
        unregisterTransitionListener();
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        setupRefresh(refreshLayout);
        InitConfig bean = InitConfigStore.getInstance().getInitConfig();
        // With no stored config, chargeTv keeps the visibility it has in the layout.
        if (bean != null) {
            if (bean.isCan_recharge()) {
                chargeTv.setVisibility(View.VISIBLE);
            } else {
                chargeTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The balance request is sent each time the fragment's activity is created. The result is
        // expected back as event 18.
        presenter.useHcny();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        switch (event.code) {
            // Replaces the model wholesale and redraws both balance lines at once.
            case 18:
                this.hcnyModel = (HcnyModel) event.data;
                unregisterTransitionListener();
                break;
            case 19:
                presenter.useHcny();
                break;
        }
    }

    @SuppressLint("StringFormatInvalid")
    private void unregisterTransitionListener() {
        // A null model leaves both text views as they are.
        if (hcnyModel == null) return;
        // The formatted usable amount is followed directly by the unit string from R.string.trunk.
        useTv.setText(NumberUtils.formatNumber(hcnyModel.getHcny()) + getString(R.string.trunk));
        djHcnyTv.setText(getString(R.string.hcnyd_hover, NumberUtils.formatNumber(hcnyModel.getHcnyd())));
    }

    @OnClick({R.id.pickTv, R.id.chargeTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pickTv:
                // Withdraw and recharge both receive a Capital whose usable money is the current
                // balance, or 0.0 when no model has arrived yet.
                Capital capital = new Capital();
                if (hcnyModel != null) {
                    capital.setUserableMoney(NumberUtils.toPlainDouble(hcnyModel.getHcny()));
                } else {
                    capital.setUserableMoney(0.0);
                }
                start(WalletTixianFragment.newInstance(capital));
                break;
            case R.id.chargeTv:
                Capital capital2 = new Capital();
                if (hcnyModel != null) {
                    capital2.setUserableMoney(NumberUtils.toPlainDouble(hcnyModel.getHcny()));
                } else {
                    capital2.setUserableMoney(0.0);
                }
                start(WalletSelChargeFragment.newInstance(capital2));
                break;
        }
    }

    public void registerTransitionListener() {
        // The y offset is taken from the right image's bottom when the dialog is first built.
        // Later shows keep that first offset.
        if (menuDialog == null) {
            View curView = ((SimToolbar) toolbar).getCusRightImg();
            menuDialog = new CustomDialog.Builder().setContext(context)
                    .setContentViewLayout(R.layout.dialog_menu_tv)
                    .setCancelable(true)
                    .setAnimations(R.style.dialogScaleAnim)
                    .setWidth(DensityUtils.dpToPx(118.0F))
                    .setHeight(DensityUtils.dpToPx(73.0F))
                    .setGravity(Gravity.TOP | Gravity.RIGHT)
                    .setYOffset(curView.getBottom())
                    .setXOffset(DensityUtils.dpToPx(5.0F))
                    .setTheme(R.style.framedialog)
                    .setViewClickListener(R.id.chargeTv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before navigating, so it does not stay over
                            // the bill list.
                            menuDialog.dismiss();
                            WalletBillListFragmet fragmet = WalletBillListFragmet.newInstance(10);
                            fragmet.setSwipeEnabled(isSwipeEnabled());
                            start(fragmet);
                        }
                    })
                    .create();
        }
        // Shows the same dialog every time, whether it was just built or built earlier.
        menuDialog.show();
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
        return R.layout.fragment_use_hcny;
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }
}

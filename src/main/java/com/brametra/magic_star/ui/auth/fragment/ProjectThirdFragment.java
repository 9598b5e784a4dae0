/*
 * Shows the amount due for a project step and runs its payment. newInstance stores a PrjStepModel
 * in the arguments and initViews reads it back. initialize closes the screen if the model is
 * missing or its bill is 0; otherwise it shows the formatted bill price. Tapping submit asks for
 * two permissions, and once they are granted the presenter creates a pay order for the bill. pay
 * hands an order to AliPay. The outcome comes back as an EventBus event with code 16, and a
 * successful result is then confirmed through the presenter.
 */
package com.brametra.magic_star.ui.auth.fragment;

import debug.log.Logger;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.PayOrder;
import com.brametra.magic_star.model.PayResult;
import com.brametra.magic_star.model.PrjStepModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.auth.presenter.ProjectThirdPresenter;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.alipay.AliPay;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectThirdFragment extends AbsFragment<ProjectThirdPresenter> {

    @BindView(R.id.moenyTv)
    TextView moenyTv;
    @BindView(R.id.submitTv)
    TextView submitTv;

    /**
     * Null until initViews has read it from the arguments.
     */
    private PrjStepModel stepModel;

    public static ProjectThirdFragment newInstance(PrjStepModel stepModel) {
        Bundle args = new Bundle();
        ProjectThirdFragment fragment = new ProjectThirdFragment();
        // This key must match the one read in initViews.
        args.putParcelable("EXTRA_PAYINFO_KEY", stepModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar simToolbar = (SimToolbar) toolbar;
        simToolbar.setCusMainTiltle(getString(R.string.project_info_edit));
        simToolbar.getCusLeftRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before popping so it does not stay open over the previous
                // screen.
                hideKeyboard();
                activity.onBackPressed();
            }
        });
        return 0;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected void initViews() {
        Bundle args = getArguments();
        if(args != null) {
            stepModel = args.getParcelable("EXTRA_PAYINFO_KEY");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_prj_pay;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {

        // A bill of 0 is handled the same way as a missing model. The return stops setText from
        // running on a screen that is closing.
        if(stepModel == null || stepModel.getBill() == 0) {
            Logger.log("payinfo is null");
            activity.onBackPressed();
            return;
        }

        moenyTv.setText(NumberUtils.formatStringNumber(stepModel.getBill_price()));
    }

    /**
     * The binding class attaches this handler to submitTv. The code 110 is the request code that
     * onPermissionResult checks.
     */
    @OnClick
    public void onViewClicked() {
        requestPermission(110, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onPermissionResult(int requestCode, boolean hasPermission, @NonNull List<String> perms) {
        super.onPermissionResult(requestCode, hasPermission, perms);

        // If the user denies the permissions, a toast is shown and no pay order is created.
        if(!hasPermission) {
            showToast(getString(R.string.no_permission));
            return;
        }

        if(requestCode == 110) {
            presenter.createPayOrder(stepModel.getBill());
        }
    }

    /**
     * Delivered on the main thread, so the toasts and presenter calls run on the UI thread. Any
     * event with code 16 must carry a PayResult, or the cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {
        if(msgEvent.code == 16) {
            Logger.log("get pay result");
            PayResult payResult = (PayResult)msgEvent.data;
            if(payResult.checkSuccess()) {
                showToast(getString(R.string.pay_end));
                presenter.confirmPayment(payResult.getResult());
            } else {
                showToast(getString(R.string.pay_with_noComplete));
            }
        }
    }

    /**
     * Returns silently when the fragment has no activity, because AliPay needs one to start.
     */
    public void pay(PayOrder payOrder) {
        if(activity == null) {
            return;
        }

        new AliPay().pay(activity, payOrder.getPrjPayModel());
    }

    public void registerTransitionListener() {
        // Posts code 11 before popping, so subscribers are notified while this screen is closing.
        EventBus.getDefault().post(new MsgEvent(11, ""));
        activity.onBackPressed();
    }
}

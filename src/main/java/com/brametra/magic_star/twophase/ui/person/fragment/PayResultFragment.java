/*
 * Shows the outcome of a charge: the amount given to newInstance is stored in the fragment
 * arguments under "EXTRA_NUM_KEY", read back in initViews and formatted into payNumTv in
 * initialize. Two buttons lead on from here. dealTv posts a MsgEvent to EventBus and opens
 * MainActivity. seeHcnyTv opens WalletUseActivity with the session user's balance wrapped in an
 * HcnyModel.
 */
package com.brametra.magic_star.twophase.ui.person.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.HcnyModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.ui.main.activity.MainActivity;
import com.brametra.magic_star.ui.project.activity.WalletUseActivity;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import org.greenrobot.eventbus.EventBus;

public class PayResultFragment extends AbsFragment {
    @BindView(R.id.payNumTv)
    TextView payNumTv;
    @BindView(R.id.dealTv)
    TextView dealTv;
    @BindView(R.id.seeHcnyTv)
    TextView seeHcnyTv;
    /**
     * Stays "0" when there are no arguments or the key is absent, so payNumTv then shows a charge
     * of "0".
     */
    private String amount="0";

    public static PayResultFragment newInstance(String amount){
        Bundle args = new Bundle();
        PayResultFragment fragment = new PayResultFragment();
        args.putString("EXTRA_NUM_KEY",amount);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initViews() {
        Bundle bundle=getArguments();
        if(bundle!=null){
            // The same key string is written in newInstance, so both places must change together.
            amount=bundle.getString("EXTRA_NUM_KEY","0");
        }
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        ((SimToolbar) toolbar).setCusMainTiltle(getString(R.string.charge));
        return 0;
    }

    /**
     * The format string receives amount as its only argument; the annotation only silences lint's
     * check on that format call.
     */
    @SuppressLint("StringFormatInvalid")
    @Override
    public void initialize(Bundle data) {
        super.initialize(data);
        // Uses amount as initViews left it; if this runs before the arguments are read, the text
        // shows "0".
        payNumTv.setText(getString(R.string.this_charge_with_num_success,amount));
    }

    @OnClick({R.id.dealTv, R.id.seeHcnyTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dealTv:
                EventBus.getDefault().post(new MsgEvent(64,""));
                openActivity(MainActivity.class);
                break;
            case R.id.seeHcnyTv:
                User user=UserSession.getInstance().getUser();
                // With no session user the click does nothing: no activity opens and no message is
                // shown.
                if(user!=null) {
                    HcnyModel hcnyModel=new HcnyModel();
                    // The balance is read from the cached session user at click time, so it is
                    // whatever value the session last stored.
                    hcnyModel.setHcny(user.getHotdog_num());
                    Bundle bundle=new Bundle();
                    // WalletUseActivity receives the model as a Parcelable under
                    // "EXTRA_HCNY_DATA", and that key is how the other screen finds it.
                    bundle.putParcelable("EXTRA_HCNY_DATA",hcnyModel);
                    openActivity(WalletUseActivity.class,bundle);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_result;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

}

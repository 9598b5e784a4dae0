/*
 * Loads the user's saved withdrawal addresses and submits a withdrawal, both for the two-phase
 * user. loadPickupChannels fetches a list of HcnyCharge through a ListRequest and hands it to
 * setCharges. submitPickup posts the amount, address and code, and reports success through
 * onSubmitSuccess. Each method opens a dialog after the login check, and its onFinish closes it.
 */
package com.brametra.magic_star.ui.wallet.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.HcnyCharge;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.ui.wallet.fragment.HcnyPickUpFragment;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.List;

public class HcnyPickupPresenter extends AbsPresenter<HcnyPickUpFragment> {

    private int[] chargeNameRes = { R.string.zfb_charge, R.string.wx_charge};

    /**
     * The view must be attached. With no two-phase user logged in this returns with a toast and no
     * dialog.
     */
    public void loadPickupChannels() {
        User user = getTwoPhaseUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.loading));
        // ListRequest decodes the data field as a list of HcnyCharge rather than a single object,
        // which is why the callback type is List<HcnyCharge>.
        ListRequest<HcnyCharge> chargeRequest = new ListRequest<>(ApiUrls.myTxAddressUrl, RequestMethod.POST, HcnyCharge.class);
        chargeRequest.add("uid", user.getUser_id());
        request(0, chargeRequest, new MsgCallback<List<HcnyCharge>>() {

            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<HcnyCharge>>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    // The list is passed on as received, so an empty list from a 200 reply is
                    // still set on the view.
                    view.setCharges(result.content.data);
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<List<HcnyCharge>>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    view.dismissDialog();
                }
            }
        });
    }

    /**
     * Parameter names differ from the form keys: parview goes under num, pickupMoney under
     * address, and mark under code.
     */
    public void submitPickup(String parview, String pickupMoney, String mark) {
        User user = getTwoPhaseUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        ObjectRequest<String> pickupRequest = new ObjectRequest<>(ApiUrls.rollOutUrl, RequestMethod
                .POST, String.class);
        pickupRequest.add("uid", user.getUser_id());
        pickupRequest.add("num", parview);
        pickupRequest.add("address", pickupMoney);
        pickupRequest.add("code", mark);
        request(0, pickupRequest, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    // Success goes to onSubmitSuccess, and any message in the reply is ignored on
                    // this path. Failures still show a toast, and the dialog closes in onFinish
                    // either way.
                    view.onSubmitSuccess();
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    // A request failure shows the generic request_fail text rather than any server
                    // message.
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    view.dismissDialog();
                }
            }
        });
    }
}

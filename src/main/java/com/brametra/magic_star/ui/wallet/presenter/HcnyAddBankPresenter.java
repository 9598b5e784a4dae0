/*
 * Turns the payment methods in the cached init configuration into display entries, and posts a new
 * withdrawal address with its QR image file to the server. It uses the two-phase user model, whose
 * getUser_id supplies the uid. getChargeList reads only local config and makes no request. addBank
 * opens a submit dialog that onFinish closes whatever the outcome.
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
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.model.config.InitConfig;
import com.brametra.magic_star.twophase.model.config.Payment;
import com.brametra.magic_star.twophase.ui.login.session.InitConfigStore;
import com.brametra.magic_star.ui.wallet.fragment.HcnyAddBankFragment;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HcnyAddBankPresenter extends AbsPresenter<HcnyAddBankFragment> {

    private int[] chargeNameRes = { R.string.zfb_charge, R.string.wx_charge};

    /**
     * Returns an empty list when the config, its payment list, or that list's contents are
     * missing; otherwise it returns one entry per payment, in config order.
     */
    public List<HcnyCharge> getChargeList() {
        List<HcnyCharge> chargeList = new ArrayList<>();
        InitConfig config = InitConfigStore.getInstance().getInitConfig();
        if(config == null || config.getPayments() == null || config.getPayments().size() == 0){
            return chargeList;
        }
        List<Payment> payments = config.getPayments();
        for(Payment payment : payments){
            HcnyCharge charge = new HcnyCharge();
            charge.setName(payment.getPayment_name());
            // payment_type must be a numeric string; a non-numeric value makes Integer.parseInt
            // throw NumberFormatException out of this method.
            charge.setType(Integer.parseInt(payment.getPayment_type()));
            charge.setLogo(payment.getPayment_logo());
            // Only type 20 gets icon_rect_wx; every other type, for example 10, gets
            // icon_rect_zfb.
            if (charge.getType() == 20) {
                charge.setIconRes(R.drawable.icon_rect_wx);
            } else {
                charge.setIconRes(R.drawable.icon_rect_zfb);
            }
            chargeList.add(charge);
        }
        return chargeList;
    }

    /**
     * The view must be attached, since it is used before any null check. With no two-phase user
     * logged in this returns with a toast and no dialog.
     */
    public void addBank(String payName, String payNum, String payType, String payPwd, File logoFile, String backup) {
        User user = getTwoPhaseUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        final ObjectRequest<String> bankRequest = new ObjectRequest<>(ApiUrls.addTxAddressUrl, RequestMethod.POST, String.class);
        bankRequest.add("uid", user.getUser_id());
        bankRequest.add("name", payName);
        bankRequest.add("type", payNum);
        bankRequest.add("paypwd", payType);
        bankRequest.add("code", payPwd);
        // The File itself is added, so the image travels inside this same request rather than
        // through a separate upload step.
        bankRequest.add("qr", logoFile);
        bankRequest.add("backup", backup);
        request(0, bankRequest, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                // Success means code 200; any other code shows the server message only if it is
                // non-empty, and otherwise nothing is shown.
                if (result.content.code == 200) {
                    view.onSubmitSuccess();
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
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
}

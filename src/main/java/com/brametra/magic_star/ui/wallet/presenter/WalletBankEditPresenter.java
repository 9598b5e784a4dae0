/*
 * Drives the screen for adding a bank card through the add-receipt endpoint. sendVerifyCode posts
 * the mobile number to the code endpoint and only reports whether it was sent or failed.
 * submitBankCard checks for a signed-in user, shows a loading dialog and posts the card details
 * together with the code and the trade password. On a 200 code it passes the returned BankModel to
 * onBankAdded. The dialog opened by submitBankCard is closed in its onFinish, so it comes down
 * whether the request succeeds or fails.
 */
package com.brametra.magic_star.ui.wallet.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.BankModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.wallet.fragment.WalletBankEditFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class WalletBankEditPresenter extends AbsPresenter<WalletBankEditFragment> {

    public void sendVerifyCode(String mobile) {
        // The response is typed as String and never read. Any onSuccess shows the already-sent
        // toast, whatever the server's code field holds.
        ObjectRequest request = new ObjectRequest<String>(ApiUrls.sendMobileCodeUrl, RequestMethod.POST, String.class);
        // The parameter key moble is used as it stands in both requests here, and renaming it
        // changes what the server receives.
        request.addStringParam("moble", mobile);
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                view.showToast(MyApplication.getAppContext().getString(R.string.already_send));
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if (view == null) {
                    return;
                }
                view.showToast(MyApplication.getAppContext().getString(R.string.send_failed));
                view.unregisterTransitionListener();
            }
        });
    }

    // extra is the trade password
    public void submitBankCard(String mobile, String code, String bank_name, String card_id, String name, String card_where, String extra, String qr_img, String backup) {
        User user = getUser();
        // With no user, the method returns before showDialog, so no dialog is opened that onFinish
        // would need to close.
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.loading));

        // All card fields go in as string parameters, and only userid uses addParam. None of them
        // is checked for empty in this method.
        ObjectRequest request = new ObjectRequest<BankModel>(ApiUrls.addReceiptUrl, RequestMethod.POST, BankModel.class);
        request.addParam("userid", user.getId());
        request.addStringParam("code", code);
        request.addStringParam("bank_name", bank_name);
        request.addStringParam("card_id", card_id);
        request.addStringParam("name", name);
        request.addStringParam("card_where", card_where);
        request.addStringParam("moble", mobile);
        request.addStringParam("pay_password", extra);
        request.addStringParam("qr_img", qr_img);
        request.addStringParam("backup", backup);
        request(0, request, new MsgCallback<BankModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<BankModel>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                // A 200 code hands the returned BankModel to the fragment. Other codes show msg
                // only when it is not empty.
                if (result.content.code == 200) {
                    view.onBankAdded(result.content.data);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<BankModel>> result) {
                super.onFailure(what, result);
                if (view == null) {
                    return;
                }
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view == null) {
                    return;
                }
                view.dismissDialog();
            }
        });
    }
}

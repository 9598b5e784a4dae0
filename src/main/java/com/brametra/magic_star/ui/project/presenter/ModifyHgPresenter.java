/*
 * Submits a changed back_value for one coin on behalf of the logged-in user and reports the result
 * to a ModifyHgFragment. The request carries the user id and the coin id, a fixed is_back of 10,
 * and the caller's value, password and code as strings. A loading dialog stays up until onFinish.
 * Code 200 calls onModifySuccess, other codes show the server message if there is one, and
 * failures show a generic toast; each callback first returns if view is null.
 */
package com.brametra.magic_star.ui.project.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.project.fragment.ModifyHgFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class ModifyHgPresenter extends AbsPresenter<ModifyHgFragment> {
    /**
     * Submits a new back_value for coinId together with the trade password and code, all sent as
     * strings without checks here.
     */
    public void submitBackValue(int coinId, String backValue, String payPassword, String code) {
        User user = getUser();
        // With no user nothing is sent and no dialog opens, so there is nothing for onFinish to
        // close.
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        ObjectRequest request = new ObjectRequest(ApiUrls.changeBackValueUrl, RequestMethod.POST, String.class);
        request.add("userid", user.getId());
        request.add("coin_id", coinId);
        // is_back is sent as 10 on every call, whatever the other arguments are.
        request.add("is_back", 10);
        request.addString("back_value", backValue);
        request.addString("pay_password", payPassword);
        request.addString("code", code);
        request(0, request, new MsgCallback<String>(){
            @Override
            protected void onSuccess(int i, Result<BaseMsg<String>> result) {
                super.onSuccess(i, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    // The dialog is still open at this point; onFinish closes it.
                    view.onModifySuccess();
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int i, Result<BaseMsg<String>> result) {
                super.onFailure(i, result);
                if (view == null) {
                    return;
                }
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            // The dialog is dismissed only here, so it stays up until the request finishes,
            // whatever the outcome.
            @Override
            public void onFinish(int i) {
                super.onFinish(i);
                if (view == null) {
                    return;
                }
                view.dismissDialog();
            }
        });
    }
}

/*
 * Handles payment on the third step: createPayOrder asks the server for an order for a given bid
 * and passes it to the view to pay, and confirmPayment sends a payment result back so the view can
 * move on. Both require a user from getTwoPhaseUser(), open a loading dialog, and close it in
 * onFinish. A 200 code in the reply is the success case, other codes show the server's msg, and
 * failures show request_fail. The two calls share no state in this class, so any order between
 * them is kept by the view.
 */
package com.brametra.magic_star.ui.auth.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.PayOrder;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.ui.auth.fragment.ProjectThirdFragment;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ProjectThirdPresenter extends AbsPresenter<ProjectThirdFragment> {

    /**
     * The order is keyed by the string user_id of the two-phase user model, not the numeric id
     * sent by the other presenters, together with bid.
     */
    public void createPayOrder(int bid) {
        User user = getTwoPhaseUser();
        if (user == null) {
            // A missing user is reported here, and the method returns before the dialog opens, so
            // there is nothing to dismiss.
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));

        ObjectRequest request = new ObjectRequest<>(ApiUrls.rechangerUrl, RequestMethod.POST, PayOrder.class);
        request.addString("user_id", user.getUser_id());
        request.addInt("bid", bid);
        request(0, request, new MsgCallback<PayOrder>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<PayOrder>> result) {
                super.onSuccess(what, result);

                if (view == null) return;
                if (result.content.code == 200) {
                    view.pay(result.content.data);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg))
                        view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<PayOrder>> result) {
                super.onFailure(what, result);

                if (view != null) view.showToast(
                        MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);

                if (view != null) view.dismissDialog();
            }
        });
    }

    /**
     * Checks only that a user exists: the request itself carries no user id, just the URL-encoded
     * uuid under pay_back. Success calls registerTransitionListener on the view instead of passing
     * data on, so the PayOrder body goes unused.
     */
    public void confirmPayment(String uuid) {
        if (getTwoPhaseUser() == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));

        ObjectRequest request = new ObjectRequest<>(ApiUrls.notifyCallUrl, RequestMethod.POST, PayOrder.class);
        // UTF-8 is always available, so the catch is not expected to run. If it did, pay_back
        // would be missing from the request.
        try {
            request.addString("pay_back", URLEncoder.encode(uuid, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request(0, request, new MsgCallback<PayOrder>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<PayOrder>> result) {
                super.onSuccess(what, result);

                if (view == null) return;
                if (result.content.code == 200) {
                    view.registerTransitionListener();
                } else {
                    if (!TextUtils.isEmpty(result.content.msg))
                        view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<PayOrder>> result) {
                super.onFailure(what, result);

                if (view != null) view.showToast(
                        MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);

                if (view != null) view.dismissDialog();
            }
        });
    }
}

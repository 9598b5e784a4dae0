/*
 * Serves the wallet bill screen with two requests that identify the user through the User returned
 * by getTwoPhaseUser. submitPayOrder URL-encodes a pay_back string and posts it with a pay type
 * while a dialog is shown; on a 200 code it posts a MsgEvent on the default EventBus. loadBillPage
 * posts the user id, a bill type and a page number with 25 rows per page, and shows the returned
 * BillData. Each request ends in onFinish, which closes the dialog for the order and calls
 * registerTransitionListener for the bill list.
 */
package com.brametra.magic_star.ui.wallet.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.BillData;
import com.brametra.magic_star.model.PayOrder;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.ui.wallet.fragment.WalletBillListFragmet;
import com.yanzhenjie.nohttp.RequestMethod;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WalletBillListPresenter extends AbsPresenter<WalletBillListFragmet> {

    public void submitPayOrder(String pay_back, int pay_type) {

        User user = getTwoPhaseUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }

        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));

        ObjectRequest request = new ObjectRequest<PayOrder>(ApiUrls.notifyCallUrl, RequestMethod.POST, PayOrder.class);
        try {
            // pay_back is encoded with URLEncoder before it is added, so characters such as & or =
            // reach the server escaped. For example, a=b becomes a%3Db.
            request.addStringParam("pay_back", URLEncoder.encode(pay_back,"utf-8"));
            request.addParam("pay_type", pay_type);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        request(0, request, new MsgCallback<PayOrder>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<PayOrder>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    // Event code 19 with an empty text is posted to the default bus, so any
                    // subscriber registered there receives it before the listener call that
                    // follows.
                    EventBus.getDefault().post(new MsgEvent(19, ""));
                    view.unregisterTransitionListener();
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<PayOrder>> result) {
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

    public void loadBillPage(int type, int page) {

        // With no user, the method still calls registerTransitionListener, leaving the view in the
        // same state onFinish leaves it in after a request.
        User user = getTwoPhaseUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            view.registerTransitionListener();
            return;
        }

        ObjectRequest request = new ObjectRequest<BillData>(ApiUrls.changerListUrl, RequestMethod.POST, BillData.class);
        // The id here comes from getUser_id on the two-phase User and is sent as a string, unlike
        // the numeric getId the other wallet presenters send.
        request.addStringParam("userid", user.getUser_id());
        request.addParam("page", page);
        request.addParam("type", type);
        // Pages hold 25 rows. If pages count from 1, page 2 of a given type covers rows 26 to 50.
        request.addParam("limit", 25);
        request(0, request, new MsgCallback<BillData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<BillData>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }

                if (result.content.code == 200) {
                    view.showBillData(result.content.data);

                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<BillData>> result) {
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
                view.registerTransitionListener();
            }
        });
    }

}

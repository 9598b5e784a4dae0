/*
 * Loads pages of orders for a list screen and cancels single orders. loadOrderList drives the
 * list's loading state through onLoadFinished and shows no dialog. cancelOrder instead uses a
 * submit dialog that onFinish closes. Both use request id 0 and the logged-in user's id as uid.
 */
package com.brametra.magic_star.ui.wallet.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.HcnyOrderList;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.wallet.fragment.HcnyGCListFragmet;
import com.yanzhenjie.nohttp.RequestMethod;

public class HcnyGCListPresenter extends AbsPresenter<HcnyGCListFragmet> {

    /**
     * Shows no dialog. Instead, the view's loading state ends through
     * onLoadFinished, which runs on the not-logged-in path and in onFinish, so every
     * path clears it.
     */
    public void loadOrderList(int type, int page) {
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            view.onLoadFinished();
            return;
        }
        // Each page holds at most 30 items; page and type are passed through unchanged, so the
        // caller decides how pages are numbered.
        ObjectRequest<HcnyOrderList> orderRequest = new ObjectRequest<>(ApiUrls.myAcceptorListUrl, RequestMethod.POST, HcnyOrderList.class);
        orderRequest.add("uid", user.getId());
        orderRequest.add("page", page);
        orderRequest.add("type", type);
        orderRequest.add("limit", 30);
        request(0, orderRequest, new MsgCallback<HcnyOrderList>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<HcnyOrderList>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    // The decoded HcnyOrderList is handed over as received; a non-200 reply leaves
                    // the shown list unchanged and toasts only a non-empty message.
                    view.showOrderList(result.content.data);
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<HcnyOrderList>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    // After this toast, onFinish still runs and clears the loading state.
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    view.onLoadFinished();
                }
            }
        });
    }

    /**
     * Unlike loadOrderList, the not-logged-in path here does not call onLoadFinished, since no
     * list loading state was started.
     */
    public void cancelOrder(int orderId) {
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        ObjectRequest<String> cancelRequest = new ObjectRequest<>(ApiUrls.cancelAcceptorUrl,
                RequestMethod.POST, String.class);
        cancelRequest.add("uid", user.getId());
        // orderId is sent as an int under oid.
        cancelRequest.add("oid", orderId);
        request(0, cancelRequest, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    // This presenter does not reload the list itself; what follows a cancel is
                    // left to onCancelSucceeded.
                    view.onCancelSucceeded();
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

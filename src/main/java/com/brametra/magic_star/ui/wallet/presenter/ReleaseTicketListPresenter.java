/*
 * Loads one page of trade order records for the signed-in user and hands them to the fragment.
 * loadOrderPage builds a POST with the user id, the page number and a fixed page size of 30, and
 * sends it through the base presenter's request method. The MsgCallback then routes the outcome: a
 * 200 code passes the data to onPageDataLoaded, while any other code or a failed request shows a
 * toast. onFinish then ends the refresh on either path.
 */
package com.brametra.magic_star.ui.wallet.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.KolTradeOrderData;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.wallet.fragment.ReleaseTicketListListFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class ReleaseTicketListPresenter extends AbsPresenter<ReleaseTicketListListFragment> {

    public void loadOrderPage(int page) {
        final User user = getUser();
        // Without a user no request is sent, but finishRefresh is still called, so
        // the view ends in the same state as after onFinish.
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            view.finishRefresh();
            return;
        }

        ObjectRequest request = new ObjectRequest<KolTradeOrderData>(ApiUrls.fameTradeLogUrl, RequestMethod.POST, KolTradeOrderData.class);
        request.addParam("userid", user.getId());
        request.addParam("page", page);
        request.addParam("limit", 30);

        // The what value 0 is the same for every request in these presenters, and the callbacks
        // only pass it on to super.
        request(0, request, new MsgCallback<KolTradeOrderData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<KolTradeOrderData>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }

                // Only code 200 counts as success. A body with another code is reported through
                // its msg, and an empty msg shows no toast at all, while onFinish still stops the
                // refresh.
                if (result.content.code == 200) {
                    view.onPageDataLoaded(result.content.data);

                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }

            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<KolTradeOrderData>> result) {
                super.onFailure(what, result);
                if (view == null) {
                    return;
                }
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            // onFinish runs after onSuccess or onFailure, so finishRefresh is called
            // once per request whatever the outcome.
            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view == null) {
                    return;
                }
                view.finishRefresh();
            }
        });
    }

}

/*
 * Fetches one page of orders for the signed-in user and reports back to OrderPageFragment.
 * loadOrders can show a dialog and stops early with a toast when there is no user. Otherwise it
 * posts the user id, type code, status, page number and a page size of 30. A success with code 200
 * hands the rows to the fragment. Other codes show the server message, and failures show a fixed
 * toast. The finish callback ends the fragment's loading state and closes the dialog.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Order;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.OrderListDataModel;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.User;
import com.yanzhenjie.nohttp.RequestMethod;

public class OrderPagePresenter extends AbsPresenter<OrderPageFragment> {

    /**
     * orderType is the numeric code sent as "type". isShowDialog decides both whether a dialog
     * opens here and whether onFinish closes it.
     */
    public void loadOrders(int orderType, String orderStatus, int page, final boolean isShowDialog) {
        if (isShowDialog) {
            view.showDialog("");
        }
        User user = getTwoPhaseUser();
        // Without a user, a toast is shown (and any dialog shown above is dismissed), the load is
        // reported finished and no request starts.
        if (user == null) {
            if (isShowDialog) {
                view.dismissDialog();
            }
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            view.onLoadFinished();
            return;
        }
        ObjectRequest<OrderListDataModel> request = new ObjectRequest<OrderListDataModel>(ApiUrls.fameTradeAllUrl, RequestMethod.POST, OrderListDataModel.class);
        request.add("user_id", user.getUser_id());
        request.add("type", orderType);
        request.add("status", orderStatus);
        request.add("page", page);
        // Fixed at 30 rows per request. The fragment does not compare against this; only an empty
        // later page stops its page counter from advancing.
        request.add("limit", 30);
        request(0, request, new MsgCallback<OrderListDataModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<OrderListDataModel>> result) {
                super.onSuccess(what, result);
                // view is null once the fragment is detached, so a late response is dropped.
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    view.onOrdersLoaded(result.content.data);
                } else {
                    // A non-200 response with an empty message shows nothing and leaves the rows
                    // unchanged.
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<OrderListDataModel>> result) {
                super.onFailure(what, result);
                if(view != null)
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view == null) {
                    return;
                }
                // The loading state and dialog are closed in this one callback rather than in
                // onSuccess or onFailure.
                view.onLoadFinished();
                if (isShowDialog) {
                    view.dismissDialog();
                }
            }
        });
    }


}

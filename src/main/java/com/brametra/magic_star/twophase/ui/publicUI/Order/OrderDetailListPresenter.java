/*
 * Handles the server calls for the order detail screen. loadOrderDetail posts the trade number and
 * passes a code-200 body to showOrderDetail; otherwise it toasts the server message or a generic
 * failure. cancelOrder posts the logged-in user id and trade number, and on code 200 broadcasts
 * the cancelled order on the EventBus before telling the view. Both dismiss the view's progress
 * dialog in onFinish.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Order;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.OrderDetailModer;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.User;
import com.yanzhenjie.nohttp.RequestMethod;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailListPresenter extends AbsPresenter<OrderDetailFragment> {
    public void loadOrderDetail(String trade_no, final boolean showDialog) {
        if (showDialog) {
            // Only the first load passes true; refreshes rely on the pull-down header instead.
            view.showDialog("");
        }
        ObjectRequest<OrderDetailModer> request = new ObjectRequest(ApiUrls.fameTradeLogAltUrl, RequestMethod.POST, OrderDetailModer.class);
        request.addParam("trade_no", trade_no);
        // Each callback first runs the superclass handler, then returns early when view is null.
        request(0, request, new MsgCallback<OrderDetailModer>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<OrderDetailModer>> response) {
                super.onSuccess(what, response);
                if (view == null)
                    return;
                if (response.content.code == 200) {//请求成功
                    view.showOrderDetail(response.content.data);
                } else {
                    // A non-200 answer without a message is dropped; one with a message is shown
                    // as a toast.
                    if (TextUtils.isEmpty(response.content.msg)) {
                    } else {
                        view.showToast(response.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<OrderDetailModer>> response) {
                super.onFailure(what, response);
                if (view == null)
                    return;
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view == null)
                    return;
                view.dismissDialog();
                // Runs after both success and failure, so the refresh animation stops either way.
                view.registerTransitionListener();
            }
        });
    }

    public void cancelOrder(final OrderDetailModer order, int position) {
        User userModel = getTwoPhaseUser();
        // Without a logged-in user, no request is made and no dialog is shown.
        if (userModel == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));

        ObjectRequest<String> request = new ObjectRequest(ApiUrls.closeTradeUrl, RequestMethod.POST, String.class);
        request.addParam("userid", userModel.getUser_id());
        request.addParam("trade_no", order.getTrade_no());
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> response) {
                super.onSuccess(what, response);
                if (view == null)
                    return;
                if (response.content.code == 200) {//请求成功
                    // Event code 42 carries the cancelled order to other EventBus subscribers; the
                    // view is then given the trade number so it can redraw.
                    EventBus.getDefault().post(new MsgEvent(42, order));
                    view.onCancelSuccess(order.getTrade_no());
                } else {
                    if (TextUtils.isEmpty(response.content.msg)) {
                    } else {
                        view.showToast(response.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> response) {
                super.onFailure(what, response);
                if (view == null)
                    return;
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view == null)
                    return;
                // Only the dialog is dismissed here; unlike loadOrderDetail, the refresh layout is
                // left as it is.
                view.dismissDialog();
            }
        });
    }
}

/*
 * Issues three POST requests for KolWeituoListFragmet and reports the results back to it: a trade
 * log page, an order list page and an order cancellation. Each call first checks for a logged-in
 * user; without one it shows the un_login toast and returns before building a request. Each
 * response goes through a MsgCallback: code 200 passes the data to the view, other codes show the
 * server message when it is not empty, and failures show request_fail. Every callback checks view
 * for null first, because the view may be detached before the answer arrives.
 */
package com.brametra.magic_star.ui.kolrecords.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.KolOrderData;
import com.brametra.magic_star.model.OrderListDataModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.kolrecords.fragment.KolWeituoListFragmet;
import com.yanzhenjie.nohttp.RequestMethod;

public class KolWeituoListPresenter extends AbsPresenter<KolWeituoListFragmet> {


    /**
     * 获取kol交易信息
     */
    public void loadKolOrders(final int type, int status, int page, int coinid){
        final User user  = getUser();
        if(user == null){
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            // Ending the refresh here keeps the refresh indicator from spinning when no request is
            // sent.
            view.finishRefresh();
            return;
        }
        // One page per request, with a fixed limit of 30 entries.
        ObjectRequest<KolOrderData> request = new ObjectRequest<>(ApiUrls.fameTradeLogAllUrl, RequestMethod.POST, KolOrderData.class);
        request.add("userid",user.getId());
        // The server field "type" carries the status argument; the type argument itself is not
        // sent.
        request.add("type",status);
        request.add("coin_id",coinid);
        request.add("page",page);
        request.add("limit", 30);
        request(0, request, new MsgCallback<KolOrderData>() {

            @Override
            protected void onSuccess(int what, Result<BaseMsg<KolOrderData>> response) {
                super.onSuccess(what, response);
                if(view == null){
                    return;
                }
                // Only code 200 is treated as success; any other code with an empty msg ends
                // silently.
                if(response.content.code == 200){
                    view.handleData(response.content.data);
                }else{
                    if(!TextUtils.isEmpty(response.content.msg)){
                        view.showToast(response.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<KolOrderData>> response) {
                super.onFailure(what, response);
                if(view != null){
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                // Runs in onFinish, so the refresh ends after both the success and the failure
                // paths.
                super.onFinish(what);
                if(view !=null){
                    view.finishRefresh();
                }
            }
        });
    }

    /**
     * 获取订单列表
     */
    public void loadOrderList(final int type, int status, int page, int coinid){
        final User user  = getUser();
        if(user == null){
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            view.finishRefresh();
            return;
        }
        // Same parameters as loadKolOrders, but against fameTradeAllUrl and parsed as
        // OrderListDataModel; the result goes to the same handleData.
        ObjectRequest<OrderListDataModel> request = new ObjectRequest<>(ApiUrls.fameTradeAllUrl, RequestMethod.POST, OrderListDataModel.class);
        request.add("userid",user.getId());
        request.add("type",status);
        request.add("coin_id",coinid);
        request.add("page",page);
        request.add("limit", 30);
        request(0, request, new MsgCallback<OrderListDataModel>() {

            @Override
            protected void onSuccess(int what, Result<BaseMsg<OrderListDataModel>> response) {
                super.onSuccess(what, response);
                if(view == null){
                    return;
                }
                if(response.content.code == 200){
                    view.handleData(response.content.data);
                }else{
                    if(!TextUtils.isEmpty(response.content.msg)){
                        view.showToast(response.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<OrderListDataModel>> response) {
                super.onFailure(what, response);
                if(view != null){
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if(view !=null){
                    view.finishRefresh();
                }
            }
        });
    }


    /**
     * 撤单操作
     */
    public void cancelOrder(final String  tradeNo, final int pos){
        final User user = getUser();
        if(user ==null){
            // No refresh to end here; a missing user only shows the toast.
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        // The dialog is shown before sending and dismissed in onFinish, so it closes whether the
        // request succeeds or fails.
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.closeTradeUrl,RequestMethod.POST,String.class);
        request.add("userid",user.getId());
        request.add("trade_no",tradeNo);
        request(0, request, new MsgCallback<String>() {

            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> response) {
                super.onSuccess(what, response);
                if(view == null){
                    return;
                }
                if(response.content.code == 200){
                    // tradeNo and pos are handed back unchanged so the view can find the cancelled
                    // row.
                    view.onCancelSuccess(tradeNo,pos);
                }else{
                    if(!TextUtils.isEmpty(response.content.msg)){
                        view.showToast(response.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> response) {
                super.onFailure(what, response);
                if(view != null){
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if(view !=null){
                    // Dismissing in onFinish covers both the success and the failure paths.
                    view.dismissDialog();
                }
            }
        });

    }
}

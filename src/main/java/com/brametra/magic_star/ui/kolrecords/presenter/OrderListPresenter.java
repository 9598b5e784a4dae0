/*
 * Loads one page of orders for OrderListFragment from fameTradeAllUrl, filtered by order type,
 * status and opt, for the twophase User. Code 200 passes the page to setPageData. Other codes show
 * the server message when it is not empty, and failures show request_fail. Both the missing-user
 * path and onFinish call unregisterTransitionListener on the view.
 */
package com.brametra.magic_star.ui.kolrecords.presenter;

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
import com.brametra.magic_star.ui.kolrecords.fragment.OrderListFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class OrderListPresenter extends AbsPresenter<OrderListFragment> {

    /**
     * 获取订单列表
     */
    public void loadOrders(final String orderType, String status, int opt, int page, int coinid){
        // The twophase User's getUser_id is sent as "user_id", not the "userid" field used in
        // KolWeituoListPresenter.
        final User user  = getTwoPhaseUser();
        if(user == null){
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            view.unregisterTransitionListener();
            return;
        }
        ObjectRequest<OrderListDataModel> request = new ObjectRequest<>(ApiUrls.fameTradeAllUrl, RequestMethod.POST, OrderListDataModel.class);
        request.add("user_id",user.getUser_id());
        // Example: choosing fourRadioButton in the fragment sends type "all", opt 30, the status
        // from the arguments, the requested page and a limit of 30.
        request.add("type",orderType);
        request.add("status",status);
        request.add("opt",opt);
        request.add("page",page);
        request.add("limit", 30);
        request(0, request, new MsgCallback<OrderListDataModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<OrderListDataModel>> response) {
                super.onSuccess(what, response);
                // The view may be detached before the response arrives, so each callback checks it
                // first.
                if(view == null){
                    return;
                }
                if(response.content.code == 200){
                    view.setPageData(response.content.data);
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
                    // Called in onFinish so it runs after both the success and the failure paths.
                    view.unregisterTransitionListener();
                }
            }
        });
    }
}

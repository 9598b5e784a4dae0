/*
 * Requests one page of service orders, 30 per page, and reports the outcome to the list fragment.
 * On code 200 the data goes to showOrders; otherwise the server message or a generic failure text
 * is toasted. onFinish updates the fragment's refresh state and empty view, and dismisses the
 * dialog only if this call opened it.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Order;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.ServiceOrderModel;
import com.yanzhenjie.nohttp.RequestMethod;

public class ServiceOrderListPresenter extends AbsPresenter<ServiceOrderListFragment> {

    /**
     * page counts from 1. The fragment passes 1 for the first load and for refresh, and pageIndex
     * + 1 for load-more.
     */
    public void loadOrderList(int page, boolean isShowDialog){
        if(isShowDialog){
            view.showDialog("");
        }
        ObjectRequest objectRequest = new ObjectRequest(ApiUrls.goodsOrdersListUrl, RequestMethod.POST, ServiceOrderModel.class);
        objectRequest.add("page", page);
        // The page size is fixed at 30 rows.
        objectRequest.add("limit", 30);

        request(0, objectRequest, new MsgCallback<ServiceOrderModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<ServiceOrderModel>> result) {
                super.onSuccess(what, result);
                if(view == null) {
                    return;
                }
                // When the code is not 200, or the request fails, showOrders is not called. The
                // fragment's pageIndex keeps its old value, so the next load-more asks for the
                // same page again.
                if (200 == result.content.code){
                    view.showOrders(result.content.data);
                } else if(!TextUtils.isEmpty(result.content.msg)){
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<ServiceOrderModel>> result) {
                super.onFailure(what, result);
                if (view == null) {
                    return;
                }
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if(view !=null){
                    // finishRefreshing runs after both success and failure, ending the pull or
                    // load-more animation and updating the empty view.
                    view.finishRefreshing();
                    // isShowDialog is captured from the call, so only a call that opened the
                    // dialog dismisses it.
                    if(isShowDialog){
                        view.dismissDialog();
                    }
                }
            }
        });
    }
}

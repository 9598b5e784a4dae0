/*
 * Loads one order's goods list from the order-details endpoint and hands it to the detail
 * fragment. The callback checks for a missing view before each use. On code 200 it shows the
 * goods; otherwise it toasts the server message or a generic failure text. onFinish then dismisses
 * the dialog and shows the content.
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
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.twophase.model.TimeGoodsListModel;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.List;

public class ServiceOrderDetailPresenter extends AbsPresenter<ServiceOrderDetailFragment> {

    /**
     * isShowDialog only controls whether the dialog is opened; onFinish dismisses it either way.
     */
    public void loadOrderDetail(int order_id, boolean isShowDialog){
        if(isShowDialog){
            view.showDialog("");
        }
        ListRequest listRequest = new ListRequest(ApiUrls.goodsOrderDetailsUrl, RequestMethod.POST, TimeGoodsListModel.class);
        listRequest.add("order_id", order_id);

        // The request id is 0, and none of the callbacks looks at it.
        request(0, listRequest, new MsgCallback<List<TimeGoodsListModel>>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<TimeGoodsListModel>>> result) {
                super.onSuccess(what, result);
                // A null view means there is no fragment to update, so the reply is dropped.
                if (view == null) return;
                // A non-200 code with an empty message shows nothing to the user, though onFinish
                // still runs.
                if (200 == result.content.code){
                    view.showGoods(result.content.data);
                } else if(!TextUtils.isEmpty(result.content.msg)){
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<List<TimeGoodsListModel>>> result) {
                super.onFailure(what, result);
                if (view == null) return;
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if(view != null){
                    view.dismissDialog();
                    view.showContent();
                }
            }
        });
    }
}

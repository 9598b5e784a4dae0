/*
 * Sends the two POST requests behind NewTrendChartFragment: one page of trade orders for a coin,
 * and the coin's purchase card. Both callbacks share one shape. A 200 code passes the data to the
 * view, and any other code shows the server message if there is one. A failure shows a generic
 * request-failed string, and onFinish asks the view to stop its spinners. Each callback checks
 * view for null first, so a reply that arrives after the view is detached is dropped.
 */
package com.brametra.magic_star.twophase.ui.hot.fragment;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.GiftOrderData;
import com.brametra.magic_star.twophase.model.RedManCardModel;
import com.yanzhenjie.nohttp.RequestMethod;

public class NewTrendChartPresenter extends AbsPresenter<NewTrendChartFragment> {

    /**
     * 1小时秒数
     */
    private final int oneHourSeconds = 60 * 60;
    /**
     * 一天秒数
     */
    private final int oneDaySeconds = oneHourSeconds * 24;


    /**
     * Asks for 10 rows per page; the page number comes from the fragment, which counts from 1.
     */
    public void requestOrders(int coinId, int page) {
        ObjectRequest objectRequest = new ObjectRequest(ApiUrls.fameTradeListUrl, RequestMethod.POST, GiftOrderData.class);

        objectRequest.add("coin_id", coinId);
        objectRequest.add("page", page);
        objectRequest.add("limit", 10);
        request(0, objectRequest, new MsgCallback<GiftOrderData>() {


            @Override
            protected void onSuccess(int what, Result<BaseMsg<GiftOrderData>> result) {
                super.onSuccess(what, result);
                // The view may already be detached when the reply arrives, and the result is then
                // dropped.
                if (view == null) {
                    return;
                }
                // Success is decided by the code in the response body, not by the HTTP status.
                if (result.content.code == 200) {

                    view.showOrders(result.content.data);
                } else {
                    // A null or empty message shows no toast.
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<GiftOrderData>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    // The text is loaded through the application context, not the view.
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    // onFinish runs after either success or failure, so the fragment's refresh and
                    // load-more spinners stop in both cases.
                    view.unregisterTransitionListener();
                }

            }
        });


    }

    /**
     * Fetches the purchase card for a coin and passes the reply to showCard.
     */
    public void requestRedManCard(int coinId) {
        ObjectRequest objectRequest = new ObjectRequest(ApiUrls.purchaseInfoUrl, RequestMethod.POST, RedManCardModel.class);
        objectRequest.add("coin_id", coinId);
        request(0, objectRequest, new MsgCallback<RedManCardModel>() {


            @Override
            protected void onSuccess(int what, Result<BaseMsg<RedManCardModel>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {

                    // data may be null, and showCard treats that as no card by hiding the header.
                    view.showCard(result.content.data);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<RedManCardModel>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    // Ending the spinners here means a card request started by onRefresh also
                    // finishes the outer refresh.
                    view.unregisterTransitionListener();
                }

            }
        });


    }
}

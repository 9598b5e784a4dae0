/*
 * Sends the buy dialog's network calls and hands the results back to the fragment. requestBuy
 * serves two roles, chosen by finalPrice: 0 asks the server for a quote, while any other value
 * places the order with the quoted fee and price. loadBalance fetches the current user's coin
 * balance for display. Each callback returns early once the view is gone, and a reply whose code
 * is not 200 is shown as a toast when it carries a message.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Transaction;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.HcnyModel;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.User;
import com.yanzhenjie.nohttp.RequestMethod;

public class MXBuyDialogPresenter extends AbsPresenter<MXBuyDialogFragment> {
    /**
     * With finalPrice 0 no loading indicator is shown and no fee fields are sent, so typing in the
     * count field does not block the screen.
     */
    public void requestBuy(int tradeId, int buyNum, String totalFee, double finalPrice) {

        if (finalPrice != 0)
        view.showLoading("");

        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.createTrade10Url, RequestMethod.POST, String.class);
        request.add("coin_id", tradeId);
        request.add("num", buyNum);
        // Only a real order carries the fee and price returned by the earlier quote.
        if (finalPrice != 0) {
            request.add("total_fee", totalFee);
            request.add("final_price", finalPrice);
        }
        request.add("from", 31);
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null)
                    return;

                if (result.content.code == 200) {
                    // The same finalPrice test picks the reply handling: an order reports success,
                    // and a quote is parsed from the JSON string data.
                    if (finalPrice != 0) {
                        view.onBuySuccess();
                    } else {
                        //过滤得到服务费用
                        JSONObject jsonObject= JSONObject.parseObject(result.content.data);
                        String string =jsonObject.getString("total_fee");
                        // The quote fields are read from the returned JSON and handed to
                        // onFeeLoaded, which stores them for the confirm button.
                        double final_price = jsonObject.getDouble("final_price");
                        view.onFeeLoaded(string,final_price);
                    }
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if (view == null)
                    return;
                // A failed request shows the generic network-error string in both modes.
                view.showToast(MyApplication.getAppContext().getString(R.string.net_error));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view == null)
                    return;

                // Dismisses only the loader that was shown, that is for real orders.
                if (finalPrice != 0)
                view.dismissLoading();
            }
        });

    }

    public void loadBalance() {
        // Without a current user no request is made and the balance text stays unchanged.
        User user = getTwoPhaseUser();
        if (user == null)
            return;
        ObjectRequest<HcnyModel> request = new ObjectRequest<>(ApiUrls.hcnyUrl, RequestMethod.POST, HcnyModel.class);
        request.add("user_id", user.getUser_id());
        request(0, request, new MsgCallback<HcnyModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<HcnyModel>> result) {
                super.onSuccess(what, result);
                if (view == null)
                    return;

                if (result.content.code == 200) {
                  // Only the success code updates the balance; no failure handler is overridden
                  // for this request.
                  view.showBalance(result.content.data);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }
        });
    }

}

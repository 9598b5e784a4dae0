/*
 * Backs the base trade screen. It reads the user's finance figures, the price range and fees for a
 * coin, and submits a buy or sell order. Finance data is not given to the view directly but posted
 * on the default EventBus, while price info goes straight to the fragment through setPriceInfo.
 * Each callback first checks that the view is still attached. On a server code other than 200 it
 * shows the server's message when one is present, and on a network failure it shows the generic
 * request-failed text. Only submitTrade shows a loading dialog; its onFinish hides it whether the
 * request succeeded or failed.
 */
package com.brametra.magic_star.ui.kolframe.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.FianceModel;
import com.brametra.magic_star.model.KolCoinModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.kolframe.fragment.KolBaseDealFragment;
import com.yanzhenjie.nohttp.RequestMethod;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class KolBaseDealPresenter extends AbsPresenter<KolBaseDealFragment> {

    /**
     * Needs a logged-in user. Without one it returns silently and sends no request, so no event is
     * posted.
     */
    public void loadFinance() {
        User user = getUser();
        if (user == null) {
            return;
        }

        ObjectRequest<FianceModel> request = new ObjectRequest<>(ApiUrls.hcnyUrl, RequestMethod.POST,
                FianceModel.class);
        request.add("userid", user.getId());
        request(0, request, new MsgCallback<FianceModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<FianceModel>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }

                if (result.content.code == 200) {
                    // Subscribers on the default EventBus receive the FianceModel inside a
                    // MsgEvent tagged 18, so any screen listening for that tag is updated, not
                    // only this fragment.
                    EventBus.getDefault().post(new MsgEvent(18, result.content.data));
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<FianceModel>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }
        });
    }

    /**
     * Asks for trade info on one coin for the given deal type; the reply data is a JSON string
     * that is parsed in the callback.
     */
    public void loadCoinPrice(int coinId, int dealType) {
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.coinTradeInfoUrl, RequestMethod.POST,
                String.class);
        request.add("coin_id", coinId);
        request.add("type", dealType);
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    // fastjson's getFloatValue yields 0 for a key that is absent, so a reply
                    // missing, say, buy_fee still reaches setPriceInfo with 0 for that fee.
                    JSONObject jsonObject = JSONObject.parseObject(result.content.data);
                    float high = jsonObject.getFloatValue("max");
                    float low = jsonObject.getFloatValue("min");
                    float volume = jsonObject.getFloatValue("total_num");
                    float sellFee = jsonObject.getFloatValue("sell_fee");
                    float buyFee = jsonObject.getFloatValue("buy_fee");
                    view.setPriceInfo(high, low, volume, sellFee, buyFee);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }
        });
    }

    /**
     * Sends a trade order with the pay password, price and amount as given strings, plus the ids
     * of the chosen coins. A missing user stops the method with a login toast before any request
     * or loading dialog.
     */
    public void submitTrade(String payPassword, int coinId, String price, String amount, int type,
                            List<KolCoinModel> coins) {
        final User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        // The loading dialog opened here is closed only in onFinish, which runs after both the
        // success and the failure path.
        view.showLoading(MyApplication.getAppContext().getString(R.string.submit_loading));
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.createTradeUrl, RequestMethod.POST,
                String.class);
        request.add("userid", user.getId());
        request.addString("paypassword", payPassword);
        request.add("coin", coinId);
        request.addString("price", price);
        request.addString("num", amount);
        request.add("type", type);
        // Joins the coin ids with commas and no trailing separator, e.g. coins with ids 3 and 7
        // give "3,7"; an empty list sends an empty string for change_coin.
        StringBuilder builder = new StringBuilder();
        for (KolCoinModel coin : coins) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(coin.getId());
        }
        request.addString("change_coin", builder.toString());
        builder.setLength(0);
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                // Only code 200 moves on to the pay-success screen; the reply data itself is not
                // read.
                if (result.content.code == 200) {
                    view.goPaySuccess();
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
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
                    view.dismissLoading();
                }
            }
        });

    }
}

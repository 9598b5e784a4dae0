/*
 * Sends deal requests for the trade form and passes results back to DealBaseFragment. submitTrade,
 * submitCoinTrade and submitBatchTrade treat a price of 0 as a preview. In that case no loading
 * indicator is shown and no final price is sent, and on success the server's fee and price data
 * are handed to the view. A nonzero price places the order and leads to goToSuccess. submitPrice
 * always places, and loadTradeConfig fetches the form's limits and fees. Every callback checks
 * view for null, because the view may detach before a response arrives.
 */
package com.brametra.magic_star.twophase.ui.gift.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.BatchModel;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.ui.gift.fragment.DealBaseFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class DealBasePresenter extends AbsPresenter<DealBaseFragment> {

    /**
     * Targets the createTrade30Url endpoint by trade id. With price 0 it returns total_fee and
     * final_price from the response; with a nonzero price it completes the trade.
     */
    public void submitTrade(int tradeId, String num, String totalFee,double price) {
        // view is used without a null check here, so the presenter must be attached when this is
        // called. The loading indicator appears only for a nonzero price, matching the condition
        // in onFinish.
        if (price!=0){
            view.showLoading("");
        }
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.createTrade30Url,
                RequestMethod.POST, String.class);
        request.add("trade_id", tradeId);
        request.put("num", num);
        // total_fee and final_price are sent only with a nonzero price, so a preview sends just
        // the id, num and from.
        if (price!=0){
            request.put("total_fee", totalFee);
            request.add("final_price",price);
        }
        // The same from value, 31, is sent by all three submit variants that take a fee, but not
        // by submitPrice.
        request.add("from", 31);
        request(0, request, new MsgCallback<String>() {

            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> rs) {
                super.onSuccess(what, rs);
                if (view == null) {
                    return;
                }
                BaseMsg<String> msg = rs.content;
                // Code 200 means success. Any other code shows the server message, and an empty
                // message gives no feedback.
                if (msg.code == 200) {
                    if (price!=0){
                        ((DealBaseFragment) view).goToSuccess();
                    }else {
                        // With price 0, msg.data is parsed as a JSON object whose total_fee and
                        // final_price fill the form.
                        JSONObject jsonObject = JSONObject.parseObject(msg.data);
                        String total_fee = jsonObject.getString("total_fee");
                        double final_price = jsonObject.getDouble("final_price");
                        ((DealBaseFragment) view).setFeeAndPrice(total_fee,final_price);
                    }
                } else {
                    if (!TextUtils.isEmpty(msg.msg)) {
                        ((DealBaseFragment) view).showToast(msg.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> rs) {
                super.onFailure(what, rs);
                // A transport failure shows the generic net_error toast.
                if (view!=null) {
                    ((DealBaseFragment) view).showToast(MyApplication.getAppContext().getString(R.string.net_error));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // The loading indicator is dismissed only when it was shown, that is, for a
                // nonzero price.
                if (view!=null&&price!=0) {
                    ((DealBaseFragment) view).dismissLoading();
                }
            }
        });
    }


    /**
     * Same flow as submitTrade, but keyed by coin_id and sent to createTrade10Url.
     */
    public void submitCoinTrade(int coinId, String num, String totalFee,double price) {
        if (price!=0){
            view.showLoading("");
        }
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.createTrade10Url,
                RequestMethod.POST, String.class);
        request.add("coin_id", coinId);
        request.put("num", num);
        if (price!=0){
            request.put("total_fee", totalFee);
            request.add("final_price",price);
        }
        request.add("from", 31);
        request(0, request, new MsgCallback<String>() {

            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> rs) {
                super.onSuccess(what, rs);
                if (view == null) {
                    return;
                }
                BaseMsg<String> msg = rs.content;
                if (msg.code == 200) {
                    if (price!=0){
                        ((DealBaseFragment) view).goToSuccess();
                    }else {
                        JSONObject jsonObject = JSONObject.parseObject(msg.data);
                        String total_fee = jsonObject.getString("total_fee");
                        double final_price = jsonObject.getDouble("final_price");
                        ((DealBaseFragment)view).setFeeAndPrice(total_fee,final_price);
                    }
                } else {
                    if (!TextUtils.isEmpty(msg.msg)) {
                        ((DealBaseFragment) view).showToast(msg.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> rs) {
                super.onFailure(what, rs);
                if (view!=null) {
                    ((DealBaseFragment) view).showToast(MyApplication.getAppContext().getString(R.string.net_error));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view!=null&&price!=0) {
                    ((DealBaseFragment) view).dismissLoading();
                }
            }
        });
    }

    /**
     * Keyed by coin_id and sent to createTrade20Url. Unlike the other two variants, total_fee is
     * always sent, and the response is parsed as a BatchModel.
     */
    public void submitBatchTrade(int coinId, String num, String totalFee,double price) {
        if (price!=0){
            view.showLoading("");
        }
        ObjectRequest<BatchModel> request = new ObjectRequest<>(ApiUrls.createTrade20Url,
                RequestMethod.POST, BatchModel.class);
        request.add("coin_id", coinId);
        request.put("num", num);
        request.put("total_fee", totalFee);
        if (price!=0){
            request.add("final_price",price);
        }
        request.add("from", 31);
        request(0, request, new MsgCallback<BatchModel>() {

            @Override
            protected void onSuccess(int what, Result<BaseMsg<BatchModel>> rs) {
                super.onSuccess(what, rs);
                if (view == null) {
                    return;
                }
                BaseMsg<BatchModel> msg = rs.content;
                if (msg.code == 200) {
                    if (price!=0){
                        ((DealBaseFragment)view).goToSuccess();
                    }else{
                        ((DealBaseFragment)view).setBatchData(msg.data);
                    }
                } else {
                    if (!TextUtils.isEmpty(msg.msg)) {
                        ((DealBaseFragment) view).showToast(msg.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<BatchModel>> rs) {
                super.onFailure(what, rs);
                if (view!=null) {
                    ((DealBaseFragment) view).showToast(MyApplication.getAppContext().getString(R.string.net_error));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view!=null&&price!=0) {
                    ((DealBaseFragment) view).dismissLoading();
                }
            }
        });
    }

    /**
     * Always places an order. It sends coin_id, num and price with no fee or from field, always
     * shows loading, and always dismisses it in onFinish.
     */
    public void submitPrice(int coinId, String num, double price) {
        view.showLoading("");
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.createTrade40Url,
                RequestMethod.POST, String.class);
        request.add("coin_id", coinId);
        request.put("num", num);
        request.add("price",price);
        request(0, request, new MsgCallback<String>() {

            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> rs) {
                super.onSuccess(what, rs);
                if (view == null) {
                    return;
                }
                BaseMsg<String> msg = rs.content;
                if (msg.code == 200) {
                    ((DealBaseFragment)view).goToSuccess();
                } else {
                    if (!TextUtils.isEmpty(msg.msg)) {
                        ((DealBaseFragment) view).showToast(msg.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> rs) {
                super.onFailure(what, rs);
                if (view!=null) {
                    ((DealBaseFragment) view).showToast(MyApplication.getAppContext().getString(R.string.net_error));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view!=null) {
                    ((DealBaseFragment) view).dismissLoading();
                }
            }
        });
    }



    /**
     * Fetches the price range, available quantity and the sell and buy fees for a coin and a trade
     * type. SellGiftFragment passes type 20. No loading indicator is used, so there is no onFinish
     * override.
     */
    public void loadTradeConfig(int coinId,int type) {
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.coinTradeInfoUrl,
                RequestMethod.POST, String.class);
        request.add("coin_id", coinId);
        request.add("type", type);
        request(0, request, new MsgCallback<String>() {

            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> rs) {
                super.onSuccess(what, rs);
                if (view == null) {
                    return;
                }
                BaseMsg<String> msg = rs.content;
                if (msg.code == 200) {
                    JSONObject jsonObject = JSONObject.parseObject(msg.data);
                    // fastjson's getFloatValue returns 0 for a missing key, so absent limits or
                    // fees arrive at the view as 0.
                    float max = jsonObject.getFloatValue("max");
                    float min = jsonObject.getFloatValue("min");
                    float total_num = jsonObject.getFloatValue("total_num");  //数量
                    float sell_fee = jsonObject.getFloatValue("sell_fee");  //手续费 卖
                    float buy_fee = jsonObject.getFloatValue("buy_fee");  //手续费 买
                    ((DealBaseFragment) view).setPriceInfo(max, min, total_num,sell_fee,buy_fee);
                } else {
                    if (!TextUtils.isEmpty(msg.msg)) {
                        ((DealBaseFragment) view).showToast(msg.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> rs) {
                super.onFailure(what, rs);
                // This failure shows request_fail, where the submit methods show net_error.
                if (view!=null) {
                    ((DealBaseFragment) view).showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }
        });
    }
}

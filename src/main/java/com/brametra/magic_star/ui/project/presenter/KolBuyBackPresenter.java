/*
 * Loads a coin's buy-back figures and submits a user's buy-back order for a KolBuyBackFragment.
 * loadBuyBackInfo posts the coin id, parses the reply's data string as JSON and passes price,
 * amount and fee to setBackInfo. It opens no dialog and has no onFinish. submitBuyBack sends the
 * password and the caller's price, amount, fee and total, keeps a dialog open until onFinish, and
 * on code 200 calls registerTransitionListener. All callbacks return early when view is null.
 */
package com.brametra.magic_star.ui.project.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.kolframe.fragment.KolBuyBackFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class KolBuyBackPresenter extends AbsPresenter<KolBuyBackFragment> {

    public void loadBuyBackInfo(final int coin_id) {
        // With no user it returns silently, with no toast, unlike submitBuyBack.
        if (getUser() == null) {
            return;
        }
        ObjectRequest request = new ObjectRequest(ApiUrls.fameCoinBackDataUrl, RequestMethod.POST, String.class);
        request.add("coin_id", coin_id);
        request(0, request, new MsgCallback<String>(){
            @Override
            protected void onSuccess(int i, Result<BaseMsg<String>> result) {
                super.onSuccess(i, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    // data arrives as a raw JSON string and is parsed here; getFloatValue yields 0
                    // for a missing key, so a reply without b_fee gives a fee of 0.
                    JSONObject json = JSONObject.parseObject(result.content.data);
                    float buy_price = json.getFloatValue("b_price");
                    float buy_num = json.getFloatValue("b_num");
                    float buy_fee = json.getFloatValue("b_fee");
                    view.setBackInfo(true, buy_price, buy_num, buy_fee);
                } else if (result.content.code == 160) {
                    view.setBackInfo(false, 0, 0, 0);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            // There is no onFinish override, since loadBuyBackInfo opens no dialog that would need
            // closing.
            @Override
            protected void onFailure(int i, Result<BaseMsg<String>> result) {
                super.onFailure(i, result);
                if (view == null) {
                    return;
                }
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }
        });
    }

    public void submitBuyBack(String pay_password, int coin_id, double back_price, double back_num, double back_fee, double back_total) {
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        ObjectRequest request = new ObjectRequest(ApiUrls.userCoinBackUrl, RequestMethod.POST, String.class);
        request.add("userid", user.getId());
        request.addString("pay_password", pay_password);
        request.add("coin_id", coin_id);
        // price, num, fee and total are sent exactly as given; this method does not check that
        // total agrees with the other three.
        request.add("price", back_price);
        request.add("num", back_num);
        request.add("fee", back_fee);
        request.add("total", back_total);
        // from is sent as the fixed value 31 with every submission.
        request.add("from", 31);
        request(0, request, new MsgCallback<String>(){
            @Override
            protected void onSuccess(int i, Result<BaseMsg<String>> result) {
                super.onSuccess(i, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    // Success is signalled only through registerTransitionListener; no toast is
                    // shown here.
                    view.registerTransitionListener();
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int i, Result<BaseMsg<String>> result) {
                super.onFailure(i, result);
                if (view == null) {
                    return;
                }
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int i) {
                super.onFinish(i);
                if (view == null) {
                    return;
                }
                view.dismissDialog();
            }
        });
    }
}

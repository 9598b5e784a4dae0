/*
 * Starts a WeChat Pay request from the order string that the server returns. pay parses order_info
 * as JSON and stops with a toast if parsing gives null or the WeChat app is missing. Otherwise it
 * hands a task to the shared executor, and that task registers the app id and sends a PayReq built
 * from the JSON fields.
 */
package com.brametra.magic_star.utils.pay;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsActivity;
import com.brametra.magic_star.model.PrjPayModel;
import com.brametra.magic_star.utils.executor.TaskExecutorHolder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import debug.log.Logger;

public class WxPayHelper {
    public void pay(final Activity activity, PrjPayModel prjPayModel) {
        String orderInfo = prjPayModel.getOrder_info();
        Logger.debug("wx pay orderInfo:%s", orderInfo);
        final JSONObject json = JSON.parseObject(orderInfo);
        // Only a null parse result is handled here. The activity is cast to AbsActivity to show
        // the toast, so callers must pass an AbsActivity subclass.
        if (json == null) {
            ((AbsActivity)activity).showToast("is null");
            return;
        }

        // The same "appid" value creates the API, registers it inside the task and fills
        // req.appId.
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, json.getString("appid"));
        if (!api.isWXAppInstalled()) {
            ((AbsActivity)activity).showToast(MyApplication.getAppContext().getString(R.string.not_install_wx));
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                api.registerApp(json.getString("appid"));
                // Each request field copies one JSON key. A key that is absent leaves that field
                // null, because fastjson's getString returns null for missing keys.
                PayReq req = new PayReq();
                req.appId = json.getString("appid");
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.packageValue = json.getString("package");
                req.sign = json.getString("sign");
                api.sendReq(req);
            }
        };
        TaskExecutorHolder.getInstance().execute(runnable);
    }
}

// Stand-in for the Alipay SDK's PayTask: the served SDK pays through Alipay's own servers and app, which can't be
// reached here, so payV2 plays the cashier: it reads the signed order string and answers "cancelled" (6001), the
// result of an unpaid order, unless the host's own call setPaid(true) marks the payment as made, when it answers
// 9000 with the app-pay response for that order.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** The host's call: whether the user pays in the cashier (tests set it; nothing in the app does). */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    /** Blocking like the SDK: returns resultStatus, result and memo for the order string. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        try {
            Uri order = Uri.parse("?" + orderInfo);
            JSONObject biz = new JSONObject(order.getQueryParameter("biz_content"));
            if (!paid) {
                result.put("resultStatus", "6001");
                result.put("memo", "用户中途取消");
                result.put("result", "");
                return result;
            }
            JSONObject response = new JSONObject();
            response.put("code", "10000");
            response.put("msg", "Success");
            response.put("app_id", order.getQueryParameter("app_id"));
            response.put("out_trade_no", biz.optString("out_trade_no"));
            response.put("trade_no", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
            response.put("total_amount", biz.optString("total_amount"));
            response.put("charset", "utf-8");
            response.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            JSONObject answer = new JSONObject();
            answer.put("alipay_trade_app_pay_response", response);
            answer.put("sign_type", "RSA2");
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", answer.toString());
        } catch (Exception e) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单参数错误");
            result.put("result", "");
        }
        return result;
    }
}

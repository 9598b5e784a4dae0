/*
 * Starts an Alipay payment from the order string held by the model and reports the outcome through
 * EventBus. pay only schedules a Runnable on the shared task executor and then returns. The
 * Runnable calls the SDK's payV2, wraps the returned map in PayResult and posts it. Callers learn
 * the result only from a MsgEvent with code 16, whatever the status was.
 */
package com.brametra.magic_star.utils.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.brametra.magic_star.model.PayResult;
import com.brametra.magic_star.model.PrjPayModel;
import com.brametra.magic_star.model.event.MsgEvent;

import java.util.Map;

import debug.log.Logger;

import org.greenrobot.eventbus.EventBus;

import com.brametra.magic_star.utils.executor.TaskExecutorHolder;

/**
 * 描述：aly支付的集成类
 */
public class AliPay {

    public void pay(final Activity activity, final PrjPayModel payModel) {
        final String orderInfo = payModel.getOrder_info();
        // 必须异步调用
        Logger.info("aly pay orderInfo:%s",orderInfo);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 does not return until the payment flow ends, which is why this code runs
                // on the executor rather than on the caller's thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Logger.debug("pay result %s", result.toString());
                PayResult payResult = new PayResult(result);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知
                    Logger.info("aly pay success");
                    // Both branches post the same event, so subscribers must read getResultStatus
                    // themselves to tell success from failure.
                    EventBus.getDefault().post(new MsgEvent(16,payResult));
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知
                    Logger.info("aly pay fail");
                    EventBus.getDefault().post(new MsgEvent(16,payResult));
                }
            }
        };

        TaskExecutorHolder.getInstance().execute(payRunnable);
    }
}

/*
 * Receives results that the WeChat SDK delivers back to the app. A response of type 5 is wrapped
 * in a WxPayResult carrying its error code and the raw response, then posted on the default
 * EventBus as a MsgEvent with code 50, and the activity closes itself.
 */
package com.brametra.magic_star.wxapi;

import debug.log.Logger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.WxPayResult;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when an existing instance of
        // the activity is reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.log("Wx onPayFinish, errCode = %s,%s", resp.errCode, JSON.toJSONString(resp));
        if (resp.getType() == 5) {
            WxPayResult wxPayResult = new WxPayResult();
            wxPayResult.setBaseResp(resp);
            wxPayResult.setCode(resp.errCode);
            EventBus.getDefault().post(new MsgEvent(50,
                    wxPayResult));
        }
        // The activity finishes after every response, whatever its type, so it never stays on
        // screen.
        finish();
    }
}

package com.brametra.magic_star.net.request;

import com.alibaba.fastjson.JSON;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.model.MagicApi;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.fork.updatelib.VersionUtils;
import com.yanzhenjie.a.g.d;
import com.yanzhenjie.a.g.j;
import com.yanzhenjie.a.h_2;
import com.yanzhenjie.a.u;

import debug.log.Logger;

import java.net.HttpURLConnection;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseRequest<T> extends d {

    public BaseRequest(String url, u requestMethod) {
        super(url, requestMethod);
    }

    @Override
    public Object b(h_2 response, byte[] rawData) {
        return parseResponse(response,rawData);
    }

    protected abstract T parseBody(String responseBody);

    @Override
    public void a() {
        super.a();
        //公共请求参数
        MagicApi api=new MagicApi();
        api.setVersion(VersionUtils.getVersion(MyApplication.getAppContext()));
        api.setClient("31");
        a("hiione-version", JSON.toJSONString(api));

        a("Hiione-Auth-Token",MyApplication.getInstance().getToken());
    }


    public Result<T> parseResponse(h_2 response, byte[] body){
        if(response.n()==HttpURLConnection.HTTP_OK){
            if(body==null||body.length==0){
                return new Result<>(false,null,response,"请求正常，但是返回数据为空");
            }
            String responseStr= j.c(response,body);
            Logger.a("response: %s",responseStr);
            try {
                T result=parseBody(responseStr);
                if(result instanceof BaseMsg){
                    if(((BaseMsg) result).code==400){
                        UserSession.getInstance().clearUser();
                        EventBus.a().c(new MsgEvent(51,""));//需要重新登录
                    }
                }
                return new Result<>(true, result, response,"");
            }catch (Exception e){
                Logger.a(e);
                return new Result<>(false,null,response,"服务器返回数据解析异常:"+e.getMessage());
            }
        }
        return new Result<>(false,null,response,"服务器请求失败");
    }
}

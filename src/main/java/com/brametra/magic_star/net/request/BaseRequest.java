/*
 * Base for every request type here. Before sending, it attaches a version header and an auth-token
 * header. After receiving, it turns the raw reply into a Result by decoding the body and handing
 * it to the subclass's parseBody. A parsed BaseMsg with code 400 also clears the stored user and
 * posts event 51. The add and put variants all forward to NoHttp's add.
 */
package com.brametra.magic_star.net.request;

import com.alibaba.fastjson.JSON;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.model.MagicApi;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.fork.updatelib.VersionUtils;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import debug.log.Logger;

import java.net.HttpURLConnection;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseRequest<T> extends Request {

    public BaseRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    /**
     * Each subclass turns the decoded body text into the content stored in Result; any exception
     * it throws becomes a failed Result.
     */
    protected abstract T parseBody(String responseBody);

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        //公共请求参数
        MagicApi api=new MagicApi();
        // The version header carries JSON of the app version together with a fixed client value of
        // "31".
        api.setVersion(VersionUtils.getVersion(MyApplication.getAppContext()));
        api.setClient("31");
        addHeader("hiione-version", JSON.toJSONString(api));

        // The token is read from the application on every send, so a token changed after login
        // applies to the next request.
        addHeader("Hiione-Auth-Token",MyApplication.getInstance().getToken());
    }

    //callers also add parameters under these names, each one is add(key, value)
    public void addParam(String key, Object value) {
        // Non-null values are sent as their String.valueOf text, so addParam("page", 2) sends "2".
        // A null value is passed through as null.
        add(key, value == null ? null : String.valueOf(value));
    }

    public void put(String key, Object value) {
        addParam(key, value);
    }

    public void putParam(String key, Object value) {
        addParam(key, value);
    }

    public void addString(String key, Object value) {
        addParam(key, value);
    }

    public void addStringParam(String key, String value) {
        add(key, value);
    }

    public void putString(String key, String value) {
        add(key, value);
    }

    public void addInt(String key, int value) {
        add(key, value);
    }

    public void addIntParam(String key, int value) {
        add(key, value);
    }


    /**
     * Only HTTP 200 counts. Any other code, or a 200 with an empty body, gives a failed Result
     * whose error text names the case.
     */
    public Result<T> parseResponse(Headers response, byte[] body){
        if(response.getResponseCode()==HttpURLConnection.HTTP_OK){
            if(body==null||body.length==0){
                return new Result<>(false,null,response,"请求正常，但是返回数据为空");
            }
            String responseStr= com.yanzhenjie.nohttp.rest.StringRequest.parseResponseString(response,body);
            Logger.a("response: %s",responseStr);
            try {
                T result=parseBody(responseStr);
                // Code 400 still returns a successful Result; the session reset and event 51
                // happen first as a side effect.
                if(result instanceof BaseMsg){
                    if(((BaseMsg) result).code==400){
                        UserSession.getInstance().clearUser();
                        EventBus.getDefault().post(new MsgEvent(51,""));//需要重新登录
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

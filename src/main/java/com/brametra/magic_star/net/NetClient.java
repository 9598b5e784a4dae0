/*
 * Process-wide wrapper around one NoHttp request queue. Asynchronous requests go through request
 * with a callback, and blocking calls go through the synchronous executor. executeForMsg turns a
 * StringRequest's text reply into a BaseMsg whose data is rebuilt as the requested class, and it
 * reports transport errors as code 150.
 */
package com.brametra.magic_star.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brametra.magic_star.net.callback.SimpleCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.StringRequest;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SyncRequestExecutor;

public class NetClient {
    private RequestQueue client;

    /**
     * Double-checked locking on the volatile instance, so only one queue is created even if
     * several threads call this at once.
     */
    public static NetClient getInstance(){
        if(instance==null){
            synchronized (NetClient.class){
                if(instance==null){
                    instance=new NetClient();
                }
            }
        }
        return instance;
    }

    private static volatile NetClient instance;
    private NetClient(){
        // The queue is created with a thread pool size of 5.
        client= NoHttp.newRequestQueue(5);
    }

    public <T> void request(int what, Request<T> request, SimpleCallback<T> callback){
        client.add(what,request,callback);
    }

    /**
     * Cancels queued or running requests whose cancel sign matches the given object.
     */
    public void cancel(Object sign) {
        client.cancelBySign(sign);
    }

    public Response execute(StringRequest request){
        return SyncRequestExecutor.INSTANCE.execute(request);
    }

    /**
     * Blocks the calling thread. An exception gives a new BaseMsg with code 150 and the exception
     * text in msg. A non-success response gives code 150 with no msg. A successful but empty reply
     * returns null, so callers must check for null. Otherwise data, first parsed in generic form,
     * is turned back into JSON with toString and parsed again as clazz.
     */
    public <T> BaseMsg<T> executeForMsg(StringRequest request, Class<T> clazz){
        Response<Result<String>> response;
        try{
            response=SyncRequestExecutor.INSTANCE.execute(request);
        }catch (Exception e){
            BaseMsg<T> msg=new BaseMsg<>();
            msg.code=150;
            msg.msg=e.getMessage();
            return msg;
        }
        if(response.isSucceed()){
            if(TextUtils.isEmpty(response.get().content)){
                return null;
            }
            BaseMsg<T> msg= JSON.parseObject(response.get().content,BaseMsg.class);
            if(msg.data!=null){
                msg.data=JSON.parseObject(msg.data.toString(),clazz);
            }
            return msg;
        }else{
            BaseMsg<T> msg=new BaseMsg<>();
            msg.code=150;
            return msg;
        }
    }
}

package com.brametra.magic_star.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brametra.magic_star.net.callback.SimpleCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.StringRequest;
import com.yanzhenjie.a.g.d;
import com.yanzhenjie.a.g.g;
import com.yanzhenjie.a.g.h;
import com.yanzhenjie.a.g.k;
import com.yanzhenjie.a.n;

public class NetClient {
    private g client;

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
        client= n.a(5);
    }

    public <T> void request(int what, d<T> request, SimpleCallback<T> callback){
        client.a(what,request,callback);
    }

    public void cancel(Object sign) {
        client.a(sign);
    }

    public h execute(StringRequest request){
        return k.INSTANCE.execute(request);
    }

    public <T> BaseMsg<T> executeForMsg(StringRequest request, Class<T> clazz){
        h<Result<String>> response;
        try{
            response=k.INSTANCE.execute(request);
        }catch (Exception e){
            BaseMsg<T> msg=new BaseMsg<>();
            msg.code=150;
            msg.msg=e.getMessage();
            return msg;
        }
        if(response.a()){
            if(TextUtils.isEmpty(response.b().content)){
                return null;
            }
            BaseMsg<T> msg= JSON.parseObject(response.b().content,BaseMsg.class);
            msg.data=JSON.parseObject(msg.data.toString(),clazz);
            return msg;
        }else{
            BaseMsg<T> msg=new BaseMsg<>();
            msg.code=150;
            return msg;
        }
    }
}

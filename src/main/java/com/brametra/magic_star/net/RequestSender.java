package com.brametra.magic_star.net;

import com.yanzhenjie.a.e.b;
import com.yanzhenjie.a.e.c;
import com.yanzhenjie.a.e.d;
import com.yanzhenjie.a.n;

public class RequestSender {
    private c client;

    public static RequestSender getInstance(){
        if(instance==null){
            synchronized (RequestSender.class){
                if(instance==null){
                    instance=new RequestSender();
                }
            }
        }
        return instance;
    }

    private static volatile RequestSender instance;
    private RequestSender(){
        client= n.c();
    }

    public void request(int what, d request, b callback){
        client.a(what,request,callback);
    }
}

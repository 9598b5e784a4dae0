/*
 * Process-wide holder of a single NoHttp download queue; callers hand it download requests with a
 * listener and a what code that comes back in the callbacks.
 */
package com.brametra.magic_star.net;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;

public class RequestSender {
    private DownloadQueue client;

    /**
     * Uses the same double-checked locking on a volatile field as NetClient, so the queue is
     * created only once.
     */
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
        client= NoHttp.newDownloadQueue();
    }

    public void request(int what, DownloadRequest request, DownloadListener callback){
        client.add(what,request,callback);
    }
}

/*
 * Connects the update library's HttpManager to the app's own networking. GET and POST build an
 * ObjectRequest with the parameters, send it through NetClient, and pass the data field of the
 * parsed message back as a string. Downloads go through RequestSender and forward each listener
 * event to the library's FileCallback. The start of a download also posts a MsgEvent on the
 * default EventBus.
 */
package com.brametra.magic_star.utils.update;

import android.support.annotation.NonNull;

import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.net.NetClient;
import com.brametra.magic_star.net.RequestSender;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Map;

/**
 * 升级服务接入框架
 */

public class UpdateHttpClient implements com.fork.updatelib.HttpManager {

    public static final String CANCEL_TAG = "upgradeApp";

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final com.fork.updatelib.HttpManager.Callback callback) {
        ObjectRequest<String> objectRequest = new ObjectRequest<String>(url, RequestMethod.GET, String .class);
        objectRequest.add(params);
        MsgCallback<String> request = new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                // Only result.content.data reaches the callback; the other fields of the BaseMsg
                // are dropped.
                callback.onResponse(result.content.data);
            }
            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                // Every failure is reported as the fixed text "error", so the callback never sees
                // the real cause.
                callback.onError("error");
            }
        };
        // Every request is sent with what = 0, the same id for every call.
        NetClient.getInstance().request(0,objectRequest,request);
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final com.fork.updatelib.HttpManager.Callback callback) {
        // Works the same as asyncGet, except that the request uses POST.
        ObjectRequest<String> objectRequest = new ObjectRequest<String>(url, RequestMethod.POST, String.class);
        objectRequest.add(params);
        MsgCallback<String> request = new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                callback.onResponse(result.content.data);
            }
            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                callback.onError("error");
            }
        };
        NetClient.getInstance().request(0,objectRequest,request);
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final com.fork.updatelib.HttpManager.FileCallback callback) {
        // The file is written as fileName inside the path folder.
        DownloadRequest download = new DownloadRequest(url, RequestMethod.GET, path, fileName, true, true);
        RequestSender.getInstance().request(0, download, new DownloadListener() {
            // A cancelled download sends nothing to the callback, so it gets neither a response
            // nor an error.
            @Override
            public void onCancel(int what) {

            }

            @Override
            public void onFinish(int what, String filePath) {
                // filePath is the location of the saved file, wrapped as a File for the library.
                callback.onResponse(new File(filePath));
            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                // Only the exception message is forwarded, and that message may be null.
                callback.onError(exception.getMessage());
            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {
                // The speed value is dropped; the library gets the progress and fileCount as the
                // total.
                callback.onProgress(progress, fileCount);
            }

            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                callback.onBefore();
                // Posts MsgEvent(2, 0) after notifying the library; the response parser posts the
                // same first argument together with the id from the server.
                EventBus.getDefault().post(new MsgEvent(2,0));
            }
        });
    }
}

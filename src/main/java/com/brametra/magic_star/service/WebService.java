/*
 * Android service that keeps one WebSocket connection. onStartCommand creates and connects the
 * client when none exists or the last one has closed. Event 21 on the EventBus sends a
 * SocketPageReq, or starts the service first if the socket is not open. Replies tagged
 * "index_block" are parsed into SpageData and posted as event 22. onCreate and onDestroy register
 * and release the connectivity receiver and the EventBus subscription.
 */
package com.brametra.magic_star.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.broadcast.NetworkChangedReceiver;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.model.socket.SocketBaseMsg;
import com.brametra.magic_star.model.socket.SocketPageReq;
import com.brametra.magic_star.model.socket.SpageData;
import com.brametra.magic_star.ui.login.extras.UserManager;

import debug.log.Logger;

import java.net.URI;
import java.net.URISyntaxException;

import org.java_websocket.handshake.ServerHandshake;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebService extends Service {
    private volatile org.java_websocket.client.WebSocketClient socketClient;
    private NetworkChangedReceiver networkReceiver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and runs only as a started service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        networkReceiver = new NetworkChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on an EventBus background thread rather than on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(MsgEvent event) {
        if (event.code == 21) {
            // The volatile field is read once into a local, so the open check and the send use the
            // same client even if onStartCommand replaces it in the meantime.
            org.java_websocket.client.WebSocketClient client = socketClient;
            if (client == null || !client.isOpen()) {
                // Starting the service reaches onStartCommand, which reconnects. This event's
                // request is not sent, so event 21 has to be posted again once the socket is open.
                Intent service = new Intent(MyApplication.getAppContext(), WebService.class);
                MyApplication.getAppContext().startService(service);
                return;
            }
            SocketPageReq req = new SocketPageReq();
            req.setTime(System.currentTimeMillis());
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                req.setUuu(String.valueOf(user.getId()));
            }
            String msg = JSON.toJSONString(req);
            client.send(msg);
            Logger.a("socket send:%s", msg);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A client that is still connecting or already open is reused rather than replaced, so
        // repeated start calls do not open extra sockets.
        if (socketClient != null && !socketClient.isClosed()) {
            return super.onStartCommand(intent, flags, startId);
        }
        try {
            socketClient = new org.java_websocket.client.WebSocketClient(new URI("ws://203.0.113.10:8890/")) {
                @Override
                public void onOpen(ServerHandshake serverHandshake) {
                    Logger.a("onOpen:" + serverHandshake.getHttpStatusMessage());
                }

                @Override
                public void onMessage(String s) {
                    Logger.a("onMessage:" + s);
                    SocketBaseMsg msg = JSON.parseObject(s, SocketBaseMsg.class);
                    // Messages with any other block are only logged.
                    if ("index_block".contentEquals(msg.getBlock())) {
                        // The content field is turned back into JSON text with toString and parsed
                        // a second time as SpageData.
                        SpageData data = JSON.parseObject(msg.getContent().toString(), SpageData.class);
                        EventBus.getDefault().post(new MsgEvent(22, data));
                    }
                }

                @Override
                public void onClose(int i, String s, boolean b) {
                    Logger.a("onClose" + s);
                }

                @Override
                public void onError(Exception e) {
                    Logger.a("onError" + e.getMessage());
                }
            };
            socketClient.connect();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in onCreate before the socket is closed.
        unregisterReceiver(networkReceiver);
        EventBus.getDefault().unregister(this);
        if (socketClient != null) {
            socketClient.close();
        }
    }
}

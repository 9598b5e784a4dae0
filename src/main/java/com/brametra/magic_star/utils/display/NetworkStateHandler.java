package com.brametra.magic_star.utils.display;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brametra.magic_star.model.event.EventCfg;
import com.brametra.magic_star.model.event.MsgEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Network state for the device report, and the reaction to connectivity broadcasts.
 */
public class NetworkStateHandler {

    /**
     * "WIFI", "MOBILE" (or another connected type name), or "NONE" when offline.
     */
    public static String getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getTypeName();
    }

    /**
     * Once the network is back, asks WebService for the market page again, which reconnects the
     * socket when it was dropped.
     */
    public static void onNetworkChanged(Context context) {
        if (!"NONE".equals(getNetworkInfo(context))) {
            EventBus.getDefault().post(new MsgEvent<>(EventCfg.EVENT_WEBSOCKET_REQ_PAGE, null));
        }
    }
}

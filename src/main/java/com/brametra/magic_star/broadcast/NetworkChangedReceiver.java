/*
 * Receives a broadcast and passes only the context to NetworkStateHandler.onNetworkChanged; the
 * intent and its extras are never read.
 */
package com.brametra.magic_star.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brametra.magic_star.utils.display.NetworkStateHandler;

public class NetworkChangedReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        NetworkStateHandler.onNetworkChanged(context);
    }
}

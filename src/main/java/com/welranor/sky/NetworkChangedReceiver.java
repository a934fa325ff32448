/*
 * Broadcast receiver that registers itself for connectivity changes when it is built and forwards
 * the current network availability to the Unity game as true or false text.
 */
package com.welranor.sky;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.unity3d.player.UnityPlayer;

import app.util.AppHelper;
import crypto.StringDecryptor;

public class NetworkChangedReceiver extends BroadcastReceiver {

    public NetworkChangedReceiver(Context context) {
        // Registration happens in the constructor, so the owner must unregister it; LaunchTest
        // expects it gone after destroy.
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is ignored; availability is checked again on each broadcast.
        UnityPlayer.UnitySendMessage(StringDecryptor.decrypt(new byte[]{}, ""), StringDecryptor.decrypt(new byte[]{}, ""), String.valueOf(AppHelper.isNetworkAvailable(context)));
    }
}

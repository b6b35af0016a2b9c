package com.rallatra.rallatra_android.athtools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Current network state from ConnectivityManager (needs ACCESS_NETWORK_STATE).
 */
public class NetworkUtil {

    private final Context context;

    public NetworkUtil(Context context) {
        this.context = context;
    }

    /**
     * True when there is an active network that is connected.
     */
    public boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /**
     * 0 = no connection, 1 = Wi-Fi, 2 = any other connection (mobile data and the rest).
     */
    public int getNetworkType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return 2;
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}

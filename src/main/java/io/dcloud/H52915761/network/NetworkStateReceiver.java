/*
 * Tracks connectivity from broadcast intents in static state and pushes each change to the
 * listeners in the static list. On a matching action it records whether a network is available
 * and, if so, its type, then notifies each non-null listener in list order.
 */
package io.dcloud.H52915761.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;

public class NetworkStateReceiver extends BroadcastReceiver {

    public static long lastChangeTime;
    private static Boolean connected = false;
    private static NetworkUtils.NetType currentNetType;
    private static BroadcastReceiver receiver;
    private static ArrayList<NetworkStateListener> listeners = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        receiver = this;
        // getAction has to be non-null, because equalsIgnoreCase is called on it directly.
        if (intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)
                || intent.getAction().equalsIgnoreCase("os.android.net.conn.CONNECTIVITY_CHANGE")) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                // currentNetType keeps its previous value when the network drops; listeners get
                // onDisconnected instead.
                connected = false;
            } else {
                currentNetType = NetworkUtils.getNetType(context);
                connected = true;
            }
            notifyListeners();
        }
    }

    /**
     * Returns false until the first matching broadcast has arrived.
     */
    public static Boolean isConnected() {
        return connected;
    }


    private void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            NetworkStateListener listener = listeners.get(i);
            if (listener != null) {
                if (isConnected()) {
                    listener.onConnected(currentNetType);
                } else {
                    listener.onDisconnected();
                }
            }
        }
    }
}

/*
 * No-op connectivity callbacks; subclasses override just the events they need.
 */
package io.dcloud.H52915761.network;

public class NetworkStateListener {
    public void onDisconnected() {

    }

    public void onConnected(NetworkUtils.NetType type) {

    }
}

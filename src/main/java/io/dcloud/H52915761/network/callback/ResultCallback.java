/*
 * Callback with one method that receives a result as a String.
 */
package io.dcloud.H52915761.network.callback;

public interface ResultCallback {
    void onResult(String result);
}

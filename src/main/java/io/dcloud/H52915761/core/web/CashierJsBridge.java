/*
 * Lets JavaScript in the web page leave the current screen for the welfare-card cashier. It opens
 * the cashier activity with the bill id from the page and then finishes the hosting activity.
 */
package io.dcloud.H52915761.core.web;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;

import io.dcloud.H52915761.core.JdWelfareCard.activity.WelfareCardCashierActivity;

public class CashierJsBridge {
    private AgentWeb agentWeb;

    private Context context;
    private Handler handler = new Handler(Looper.getMainLooper());

    public CashierJsBridge(AgentWeb agentWeb, Context context) {
        this.agentWeb = agentWeb;
        this.context = context;
    }

    /**
     * The annotation is what makes WebView expose this method to page scripts. The cashier is
     * started first, then the context is cast to Activity and finished, so the constructor must
     * receive an Activity.
     */
    @JavascriptInterface
    public void jumpcashier(String billId) {
        WelfareCardCashierActivity.start(context, billId);
        ((Activity) context).finish();
    }
}

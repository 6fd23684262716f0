// Stand-in for the JPush SDK (cn.jpush.android.api): no push service; init only records the call.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    public static void setDebugMode(boolean on) {
    }

    public static void init(Context context) {
        Log.d("JPushInterface", "push service not available, init skipped");
    }
}

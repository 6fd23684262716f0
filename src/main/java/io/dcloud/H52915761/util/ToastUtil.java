/*
 * Shows short toasts with the application context stored by init, which must run before show; each
 * new message cancels the previous toast, so messages replace rather than queue.
 */
package io.dcloud.H52915761.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static ToastUtil instance = null;
    private static Context appContext = null;
    private static Toast toast = null;

    public static void init(Context context) {
        // Only the first init call stores a context; later calls are ignored.
        if (instance == null) {
            instance = new ToastUtil(context);
        }
    }

    public ToastUtil(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        if (toast == null) {
            toast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
        } else {
            toast.cancel();
            toast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
            toast.setText(msg);
        }
        toast.show();
    }
}

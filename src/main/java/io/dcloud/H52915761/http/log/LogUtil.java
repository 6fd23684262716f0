/*
 * Writes debug messages to the Android log while the static flag, initially true, holds; null or
 * empty ones are skipped.
 */
package io.dcloud.H52915761.http.log;

import android.text.TextUtils;
import android.util.Log;

/**
 * 功能说明：自定义日志工具类
 */
public class LogUtil {
    private static boolean enabled = true;

    public static void debug(String tag, String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.d(tag, msg);
        }
    }
}

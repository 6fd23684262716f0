// Stand-in for KLog (com.socks.library): logs to android.util.Log under the caller's class name.
package com.socks.library;

import android.util.Log;

public class KLog {

    /** Logs the place it is called from. */
    public static void e() {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String className = caller.getClassName();
        String tag = className.substring(className.lastIndexOf('.') + 1);
        Log.e(tag, "at " + caller.getMethodName() + "(" + caller.getFileName() + ":" + caller.getLineNumber() + ")");
    }
}

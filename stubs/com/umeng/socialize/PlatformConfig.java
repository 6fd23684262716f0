// Stand-in for the Umeng share SDK (com.umeng.socialize): no share service runs, so the platform
// keys are not needed.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }
}

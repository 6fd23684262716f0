package io.dcloud.H52915761;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "io.dcloud.H52915761";
  public static final String BUILD_TYPE = "release";
  public static final String OAK = "YOUR_OAK_KEY";
  public static final int VERSION_CODE = 4000702;
  public static final String VERSION_NAME = "4.0.7";
  // Every API host of the app: the backend stand-in (stubs/server) on this machine.
  public static final String API_HOST = "http://127.0.0.1:8765/";
  // WeChat's OAuth web API (api.weixin.qq.com/sns/...), answered by the backend stand-in.
  public static final String WX_API_HOST = API_HOST;
}

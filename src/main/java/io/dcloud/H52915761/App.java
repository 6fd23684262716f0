package io.dcloud.H52915761;

import io.dcloud.H52915761.http.ApiService;

/**
 * Shared state of the property and life-service screens. api is built in AppLike.onCreate.
 */
public class App {

    public static ApiService api;

    /**
     * 当前选中的房屋
     */
    public static String roomId;
    public static String roomName;
    public static String buildName;
    public static String projectName2;
}

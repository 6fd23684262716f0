/*
 * Holds the home page reply: whether unread messages exist, the banner adverts, the notices, the
 * recommended goods and two lists of string keys. Only getters exist.
 */
package io.dcloud.H52915761.core.home.entity;

import java.util.List;

/**
 * The home page: message flag, adverts, notices, menu keys, area keys and recommended goods.
 */
public class HomeBean {
    private boolean hasMessage;
    /**
     * A list that is absent from the reply stays null, because no field has a default.
     */
    private List<AdverData> advertisementList;
    private List<NoticeBean> announcementList;
    /**
     * Keys as plain strings; nothing here checks them against the Menu enum.
     */
    private List<String> permissionList;
    private List<String> markingList;
    private List<SkuListBean> skuList;

    public boolean isHasMessage() {
        return hasMessage;
    }

    public List<AdverData> getAdvertisementList() {
        return advertisementList;
    }

    public List<NoticeBean> getAnnouncementList() {
        return announcementList;
    }

    public List<String> getPermissionList() {
        return permissionList;
    }

    public List<String> getMarkingList() {
        return markingList;
    }

    public List<SkuListBean> getSkuList() {
        return skuList;
    }
}

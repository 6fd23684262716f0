/*
 * Holds one notice row of a list page as read from the server, with every field as text; a screen
 * passes id on to fetch the detail.
 */
package io.dcloud.H52915761.core.circle.entity;

import java.io.Serializable;

/**
 * One notice in a list; id opens its detail.
 */
public class NewsBean implements Serializable {
    private String id;
    private String img;
    private String title;
    private String createdTime;
    /**
     * readVolume is the read count as a string here, unlike the int of the same name in
     * NewsInfoBean.
     */
    private String readVolume;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getReadVolume() {
        return readVolume;
    }
}

/*
 * Holds the detail of one notice as read from the server: title, business name, creation time,
 * read count and body.
 */
package io.dcloud.H52915761.core.circle.entity;

import java.io.Serializable;

/**
 * The detail of one notice; info is rich text.
 */
public class NewsInfoBean implements Serializable {
    private String title;
    private String busdName;
    private String createdTime;
    /**
     * readVolume is an int, so a response without it reads as 0 rather than null.
     */
    private int readVolume;
    private String info;

    public String getTitle() {
        return title;
    }

    public String getBusdName() {
        return busdName;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getReadVolume() {
        return readVolume;
    }

    public String getInfo() {
        return info;
    }
}

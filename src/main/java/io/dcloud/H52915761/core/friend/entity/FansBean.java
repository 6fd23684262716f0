package io.dcloud.H52915761.core.friend.entity;

import java.io.Serializable;

/**
 * One fan. gender is "1" male, "2" female, "0" unknown; mutual when both follow each other.
 */
public class FansBean implements Serializable {
    private String id;
    private String headImg;
    private String nickName;
    private String gender;
    private boolean mutual;

    public String getId() {
        return id;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getGender() {
        return gender;
    }

    public boolean isMutual() {
        return mutual;
    }
}

package io.dcloud.H52915761.core.friend.entity;

import java.io.Serializable;

/**
 * One member in the ranking; val is their score as text.
 */
public class ItemRichBean implements Serializable {
    private String memberHeadImg;
    private String memberNickName;
    private String val;

    public String getMemberHeadImg() {
        return memberHeadImg;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public String getVal() {
        return val;
    }
}

package io.dcloud.H52915761.core.friend.entity;

import java.io.Serializable;

/**
 * Another member as shown on their page; follow tells that the user follows them.
 */
public class FriendInfoBean implements Serializable {
    private String headImg;
    private String nickName;
    private int fansNum;
    private boolean follow;

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public int getFansNum() {
        return fansNum;
    }

    public boolean isFollow() {
        return follow;
    }
}

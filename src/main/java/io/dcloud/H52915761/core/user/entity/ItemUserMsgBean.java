/*
 * Summarises one conversation: the other member's avatar and nickname, the last message and its
 * time, and how many messages are unread. All fields are private with getters only.
 */
package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;

/**
 * The last message of one conversation; fromId is the other member.
 */
public class ItemUserMsgBean implements Serializable {
    private String fromId;
    private String headImg;
    private String nickName;
    private String message;
    private String createdTime;
    /**
     * An int, so a reply without it reads as 0 unread.
     */
    private int unreadCount;

    public String getFromId() {
        return fromId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * Strings are printed inside single quotes. A null field therefore appears as 'null', for
     * example fromId='null'; unreadCount is printed without quotes.
     */
    @Override
    public String toString() {
        return "ItemUserMsgBean{" +
                "fromId='" + fromId + '\'' +
                ", headImg='" + headImg + '\'' +
                ", nickName='" + nickName + '\'' +
                ", message='" + message + '\'' +
                ", createdTime='" + createdTime + '\'' +
                ", unreadCount=" + unreadCount +
                '}';
    }
}

package io.dcloud.H52915761.core.friend.entity;

import android.text.TextUtils;

import com.github.library.entity.MultiItemEntity;

import io.dcloud.H52915761.AppLike;

import java.io.Serializable;

/**
 * One chat message. Item type 1 is a message the user sent, 2 one the user received. A message
 * loaded from the server has no type set: it is 1 when fromUser is the logged-in user, else 2.
 */
public class MultiChatItem implements MultiItemEntity, Serializable {
    private String fromUser;
    private String fromImg;
    private String content;
    private String createdTime;
    private int itemType;

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getFromImg() {
        return fromImg;
    }

    public void setFromImg(String fromImg) {
        this.fromImg = fromImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        if (itemType != 0) {
            return itemType;
        }
        return AppLike.loginBean != null && TextUtils.equals(fromUser, AppLike.loginBean.getId()) ? 1 : 2;
    }
}

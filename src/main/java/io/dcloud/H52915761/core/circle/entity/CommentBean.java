/*
 * Holds one entry under a sign-in post as plain strings: the author's avatar, nickname and member
 * id, the text and the creation time. The setters let a screen fill one in by hand.
 */
package io.dcloud.H52915761.core.circle.entity;

import java.io.Serializable;

/**
 * One comment, like or forward under a sign-in post. A new comment is also built locally after it is posted.
 */
public class CommentBean implements Serializable {
    private String headImage;
    private String nickName;
    private String memberId;
    private String content;
    /**
     * createTime stays text exactly as received or set; nothing here parses or formats it.
     */
    private String createTime;

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}

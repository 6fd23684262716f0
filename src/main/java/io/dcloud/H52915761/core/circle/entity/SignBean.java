/*
 * Holds one sign-in post of a list page: the author, the post text and images, the creation time,
 * the counts of shares, comments and likes, and two flags for the current user. Only likeNum,
 * liked and attention have setters; every other field is read-only once parsed.
 */
package io.dcloud.H52915761.core.circle.entity;

import java.io.Serializable;

/**
 * One sign-in post. imgs is the text of a JSON array of image URLs.
 * likeNum, liked and attention are changed in place when the user likes or follows.
 */
public class SignBean implements Serializable {
    private String id;
    private String memberId;
    private String headImg;
    private String nickName;
    private String mobile;
    private String merchantName;
    private String content;
    private String imgs;
    private String createdTime;
    /**
     * The three counts are ints, so a key missing from the response reads as 0 rather than null.
     */
    private int shareNum;
    private int commentNum;
    private int likeNum;
    /**
     * liked tells whether the current user has liked this post, and attention whether the user
     * follows its author; both are false when the response omits them.
     */
    private boolean liked;
    private boolean attention;

    public String getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getContent() {
        return content;
    }

    public String getImgs() {
        return imgs;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getShareNum() {
        return shareNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }
}

/*
 * Holds one sign-in post for its detail screen: the author, text, images and counts as in the list
 * row, plus three lists of CommentBean entries. Only attention can change after parsing; it is
 * public and has no getter or setter.
 */
package io.dcloud.H52915761.core.circle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One sign-in post with its comments, forwards and likes.
 * attention is a public field: the screen flips it when the user follows or unfollows.
 */
public class SignDetailBean implements Serializable {
    private String memberId;
    private String headImg;
    private String nickName;
    private String merchantName;
    private String content;
    private String imgs;
    private String createdTime;
    /**
     * The counts are ints, so a missing key reads as 0.
     */
    private int shareNum;
    private int commentNum;
    private int likeNum;
    public boolean attention;
    /**
     * commentList, forwardList and likeList share the CommentBean type; any of them the response
     * omits stays null, so check before iterating.
     */
    private List<CommentBean> commentList;
    private List<CommentBean> forwardList;
    private List<CommentBean> likeList;

    public String getMemberId() {
        return memberId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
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

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public List<CommentBean> getForwardList() {
        return forwardList;
    }

    public List<CommentBean> getLikeList() {
        return likeList;
    }
}

package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;

/**
 * The logged-in member, kept as JSON by AppLike. gender is 1 male, 2 female, 0 not given
 * (also when the answer leaves it out).
 * nickName, gender and address empty mean the first-login profile is still to be filled.
 */
public class UserBean implements Serializable {
    private String id;
    private String mobile;
    private String nickName;
    private String headImg;
    private int gender;
    private String address;
    private String ageGroup;
    private String levelName;
    private String memPoints;
    private String accountAmount;
    private String wxOpenId;
    private String wxUnionId;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public Integer getGender() {
        return gender;
    }

    public String getAddress() {
        return address;
    }

    public String getAgeGroup() {
        return ageGroup;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getMemPoints() {
        return memPoints;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public String getWxUnionId() {
        return wxUnionId;
    }
}

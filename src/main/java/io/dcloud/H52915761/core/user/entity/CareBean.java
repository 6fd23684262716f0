/*
 * Read-only holder for one followed member. Its fields are private and have getters only, so their
 * values can only be set by reflection or deserialization.
 */
package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;

/**
 * One followed member. gender is "1" male, "2" female.
 */
public class CareBean implements Serializable {
    private String id;
    private String headImg;
    private String nickName;
    /**
     * gender is text, so compare it as a string, not a number.
     */
    private String gender;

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
}

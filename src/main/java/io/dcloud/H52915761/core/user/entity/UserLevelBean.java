package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;

/**
 * The member level of the user in the business circle.
 */
public class UserLevelBean implements Serializable {
    private String title;
    private String remark;
    private String img;

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public String getImg() {
        return img;
    }
}

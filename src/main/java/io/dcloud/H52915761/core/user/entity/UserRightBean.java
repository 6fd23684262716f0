/*
 * Holds one member right as two plain strings, an image in img and its text in rights, both null
 * until set.
 */
package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;

public class UserRightBean implements Serializable {
    private String img;
    private String rights;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getRights() {
        return rights;
    }

    public void setRights(String rights) {
        this.rights = rights;
    }
}

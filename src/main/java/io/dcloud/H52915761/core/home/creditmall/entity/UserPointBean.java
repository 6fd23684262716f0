/*
 * Carries a member's point balance as one string, memPoints, left unparsed so callers convert it
 * and handle null themselves; toString shows it quoted.
 */
package io.dcloud.H52915761.core.home.creditmall.entity;

import java.io.Serializable;

public class UserPointBean implements Serializable {
    private String memPoints;

    public String getMemPoints() {
        return memPoints;
    }

    public void setMemPoints(String memPoints) {
        this.memPoints = memPoints;
    }

    @Override
    public String toString() {
        return "UserPointBean{" +
                "memPoints='" + memPoints + '\'' +
                '}';
    }
}

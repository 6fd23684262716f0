/*
 * Carries a member id and whether that member is being followed (true) or unfollowed (false), as a
 * serializable value.
 */
package io.dcloud.H52915761.core.circle.entity;

import java.io.Serializable;

public class AttentionEvent implements Serializable {
    public String memberId;
    public boolean attention; // true 关注 false 取消关注

    public AttentionEvent(String memberId, boolean attention) {
        this.memberId = memberId;
        this.attention = attention;
    }
}

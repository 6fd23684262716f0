/*
 * Holds a member's message settings as returned by getMemberSetting: a record id, the member id
 * and three boolean flags. UserSettingActivity reads the id and the two receive flags. It does not
 * read closeAll or memberId.
 */
package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;

public class SettingBean implements Serializable {
    /**
     * UserSettingActivity sends this value back as the "id" entry of the modifyMemberSetting
     * request.
     */
    private String id;
    private String memberId;
    /**
     * Primitive flags default to false when not set, so a missing value reads as switched off.
     */
    private boolean isReceiveAllMsg;//接收所有消息
    private boolean isReceiveFollowMsg;//接收关注的消息
    private boolean closeAll;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public boolean isIsReceiveAllMsg() {
        return isReceiveAllMsg;
    }

    public void setIsReceiveAllMsg(boolean isReceiveAllMsg) {
        this.isReceiveAllMsg = isReceiveAllMsg;
    }

    public boolean isIsReceiveFollowMsg() {
        return isReceiveFollowMsg;
    }

    public void setIsReceiveFollowMsg(boolean isReceiveFollowMsg) {
        this.isReceiveFollowMsg = isReceiveFollowMsg;
    }

    public boolean isCloseAll() {
        return closeAll;
    }

    public void setCloseAll(boolean closeAll) {
        this.closeAll = closeAll;
    }

    @Override
    public String toString() {
        return "SettingBean{" +
                "id='" + id + '\'' +
                ", memberId='" + memberId + '\'' +
                ", isReceiveAllMsg=" + isReceiveAllMsg +
                ", isReceiveFollowMsg=" + isReceiveFollowMsg +
                ", closeAll=" + closeAll +
                '}';
    }
}

/*
 * Wraps a page of user messages: a count held as a string, and a list of ItemUserMsgBean entries.
 */
package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;
import java.util.List;

public class UserMsgPageBean implements Serializable {
    /**
     * Kept as a String, so it must be parsed before any arithmetic, and it may be null.
     */
    private String count;
    private List<ItemUserMsgBean> contents;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<ItemUserMsgBean> getContents() {
        return contents;
    }

    public void setContents(List<ItemUserMsgBean> contents) {
        this.contents = contents;
    }

    /**
     * Printing contents includes each ItemUserMsgBean's own toString.
     */
    @Override
    public String toString() {
        return "UserMsgPageBean{" +
                "count='" + count + '\'' +
                ", contents=" + contents +
                '}';
    }
}

/*
 * Carries one page of fans as the records list, which stays null if the response lacks it.
 */
package io.dcloud.H52915761.core.friend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of fans.
 */
public class FansPageBean implements Serializable {
    private List<FansBean> records;

    public List<FansBean> getRecords() {
        return records;
    }
}

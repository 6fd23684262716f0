/*
 * Holds one page of system messages as a list of records; the list stays null until filled from
 * outside.
 */
package io.dcloud.H52915761.core.user.entity;

import io.dcloud.H52915761.core.home.entity.ItemSysMsgBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of system messages.
 */
public class SysMsgPageBean implements Serializable {
    private List<ItemSysMsgBean> records;

    public List<ItemSysMsgBean> getRecords() {
        return records;
    }
}

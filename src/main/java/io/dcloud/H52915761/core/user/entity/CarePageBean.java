/*
 * Holds one page; records stays null unless it is filled in.
 */
package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of followed members.
 */
public class CarePageBean implements Serializable {
    private List<CareBean> records;

    public List<CareBean> getRecords() {
        return records;
    }
}

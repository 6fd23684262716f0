/*
 * Holds one page of the shop list, the shop records it carries, read through getRecords.
 */
package io.dcloud.H52915761.core.home.hishop.entity;

import java.util.List;

/** A page of shops. */
public class HiShopPageBean {
    private List<ItemHiShopBean> records;

    public List<ItemHiShopBean> getRecords() {
        return records;
    }
}

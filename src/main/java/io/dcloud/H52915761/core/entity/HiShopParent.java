/*
 * One page of merchant records, with its paging fields all kept as strings.
 */
package io.dcloud.H52915761.core.entity;

import java.util.List;

public class HiShopParent {

    public String size;
    public String total;
    public String pages;
    public String current;

    public List<HiShop> records;
}

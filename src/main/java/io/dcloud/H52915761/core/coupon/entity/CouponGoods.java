/*
 * Page of goods that a coupon applies to. CouponGoodsFragment appends records to its list and
 * checks the record count against the page size to find the last page.
 */
package io.dcloud.H52915761.core.coupon.entity;

import java.util.List;

/**
 * 券适用商品分页列表
 */
public class CouponGoods {

    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;
    public List<RecordsBean> records;

    /**
     * One goods entry in the fragment's two-column grid.
     */
    public static class RecordsBean {

        public String spuImg;
        public String title;
        public double price;
        public double marketPrice;
        public String spuId;
    }
}

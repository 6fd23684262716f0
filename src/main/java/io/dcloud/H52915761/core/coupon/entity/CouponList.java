/*
 * Paged wrapper whose records CouponFragment appends; a page shorter than the page size ends
 * loading.
 */
package io.dcloud.H52915761.core.coupon.entity;

import java.util.List;

/**
 * 优惠券分页列表
 */
public class CouponList {

    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;
    public List<Coupon> records;
}

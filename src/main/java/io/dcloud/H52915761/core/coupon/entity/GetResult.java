/*
 * Result of claiming a coupon; CouponDetailActivity branches on status 0, 1 or another value.
 */
package io.dcloud.H52915761.core.coupon.entity;

/**
 * 领取结果
 */

public class GetResult {
    public String couponTemplateId;
    public String type;
    public double cashFee;
    public int status;

}

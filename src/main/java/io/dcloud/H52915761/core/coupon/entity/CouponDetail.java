/*
 * Plain holder for one coupon's detail. CouponDetailActivity loads it and shows its image, fee,
 * validity and description.
 */
package io.dcloud.H52915761.core.coupon.entity;

/**
 * 券详情
 */
public class CouponDetail {

    public String couponTemplateId;
    public String discription;
    public String fee;
    public String validity;
    public String startTime;
    public String endTime;
    public int validHours;
    public String mainImg;
}

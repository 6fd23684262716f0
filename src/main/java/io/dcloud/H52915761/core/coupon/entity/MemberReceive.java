/*
 * Claim result for an exclusive coupon; unlike GetResult, cashFee and status are strings.
 */
package io.dcloud.H52915761.core.coupon.entity;

/**
 * 专属券领取结果
 */

public class MemberReceive {
    public String couponTemplateId;
    public String type;
    public String cashFee;
    public String status;
}

/*
 * Plain serializable holder for one coupon in a CouponList page; its fields are public and are
 * read and written directly.
 */
package io.dcloud.H52915761.core.coupon.entity;

import java.io.Serializable;

/**
 * 优惠券
 */

public class Coupon implements Serializable {

    public String id;
    public String coupTemplateId;
    public String type;
    public int status;
    public String beginTime;
    public String endTime;
    public String rule;
    public String fee;
    public String validity;
    public boolean check;
}

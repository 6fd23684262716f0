/*
 * Describes one order row. Adjustment, coupon, before and after, order and actual amounts are all
 * strings, next to payment days, integer type and status codes, and a user name.
 */
package io.dcloud.H52915761.core.service.entity;

public class DiscountOrder {
    public String adjustAmount;
    public String orderNo; //订单号
    public String orderTime; //订单时间
    public String couponAmount;
    public String paymentDays;
    public String amountBefore;
    public String amountAfter;
    public String orderAmount;
    public String actuallyAmount;

    public int type;

    public int status;
    public String userName; //用户名
}

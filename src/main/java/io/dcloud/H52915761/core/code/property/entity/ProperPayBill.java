/*
 * Holds a bill's room info, order, recharge and discount amounts, and its order number.
 */
package io.dcloud.H52915761.core.code.property.entity;

public class ProperPayBill {
    public String roomInfo;
    public String orderAmount;
    public String rechargeAmount;
    public String discountAmount;
    public String orderNo;
}

/*
 * Holds a payment reply: code, message, discount and recharge amounts, order number, room text and
 * order amount. It has the same fields as BillConfirmParent.
 */
package io.dcloud.H52915761.core.service.entity;

public class PaymentOrder {
    public String code;
    public String msg;
    public double discountAmount;
    public double rechargeAmount;

    public String orderNo;
    public String roomInfo;
    public String orderAmount;
}

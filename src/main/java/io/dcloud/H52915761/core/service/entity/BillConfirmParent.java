/*
 * Holds a confirmation reply's code, message, order number, room text and amounts.
 */
package io.dcloud.H52915761.core.service.entity;

public class BillConfirmParent {
    public String code;
    public String msg;
    public String orderNo;
    public String roomInfo;

    public double discountAmount;
    public double rechargeAmount;
    public String orderAmount;
}

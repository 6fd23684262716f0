/*
 * Holds one payment record's details: period, creation time, room and user text, pay type code and
 * name, handling, actual and discount amounts, and order number.
 */
package io.dcloud.H52915761.core.service.entity;

public class RecordDetail {
    public String code;
    public String msg;
    public String datePeriod; //缴费时间
    public String createdTime;
    public String roomInfo; //缴费房间信息
    public String userInfo; // 顾客署名
    public int payType;
    public String payTypeName;

    public double handleAmount; //手续费
    public double actuallyAmount; //实际缴费费用
    public double discountAmount; //减免费用
    public String orderNo;
}

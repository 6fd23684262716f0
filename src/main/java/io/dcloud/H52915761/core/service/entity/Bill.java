/*
 * Carries one bill: owner name and head image, room id and text, balance, discount rules and
 * integer discount and arrears flags, per-month amounts, coupon, total and discount payment
 * strings, a discount id and pending date, and a list of pending items. The class is Serializable,
 * and so is the nested PendingsBean, so pending items travel with the bill. Whether monthAmounts
 * serializes depends on PropertyMonth, whose code is not given here.
 */
package io.dcloud.H52915761.core.service.entity;

import io.dcloud.H52915761.core.code.property.entity.PropertyMonth;

import java.io.Serializable;
import java.util.List;

public class Bill implements Serializable {
    public String code;
    public String msg;
    public String name;
    public String headImg;
    public String roomId;
    public double balance;
    public String roomInfo;
    public List<String> discountRules;
    public String protocolArea;
    public int arrearsDiscount;
    public int nopayDiscount;
    public int mustPayArrears;
    public int mustCleanArrears;
    public int type;

    public List<PropertyMonth> monthAmounts; // 缴费月费用
    public String couponAmount; //优惠减免
    public String totalPayment; //应收费用
    public String discountPayment;

    public String discountId;
    public int isDiscount; //是否能减免

    public String pendDate; //挂账日期

    public List<PendingsBean> pendings;

    /**
     * One pending charge with a description, payment id and amount; select is a per-item checked
     * flag that defaults to false.
     */
    public static class PendingsBean implements Serializable {
        public boolean select;
        public String  info;
        public String paymentId;
        public double payment;
    }
}

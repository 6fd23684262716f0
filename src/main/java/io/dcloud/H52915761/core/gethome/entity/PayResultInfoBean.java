package io.dcloud.H52915761.core.gethome.entity;

/** Result of orderPaySuccess: how a delivery order was paid, its number and the amount paid. */
public class PayResultInfoBean {
    private String orderNo;
    private String payType;
    private String payAmount;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayAmount() {
        return payAmount;
    }
}

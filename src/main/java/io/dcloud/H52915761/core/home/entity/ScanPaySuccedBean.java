/*
 * Holds a scan payment's result: the amount paid, the coupon amount and the merchant name, all as
 * text with getters only.
 */
package io.dcloud.H52915761.core.home.entity;

/** Result of a scan payment. Amounts are text. */
public class ScanPaySuccedBean {
    private String payAmount;
    private String couponAmount;
    private String merchantName;

    public String getPayAmount() {
        return payAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getMerchantName() {
        return merchantName;
    }
}

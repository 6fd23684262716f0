/*
 * Carries the discounted total, the full total and the coupon amount, all as strings.
 */
package io.dcloud.H52915761.core.code.property.entity;

public class PaymentDiscount {
    public String discountPayment;
    public String totalPayment;
    public String couponAmount;
}

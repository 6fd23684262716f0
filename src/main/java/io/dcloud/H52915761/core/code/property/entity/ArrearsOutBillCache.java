/*
 * Pairs a payment discount summary with a list of outstanding bills.
 */
package io.dcloud.H52915761.core.code.property.entity;

import java.util.List;

public class ArrearsOutBillCache {
    public PaymentDiscount paymentDiscount;
    public List<Arrears.ArrearsListBean> arrearsList;
}

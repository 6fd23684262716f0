package io.dcloud.H52915761.core.home.exchange.entity;

/** Coupon money for credits (getCouponMoney); no caller reads a field yet. */
public class ExchangePageBean {
}

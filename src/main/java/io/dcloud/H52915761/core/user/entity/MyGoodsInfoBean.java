/*
 * Read-only view of one bought item. It covers order data (id, orderNo, status), where a tap leads
 * (jumpId, showModule, showModuleName), what was bought (image, title, attrs, prices, info), the
 * validity window, the creation time and two flags. Private fields have getters only. needPayFee,
 * discountAmount and refundReason are public, non-final fields with no getters, so they are read
 * and set directly.
 */
package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;

/**
 * One bought goods item with its coupon code. status "1" to be used, "2" used, "3" expired, "4" and "5" refunded.
 * showModule tells which detail screen jumpId opens. Serializable, because it is passed to RefundActivity.
 */
public class MyGoodsInfoBean implements Serializable {
    private String id;
    private String orderNo;
    /**
     * A string code, so compare it with equals, for example "1".equals(getStatus()).
     */
    private String status;
    private String jumpId;
    /**
     * Only names the target screen; which screen each value means is decided by the code that
     * reads it.
     */
    private String showModule;
    private String showModuleName;
    private String skuMainImages;
    private String skuTitle;
    private String attrs;
    private String skuPrice;
    private String skuDiscountPrice;
    private String info;
    /**
     * beginTime and endTime are stored as the server sends them and are not parsed here.
     */
    private String beginTime;
    private String endTime;
    private String createdTime;
    /**
     * Both flags read false when the response omits them.
     */
    private boolean packages;
    private boolean canRefund;
    public String needPayFee;
    public String discountAmount;
    public String refundReason;

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getStatus() {
        return status;
    }

    public String getJumpId() {
        return jumpId;
    }

    public String getShowModule() {
        return showModule;
    }

    public String getShowModuleName() {
        return showModuleName;
    }

    public String getSkuMainImages() {
        return skuMainImages;
    }

    public String getSkuTitle() {
        return skuTitle;
    }

    public String getAttrs() {
        return attrs;
    }

    public String getSkuPrice() {
        return skuPrice;
    }

    public String getSkuDiscountPrice() {
        return skuDiscountPrice;
    }

    public String getInfo() {
        return info;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public boolean isPackages() {
        return packages;
    }

    public boolean isCanRefund() {
        return canRefund;
    }
}

/*
 * Read-only view of one order and its line items: the class and its nested item type expose
 * getters only and never assign a field themselves. Times and money (orderTime, payExpireTime,
 * payableAmount, item prices) are kept as strings, so any arithmetic or formatting is left to the
 * caller.
 */
package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One order with its goods; type is the kind of order.
 */
public class MyOrderInfoBean implements Serializable {
    private String type;
    private String orderTime;
    private String payExpireTime;
    private String payableAmount;
    private List<OrderItemListBean> orderItemList;

    public String getType() {
        return type;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayExpireTime() {
        return payExpireTime;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public List<OrderItemListBean> getOrderItemList() {
        return orderItemList;
    }

    public static class OrderItemListBean implements Serializable {
        private String skuMainImages;
        private String skuTitle;
        private String attrs;
        private String skuPrice;
        private String skuDiscountPrice;
        /**
         * Boxed, so it can be null when no count is set, and unboxing it without a check would
         * throw.
         */
        private Integer num;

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

        public Integer getNum() {
            return num;
        }
    }
}

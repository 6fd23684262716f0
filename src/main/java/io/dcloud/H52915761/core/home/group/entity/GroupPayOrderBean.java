/*
 * Plain data holder for a group-buy payment order: the team size, the merchant name and one nested
 * order item with SKU id, title, original and discount prices and main images. Every value,
 * including the numbers and prices, is kept as a String, and getters and setters only read and
 * write fields, with no parsing, checks or defaults. Code that does arithmetic or formatting on
 * prices or the team size must parse the strings itself and handle null.
 */
package io.dcloud.H52915761.core.home.group.entity;

public class GroupPayOrderBean {

    private String grouponNum;
    /**
     * Null until set; callers must check it before reading the nested SKU fields.
     */
    private OrderItemBean orderItem;
    private String merchantName;

    public String getGrouponNum() {
        return grouponNum;
    }

    public void setGrouponNum(String grouponNum) {
        this.grouponNum = grouponNum;
    }

    public OrderItemBean getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(OrderItemBean orderItem) {
        this.orderItem = orderItem;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * Static, so it can be created and filled on its own without an outer GroupPayOrderBean
     * instance.
     */
    public static class OrderItemBean {

        private String skuId;
        private String skuTitle;
        private String skuOriginalPrice;
        private String skuDiscountPrice;
        /**
         * Stored as a single string even when it may hold more than one image, so splitting is
         * left to the caller.
         */
        private String skuMainImages;

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuTitle() {
            return skuTitle;
        }

        public void setSkuTitle(String skuTitle) {
            this.skuTitle = skuTitle;
        }

        public String getSkuOriginalPrice() {
            return skuOriginalPrice;
        }

        public void setSkuOriginalPrice(String skuOriginalPrice) {
            this.skuOriginalPrice = skuOriginalPrice;
        }

        public String getSkuDiscountPrice() {
            return skuDiscountPrice;
        }

        public void setSkuDiscountPrice(String skuDiscountPrice) {
            this.skuDiscountPrice = skuDiscountPrice;
        }

        public String getSkuMainImages() {
            return skuMainImages;
        }

        public void setSkuMainImages(String skuMainImages) {
            this.skuMainImages = skuMainImages;
        }
    }
}

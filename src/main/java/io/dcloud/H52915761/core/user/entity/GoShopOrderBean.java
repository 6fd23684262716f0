/*
 * Models a page of unpaid orders in three nested levels. The page holds records, and each record
 * holds one orderList entry per shop. Each shop entry holds its goods lines. Every level is
 * Serializable, so a whole order can be put into an Intent. Most fields have getters;
 * payableAmount, totalAmount, couponDiscountFee and needPayFee are public fields with no getters
 * and are read directly.
 */
package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of unpaid shop orders.
 */
public class GoShopOrderBean implements Serializable {
    /**
     * Null unless the response supplies a records list.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One unpaid order, split by shop. payExpireTime is "yyyy-MM-dd HH:mm:ss"; payableAmount is money as text.
     */
    public static class RecordsBean implements Serializable {
        private String id;
        /**
         * Kept as text, so it must be parsed before comparing it with the current time.
         */
        private String payExpireTime;
        private String pickupRemain;
        /**
         * Public field with no getter; read it as record.payableAmount.
         */
        public String payableAmount;
        /**
         * One entry per shop; may be null if absent.
         */
        private List<OrderListBean> orderList;

        public String getId() {
            return id;
        }

        public String getPayExpireTime() {
            return payExpireTime;
        }

        public String getPickupRemain() {
            return pickupRemain;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        /**
         * The goods of one shop in the order.
         */
        public static class OrderListBean implements Serializable {
            /**
             * The goods lines of this shop; null if absent.
             */
            private List<OrderItemListBean> orderItemList;

            public List<OrderItemListBean> getOrderItemList() {
                return orderItemList;
            }

            /**
             * One goods line; the amounts are money as text.
             */
            public static class OrderItemListBean implements Serializable {
                private String skuMainImages;
                private String skuTitle;
                private String skuPrice;
                private String skuAttrs;
                /**
                 * An int, so it reads 0 when the response leaves it out.
                 */
                private int num;
                /**
                 * These three amounts are plain text, like the price fields, and are not summed or
                 * checked against each other here.
                 */
                public String totalAmount;
                public String couponDiscountFee;
                public String needPayFee;

                public String getSkuMainImages() {
                    return skuMainImages;
                }

                public String getSkuTitle() {
                    return skuTitle;
                }

                public String getSkuPrice() {
                    return skuPrice;
                }

                public String getSkuAttrs() {
                    return skuAttrs;
                }

                public int getNum() {
                    return num;
                }
            }
        }
    }
}

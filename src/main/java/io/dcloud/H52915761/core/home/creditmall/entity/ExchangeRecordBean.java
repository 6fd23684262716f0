/*
 * Holds one credit exchange order as the server returns it, with the exchanged goods nested in
 * GoodsBean. Fields are text or the nested object, exposed through getters with no setters.
 */
package io.dcloud.H52915761.core.home.creditmall.entity;

/** One credit exchange order: its number, state, time and the goods exchanged. */
public class ExchangeRecordBean {
    private String id;
    /**
     * Order state as text; nothing here parses or checks its values.
     */
    private String status;
    private String orderTime;
    private GoodsBean goods;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    /** totalPoints and totalAmount are what the exchange cost; skuType "8" is a coupon. */
    public static class GoodsBean {
        private String id;
        /**
         * Public, unlike the other fields, and has no getter, so callers read it directly.
         */
        public String skuType;
        private String skuTitle;
        private String skuMainImages;
        private String totalPoints;
        private String totalAmount;
        /**
         * Kept as text; this class does no date parsing.
         */
        private String pickupExpireTime;

        public String getId() {
            return id;
        }

        public String getSkuTitle() {
            return skuTitle;
        }

        public String getSkuMainImages() {
            return skuMainImages;
        }

        public String getTotalPoints() {
            return totalPoints;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getPickupExpireTime() {
            return pickupExpireTime;
        }
    }
}

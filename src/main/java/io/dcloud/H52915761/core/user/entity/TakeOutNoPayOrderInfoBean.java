/*
 * Read-only view of an unpaid take-out order: times and totals, the buyer's note, shipping freight
 * and per-merchant goods lists. Every class here exposes getters only and sets no field itself;
 * all values, counts included, are strings.
 */
package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An unpaid take-out order, split by merchant. The amounts are money as text.
 */
public class TakeOutNoPayOrderInfoBean implements Serializable {
    private String orderTime;
    private String payAmount;
    private String totalPrice;
    private String buyerMessage;
    /**
     * The shipping part is a separate object, so it can be null apart from the order fields.
     */
    private ShipInfoBean shipInfo;
    /**
     * Goods are nested merchant by merchant, so a total item count means walking each merchant's
     * skus list.
     */
    private List<MerchantsBean> merchants;

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public ShipInfoBean getShipInfo() {
        return shipInfo;
    }

    public List<MerchantsBean> getMerchants() {
        return merchants;
    }

    public static class MerchantsBean implements Serializable {
        private String merchantName;
        private List<SkusBean> skus;

        public String getMerchantName() {
            return merchantName;
        }

        public List<SkusBean> getSkus() {
            return skus;
        }

        /**
         * spuId opens the goods page.
         */
        public static class SkusBean implements Serializable {
            private String spuId;
            private String image;
            private String title;
            private String fee;
            private String attrs;
            /**
             * Text, unlike the Integer count in MyOrderInfoBean, so it must be parsed before any
             * arithmetic.
             */
            private String num;

            public String getSpuId() {
                return spuId;
            }

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }

            public String getFee() {
                return fee;
            }

            public String getAttrs() {
                return attrs;
            }

            public String getNum() {
                return num;
            }
        }
    }

    public static class ShipInfoBean implements Serializable {
        /**
         * Freight is text like the other amounts; adding it to payAmount or totalPrice needs a
         * parse first.
         */
        private String freight;

        public String getFreight() {
            return freight;
        }
    }
}

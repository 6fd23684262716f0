/*
 * Wraps one page of bought goods in records. Each ItemGoodsBean is a lighter row than
 * MyGoodsInfoBean. It has no orderNo, jumpId, info or times, and it carries ready-made statusStr
 * and attrsStr texts for display. Prices and amounts are text, and skuDiscountPrice,
 * discountAmount and needPayFee are public fields.
 */
package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of bought goods.
 */
public class MyGoodsPageBean implements Serializable {
    /**
     * Null unless the reply includes it.
     */
    private List<ItemGoodsBean> records;

    public List<ItemGoodsBean> getRecords() {
        return records;
    }

    /**
     * One bought goods item. status "1" to be used, "3" expired; packages marks a set meal.
     * The amounts are money as text.
     */
    public static class ItemGoodsBean implements Serializable {
        private String id;
        private String status;
        /**
         * Display text for the row, separate from the status code used in comparisons.
         */
        private String statusStr;
        private String showModuleName;
        private String skuMainImages;
        private String skuTitle;
        private String attrsStr;
        private String skuPrice;
        /**
         * Public and has a getter too, so either may be used.
         */
        public String skuDiscountPrice;
        /**
         * discountAmount and needPayFee have no getters and are read as fields.
         */
        public String discountAmount;
        public String needPayFee;
        /**
         * Both booleans are false when the reply leaves them out.
         */
        private boolean packages;
        private boolean canRefund;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusStr() {
            return statusStr;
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

        public String getAttrsStr() {
            return attrsStr;
        }

        public String getSkuPrice() {
            return skuPrice;
        }

        public String getSkuDiscountPrice() {
            return skuDiscountPrice;
        }

        public boolean isPackages() {
            return packages;
        }

        public boolean isCanRefund() {
            return canRefund;
        }
    }
}

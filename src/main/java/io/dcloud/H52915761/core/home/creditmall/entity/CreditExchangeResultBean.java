/*
 * Holds the result of a credit exchange as a plain serializable bean: an id plus one nested goods
 * record. Each field is filled and read only through its setter and getter, and toString renders
 * the whole tree as one string.
 */
package io.dcloud.H52915761.core.home.creditmall.entity;

import java.io.Serializable;

/**
 * Implements Serializable, and so does the nested goods type; that matters because Java
 * serialization needs every non-transient field's value to be serializable, or writeObject throws
 * NotSerializableException.
 */
public class CreditExchangeResultBean implements Serializable {

    private String id;
    private GoodsBean goods;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    @Override
    public String toString() {
        // Concatenation calls goods.toString() for the nested part; a null goods prints as
        // goods=null, while a null id prints as id='null'.
        return "CreditExchangeResultBean{" +
                "id='" + id + '\'' +
                ", goods=" + goods +
                '}';
    }

    public static class GoodsBean implements Serializable {

        private String id;
        private String skuTitle;
        private String skuPrice;
        /**
         * Prices, points and image values are kept as raw strings with no parsing or validation,
         * so callers must convert them and handle null or non-numeric text themselves.
         */
        private String skuDiscountPrice;
        private String skuPoints;
        private String skuMainImages;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSkuTitle() {
            return skuTitle;
        }

        public void setSkuTitle(String skuTitle) {
            this.skuTitle = skuTitle;
        }

        public String getSkuPrice() {
            return skuPrice;
        }

        public void setSkuPrice(String skuPrice) {
            this.skuPrice = skuPrice;
        }

        public String getSkuDiscountPrice() {
            return skuDiscountPrice;
        }

        public void setSkuDiscountPrice(String skuDiscountPrice) {
            this.skuDiscountPrice = skuDiscountPrice;
        }

        public String getSkuPoints() {
            return skuPoints;
        }

        public void setSkuPoints(String skuPoints) {
            this.skuPoints = skuPoints;
        }

        public String getSkuMainImages() {
            return skuMainImages;
        }

        public void setSkuMainImages(String skuMainImages) {
            this.skuMainImages = skuMainImages;
        }

        @Override
        public String toString() {
            return "GoodsBean{" +
                    "id='" + id + '\'' +
                    ", skuTitle='" + skuTitle + '\'' +
                    ", skuPrice='" + skuPrice + '\'' +
                    ", skuDiscountPrice='" + skuDiscountPrice + '\'' +
                    ", skuPoints='" + skuPoints + '\'' +
                    ", skuMainImages='" + skuMainImages + '\'' +
                    '}';
        }
    }
}

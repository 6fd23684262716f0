/*
 * Holds a set meal: its own price, market price, stock, buy limit, time window and description,
 * plus packageList. Each entry in packageList pairs a goods item (PackageSkuBean) with how many of
 * it are in the set. Every nested type implements Serializable, because the whole bean is written
 * into an Intent extra. A nested type that did not implement it would make that serialization
 * fail. The list in packageList must also be of a serializable class at runtime. Prices and counts
 * stay as text and are not parsed here.
 */
package io.dcloud.H52915761.core.home.setsgoods.entity;

import java.io.Serializable;
import java.util.List;

/** A set meal (package of goods). Serializable: it is handed to the pay screen as an extra. */
public class SetsDetailBean implements Serializable {
    private String id;
    private String title;
    private String mainImg;
    /**
     * The set's own price, apart from the prices of the goods in packageList; both it and
     * marketPrice are text.
     */
    private String price;
    private String marketPrice;
    private String stock;
    private String maxBuyNum;
    private String beginTime;
    private String endTime;
    private String description;
    /**
     * Null when no package list was set; callers reading it must allow for that.
     */
    private List<SetsGoods> packageList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMainImg() {
        return mainImg;
    }

    public String getPrice() {
        return price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getStock() {
        return stock;
    }

    public String getMaxBuyNum() {
        return maxBuyNum;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDescription() {
        return description;
    }

    public List<SetsGoods> getPackageList() {
        return packageList;
    }

    /** A goods item of the set and how many of it. */
    public static class SetsGoods implements Serializable {
        /**
         * The number of this goods item in the set, as text.
         */
        private String skuNum;
        private PackageSkuBean packageSku;

        public String getSkuNum() {
            return skuNum;
        }

        public PackageSkuBean getPackageSku() {
            return packageSku;
        }

        /**
         * Must stay Serializable, because it is written out along with the SetsGoods that holds
         * it.
         */
        public static class PackageSkuBean implements Serializable {
            private String spuId;
            private String title;
            private String mainImages;
            /**
             * The original and discounted prices of this goods item alone, not of the whole set.
             */
            private String originalPrice;
            private String discountPrice;
            private String merchantNames;
            /** The rules of use. */
            private String info;

            public String getSpuId() {
                return spuId;
            }

            public String getTitle() {
                return title;
            }

            public String getMainImages() {
                return mainImages;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public String getMerchantNames() {
                return merchantNames;
            }

            public String getInfo() {
                return info;
            }
        }
    }
}

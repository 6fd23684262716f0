/*
 * Models one credits-mall goods record as a serializable bean whose top-level strings describe the
 * item, while three nested types carry spu exchange settings, stock counts and the list of
 * merchants. Fields are set and read through plain accessors with no validation, conversion or
 * cross-checking, so numeric-looking values such as price, point and maxBuyNum stay as raw strings
 * and may be null. toString walks the whole structure, calling into each nested type's own
 * toString.
 */
package io.dcloud.H52915761.core.home.creditmall.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The nested types are Serializable too; without that, serializing this bean would fail on spu,
 * stock or the merchant list elements, since Java serialization requires every non-transient
 * field's value to be serializable.
 */
public class CreditsGoodsBean implements Serializable {

    private String id;
    private String spuId;
    private String title;
    private String mainImages;
    private String images;
    private String attrs;
    private String price;
    private String discountPrice;
    private String point;
    /**
     * This top-level maxBuyNum is a separate field from SpuBean.maxBuyNum; nothing here copies one
     * into the other, so the two can differ.
     */
    private String maxBuyNum;
    private String originalPrice;
    private String detailImgUrl;
    /**
     * merchantNames is a single string kept independently of merchantList; neither setter updates
     * the other.
     */
    private String merchantNames;
    private SpuBean spu;
    /**
     * This field is a StockInfo that holds its own String stock, so the count is read as
     * getStock().getStock(), and either level may be null.
     */
    private StockInfo stock;
    private List<MerchantListBean> merchantList;
    /**
     * imgDescription is public and has no accessor, so it is read and written directly; it is also
     * left out of toString.
     */
    public String imgDescription;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMainImages() {
        return mainImages;
    }

    public void setMainImages(String mainImages) {
        this.mainImages = mainImages;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getAttrs() {
        return attrs;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getMaxBuyNum() {
        return maxBuyNum;
    }

    public void setMaxBuyNum(String maxBuyNum) {
        this.maxBuyNum = maxBuyNum;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getDetailImgUrl() {
        return detailImgUrl;
    }

    public void setDetailImgUrl(String detailImgUrl) {
        this.detailImgUrl = detailImgUrl;
    }

    public String getMerchantNames() {
        return merchantNames;
    }

    public void setMerchantNames(String merchantNames) {
        this.merchantNames = merchantNames;
    }

    public SpuBean getSpu() {
        return spu;
    }

    public void setSpu(SpuBean spu) {
        this.spu = spu;
    }

    public StockInfo getStock() {
        return stock;
    }

    public void setStock(StockInfo stock) {
        this.stock = stock;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this bean; setMerchantList likewise keeps the caller's list by reference.
     */
    public List<MerchantListBean> getMerchantList() {
        return merchantList;
    }

    public void setMerchantList(List<MerchantListBean> merchantList) {
        this.merchantList = merchantList;
    }


    @Override
    public String toString() {
        // The merchant list prints through List.toString, giving each element's MerchantListBean
        // form between brackets, e.g. merchantList=[MerchantListBean{id='1', ...}]; a null list
        // prints merchantList=null.
        return "CreditsGoodsBean{" +
                "id='" + id + '\'' +
                ", spuId='" + spuId + '\'' +
                ", title='" + title + '\'' +
                ", mainImages='" + mainImages + '\'' +
                ", images='" + images + '\'' +
                ", attrs='" + attrs + '\'' +
                ", price='" + price + '\'' +
                ", discountPrice='" + discountPrice + '\'' +
                ", point='" + point + '\'' +
                ", maxBuyNum='" + maxBuyNum + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", detailImgUrl='" + detailImgUrl + '\'' +
                ", merchantNames='" + merchantNames + '\'' +
                ", spu=" + spu +
                ", stock=" + stock +
                ", merchantList=" + merchantList +
                '}';
    }


    /**
     * All five values in SpuBean stay strings, so comparing minBuyLevel against another level or
     * using maxBuyNum as a limit needs parsing by the caller first.
     */
    public static class SpuBean implements Serializable {
        /**
         * maxBuyNum   兑换信息里面的最大兑换数量
         * minBuyLevel  最小兑换级别
         * description  字段为备注
         * validityDateStr  有效期
         * minBuyLevelName   会员名称（最小兑换级别对应的等级中文名称）
         */

        private String maxBuyNum;
        /**
         * minBuyLevel and minBuyLevelName are independent strings; nothing here derives the name
         * from the level, so whoever fills the bean has to keep them consistent.
         */
        private String minBuyLevel;
        private String description;
        private String validityDateStr;
        private String minBuyLevelName;

        public String getMaxBuyNum() {
            return maxBuyNum;
        }

        public void setMaxBuyNum(String maxBuyNum) {
            this.maxBuyNum = maxBuyNum;
        }

        public String getMinBuyLevel() {
            return minBuyLevel;
        }

        public void setMinBuyLevel(String minBuyLevel) {
            this.minBuyLevel = minBuyLevel;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getValidityDateStr() {
            return validityDateStr;
        }

        public void setValidityDateStr(String validityDateStr) {
            this.validityDateStr = validityDateStr;
        }

        public String getMinBuyLevelName() {
            return minBuyLevelName;
        }

        public void setMinBuyLevelName(String minBuyLevelName) {
            this.minBuyLevelName = minBuyLevelName;
        }

        @Override
        public String toString() {
            return "SpuBean{" +
                    "maxBuyNum='" + maxBuyNum + '\'' +
                    ", minBuyLevel='" + minBuyLevel + '\'' +
                    ", description='" + description + '\'' +
                    ", validityDateStr='" + validityDateStr + '\'' +
                    ", minBuyLevelName='" + minBuyLevelName + '\'' +
                    '}';
        }
    }

    /**
     * Holds the stock figures for one sku as strings; sale, stock and total are stored as given
     * with no arithmetic linking them, so any relation between them has to be checked by the
     * caller after parsing.
     */
    public static class StockInfo implements Serializable {

        private String sale;
        /**
         * This skuId is separate from the outer bean's id and spuId; nothing in this class links
         * them.
         */
        private String skuId;
        private String stock;
        private String total;

        public String getSale() {
            return sale;
        }

        public void setSale(String sale) {
            this.sale = sale;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        @Override
        public String toString() {
            return "StockInfo{" +
                    "sale='" + sale + '\'' +
                    ", skuId='" + skuId + '\'' +
                    ", stock='" + stock + '\'' +
                    ", total='" + total + '\'' +
                    '}';
        }
    }

    /**
     * Describes one merchant in merchantList; discount is a raw string whose format is not checked
     * here.
     */
    public static class MerchantListBean implements Serializable {

        private String id;
        private String merchantName;

        private String merchantLogo;
        private String discount;

        public String getMerchantLogo() {
            return merchantLogo;
        }

        public void setMerchantLogo(String merchantLogo) {
            this.merchantLogo = merchantLogo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        @Override
        public String toString() {
            return "MerchantListBean{" +
                    "id='" + id + '\'' +
                    ", merchantName='" + merchantName + '\'' +
                    ", merchantLogo='" + merchantLogo + '\'' +
                    ", discount='" + discount + '\'' +
                    '}';
        }
    }
}

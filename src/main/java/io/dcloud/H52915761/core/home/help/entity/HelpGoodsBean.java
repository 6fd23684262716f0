/*
 * Holds one help goods record: its merchant, the member's help link and status, the sale window,
 * stock counters, and a nested sku and merchant. Most fields are private text with a getter.
 * beginTime, endTime and imgDescription are public and have no getter, so callers read them as
 * fields. Nothing here parses or checks any value, so numeric text such as discount, maxBuy,
 * surplus, views or joinNum must be converted and checked for null by the reader.
 */
package io.dcloud.H52915761.core.home.help.entity;

import io.dcloud.H52915761.core.home.creditmall.entity.CreditsGoodsBean;
import io.dcloud.H52915761.core.home.entity.ItemShopBean;

/**
 * A help (bargain) goods item. helpMemberRefId is set once the member has started helping;
 * helpMemberRefStatus "0" is started, "1" succeeded. Dates are "yyyy-MM-dd HH:mm:ss" text.
 */
public class HelpGoodsBean {
    private String id;
    private String merchantId;
    private String merchantNames;
    private String helpMemberRefId;
    private String helpMemberRefStatus;
    private String beginDate;
    private String endDate;
    /**
     * Unlike beginDate and endDate, these have no getter and are read directly, and this class
     * fixes no format for them.
     */
    public String beginTime;
    public String endTime;
    private String letTime;
    private String discount;
    private String maxBuy;
    private String surplus;
    private String views;
    private String joinNum;
    private String favoriteStatus;
    private String remarks;
    /** Comma-separated picture urls; when empty the sku's images JSON is used. */
    public String imgDescription;
    private SkuBean sku;
    /**
     * Reuses the credit mall's stock type, so any change to CreditsGoodsBean.StockInfo also
     * changes what this bean carries.
     */
    private CreditsGoodsBean.StockInfo stock;
    private MerchantBean merchant;

    public String getId() {
        return id;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantNames() {
        return merchantNames;
    }

    public String getHelpMemberRefId() {
        return helpMemberRefId;
    }

    public String getHelpMemberRefStatus() {
        return helpMemberRefStatus;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getLetTime() {
        return letTime;
    }

    public String getDiscount() {
        return discount;
    }

    public String getMaxBuy() {
        return maxBuy;
    }

    public String getSurplus() {
        return surplus;
    }

    public String getViews() {
        return views;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public String getFavoriteStatus() {
        return favoriteStatus;
    }

    public String getRemarks() {
        return remarks;
    }

    public SkuBean getSku() {
        return sku;
    }

    public CreditsGoodsBean.StockInfo getStock() {
        return stock;
    }

    public MerchantBean getMerchant() {
        return merchant;
    }

    public static class SkuBean {
        private String title;
        private String mainImages;
        /** A JSON array of objects, each with its picture url under "img". */
        private String images;
        /**
         * attrs and the two prices stay raw text with no parsing here, just like images.
         */
        private String attrs;
        private String originalPrice;
        private String discountPrice;

        public String getTitle() {
            return title;
        }

        public String getMainImages() {
            return mainImages;
        }

        public String getImages() {
            return images;
        }

        public String getAttrs() {
            return attrs;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }
    }

    /**
     * Adds nothing to ItemShopBean. It only gives the merchant field a type nested under this
     * bean.
     */
    public static class MerchantBean extends ItemShopBean {
    }
}

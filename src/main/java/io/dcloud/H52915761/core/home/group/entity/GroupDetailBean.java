/*
 * Plain data holder for a group-buy detail reply. It is read through getters, except for four
 * public fields that are read directly. The nested types follow the reply's shape: SkuBean for the
 * item and its two prices, MerchantBean reusing ItemShopBean's fields, JoinListBean for each
 * joined member's avatar, and GrouponListBean for the count and first records of the other groups,
 * whose entries reuse OtherGroupPageBean.OtherGroupBean. Prices, counts and totals arrive as text,
 * so readers must parse them.
 */
package io.dcloud.H52915761.core.home.group.entity;

import io.dcloud.H52915761.core.home.creditmall.entity.CreditsGoodsBean;
import io.dcloud.H52915761.core.home.entity.ItemShopBean;

import java.util.List;

/**
 * A group-buy offer with the member's own group (orderNo, paid), who joined and the other open
 * groups.
 */
public class GroupDetailBean {
    private String id;
    private String merchantId;
    private String orderNo;
    /**
     * False when the reply leaves it out, since a boolean field defaults to false.
     */
    private boolean paid;
    private String grouponPrice;
    /** How many members the group still needs, as a number in text. */
    private String leftGrouponNum;
    private String joinNum;
    private String views;
    /** "yyyy-MM-dd HH:mm:ss" */
    private String endDate;
    private String remarks;
    private boolean favoriteMerchant;
    /**
     * Public, like imgDescription and imgs, and read directly because there is no getter.
     */
    public String useBeginTime;
    public String useEndTime;
    /** Comma-separated picture urls. */
    public String imgDescription;
    /** Comma-separated banner urls. */
    public String imgs;
    private SkuBean sku;
    /**
     * Shares the stock type of the credit goods rather than having one of its own.
     */
    private CreditsGoodsBean.StockInfo stock;
    private MerchantBean merchant;
    private List<JoinListBean> grouponJoinList;
    /**
     * A single wrapper object, not a list: it holds the total and the records.
     */
    private GrouponListBean grouponList;

    public String getId() {
        return id;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public boolean isPaid() {
        return paid;
    }

    public String getGrouponPrice() {
        return grouponPrice;
    }

    public String getLeftGrouponNum() {
        return leftGrouponNum;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public String getViews() {
        return views;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public boolean isFavoriteMerchant() {
        return favoriteMerchant;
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

    public List<JoinListBean> getGrouponJoinList() {
        return grouponJoinList;
    }

    public GrouponListBean getGrouponList() {
        return grouponList;
    }

    public static class SkuBean {
        private String id;
        private String title;
        private String attrs;
        private String originalPrice;
        private String discountPrice;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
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

    public static class MerchantBean extends ItemShopBean {
    }

    public static class JoinListBean {
        private String headImg;

        public String getHeadImg() {
            return headImg;
        }
    }

    /** Other open groups of the offer: how many there are and the first ones. */
    public static class GrouponListBean {
        /**
         * The count of all other groups, as text; it may be larger than records' size.
         */
        private String total;
        private List<OtherGroupList> records;

        public String getTotal() {
            return total;
        }

        public List<OtherGroupList> getRecords() {
            return records;
        }

        public static class OtherGroupList extends OtherGroupPageBean.OtherGroupBean {
        }
    }
}

/*
 * Holds a limited-time discount on one goods item, with the spu (its attributes and skus) and the
 * merchant nested inside. Prices, stock and buy limits stay as text, just as they arrive. Most
 * fields are private and read through getters. The two time windows and imgDescription are public
 * and have no getter, so callers read those fields directly. The nested AttributeListBean and
 * MerchantBean add no members; they give the parent types a name under this class.
 */
package io.dcloud.H52915761.core.home.limit.entity;

import io.dcloud.H52915761.core.home.entity.ItemShopBean;
import io.dcloud.H52915761.core.home.goodgoods.entity.GoodGoodsDetailBean;
import io.dcloud.H52915761.core.home.goodgoods.entity.ProPertyGoodsBean;

import java.util.List;

/**
 * A limited-time discount on a goods item. discount is the factor applied to the sku price, e.g.
 * "0.8".
 */
public class LimitGoodsDetailBean {
    private String spuId;
    private String discount;
    private String merchantNames;
    /**
     * The buy window and the display window are public fields with no getters, so callers read
     * them directly.
     */
    public String buyBeginTime;
    public String buyEndTime;
    public String beginTime;
    public String endTime;
    /** Comma-separated picture urls; they take priority over the spu's imgs. */
    public String imgDescription;
    private SpuBean spu;
    private MerchantBean merchant;

    public String getSpuId() {
        return spuId;
    }

    public String getDiscount() {
        return discount;
    }

    public String getMerchantNames() {
        return merchantNames;
    }

    public SpuBean getSpu() {
        return spu;
    }

    public MerchantBean getMerchant() {
        return merchant;
    }

    /**
     * The spu as this discount carries it; none of these values is parsed to a number here.
     */
    public static class SpuBean {
        private String title;
        private String minPrice;
        private String maxPrice;
        private String stock;
        private String maxBuyNum;
        private String description;
        /** A JSON array of objects, each with its picture url under "img". */
        private String imgs;
        private List<AttributeListBean> attributeList;
        private List<ProPertyGoodsBean> skuList;

        public String getTitle() {
            return title;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public String getStock() {
            return stock;
        }

        public String getMaxBuyNum() {
            return maxBuyNum;
        }

        public String getDescription() {
            return description;
        }

        public String getImgs() {
            return imgs;
        }

        public List<AttributeListBean> getAttributeList() {
            return attributeList;
        }

        public List<ProPertyGoodsBean> getSkuList() {
            return skuList;
        }

        /**
         * Adds no members; it reuses every field of GoodGoodsDetailBean.AttributeListBean under
         * this class's name.
         */
        public static class AttributeListBean extends GoodGoodsDetailBean.AttributeListBean {
        }
    }

    /**
     * Adds no members; it has exactly the fields of ItemShopBean.
     */
    public static class MerchantBean extends ItemShopBean {
    }
}

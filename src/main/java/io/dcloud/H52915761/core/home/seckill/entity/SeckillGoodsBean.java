package io.dcloud.H52915761.core.home.seckill.entity;

import io.dcloud.H52915761.core.home.creditmall.entity.CreditsGoodsBean;
import io.dcloud.H52915761.core.home.entity.ItemShopBean;

/**
 * A seckill (flash sale) goods item. secKillStatus is about the day ("0" not yet, "1" today,
 * "2" over), secKillHourStatus about the hour slot; surplusSec is the seconds left.
 */
public class SeckillGoodsBean {
    private String spuId;
    private String merchantNames;
    private String secKillStatus;
    private String secKillHourStatus;
    private Long surplusSec;
    public String beginTime;
    public String endTime;
    public String useBeginTime;
    public String useEndTime;
    /** Comma-separated picture urls; they take priority over the sku's images. */
    public String imgDescription;
    private SkuBean sku;
    private SpuBean spu;
    private MerchantBean merchant;

    public String getSpuId() {
        return spuId;
    }

    public String getMerchantNames() {
        return merchantNames;
    }

    public String getSecKillStatus() {
        return secKillStatus;
    }

    public String getSecKillHourStatus() {
        return secKillHourStatus;
    }

    public Long getSurplusSec() {
        return surplusSec;
    }

    public SkuBean getSku() {
        return sku;
    }

    public SpuBean getSpu() {
        return spu;
    }

    public MerchantBean getMerchant() {
        return merchant;
    }

    public static class SkuBean {
        private String title;
        private String discountPrice;
        private String maxBuyNum;
        /** A JSON array of objects, each with its picture url under "img". */
        private String images;
        private CreditsGoodsBean.StockInfo stock;

        public String getTitle() {
            return title;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getMaxBuyNum() {
            return maxBuyNum;
        }

        public String getImages() {
            return images;
        }

        public CreditsGoodsBean.StockInfo getStock() {
            return stock;
        }
    }

    public static class SpuBean {
        private String description;

        public String getDescription() {
            return description;
        }
    }

    public static class MerchantBean extends ItemShopBean {
    }
}

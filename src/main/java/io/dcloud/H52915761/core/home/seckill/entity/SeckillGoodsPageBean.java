package io.dcloud.H52915761.core.home.seckill.entity;

import io.dcloud.H52915761.core.home.creditmall.entity.CreditsGoodsBean;

import java.util.List;

/** A page of seckill goods of one day and hour. */
public class SeckillGoodsPageBean {
    private List<ItemSeckillGoods> records;

    public List<ItemSeckillGoods> getRecords() {
        return records;
    }

    /**
     * countdown is the seconds the list counts down for this item; mCountDownThread is the list's
     * running countdown for it (never from the server).
     */
    public static class ItemSeckillGoods {
        private String id;
        public long countdown;
        public transient Runnable mCountDownThread;
        private SkuBean sku;

        public String getId() {
            return id;
        }

        public SkuBean getSku() {
            return sku;
        }

        public static class SkuBean {
            private String title;
            private String mainImages;
            private String discountPrice;
            private CreditsGoodsBean.StockInfo stock;

            public String getTitle() {
                return title;
            }

            public String getMainImages() {
                return mainImages;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public CreditsGoodsBean.StockInfo getStock() {
                return stock;
            }
        }
    }
}

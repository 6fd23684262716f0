/*
 * Wraps one page of help goods as its records list. Each record carries an id, a name, a numeric
 * discount, surplus text, a nested sku with title, main picture and prices, and a stock object
 * from the credit mall. There are only getters, and records is null if it was never set.
 */
package io.dcloud.H52915761.core.home.help.entity;

import io.dcloud.H52915761.core.home.creditmall.entity.CreditsGoodsBean;

import java.util.List;

/** A page of help (bargain) goods. */
public class HelpListPageBean {
    private List<ItemHelpGoodsBean> records;

    public List<ItemHelpGoodsBean> getRecords() {
        return records;
    }

    /** discount is how much help takes off; 0 means the goods can be had free. */
    public static class ItemHelpGoodsBean {
        private String id;
        private String name;
        /**
         * A double, unlike the text prices, so the free-goods test is a direct numeric compare.
         * For example, 0.0 marks free goods.
         */
        private double discount;
        private String surplus;
        private HelpGoods sku;
        private CreditsGoodsBean.StockInfo stock;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getDiscount() {
            return discount;
        }

        public String getSurplus() {
            return surplus;
        }

        public HelpGoods getSku() {
            return sku;
        }

        public CreditsGoodsBean.StockInfo getStock() {
            return stock;
        }

        /**
         * Same shape as HelpFreeGoods.SkuBean, with both prices kept as text.
         */
        public static class HelpGoods {
            private String title;
            private String mainImages;
            private String originalPrice;
            private String discountPrice;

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
        }
    }
}

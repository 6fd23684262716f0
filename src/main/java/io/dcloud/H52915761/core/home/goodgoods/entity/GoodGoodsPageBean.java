package io.dcloud.H52915761.core.home.goodgoods.entity;

import io.dcloud.H52915761.core.entity.SearchGoods;

import java.util.List;

/**
 * A page of goods of the mall.
 */
public class GoodGoodsPageBean {
    private List<GoodGoodsBean> records;

    public List<GoodGoodsBean> getRecords() {
        return records;
    }

    /**
     * A goods item: the same record a goods search returns (SearchGoods), read through getters.
     */
    public static class GoodGoodsBean extends SearchGoods {

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getMainImg() {
            return mainImg;
        }
    }
}

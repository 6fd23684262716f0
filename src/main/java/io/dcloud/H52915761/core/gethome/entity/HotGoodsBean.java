package io.dcloud.H52915761.core.gethome.entity;

import java.util.List;

/**
 * One goods item of a delivery merchant. checkGoodsId is the sku picked when there is one spec.
 */
public class HotGoodsBean {
    private String spuId;
    private String spuName;
    private String image;
    private String price;
    private String sales;
    private String checkGoodsId;
    private List<SpecificationListBean> specificationList;

    public String getSpuId() {
        return spuId;
    }

    public String getSpuName() {
        return spuName;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getSales() {
        return sales;
    }

    public void setCheckGoodsId(String checkGoodsId) {
        this.checkGoodsId = checkGoodsId;
    }

    public List<SpecificationListBean> getSpecificationList() {
        return specificationList;
    }

    /** One sku. amount is the count in the cart, selectNum the count last sent to the server. */
    public static class SpecificationListBean {
        private String skuId;
        private String skuPrice;
        private List<String> specificationName;
        private int amount;
        private int selectNum;

        public String getSkuId() {
            return skuId;
        }

        public String getSkuPrice() {
            return skuPrice;
        }

        public List<String> getSpecificationName() {
            return specificationName;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getSelectNum() {
            return selectNum;
        }

        public void setSelectNum(int selectNum) {
            this.selectNum = selectNum;
        }
    }
}

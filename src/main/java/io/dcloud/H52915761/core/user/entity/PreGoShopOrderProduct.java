/*
 * Carries an order quote between screens: totals as text, a product count, coupon and card lists,
 * and per-product fees. Most fields are public and mutable, so a receiving screen can read or
 * change them directly; only the card list and some product fields sit behind getters.
 */
package io.dcloud.H52915761.core.user.entity;

import io.dcloud.H52915761.core.home.entity.ScanResultBean;
import io.dcloud.H52915761.core.home.shoppingcar.entity.CouponTemplate;

import java.io.Serializable;
import java.util.List;

/**
 * The quote for goods about to be ordered: products, usable coupons and usable cards.
 * Serializable, because it is passed to ShopCarPay2Activity; productFee is a decimal string.
 */
public class PreGoShopOrderProduct implements Serializable {
    public String amount;
    public String productFee;
    public int productNum;
    public String reductionMount;
    /**
     * Primitive flag, so it reads false when never set.
     */
    public boolean yueCardPay;
    public List<CouponTemplate> couponList;
    public List<ProductModelListBean> productModelList;
    private List<YueKaModelListBean> yueCardModelList;

    public List<YueKaModelListBean> getYueCardModelList() {
        return yueCardModelList;
    }

    public static class ProductModelListBean implements Serializable {
        private String skuId;
        private String image;
        private String title;
        private String fee;
        private int quantity;
        /**
         * Public, unlike the private fields above, so these three fees can be assigned from
         * outside without setters.
         */
        public String orderFee;
        public String discountFee;
        public String needPayFee;

        public String getSkuId() {
            return skuId;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getFee() {
            return fee;
        }

        public int getQuantity() {
            return quantity;
        }
    }

    /**
     * A card that can pay this order.
     */
    public static class YueKaModelListBean implements Serializable {
        public String memberCardId;
        public String cardNo;
        public double remain;
        public double amount;
        public double discountRate;
        /**
         * Boxed, unlike remain, amount and discountRate, so it can be null while those default to
         * 0.
         */
        public Double balance;
        public ScanResultBean.MemberCardListBean.CardTemplateBean cardTemplate;
    }
}

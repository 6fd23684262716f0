/*
 * Holds a delivery order before payment as a tree of beans: one shipping block with the receiver's
 * address and freight, a list of merchants each carrying its products, and a list of member cards
 * that can pay. Every class in the tree implements Serializable. Java serialization of the outer
 * object walks every non-transient field and throws NotSerializableException at the first non-null
 * object that is not serializable. Except for the card bean's public fields, nothing has a setter
 * or constructor, so the private fields can only be filled by reflection.
 */
package io.dcloud.H52915761.core.gethome.entity;

import io.dcloud.H52915761.core.home.entity.ScanResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * A delivery order before payment (also returned for the order detail and address change).
 * Serializable: it travels between screens as an Intent extra.
 */
public class GetHomePreOrderInfo implements Serializable {
    /**
     * Money values are Strings, so callers must parse them before any arithmetic. Parsing null or
     * non-numeric text throws.
     */
    private String skuTotalPrice;
    private String orderAmount;
    private String buyerMessage;
    private OrderShippingModelBean orderShippingModel;
    /**
     * Neither list is initialised here, so either stays null when nothing fills it; check before
     * iterating.
     */
    private List<MerchantModelListBean> merchantModelList;
    private List<YueCardModelListBean> yueCardModelList;

    public String getSkuTotalPrice() {
        return skuTotalPrice;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public OrderShippingModelBean getOrderShippingModel() {
        return orderShippingModel;
    }

    public List<MerchantModelListBean> getMerchantModelList() {
        return merchantModelList;
    }

    public List<YueCardModelListBean> getYueCardModelList() {
        return yueCardModelList;
    }

    /**
     * Merchant group within the order. Its products are nested under it, so an order spanning
     * several merchants keeps each merchant's lines apart.
     */
    public static class MerchantModelListBean implements Serializable {
        private String merchantName;
        private List<ProductModelListBean> productModelList;

        public String getMerchantName() {
            return merchantName;
        }

        public List<ProductModelListBean> getProductModelList() {
            return productModelList;
        }

        public static class ProductModelListBean implements Serializable {
            private String title;
            private String image;
            private String attr;
            private String fee;
            private String quantity;

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getAttr() {
                return attr;
            }

            public String getFee() {
                return fee;
            }

            public String getQuantity() {
                return quantity;
            }
        }
    }

    /**
     * Carries addressId next to the receiver's details, so the chosen address can be identified as
     * well as shown.
     */
    public static class OrderShippingModelBean implements Serializable {
        private String addressId;
        private String receiverName;
        private String receiverMobile;
        private String receiverProvince;
        private String receiverCity;
        private String receiverDistrict;
        private String receiverAddress;
        /**
         * Freight is held on the shipping block rather than among the order's top-level amounts.
         */
        private String freight;

        public String getAddressId() {
            return addressId;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getReceiverMobile() {
            return receiverMobile;
        }

        public String getReceiverProvince() {
            return receiverProvince;
        }

        public String getReceiverCity() {
            return receiverCity;
        }

        public String getReceiverDistrict() {
            return receiverDistrict;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public String getFreight() {
            return freight;
        }
    }

    /**
     * A member card usable for this order; the pay screen copies it into a
     * ScanResultBean.MemberCardListBean.
     */
    public static class YueCardModelListBean implements Serializable {
        public String memberCardId;
        public String cardNo;
        public String remain;
        /**
         * Unlike the String money fields, amount and discountRate are boxed Double, so they may be
         * null. Auto-unboxing a null into a double throws NullPointerException.
         */
        public Double amount;
        public Double discountRate;
        public String balance;
        /**
         * When non-null, this object must also be Serializable at runtime, or serializing the
         * whole order as an extra fails.
         */
        public ScanResultBean.MemberCardListBean.CardTemplateBean cardTemplate;
    }
}

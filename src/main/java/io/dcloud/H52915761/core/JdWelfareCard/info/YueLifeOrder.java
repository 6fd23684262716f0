/*
 * Order model passed between screens as an intent extra and as an EventBus event. Every nested
 * model implements Serializable too, because serializing the order also serializes each object it
 * references.
 */
package io.dcloud.H52915761.core.JdWelfareCard.info;

import java.io.Serializable;
import java.util.List;

/**
 * 圈存订单对象
 */


public class YueLifeOrder implements Serializable {

    public String parentOrderNo;
    public String orderNo;
    /**
     * WelfareCardListActivity replaces this list with one that puts selected cards first.
     */
    public List<YueCardModelListInfo> yueCardModelList;
    public String buyerMessage;
    public OrderShippingModelInfo orderShippingModel;
    /**
     * Declared as Object, so whatever is stored here must be Serializable at runtime, or
     * serializing the order throws.
     */
    public Object merchantModelList;

    public boolean yueCardPay;
    /**
     * Amounts in this model are kept as strings, so any arithmetic must parse them first.
     */
    public String yueCardTotalAmount;
    public String skuTotalPrice;
    public String orderAmount;

    public static class YueCardModelListInfo implements Serializable {


        public CardTemplateInfo cardTemplate;
        public String memberCardId;
        public String cardTitle;
        public String cardNo;
        public String amount;
        public String balance;
        public String remain;
        public String cardImg;
        public String discountRate;
        /**
         * Starts at "0.00" so that an unpaid card still shows an amount.
         */
        public String practicalPay = "0.00";//实际支付金额
        /**
         * Cards with this set to true are moved to the front when the card list screen confirms.
         */
        public boolean isSelected;


        public static class CardTemplateInfo implements Serializable {
            public String detailImgUrl;
            public String imgUrl;
            public String limitAmount;
            public String title;
        }
    }

    public static class OrderShippingModelInfo implements Serializable {
        public String orderNo;
        public String receiverCity;
        public String receiverAddress;
        public String receiverCityName;
        public String freight;
        public String receiverDistrict;
        public String receiverDistrictName;
        public String receiverMobile;
        public String receiverProvince;
        public String receiverName;
        public String receiverZip;
        public String receiverProvinceName;
    }
}

/*
 * Holds one delivery order's detail: a top-level block with status, time, payment and the buyer's
 * note, one ShipInfoBean for delivery, and a list of SkusBean lines. None of these classes
 * implements Serializable, so the object as it stands cannot be passed as a Serializable Intent
 * extra. All fields are private and have only getters.
 */
package io.dcloud.H52915761.core.gethome.entity;

import java.util.List;

/**
 * Detail of a delivery order (getTakeOutOrderDetail), read by TakeOutOrderInfoActivityThree. The
 * amounts are money as text; status is the same text code the order list carries.
 */
public class TakeOutOrderInfoBean {
    /**
     * status is a String, so compare it with equals; == compares references and can miss equal
     * text.
     */
    private String status;
    private String statusName;
    private String orderTime;
    private String payType;
    /**
     * payAmount and totalPrice are separate fields that nothing here relates. Both need parsing
     * before any arithmetic.
     */
    private String payAmount;
    private String totalPrice;
    private String buyerMessage;
    /**
     * Stays null when unfilled, and the getter returns it unchanged, so check before reading
     * freight or the address.
     */
    private ShipInfoBean shipInfo;
    private List<SkusBean> skus;

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public ShipInfoBean getShipInfo() {
        return shipInfo;
    }

    public List<SkusBean> getSkus() {
        return skus;
    }

    /** spuId opens the goods page. */
    public static class SkusBean {
        private String spuId;
        private String image;
        private String title;
        private String attr;
        private String fee;
        /**
         * fee and quantity are both text, so working out any line total means parsing both first.
         */
        private String quantity;

        public String getSpuId() {
            return spuId;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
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

    /** Delivery: freight, its state, the courier's phone and the address delivered to. */
    public static class ShipInfoBean {
        private String freight;
        private String deliveryState;
        private String deliverPhone;
        private String deliveryAddress;

        public String getFreight() {
            return freight;
        }

        public String getDeliveryState() {
            return deliveryState;
        }

        public String getDeliverPhone() {
            return deliverPhone;
        }

        public String getDeliveryAddress() {
            return deliveryAddress;
        }
    }
}

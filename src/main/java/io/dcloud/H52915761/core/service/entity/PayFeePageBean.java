/*
 * Wraps one page of fee payment rows in records; each row keeps its fee kind, room, amount, time,
 * payment channel and order number as text behind getters.
 */
package io.dcloud.H52915761.core.service.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of fee payments.
 */
public class PayFeePageBean implements Serializable {
    /**
     * Null when the response carries no records; nothing here substitutes an empty list.
     */
    private List<ItemPayFeeBean> records;

    public List<ItemPayFeeBean> getRecords() {
        return records;
    }

    /**
     * instrumentAttribute "0" electricity, "1" water, "2" property fee; payType "0" WeChat, "1" Alipay.
     */
    public static class ItemPayFeeBean implements Serializable {
        private String instrumentAttribute;
        private String roomName;
        /**
         * The amount stays as text, so any formatting or arithmetic happens where it is used.
         */
        private String payCost;
        private String payTime;
        private String payType;
        private String orderNo;

        public String getInstrumentAttribute() {
            return instrumentAttribute;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getPayCost() {
            return payCost;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPayType() {
            return payType;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }
}

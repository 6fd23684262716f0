/*
 * Models a page of delivery orders for a list. Each record carries a single merchant name, a
 * status code with its display name, a total quantity, the amount paid and its sku lines. This
 * differs from the unpaid page, where one order lists several merchants.
 */
package io.dcloud.H52915761.core.gethome.entity;

import java.util.List;

/** A page of delivery orders. status is text: "0" unpaid .. "7" refunded. */
public class TakeOutOrderPageBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String orderNo;
        /**
         * Compare with equals, e.g. "7".equals(status); == compares references and can miss equal
         * text.
         */
        private String status;
        private String statusName;
        private String merchantName;
        /**
         * The record's quantity is kept separately from the skus' own quantities; nothing here
         * sums them.
         */
        private String quantity;
        private String payAmount;
        private List<SkusBean> skus;

        public String getOrderNo() {
            return orderNo;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public List<SkusBean> getSkus() {
            return skus;
        }

        public static class SkusBean {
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
}

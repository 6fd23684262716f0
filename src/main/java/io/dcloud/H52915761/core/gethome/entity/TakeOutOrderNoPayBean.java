/*
 * Models a page of unpaid delivery orders. Each record has an order number, the amount to pay, a
 * pickupRemain text and its merchants, and each merchant has its own sku lines. setOpen is the
 * only setter, so open is the one field the client changes. Because that flag lives on the bean
 * and not on a view, a recycled list row shows whatever state belongs to the record it binds.
 */
package io.dcloud.H52915761.core.gethome.entity;

import java.util.List;

/** A page of unpaid delivery orders, each split by merchant. */
public class TakeOutOrderNoPayBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String orderNo;
        private String payAmount;
        private String pickupRemain;
        private List<MerchantsBean> merchants;

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getPickupRemain() {
            return pickupRemain;
        }

        public List<MerchantsBean> getMerchants() {
            return merchants;
        }

        /** open: the user asked to see all skus, not just the first two. */
        public static class MerchantsBean {
            private String merchantName;
            /**
             * A boolean field without an initialiser starts false, so each merchant starts
             * collapsed unless the source sets it.
             */
            private boolean open;
            private List<SkusBean> skus;

            public String getMerchantName() {
                return merchantName;
            }

            public boolean isOpen() {
                return open;
            }

            public void setOpen(boolean open) {
                this.open = open;
            }

            public List<SkusBean> getSkus() {
                return skus;
            }

            public static class SkusBean {
                private String title;
                private String image;
                /**
                 * Fields are matched by name when filled by reflection. That is why these are
                 * attrs and num, where the other order beans use attr and quantity, and why this
                 * class cannot stand in for theirs.
                 */
                private String attrs;
                private String fee;
                private String num;

                public String getTitle() {
                    return title;
                }

                public String getImage() {
                    return image;
                }

                public String getAttrs() {
                    return attrs;
                }

                public String getFee() {
                    return fee;
                }

                public String getNum() {
                    return num;
                }
            }
        }
    }
}

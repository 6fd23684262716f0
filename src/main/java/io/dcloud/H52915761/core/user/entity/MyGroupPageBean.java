/*
 * Wraps one page of group buys. Each GroupBean ties a goods id and a groupon info id to the user's
 * order (orderNo, orderStatus, orderRefundStatus), three boolean flags and the sku shown in the
 * row. All status values are strings compared as text, and the flags read false when absent.
 * SkuBean is also the base of MyHelpPageBean's sku, so a field added to it appears there as well.
 */
package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's group buys.
 */
public class MyGroupPageBean implements Serializable {
    /**
     * Null unless the reply includes it.
     */
    private List<GroupBean> records;

    public List<GroupBean> getRecords() {
        return records;
    }

    /**
     * One group buy. status is the group's, orderStatus and orderRefundStatus ("2" refunded) the user's order's.
     */
    public static class GroupBean implements Serializable {
        private String goodsId;
        private String grouponInfoId;
        private String orderNo;
        /**
         * status belongs to the group, while orderStatus and orderRefundStatus belong to the
         * user's order, so check each against its own values.
         */
        private String status;
        private String orderStatus;
        private String orderRefundStatus;
        /**
         * joinType, expireGroupon and expireGrouponInfo are false when absent.
         */
        private boolean joinType;
        private boolean expireGroupon;
        private boolean expireGrouponInfo;
        /**
         * May be null if the reply omits it; check it before reading its fields.
         */
        private SkuBean sku;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGrouponInfoId() {
            return grouponInfoId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getStatus() {
            return status;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderRefundStatus() {
            return orderRefundStatus;
        }

        public boolean isJoinType() {
            return joinType;
        }

        public boolean isExpireGroupon() {
            return expireGroupon;
        }

        public boolean isExpireGrouponInfo() {
            return expireGrouponInfo;
        }

        public SkuBean getSku() {
            return sku;
        }

        /**
         * Public, static and not final, because MyHelpPageBean.ItemHelpBean.SkuBean extends it;
         * renaming or removing a getter here breaks that type too.
         */
        public static class SkuBean implements Serializable {
            private String mainImages;
            private String title;
            /**
             * Both prices are text and are not parsed here.
             */
            private String originalPrice;
            private String discountPrice;

            public String getMainImages() {
                return mainImages;
            }

            public String getTitle() {
                return title;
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

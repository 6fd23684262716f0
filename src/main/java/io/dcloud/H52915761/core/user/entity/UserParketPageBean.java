/*
 * Holds one page of parking tickets; each ticket gives its expiry time and, through its coupon
 * template, a title.
 */
package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's parking tickets.
 */
public class UserParketPageBean implements Serializable {
    /**
     * Null until filled; the class never creates the list.
     */
    private List<UserParket> records;

    public List<UserParket> getRecords() {
        return records;
    }

    public static class UserParket implements Serializable {
        private String expireTime;
        /**
         * Nested object, so reading the title needs a null check on it before getTitle.
         */
        private CouponTemplateBean couponTemplate;

        public String getExpireTime() {
            return expireTime;
        }

        public CouponTemplateBean getCouponTemplate() {
            return couponTemplate;
        }

        public static class CouponTemplateBean implements Serializable {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}

package io.dcloud.H52915761.core.home.park.entity;

import java.io.Serializable;

/**
 * A parking coupon of the member. Serializable: the picker returns it as an extra.
 * defaultSelect "1" marks the coupon to preselect.
 */
public class ItemParketBean implements Serializable {
    private String id;
    private String defaultSelect;
    private CouponTemplateBean couponTemplate;

    public String getId() {
        return id;
    }

    public String getDefaultSelect() {
        return defaultSelect;
    }

    public CouponTemplateBean getCouponTemplate() {
        return couponTemplate;
    }

    public static class CouponTemplateBean implements Serializable {
        private String title;
        private String discription;
        /** The amount taken off the fee, as text. */
        private String reductionMount;

        public String getTitle() {
            return title;
        }

        public String getDiscription() {
            return discription;
        }

        public String getReductionMount() {
            return reductionMount;
        }
    }
}

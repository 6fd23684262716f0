/*
 * Serializable holder for a coupon template's id, name and reduction amount, all kept as strings.
 */
package io.dcloud.H52915761.core.home.shoppingcar.entity;

import java.io.Serializable;

public class CouponTemplate implements Serializable {

    /** id：优惠券模板主键 */
    public String id;

    /** couponTemplateName：优惠券模板名字 */
    public String couponTemplateName;

    /** reductionMount：优惠券金额 */
    public String reductionMount;

}

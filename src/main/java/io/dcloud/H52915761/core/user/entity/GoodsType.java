/*
 * Enumerates the kinds of order or payment, pairing an Integer key with a Chinese display label.
 * The keys run from 0 to 12 in declaration order, so each key currently equals its constant's
 * ordinal.
 */
package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;

public enum GoodsType implements Serializable {

    SHOPPING(0, "购物订单"),
    SCAN_PAY(1, "扫码支付"),
    PARK_PAY(2, "停车支付"),
    PARK_TICKET(3, "商户停车券"),
    CARD_PAY(4, "购买悦卡"),
    COIN_RECHARGE(5, "充值悦币"),
    USER_METER_RECHARGE(6, "仪表充值"),
    MERCHANT_METER_RECHARGE(7, "商户仪表充值"),
    MERCHANT_LEVEL_RECHARGE(8, "商户会员等级充值"),
    HELP_CUTTING(9, "疯狂砍价"),
    SECKILL(10, "秒杀"),
    LIMIT_DISCOUNT(11, "限时折扣"),
    CREDITS_EXCHANGE(12, "积分兑换");


    private Integer key;
    private String value;

    GoodsType(Integer key, String value) {
        this.key = key;
        this.value = value;
    }

    public Integer getKey() {
        return key;
    }

    /**
     * Both setters mutate a shared enum constant, so a change affects every user of that constant
     * in the process.
     */
    public void setKey(Integer key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * Read-only record of a paid order: order number, goods id, goods count and a pay flag; being
 * primitives, goodsNum reads 0 and pay reads false when never set.
 */
package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;

/**
 * The paid order as the success screen reads it.
 */
public class PayResult implements Serializable {
    private String orderNo;
    private String goodsId;
    private int goodsNum;
    private boolean pay;

    public String getOrderNo() {
        return orderNo;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public boolean isPay() {
        return pay;
    }
}

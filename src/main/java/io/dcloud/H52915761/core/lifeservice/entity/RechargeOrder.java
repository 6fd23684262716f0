package io.dcloud.H52915761.core.lifeservice.entity;

import java.io.Serializable;

/**
 * A created recharge order: orderNo is paid, rechargeAmount is shown when done.
 */
public class RechargeOrder implements Serializable {
    public String orderNo;
    public double rechargeAmount;
}

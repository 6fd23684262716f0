package io.dcloud.H52915761.core.lifeservice.entity;

import java.io.Serializable;

/**
 * The order made for the chosen bills: billCount bills, totalAmount to pay under orderNo.
 */
public class TraditionalDetail implements Serializable {
    public String orderNo;
    public String roomInfo;
    public String userName;
    public double totalAmount;
    public int billCount;
}

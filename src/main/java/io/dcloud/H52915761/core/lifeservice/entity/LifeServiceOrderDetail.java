package io.dcloud.H52915761.core.lifeservice.entity;

import java.io.Serializable;

/**
 * A prepaid meter before recharging.
 */
public class LifeServiceOrderDetail implements Serializable {
    public String roomInfo;
    public String userName;
    public String archivesCode; //表号
    public double balance; //余额
    public double price; //单价
}

package io.dcloud.H52915761.core.lifeservice.entity;

import java.io.Serializable;

/**
 * One paid order; paymentDays may be empty.
 */
public class LifeServicePayDetail implements Serializable {
    public String roomInfo;
    public String userName;
    public String paymentDays;
    public String payTime;
    public String orderNo;
    public double amount;
}

package io.dcloud.H52915761.core.lifeservice.entity;

import java.io.Serializable;

/**
 * One row of the payment records; id opens its detail.
 */
public class LifeServicePayRecord implements Serializable {
    public String id;
    public String name;
    public String roomInfo;
    public String userName;
    public double amount;
    public String payTime;
}

package io.dcloud.H52915761.core.lifeservice.entity;

import java.io.Serializable;

/**
 * Water and electricity of one room. A type of 1 is billed (traditional), 2 is prepaid (smart meter).
 */
public class LifeService implements Serializable {
    public String roomInfo;
    public String userName;
    public double electrlcAmount; //电费
    public double waterAmount; //水费
    public int electrlcType;
    public int waterType;
    public String electrlcId;
    public String waterId;
}

package io.dcloud.H52915761.core.service.entity;

import java.io.Serializable;

/**
 * The property fee to pay and the end of its period.
 */
public class PropertyAmountBean implements Serializable {
    private String price;
    private String endTime;

    public String getPrice() {
        return price;
    }

    public String getEndTime() {
        return endTime;
    }
}

package io.dcloud.H52915761.core.home.group.entity;

import java.io.Serializable;

/**
 * An order to pay for a group buy. Serializable: it is handed to the pay screen as an extra.
 */
public class GroupPrePayBean implements Serializable {
    private String id;
    private String payableAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }
}

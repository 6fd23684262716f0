package io.dcloud.H52915761.core.home.creditmall.entity;

/** An exchange order just created. status "0" waits for payment, "1" is already exchanged. */
public class CreditOrderBean {
    private String id;
    private String status;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}

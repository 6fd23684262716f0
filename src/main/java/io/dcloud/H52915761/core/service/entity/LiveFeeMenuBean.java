package io.dcloud.H52915761.core.service.entity;

import java.io.Serializable;

/**
 * One fee of a house: instrumentAttribute "0" electricity, "1" water, "2" property fee.
 * whether tells that the property fee is in arrears.
 */
public class LiveFeeMenuBean implements Serializable {
    private String instrumentAttribute;
    private String doorno;
    private String balance;
    private String endTime;
    private boolean whether;

    public String getInstrumentAttribute() {
        return instrumentAttribute;
    }

    public String getDoorno() {
        return doorno;
    }

    public String getBalance() {
        return balance;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isWhether() {
        return whether;
    }
}

package io.dcloud.H52915761.core.home.exchange.entity;

/** A merchant to pick when uploading a receipt for credits. */
public class MerchantBean {
    private String merchantName;

    public String getMerchantName() {
        return merchantName;
    }
}

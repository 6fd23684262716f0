package io.dcloud.H52915761.core.home.hishop.entity;

import java.io.Serializable;

/**
 * A shop in the shop list. Serializable: the list returns the picked shop as an Intent extra.
 */
public class ItemHiShopBean implements Serializable {
    private String id;
    private String merchantName;
    private String merchantLogo;
    private String contactAddress;

    public String getId() {
        return id;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public String getContactAddress() {
        return contactAddress;
    }
}

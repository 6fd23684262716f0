/*
 * Read-only holder for one favourite merchant. There are no setters and no constructor with
 * arguments, so the four strings can only be set by reflection or deserialization.
 */
package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;

/**
 * A merchant the user keeps as a favourite.
 */
public class FavoriteShopBean implements Serializable {
    private String merchantId;
    private String merchantName;
    private String merchantLogo;
    private String contactAddress;

    public String getMerchantId() {
        return merchantId;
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

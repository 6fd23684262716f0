/*
 * Holds one merchant where a goods item can be used: identity, logo, contact address and phone,
 * and business hours. Every field is text with a getter and no setter.
 */
package io.dcloud.H52915761.core.home.entity;

/** A merchant where a goods item can be used. */
public class ItemShopBean {
    private String id;
    private String merchantName;
    private String merchantLogo;
    private String contactAddress;
    private String contactMobile;
    /**
     * Opening and closing times are two separate strings; nothing here parses or compares them.
     */
    private String startBusinessTime;
    private String endBusinessTime;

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

    public String getContactMobile() {
        return contactMobile;
    }

    public String getStartBusinessTime() {
        return startBusinessTime;
    }

    public String getEndBusinessTime() {
        return endBusinessTime;
    }
}

/*
 * Holds one merchant where a card can be used: its name, logo, address, phone and the card's
 * discount there. All fields are text and have getters only.
 */
package io.dcloud.H52915761.core.home.entity;

/** A merchant where a card can be used. discount is text, e.g. "95". */
public class CardRightBean {
    private String id;
    private String merchantName;
    private String merchantLogo;
    private String contactAddress;
    private String contactMobile;
    /**
     * Kept as text; nothing here parses it into a number.
     */
    private String discount;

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

    public String getDiscount() {
        return discount;
    }
}

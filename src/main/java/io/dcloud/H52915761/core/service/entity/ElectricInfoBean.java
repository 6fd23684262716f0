/*
 * Read-only holder for one electricity account: room and customer identity, contact details and
 * meter figures, each kept as text with a getter and no setter.
 */
package io.dcloud.H52915761.core.service.entity;

import java.io.Serializable;

/**
 * One electricity account. Every value arrives as text; balance and quantity are parsed where they are shown.
 */
public class ElectricInfoBean implements Serializable {
    private String newDoorno;
    private String instrumentNo;
    private String customerName;
    private String theRoomName;
    private String contactsName;
    private String contactsMobile;
    /**
     * Quantity, unit price and balance are strings, so a missing or malformed value reaches the
     * screen code as null or unparsed text.
     */
    private String quantity;
    private String unitPrice;
    private String balance;

    public String getNewDoorno() {
        return newDoorno;
    }

    public String getInstrumentNo() {
        return instrumentNo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getTheRoomName() {
        return theRoomName;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsMobile() {
        return contactsMobile;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getBalance() {
        return balance;
    }
}

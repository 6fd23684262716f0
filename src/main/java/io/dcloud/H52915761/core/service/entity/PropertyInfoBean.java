/*
 * Holds a property account's details: customer name, doorno and newDoorno, contact name and
 * mobile, unit price, fee due time, current room name and room area. Every value is a String
 * behind a getter and setter, including the numeric ones such as unit price and area, so any
 * arithmetic must parse them first. The class is Serializable. Setters store whatever is passed,
 * null included, with no format checks.
 */
package io.dcloud.H52915761.core.service.entity;

import java.io.Serializable;

public class PropertyInfoBean implements Serializable {

    /**
     * customerName : 客户名称
     * doorno : 缴费编号
     * newDoorno : 新缴费编号
     * contactsName : 联系人名称
     * contactsMobile : 联系人号码
     * unitPrice : 单价
     * feeDueTime : 交费时间
     * theRoomName : 当前房屋
     * roomArea : 房屋面积
     */

    private String customerName;
    private String doorno;
    private String newDoorno;
    private String contactsName;
    private String contactsMobile;
    /**
     * Kept as text, like roomArea; an empty or non-numeric value only fails when something parses
     * it.
     */
    private String unitPrice;
    private String feeDueTime;
    private String theRoomName;
    /**
     * Stored as text, so units or decimals are whatever the source string holds.
     */
    private String roomArea;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDoorno() {
        return doorno;
    }

    public void setDoorno(String doorno) {
        this.doorno = doorno;
    }

    public String getNewDoorno() {
        return newDoorno;
    }

    public void setNewDoorno(String newDoorno) {
        this.newDoorno = newDoorno;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContactsMobile() {
        return contactsMobile;
    }

    public void setContactsMobile(String contactsMobile) {
        this.contactsMobile = contactsMobile;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getTheRoomName() {
        return theRoomName;
    }

    public void setTheRoomName(String theRoomName) {
        this.theRoomName = theRoomName;
    }

    public String getRoomArea() {
        return roomArea;
    }

    public void setRoomArea(String roomArea) {
        this.roomArea = roomArea;
    }

    /**
     * The feeDueTime accessors come last, although the field is declared before theRoomName;
     * member order has no effect on behavior.
     */
    public String getFeeDueTime() {
        return feeDueTime;
    }

    public void setFeeDueTime(String feeDueTime) {
        this.feeDueTime = feeDueTime;
    }
}

/*
 * Holds one account item: doorno, newDoorno, contact name and mobile, room name, and a
 * theExistDoorno flag. Each sits behind a getter and setter. The class is Serializable, and the
 * setters store values unchecked, null included.
 */
package io.dcloud.H52915761.core.service.entity;

import java.io.Serializable;

public class ItemAccountBean implements Serializable {

    private String doorno;
    private String newDoorno;
    private String contactsName;
    private String contactsMobile;
    private String theRoomName;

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

    public String getTheRoomName() {
        return theRoomName;
    }

    public void setTheRoomName(String theRoomName) {
        this.theRoomName = theRoomName;
    }

    /**
     * Declared after the other accessors; as a boolean it is false until set.
     */
    private boolean theExistDoorno;

    /**
     * Uses the is prefix for a boolean getter, so the bean property name stays theExistDoorno.
     */
    public boolean isTheExistDoorno() {
        return theExistDoorno;
    }

    public void setTheExistDoorno(boolean theExistDoorno) {
        this.theExistDoorno = theExistDoorno;
    }
}

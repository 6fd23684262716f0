/*
 * Holds a response code and message, plus whether arrears are owed.
 */
package io.dcloud.H52915761.core.service.entity;

public class ArrearsCheck {

    public String code;
    public String msg;

    public boolean isArrears;
}

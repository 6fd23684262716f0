package io.dcloud.H52915761.core.gethome.entity;

/** Detail of one delivery address (getAddressDetail); no caller reads a field yet. */
public class AddressInfoDetailBean {
}

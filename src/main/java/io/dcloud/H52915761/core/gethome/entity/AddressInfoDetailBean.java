package io.dcloud.H52915761.core.gethome.entity;

/** Detail of one delivery address (getAddressDetail), filled into the edit form: the same fields as AddressInfoBean. */
public class AddressInfoDetailBean extends AddressInfoBean {
}

/*
 * Carries one address as private fields that are exposed through getters only. No setter exists,
 * so code using an instance can read an address but not change it.
 */
package io.dcloud.H52915761.core.gethome.entity;

/** One delivery address of the member. */
public class AddressInfoBean {
    private String id;
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String county;
    private String street;
    private String address;
    /**
     * Because addressDefault is a primitive, it reads false whenever it was never filled.
     */
    private boolean addressDefault;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }

    public boolean isAddressDefault() {
        return addressDefault;
    }
}

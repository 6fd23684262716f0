/*
 * Holds one merchant's id, logo, name, address and offer text as strings.
 */
package io.dcloud.H52915761.core.entity;

public class HiShop {
    public String id;
    public String merchantLogo;
    public String merchantName;
    public String contactAddress;
    public String preferential;
}

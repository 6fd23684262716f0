/*
 * Read-only profile of a delivery merchant, with name, intro, address, image, hours and phone all
 * kept as text; without setters or a constructor, its fields are only filled by reflection.
 */
package io.dcloud.H52915761.core.gethome.entity;

/** A delivery merchant. */
public class HotMerchant {
    private String merchantName;
    private String merchantIntro;
    private String merchantAddress;
    private String merchantImage;
    private String openingHours;
    private String phone;

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantIntro() {
        return merchantIntro;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public String getMerchantImage() {
        return merchantImage;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public String getPhone() {
        return phone;
    }
}

/*
 * Feeds one banner image to the XBanner widget: getXBannerUrl returns img, and the title is always
 * an empty string.
 */
package io.dcloud.H52915761.core.user.entity;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;

import java.io.Serializable;

public class BannerInfo implements BaseBannerInfo, Serializable {
    public String cardForm;
    public String img;
    public String id;

    @Override
    public Object getXBannerUrl() {
        return img;
    }

    @Override
    public String getXBannerTitle() {
        return "";
    }
}

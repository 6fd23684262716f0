package io.dcloud.H52915761.core.home.hishop.entity;

import io.dcloud.H52915761.core.home.entity.ItemShopBean;

/**
 * A shop's detail page: the merchant with its description, pictures and the member's favourite
 * flag.
 */
public class HiShopInfoBean extends ItemShopBean {
    private String remarks;
    private String merchantFloorImg;
    /** Comma-separated picture urls. */
    public String images;
    private boolean memberFavorite;

    public String getRemarks() {
        return remarks;
    }

    public String getMerchantFloorImg() {
        return merchantFloorImg;
    }

    public boolean isMemberFavorite() {
        return memberFavorite;
    }

    public void setMemberFavorite(boolean memberFavorite) {
        this.memberFavorite = memberFavorite;
    }
}

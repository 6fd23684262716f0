package io.dcloud.H52915761.core.home.hicard.entity;

/** A card offered for sale, shown after a payment. */
public class HiCardBean {
    private String id;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}

package io.dcloud.H52915761.core.home.entity;

/**
 * A banner advert. type picks the target: 0 a web page (url), 1/3/4/5 a goods item (spuId), 24 a
 * coupon (objId).
 */
public class AdverData {
    private int type;
    private String img;
    private String url;
    private String spuId;
    public String objId;

    public int getType() {
        return type;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getSpuId() {
        return spuId;
    }
}

package io.dcloud.H52915761.core.gethome.entity;

/** A delivery goods category. */
public class HotGoodsTypeBean {
    private String btypeName;

    public String getBtypeName() {
        return btypeName;
    }
}

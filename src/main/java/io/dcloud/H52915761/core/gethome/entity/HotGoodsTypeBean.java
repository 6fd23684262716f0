package io.dcloud.H52915761.core.gethome.entity;

/** A delivery goods category. The home tab puts an "all" entry with an empty id in front. */
public class HotGoodsTypeBean {
    private String btypeId;
    private String btypeName;

    /** For Gson. */
    public HotGoodsTypeBean() {
    }

    public HotGoodsTypeBean(String btypeId, String btypeName) {
        this.btypeId = btypeId;
        this.btypeName = btypeName;
    }

    public String getBtypeId() {
        return btypeId;
    }

    public String getBtypeName() {
        return btypeName;
    }
}

package io.dcloud.H52915761.core.home.hishop.entity;

/**
 * A shop category. The list puts an "all" entry with an empty id in front of the server's ones.
 */
public class HiShopTypeBean {
    private String id;
    private String name;

    /** For Gson. */
    public HiShopTypeBean() {
    }

    public HiShopTypeBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

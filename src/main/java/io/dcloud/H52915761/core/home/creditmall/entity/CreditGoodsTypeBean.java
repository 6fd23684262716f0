package io.dcloud.H52915761.core.home.creditmall.entity;

/**
 * A goods category of the credit mall. The list puts an "all" entry with an empty id in front.
 */
public class CreditGoodsTypeBean {
    private String id;
    private String name;

    /** For Gson. */
    public CreditGoodsTypeBean() {
    }

    public CreditGoodsTypeBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

package io.dcloud.H52915761.core.home.goodgoods.entity;

/**
 * A goods category; spuNum is how many goods it holds. The lists put an "all" entry with an
 * empty id in front.
 */
public class GoodsSort {
    private String id;
    private String name;
    private String spuNum;

    /** For Gson. */
    public GoodsSort() {
    }

    public GoodsSort(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSpuNum() {
        return spuNum;
    }
}

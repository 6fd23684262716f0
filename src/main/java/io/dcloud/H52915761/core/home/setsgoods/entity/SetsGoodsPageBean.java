package io.dcloud.H52915761.core.home.setsgoods.entity;

import java.util.List;

/** A page of set meals. */
public class SetsGoodsPageBean {
    private List<ItemSetsGoods> records;

    public List<ItemSetsGoods> getRecords() {
        return records;
    }

    /** A set meal in the list: the same record as the detail. */
    public static class ItemSetsGoods extends SetsDetailBean {
    }
}

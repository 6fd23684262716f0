package io.dcloud.H52915761.core.gethome.entity;

import java.util.List;

/** A page of delivery goods found by searchHotGoods. */
public class HotGoodsPageBean {
    private List<HotGoodsBean> records;

    public List<HotGoodsBean> getRecords() {
        return records;
    }
}

package io.dcloud.H52915761.core.gethome.entity;

import java.util.List;

/** A page of one merchant's delivery goods. */
public class HotMerchantGoodsPageBean {
    private List<HotGoodsBean> records;

    public List<HotGoodsBean> getRecords() {
        return records;
    }
}

/*
 * Plain data holder for one sku: its id, its discount price as text and its stock in the shape of
 * CreditsGoodsBean.StockInfo, read only through getters.
 */
package io.dcloud.H52915761.core.home.goodgoods.entity;

import io.dcloud.H52915761.core.home.creditmall.entity.CreditsGoodsBean;

/** The sku picked by a set of attribute options. */
public class ProPertyGoodsBean {
    private String id;
    private String discountPrice;
    private CreditsGoodsBean.StockInfo stock;

    public String getId() {
        return id;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public CreditsGoodsBean.StockInfo getStock() {
        return stock;
    }
}

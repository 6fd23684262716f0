package io.dcloud.H52915761.core.gethome.entity;

import io.dcloud.H52915761.core.home.goodgoods.entity.ShopCount;

/**
 * The delivery cart's summary for one business circle: the same count and amount (text) record as
 * ShopCount, read through getters.
 */
public class CartInfoBean extends ShopCount {

    public int getQuantity() {
        return quantity;
    }

    public String getAmount() {
        return amount;
    }
}

package io.dcloud.H52915761.core.home.goodgoods;

/**
 * 人气列表: the same list as FrgGoodGoodsDefault, filtered with filterType "HOT".
 */
public class FrgGoodGoodsHot extends FrgGoodGoodsDefault {

    public FrgGoodGoodsHot() {
        filterType = "HOT";
    }
}

package io.dcloud.H52915761.core.home.goodgoods;

/**
 * 最新列表: the same list as FrgGoodGoodsDefault, filtered with filterType "NEW".
 */
public class FrgGoodGoodsNew extends FrgGoodGoodsDefault {

    public FrgGoodGoodsNew() {
        filterType = "NEW";
    }
}

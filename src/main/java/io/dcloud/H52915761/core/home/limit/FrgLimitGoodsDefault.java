package io.dcloud.H52915761.core.home.limit;

/**
 * 限时折扣默认列表: the same list as FrgLimitGoodsNew, in the server's default order (orderByType "0").
 */
public class FrgLimitGoodsDefault extends FrgLimitGoodsNew {

    public FrgLimitGoodsDefault() {
        orderByType = "0";
    }
}

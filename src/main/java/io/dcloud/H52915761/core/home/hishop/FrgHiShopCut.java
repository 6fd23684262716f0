package io.dcloud.H52915761.core.home.hishop;

import io.dcloud.H52915761.core.home.help.HelpGoodsActivity;

/**
 * Shows "HELP" activities: the same grid as FrgHiShopGroup; an item opens HelpGoodsActivity.
 */
public class FrgHiShopCut extends FrgHiShopGroup {

    public FrgHiShopCut() {
        this("");
    }

    public FrgHiShopCut(String keyword) {
        super(keyword);
        spuShowModule = "HELP";
        detailActivity = HelpGoodsActivity.class;
    }
}

package io.dcloud.H52915761.core.home.creditmall.entity;

/**
 * A goods item in the credit mall list: the same goods record as the detail, CreditsGoodsBean.
 */
public class ItemCreditGoodsBean extends CreditsGoodsBean {
}

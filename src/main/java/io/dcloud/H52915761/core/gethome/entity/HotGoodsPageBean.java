package io.dcloud.H52915761.core.gethome.entity;

/** A page of searchHotGoods results; no caller reads a field yet. */
public class HotGoodsPageBean {
}

package io.dcloud.H52915761.core.gethome.entity;

/** A page of searchMerchantList results; no caller reads a field yet. */
public class HotMerchantPageBean {
}

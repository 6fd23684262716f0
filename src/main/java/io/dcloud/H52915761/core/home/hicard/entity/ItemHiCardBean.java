package io.dcloud.H52915761.core.home.hicard.entity;

/** A card in the card list (getHiCardList); no caller reads a field yet. */
public class ItemHiCardBean {
}

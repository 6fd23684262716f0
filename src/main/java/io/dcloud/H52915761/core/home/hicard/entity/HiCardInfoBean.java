package io.dcloud.H52915761.core.home.hicard.entity;

/** A card's detail (getHiCardDetail); no caller reads a field yet. */
public class HiCardInfoBean {
}

package io.dcloud.H52915761.core.home.entity;

/** The member's wallet (getWalletInfo); no caller reads a field yet. */
public class WalletInfoBean {
}

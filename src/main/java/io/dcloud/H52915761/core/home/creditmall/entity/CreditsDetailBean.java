package io.dcloud.H52915761.core.home.creditmall.entity;

/** The member's credit changes of a month (getCreditsDetails); no caller reads a field yet. */
public class CreditsDetailBean {
}

package io.dcloud.H52915761.core.gethome.entity;

/** Result of orderPaySuccess; no caller reads a field yet. */
public class PayResultInfoBean {
}

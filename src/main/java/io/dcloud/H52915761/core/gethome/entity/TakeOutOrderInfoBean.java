package io.dcloud.H52915761.core.gethome.entity;

/** Detail of a delivery order (getTakeOutOrderDetail); no caller reads a field yet. */
public class TakeOutOrderInfoBean {
}

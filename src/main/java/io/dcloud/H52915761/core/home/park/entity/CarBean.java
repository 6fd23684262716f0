package io.dcloud.H52915761.core.home.park.entity;

/** A car of the member (getCarList); no caller reads a field yet. */
public class CarBean {
}

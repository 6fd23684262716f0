package io.dcloud.H52915761.core.home.park.entity;

/** A car of the member (getCarList): its plate number. */
public class CarBean {
    private String plateNumber;

    public String getPlateNumber() {
        return plateNumber;
    }
}

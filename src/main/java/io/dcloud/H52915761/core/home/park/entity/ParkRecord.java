package io.dcloud.H52915761.core.home.park.entity;

/** A parking of one of the member's cars (getParkRecord): plate, entry and exit time, fee paid. */
public class ParkRecord {
    private String plateNumber;
    private String entranceTime;
    private String exitTime;
    private String parkingFee;

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getEntranceTime() {
        return entranceTime;
    }

    public String getExitTime() {
        return exitTime;
    }

    public String getParkingFee() {
        return parkingFee;
    }
}

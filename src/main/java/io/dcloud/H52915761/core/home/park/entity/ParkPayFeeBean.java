package io.dcloud.H52915761.core.home.park.entity;

/** The unpaid parking fee of a car. stayedTime is in seconds; lastPayTime is set once paid. */
public class ParkPayFeeBean {
    private String id;
    private String entranceTime;
    private Long stayedTime;
    private String parkingFee;
    private String remainingFee;
    private String lastPayTime;

    public String getId() {
        return id;
    }

    public String getEntranceTime() {
        return entranceTime;
    }

    public Long getStayedTime() {
        return stayedTime;
    }

    public String getParkingFee() {
        return parkingFee;
    }

    public String getRemainingFee() {
        return remainingFee;
    }

    public String getLastPayTime() {
        return lastPayTime;
    }
}

package io.dcloud.H52915761.core.home.exchange.entity;

/**
 * An uploaded receipt. status "0" is under review, "1" accepted, "2" rejected; conponId is set
 * when a parking coupon came with the points.
 */
public class UpRecordBean {
    private String ticketPic;
    private String merchantName;
    private String createdTime;
    private String status;
    private String points;
    private String conponId;

    public String getTicketPic() {
        return ticketPic;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getStatus() {
        return status;
    }

    public String getPoints() {
        return points;
    }

    public String getConponId() {
        return conponId;
    }
}

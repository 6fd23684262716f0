package io.dcloud.H52915761.core.home.cutting.entity;

/** A member who helped cut the price, for the top list. */
public class CuttingTopBean {
    private String memberNickName;
    private String memberHeadImg;
    private String helpNowValue;
    private String createdTime;

    public String getMemberNickName() {
        return memberNickName;
    }

    public String getMemberHeadImg() {
        return memberHeadImg;
    }

    public String getHelpNowValue() {
        return helpNowValue;
    }

    public String getCreatedTime() {
        return createdTime;
    }
}

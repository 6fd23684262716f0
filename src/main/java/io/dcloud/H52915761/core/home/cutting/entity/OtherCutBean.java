package io.dcloud.H52915761.core.home.cutting.entity;

/** A member who helped cut the price of someone's bargain. */
public class OtherCutBean {
    private String memberNickName;
    private String memberHeadImg;
    private String helpNowValue;

    public String getMemberNickName() {
        return memberNickName;
    }

    public String getMemberHeadImg() {
        return memberHeadImg;
    }

    public String getHelpNowValue() {
        return helpNowValue;
    }
}

/*
 * Holds the state of one running help as text fields with getters only, plus the list of members
 * who joined it. Numeric values such as helpPrice, helpDiscount, helpNowValue, detailHelpPercent
 * and nowPeopleQey stay strings. A reader must parse them and handle null or non-numeric text
 * itself, because this class does neither.
 */
package io.dcloud.H52915761.core.home.help.entity;

import java.util.List;

/**
 * A member's running help (bargain). status "0".."3" drives the buttons; helpStatus "1" means
 * help is going on. Prices and percentages are numeric text; countdownTime is milliseconds.
 */
public class HelpInfo {
    private String id;
    private String helpMemberRefId;
    private String status;
    private String helpStatus;
    /**
     * A reader must parse this to a long before counting down. A null or empty value would make
     * that parse fail.
     */
    private String countdownTime;
    private String skuTitle;
    private String skuImage;
    private String helpPrice;
    private String helpDiscount;
    private String helpNowValue;
    private String detailHelpPercent;
    private String nowPeopleQey;
    private String memberHeadImg;
    private String helpRule;
    /**
     * Never initialised here, so it stays null when no list was set. Callers should test for null
     * before iterating.
     */
    private List<HelpMemberJoininListBean> helpMemberJoininList;

    public String getId() {
        return id;
    }

    public String getHelpMemberRefId() {
        return helpMemberRefId;
    }

    public String getStatus() {
        return status;
    }

    public String getHelpStatus() {
        return helpStatus;
    }

    public String getCountdownTime() {
        return countdownTime;
    }

    public String getSkuTitle() {
        return skuTitle;
    }

    public String getSkuImage() {
        return skuImage;
    }

    public String getHelpPrice() {
        return helpPrice;
    }

    public String getHelpDiscount() {
        return helpDiscount;
    }

    public String getHelpNowValue() {
        return helpNowValue;
    }

    public String getDetailHelpPercent() {
        return detailHelpPercent;
    }

    public String getNowPeopleQey() {
        return nowPeopleQey;
    }

    public String getMemberHeadImg() {
        return memberHeadImg;
    }

    public String getHelpRule() {
        return helpRule;
    }

    public List<HelpMemberJoininListBean> getHelpMemberJoininList() {
        return helpMemberJoininList;
    }

    /** A member who joined the help; helpValue is a percentage as text. */
    public static class HelpMemberJoininListBean {
        private String memberHeadImg;
        /**
         * As with the other numbers, the percentage is not parsed here.
         */
        private String helpValue;

        public String getMemberHeadImg() {
            return memberHeadImg;
        }

        public String getHelpValue() {
            return helpValue;
        }
    }
}

/*
 * Holds one seckill date entry and its list of hour slots, filled and read only through plain
 * getters and setters. Next to the data fields it carries UI selection flags, seleted for the date
 * and checked for each hour. toString prints the data fields but leaves out status and both flags.
 */
package io.dcloud.H52915761.core.home.seckill.entity;

import java.util.List;

public class SeckillDateTimeBean {

    /**
     * Public with no accessor, so it is read and written directly. It is also not included in
     * toString.
     */
    public String status;
    private String viewDate;
    private String secKillStatus;
    private String currStatus;
    private List<HourListBean> hourList;

    /**
     * UI-side selection flag for this date entry. It is not part of toString.
     */
    private boolean seleted;

    public boolean isSeleted() {
        return seleted;
    }

    public void setSeleted(boolean seleted) {
        this.seleted = seleted;
    }

    public String getViewDate() {
        return viewDate;
    }

    public void setViewDate(String viewDate) {
        this.viewDate = viewDate;
    }

    public String getSecKillStatus() {
        return secKillStatus;
    }

    public void setSecKillStatus(String secKillStatus) {
        this.secKillStatus = secKillStatus;
    }

    public String getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(String currStatus) {
        this.currStatus = currStatus;
    }

    public List<HourListBean> getHourList() {
        return hourList;
    }

    public void setHourList(List<HourListBean> hourList) {
        this.hourList = hourList;
    }

    @Override
    public String toString() {
        return "SeckillDateTimeBean{" +
                "viewDate='" + viewDate + '\'' +
                ", secKillStatus='" + secKillStatus + '\'' +
                ", currStatus='" + currStatus + '\'' +
                ", hourList=" + hourList +
                '}';
    }

    /**
     * One hour slot within a date entry. Each slot has its own status fields, the countdown and a
     * checked flag for the UI.
     */
    public static class HourListBean {

        private String buyHour;
        /**
         * Boxed Long, so it can be null when no value has been set. Any caller that unboxes it
         * must check for null first.
         */
        private Long countdown;
        private String currStatus;
        private String secKillHourStatus;
        private String secKillTime;
        /**
         * UI-side selection flag for this hour slot. Like seleted, it is left out of toString.
         */
        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getBuyHour() {
            return buyHour;
        }

        public void setBuyHour(String buyHour) {
            this.buyHour = buyHour;
        }

        public Long getCountdown() {
            return countdown;
        }

        public void setCountdown(Long countdown) {
            this.countdown = countdown;
        }

        public String getCurrStatus() {
            return currStatus;
        }

        public void setCurrStatus(String currStatus) {
            this.currStatus = currStatus;
        }

        public String getSecKillHourStatus() {
            return secKillHourStatus;
        }

        public void setSecKillHourStatus(String secKillHourStatus) {
            this.secKillHourStatus = secKillHourStatus;
        }

        public String getSecKillTime() {
            return secKillTime;
        }

        public void setSecKillTime(String secKillTime) {
            this.secKillTime = secKillTime;
        }

        @Override
        public String toString() {
            return "HourListBean{" +
                    "buyHour='" + buyHour + '\'' +
                    ", countdown=" + countdown +
                    ", currStatus='" + currStatus + '\'' +
                    ", secKillHourStatus='" + secKillHourStatus + '\'' +
                    ", secKillTime='" + secKillTime + '\'' +
                    '}';
        }
    }


}

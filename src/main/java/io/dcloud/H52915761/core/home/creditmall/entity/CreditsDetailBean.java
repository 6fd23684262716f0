package io.dcloud.H52915761.core.home.creditmall.entity;

import java.io.Serializable;
import java.util.List;

/** One page of the member's credit changes in a month (getCreditsDetails). */
public class CreditsDetailBean implements Serializable {
    private List<CreditRecord> records;

    public List<CreditRecord> getRecords() {
        return records;
    }

    /** One change: what it was for, the points as signed text (e.g. "+10", "-200") and when. */
    public static class CreditRecord implements Serializable {
        private String title;
        private String point;
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getPoint() {
            return point;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}

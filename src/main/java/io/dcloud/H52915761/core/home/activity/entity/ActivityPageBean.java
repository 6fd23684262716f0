/*
 * Holds a page of featured activities. Each has an id, a type code, a name, image text, current
 * and original prices, and two counts. The type code is text, so it must be compared with equals
 * to tell the kinds apart.
 */
package io.dcloud.H52915761.core.home.activity.entity;

import java.util.List;

/** A page of featured activities (bargains and group buys). */
public class ActivityPageBean {
    /**
     * Stays null when unfilled; check before iterating.
     */
    private List<ActivityBean> records;

    public List<ActivityBean> getRecords() {
        return records;
    }

    /** activityType "0" is a bargain, "1" a group buy. */
    public static class ActivityBean {
        private String id;
        private String activityType;
        private String name;
        private String imgs;
        /**
         * Both prices are text, so showing a saving means parsing price and originalPrice first.
         */
        private String price;
        private String originalPrice;
        private String num;
        private String referenceNum;

        public String getId() {
            return id;
        }

        public String getActivityType() {
            return activityType;
        }

        public String getName() {
            return name;
        }

        public String getImgs() {
            return imgs;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getNum() {
            return num;
        }

        public String getReferenceNum() {
            return referenceNum;
        }
    }
}

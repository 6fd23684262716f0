/*
 * Paged list of exclusive coupon entries. It has the same paging counters as the other list
 * holders, with one RecordsBean per entry.
 */
package io.dcloud.H52915761.core.coupon.entity;

import java.util.List;

/**
 * 专属券
 */

public class MemberBenfit {

    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;
    public List<RecordsBean> records;

    /**
     * One exclusive coupon entry. couponType is an int, while type is a String.
     */
    public static class RecordsBean {

        public String id;
        public String type;
        public int couponType;
        public String title;
        public String discription;
        public String validity;
        public String acquire;
        public String beginTime;
        public String endTime;
        public String couponTemplateId;
    }
}

/*
 * Wraps the list of outstanding bills, each with an id, amount, period and user name.
 */
package io.dcloud.H52915761.core.code.property.entity;

import java.util.List;

public class Arrears {

    public static class ArrearsListBean {
        public String id;
        public String arrearsAmount;
        public String paymentDays;
        public String userName;
        /**
         * Each bill starts selected, so a newly built list shows every check mark on.
         */
        public boolean isSelect = true;
    }

    public List<ArrearsListBean> arrearsList;

}

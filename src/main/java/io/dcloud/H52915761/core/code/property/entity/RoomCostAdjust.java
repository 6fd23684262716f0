/*
 * Wraps fee adjustment records, each giving a payment period with its amount before and after
 * adjustment.
 */
package io.dcloud.H52915761.core.code.property.entity;

import java.util.List;

public class RoomCostAdjust {

    public static class RecordsBean {
        public String paymentDays;
        public String amountBefore;
        public String amountAfter;
    }

    public List<RecordsBean> records;
}

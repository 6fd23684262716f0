package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's wallet transactions.
 */
public class TradingRecordPageBean implements Serializable {
    private List<ItemTradingRecord> records;

    public List<ItemTradingRecord> getRecords() {
        return records;
    }

    /**
     * One transaction: what it was, the signed amount as text and when.
     */
    public static class ItemTradingRecord implements Serializable {
        private String tradeName;
        private String amount;
        private String createdTime;

        public String getTradeName() {
            return tradeName;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreatedTime() {
            return createdTime;
        }
    }
}

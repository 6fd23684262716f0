package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the coins or cards the user spent.
 */
public class UseRecordPageBean implements Serializable {
    private List<ItemUseRecord> records;

    public List<ItemUseRecord> getRecords() {
        return records;
    }

    /**
     * One payment: where, how much (money as text) and when.
     */
    public static class ItemUseRecord implements Serializable {
        private String merchantName;
        private String amount;
        private String createdTime;

        public String getMerchantName() {
            return merchantName;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreatedTime() {
            return createdTime;
        }
    }
}

package io.dcloud.H52915761.core.lifeservice.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of payment records with the total paid.
 */
public class LifeServicePayRecordRoot implements Serializable {
    public double totalAmount;
    public Page iPage;

    public static class Page implements Serializable {
        public List<LifeServicePayRecord> records;
    }
}

/*
 * Wraps one page of meter readings, each row a quantity and a date kept as text.
 */
package io.dcloud.H52915761.core.service.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of meter readings.
 */
public class UseElectricityPageBean implements Serializable {
    /**
     * Null when the response carries no records; no empty list is substituted here.
     */
    private List<ItemUserElectricity> records;

    public List<ItemUserElectricity> getRecords() {
        return records;
    }

    public static class ItemUserElectricity implements Serializable {
        private String instrumentQuantity;
        private String instrumentDate;

        public String getInstrumentQuantity() {
            return instrumentQuantity;
        }

        public String getInstrumentDate() {
            return instrumentDate;
        }
    }
}

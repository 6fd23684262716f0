/*
 * Holds one page of deduction records, with paging counts stored as strings and a total amount.
 * The same paging fields and records also appear inside the nested iPage object.
 */
package io.dcloud.H52915761.core.service.entity;

import java.util.List;

public class DeductionList {
    public String current;
    public boolean searchCount;
    public String pages;
    public String total;
    public String size;
    public List<Deduction> records;
    public String totalAmount;
    public IPageBean iPage;

    /**
     * Mirrors the outer paging fields and records, without totalAmount.
     */
    public static class IPageBean {
        public String current;
        public boolean searchCount;
        public String pages;
        public String total;
        public String size;
        public List<Deduction> records;
    }
}

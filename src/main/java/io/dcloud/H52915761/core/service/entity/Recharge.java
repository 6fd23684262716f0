/*
 * Holds a room's balance and recharge options. Each PaysBean is a month count with actual,
 * handling and discount amounts, plus a select flag that defaults to false.
 */
package io.dcloud.H52915761.core.service.entity;

import java.util.List;

public class Recharge {
    public String code;
    public String msg;
    public String roomId;
    public double balance;
    public String roomInfo;

    public List<PaysBean> pays;

    public static class PaysBean {
        public boolean select;

        public int month;
        public double actuallyAmount;
        public double handleAmount;
        public double discount;
    }
}

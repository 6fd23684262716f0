/*
 * Holds one deduction record: id, name, dates, amount and room text.
 */
package io.dcloud.H52915761.core.service.entity;

public class Deduction {
    public String id;
    public String name;
    public String date;
    public String createdTime;
    public double amount;
    public String roomInfo;
}

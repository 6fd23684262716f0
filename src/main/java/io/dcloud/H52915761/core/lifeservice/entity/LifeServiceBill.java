package io.dcloud.H52915761.core.lifeservice.entity;

import java.io.Serializable;

/**
 * One bill of a meter. Serializable, because LifeServiceBillRoot carries it in an intent.
 */
public class LifeServiceBill implements Serializable {
    public String billId;
    public String cycle; //账期
    public String archivesCode; //表号
    public double dosage; //用量
    public double price; //单价
    public double amount;
}

package io.dcloud.H52915761.core.lifeservice.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The open bills of one meter, passed whole to BillConfirmActivity.
 */
public class LifeServiceBillRoot implements Serializable {
    public String roomInfo;
    public String userName;
    public double totalAmount;
    public List<LifeServiceBill> billInfos;
}

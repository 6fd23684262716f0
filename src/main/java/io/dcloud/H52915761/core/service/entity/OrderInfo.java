/*
 * Groups arrears, order and adjustment records, each a DiscountOrder list, with code and message.
 */
package io.dcloud.H52915761.core.service.entity;

import java.util.List;

public class OrderInfo {
    public String code;
    public String msg;

    public List<DiscountOrder> arrearsRecords;
    public List<DiscountOrder> orderRecords;
    public List<DiscountOrder> adjustRecords;
}

/*
 * Holds one room's amounts: balance and property, electricity and water fees. It also has water
 * and electric ids and types, and the user name. Three field names keep the electrlc spelling.
 */
package io.dcloud.H52915761.core.service.entity;

public class HouseManager {
    public String waterId;
    public String electrlcId;
    public double balance; //余额
    public String roomId;

    public String paymentDays;  // 可缴费月
    public String roomInfo; //房间名
    public double amount; //物业费
    public double electrlcAmount; //电费
    public double waterAmount; //水费
    public String userName; //用户名

    public int electrlcType;
    public int waterType;
}

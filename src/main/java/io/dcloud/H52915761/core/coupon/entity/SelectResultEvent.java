/*
 * Carries a selectIds string and a length count, both set once by the constructor.
 */
package io.dcloud.H52915761.core.coupon.entity;

public class SelectResultEvent {
    public String selectIds;
    public int length;

    public SelectResultEvent(String selectIds,int length) {
        this.selectIds = selectIds;
        this.length = length;
    }
}

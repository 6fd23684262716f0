/*
 * Describes one prepay option; isSelected drives the highlight in PrepayFeeAdapter.
 */
package io.dcloud.H52915761.core.code.property.entity;

public class PropertyMonth {
    public String month;
    public String amount;
    public String discountAmount;
    public String advanceDate;
    public String total;

    public boolean isSelected;
}

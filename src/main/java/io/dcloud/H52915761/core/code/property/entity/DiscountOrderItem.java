/*
 * Wraps either a section title or a DiscountOrder for DiscountOrderAdapter. For content entries,
 * DISCOUNT_BILL and DISCOUNT_ORDER choose the row layout.
 */
package io.dcloud.H52915761.core.code.property.entity;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

import io.dcloud.H52915761.core.service.entity.DiscountOrder;

public class DiscountOrderItem extends SectionMultiEntity<DiscountOrder> {
    public static final int DISCOUNT_BILL = 1;
    public static final int DISCOUNT_ORDER = 2;
    public boolean hasTip;
    /**
     * Only the content constructor sets this; header entries keep the default 0 and are told apart
     * by their header flag instead.
     */
    private int itemType;

    public DiscountOrderItem(boolean isHeader, String header, boolean hasTip) {
        super(isHeader, header);
        this.hasTip = hasTip;
    }

    public DiscountOrderItem(int itemType, DiscountOrder discountOrder) {
        super(discountOrder);
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

package io.dcloud.H52915761.core.home.creditmall.entity;

/**
 * A credit exchange order with the goods it was made for. The order is the same record the
 * exchange record list shows, and the sku is the credit goods item.
 */
public class CreditOrderDetailBean {
    private OrderBean order;
    private SkuBean sku;

    public OrderBean getOrder() {
        return order;
    }

    public SkuBean getSku() {
        return sku;
    }

    public static class OrderBean extends ExchangeRecordBean {
    }

    public static class SkuBean extends CreditsGoodsBean {
    }
}

package io.dcloud.H52915761.core.home.shoppingcar.entity;

import io.dcloud.H52915761.core.home.group.entity.GroupPayOrderBean;

import java.util.List;

/** An order of mall goods to pay. yueCardPay tells whether member cards may pay it. */
public class GoodsOrderInfoBean {
    private String payableAmount;
    private boolean yueCardPay;
    private List<OrderItemListBean> orderItemList;

    public String getPayableAmount() {
        return payableAmount;
    }

    public boolean isYueCardPay() {
        return yueCardPay;
    }

    public List<OrderItemListBean> getOrderItemList() {
        return orderItemList;
    }

    /** An order line: the ordered sku with its count and amounts (text). */
    public static class OrderItemListBean extends GroupPayOrderBean.OrderItemBean {
        private String num;
        public String totalAmount;
        public String couponDiscountFee;
        public String needPayFee;

        public String getNum() {
            return num;
        }
    }
}

package io.dcloud.H52915761.core.home.hicard.entity;

import io.dcloud.H52915761.core.home.group.entity.GroupPayOrderBean;

import java.util.List;

/** An order for cards; its one line holds the card and how many. */
public class HiCardOrderBean {
    private String orderNo;
    private List<OrderItemListBean> orderItemList;

    public String getOrderNo() {
        return orderNo;
    }

    public List<OrderItemListBean> getOrderItemList() {
        return orderItemList;
    }

    /** An order line: the ordered card with its count and total (text). */
    public static class OrderItemListBean extends GroupPayOrderBean.OrderItemBean {
        private String id;
        private String num;
        private String totalAmount;

        public String getId() {
            return id;
        }

        public String getNum() {
            return num;
        }

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}

/*
 * Pairs an int total with a list of MyTicketBean items; toString prints both, including each
 * item's own toString.
 */
package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;
import java.util.List;

public class MyTicketListBean implements Serializable {
    /**
     * Defaults to 0 when not set, while the list stays null.
     */
    private int total;
    private List<MyTicketBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MyTicketBean> getList() {
        return list;
    }

    public void setList(List<MyTicketBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "MyTicketListBean{" +
                "total=" + total +
                ", list=" + list +
                '}';
    }
}

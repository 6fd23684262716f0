/*
 * Serializable event carrying a code plus, depending on the sender, a changed number, an amount
 * string and a quantity; the constructors set only the code and possibly numberChanged, so amount
 * stays null and quantity 0 until their setters are called.
 */
package io.dcloud.H52915761.core.gethome.entity;

import java.io.Serializable;

/**
 * Des: 首页购物车选中数量事件
 */
public class CartInfoEvent implements Serializable {
    String amount;
    int quantity;

    int Code;

    int numberChanged;

    public int getNumberChanged() {
        return numberChanged;
    }

    public void setNumberChanged(int numberChanged) {
        this.numberChanged = numberChanged;
    }

    public CartInfoEvent(int code,int numberChanged) {
        Code = code;
        this.numberChanged = numberChanged;
    }

    /**
     * numberChanged keeps its default of 0 here.
     */
    public CartInfoEvent(int code) {
        Code = code;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}

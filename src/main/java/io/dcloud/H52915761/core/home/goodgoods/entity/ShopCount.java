/*
 * Serializable holder pairing an amount, kept as text, with an integer quantity.
 */
package io.dcloud.H52915761.core.home.goodgoods.entity;

import java.io.Serializable;

public class ShopCount implements Serializable {

    public String amount;
    public int quantity;

}

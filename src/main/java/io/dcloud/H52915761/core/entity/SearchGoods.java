/*
 * Holds one goods search result: id, title, two prices and the main image.
 */
package io.dcloud.H52915761.core.entity;

public class SearchGoods {
    public String id;
    public String title;
    public String price;
    public String minPrice;
    public String mainImg;
}

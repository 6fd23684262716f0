package io.dcloud.H52915761.core.home.hishop.entity;

/** A goods item a shop offers (plain, group or limited-time). Prices and stock are text. */
public class HiShopActivityBean {
    private String id;
    private String spuId;
    private String title;
    private String mainImg;
    private String price;
    private String originalPrice;
    private String stock;

    public String getId() {
        return id;
    }

    public String getSpuId() {
        return spuId;
    }

    public String getTitle() {
        return title;
    }

    public String getMainImg() {
        return mainImg;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getStock() {
        return stock;
    }
}

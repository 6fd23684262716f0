package io.dcloud.H52915761.core.home.entity;

/** A goods item of a shop. Prices are text. */
public class ShopGoodsBean {
    /**
     * Holds one goods item of a shop: id, title, main image, market price and price, all as text.
     */
    private String id;
    private String title;
    private String mainImg;
    /**
     * Both prices are unparsed strings.
     */
    private String marketPrice;
    private String price;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMainImg() {
        return mainImg;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getPrice() {
        return price;
    }
}

package io.dcloud.H52915761.core.home.hicard.entity;

/** A card in the card list (getHiCardList): id, picture, title and price (text). */
public class ItemHiCardBean {
    private String id;
    private String imgUrl;
    private String title;
    private String price;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}

package io.dcloud.H52915761.core.home.hicard.entity;

/** A card's detail (getHiCardDetail): picture, title, price (text) and description. */
public class HiCardInfoBean {
    private String imgUrl;
    private String title;
    private String price;
    private String info;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getInfo() {
        return info;
    }
}

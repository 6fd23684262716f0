package io.dcloud.H52915761.core.home.entity;

/** A recommended goods item on the home page. Prices are text. */
public class SkuListBean {
    private String spuId;
    private String title;
    private String mainImages;
    private String discountPrice;

    public String getSpuId() {
        return spuId;
    }

    public String getTitle() {
        return title;
    }

    public String getMainImages() {
        return mainImages;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }
}

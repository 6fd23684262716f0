/*
 * Holds one recommended goods item: its spu id, title, main image and two prices, all as text.
 */
package io.dcloud.H52915761.core.home.entity;

/** A recommended goods item. Prices are text. */
public class RecommendGoodsBean {
    private String spuId;
    private String title;
    private String mainImages;
    /**
     * Both prices stay strings, so any comparison or arithmetic needs parsing first.
     */
    private String originalPrice;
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

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }
}

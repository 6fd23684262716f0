/*
 * Holds one cart line as read from the server: its ids, display text, prices kept as text, and a
 * quantity, which is the only value the class lets callers change.
 */
package io.dcloud.H52915761.core.home.shoppingcar.entity;

/** A line of the shopping cart. publishStatus "0" means the goods is off sale. */
public class ItemShopCarGoods {
    private String id;
    private String spuId;
    private String skuTitle;
    private String skuAttr;
    private String mainImages;
    private String originalPrice;
    private String discountPrice;
    private String publishStatus;
    /**
     * A boxed Integer, so it is null when the value is absent; code that unboxes it has to check
     * first.
     */
    private Integer skuQuantity;

    public String getId() {
        return id;
    }

    public String getSpuId() {
        return spuId;
    }

    public String getSkuTitle() {
        return skuTitle;
    }

    public String getSkuAttr() {
        return skuAttr;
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

    public String getPublishStatus() {
        return publishStatus;
    }

    public Integer getSkuQuantity() {
        return skuQuantity;
    }

    /**
     * Stores the count exactly as given; nothing here checks for null, zero or negative values.
     */
    public void setSkuQuantity(Integer skuQuantity) {
        this.skuQuantity = skuQuantity;
    }
}

/*
 * Holds one free-by-help goods item as an id plus a nested sku with title, main picture and two
 * prices. The classes have getters only, so nothing here sets their fields.
 */
package io.dcloud.H52915761.core.home.help.entity;

/** A goods item that can be had free by help, shown on the start-help page. */
public class HelpFreeGoods {
    private String id;
    private SkuBean sku;

    public String getId() {
        return id;
    }

    public SkuBean getSku() {
        return sku;
    }

    /**
     * Both prices are kept as text, so a caller must parse them before comparing or computing with
     * them.
     */
    public static class SkuBean {
        private String title;
        private String mainImages;
        private String originalPrice;
        private String discountPrice;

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
}

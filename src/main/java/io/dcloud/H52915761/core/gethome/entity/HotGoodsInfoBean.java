/*
 * Describes one delivery goods item in full: its name, images, price text and sales, the selling
 * merchant's details held flat rather than nested, and two spec lists. nameList gives each spec
 * dimension with its allowed values, and each sku in specificationList lists one value per
 * dimension. A chosen combination of values therefore finds its sku by comparing lists position by
 * position. For example, nameList 颜色:[红,蓝] and 尺寸:[S,M] allows at most four skus, one of which
 * might carry [蓝, S].
 */
package io.dcloud.H52915761.core.gethome.entity;

import java.util.List;

/** Detail of a delivery goods item with its merchant, spec names and skus. */
public class HotGoodsInfoBean {
    private String spuName;
    private String mainImage;
    /**
     * Price text for the whole item, kept apart from each sku's skuPrice; nothing here derives one
     * from the other.
     */
    private String priceSection;
    private String sales;
    private String imgs;
    /**
     * Public with no getter, unlike its neighbours, so readers access the field directly.
     */
    public String imgDescription;
    private String merchantId;
    private String merchantName;
    private String merchantImage;
    private String openingHours;
    private String phone;
    private List<NameListBean> nameList;
    /**
     * Not initialised, so it stays null when nothing fills it; check before iterating.
     */
    private List<SpecificationListBean> specificationList;

    public String getSpuName() {
        return spuName;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getPriceSection() {
        return priceSection;
    }

    public String getSales() {
        return sales;
    }

    public String getImgs() {
        return imgs;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantImage() {
        return merchantImage;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public String getPhone() {
        return phone;
    }

    public List<NameListBean> getNameList() {
        return nameList;
    }

    public List<SpecificationListBean> getSpecificationList() {
        return specificationList;
    }

    /** A spec name and its values, e.g. 颜色: 红, 蓝. */
    public static class NameListBean {
        private String name;
        private List<String> valueList;

        public String getName() {
            return name;
        }

        public List<String> getValueList() {
            return valueList;
        }
    }

    /** One sku; specificationName holds its values in the order of nameList. */
    public static class SpecificationListBean {
        private String skuId;
        private String skuPrice;
        private String sales;
        private List<String> specificationName;

        public String getSkuId() {
            return skuId;
        }

        public String getSkuPrice() {
            return skuPrice;
        }

        public String getSales() {
            return sales;
        }

        public List<String> getSpecificationName() {
            return specificationName;
        }
    }
}

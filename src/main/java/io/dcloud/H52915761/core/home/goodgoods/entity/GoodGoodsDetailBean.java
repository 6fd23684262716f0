package io.dcloud.H52915761.core.home.goodgoods.entity;

import io.dcloud.H52915761.core.home.entity.ItemShopBean;

import java.util.List;

/**
 * A goods item (spu) of the mall with its attributes, merchant and pictures. buy* times bound
 * when it can be bought, begin/endTime when it can be used.
 */
public class GoodGoodsDetailBean {
    private String id;
    private String title;
    private String mainImg;
    private String stock;
    private String maxBuyNum;
    public String buyBeginTime;
    public String buyEndTime;
    private String beginTime;
    private String endTime;
    private String merchantNames;
    private String detailUrl;
    /** A JSON array of objects, each with its picture url under "img". */
    private String imgs;
    /** Comma-separated picture urls; they take priority over imgs. */
    public String imgDescription;
    private MerchantBean merchant;
    private List<AttributeListBean> attributeList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMainImg() {
        return mainImg;
    }

    public String getStock() {
        return stock;
    }

    public String getMaxBuyNum() {
        return maxBuyNum;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMerchantNames() {
        return merchantNames;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getImgs() {
        return imgs;
    }

    public MerchantBean getMerchant() {
        return merchant;
    }

    public List<AttributeListBean> getAttributeList() {
        return attributeList;
    }

    public static class MerchantBean extends ItemShopBean {
    }

    /** An attribute (e.g. colour) with its options; the chosen option ids pick the sku. */
    public static class AttributeListBean {
        private String attributeName;
        private List<OptionBean> optionList;

        public String getAttributeName() {
            return attributeName;
        }

        public List<OptionBean> getOptionList() {
            return optionList;
        }

        public static class OptionBean {
            private String id;
            private String optionName;

            public String getId() {
                return id;
            }

            public String getOptionName() {
                return optionName;
            }
        }
    }
}

package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the helps (bargains) the user started.
 */
public class MyHelpPageBean implements Serializable {
    private List<ItemHelpBean> records;

    public List<ItemHelpBean> getRecords() {
        return records;
    }

    /**
     * One help the user started; id opens its progress page.
     */
    public static class ItemHelpBean implements Serializable {
        private String id;
        private SkuBean sku;

        public String getId() {
            return id;
        }

        public SkuBean getSku() {
            return sku;
        }

        /**
         * The same goods fields as a groupon's sku.
         */
        public static class SkuBean extends MyGroupPageBean.GroupBean.SkuBean {
        }
    }
}

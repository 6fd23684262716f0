/*
 * Holds a page of group-buy offers. Each has an id, name, image, group size, number already
 * joined, and one SkuBean with its original and discounted price.
 */
package io.dcloud.H52915761.core.home.activity.entity;

import java.util.List;

/** A page of group-buy offers. */
public class GroupPageBean {
    private List<GroupBean> records;

    public List<GroupBean> getRecords() {
        return records;
    }

    public static class GroupBean {
        private String id;
        private String name;
        private String imgs;
        /** How many members make a group. */
        private String grouponNum;
        /**
         * joinNum and grouponNum are both text. For example, "3" joined of "5" leaves 2 places
         * once both are parsed.
         */
        private String joinNum;
        /**
         * May be null when unfilled, so check before reading either price.
         */
        private SkuBean sku;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgs() {
            return imgs;
        }

        public String getGrouponNum() {
            return grouponNum;
        }

        public String getJoinNum() {
            return joinNum;
        }

        public SkuBean getSku() {
            return sku;
        }

        public static class SkuBean {
            private String originalPrice;
            private String discountPrice;

            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }
        }
    }
}

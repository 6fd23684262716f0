/*
 * Holds one page of limited-time goods: paging counters plus the list of items on that page, where
 * each item carries a nested spu object with product data. All three classes are plain field
 * holders with getters, setters and toString, and they do no validation or conversion. The paging
 * counters and the prices are Strings, so the caller must parse them before any arithmetic or
 * comparison. Any field missing from the source data stays null.
 */
package io.dcloud.H52915761.core.home.limit.entity;

import java.util.List;

public class LimitGoodsPageBean {

    /**
     * total, size, current and pages are kept as text. For example, to decide whether more pages
     * remain, parse current and pages, say "2" and "5", and compare 2 < 5.
     */
    private String total;
    private String size;
    private String current;
    private String pages;
    /**
     * Items on this page; this is null rather than an empty list when no records were supplied,
     * because nothing here initialises it.
     */
    private List<ItemLimitGoodsBean> records;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getPages() {
        return pages;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public List<ItemLimitGoodsBean> getRecords() {
        return records;
    }

    public void setRecords(List<ItemLimitGoodsBean> records) {
        this.records = records;
    }

    /**
     * records is printed through List.toString, which calls each item's toString, so one call
     * dumps the whole page including the nested spu data.
     */
    @Override
    public String toString() {
        return "LimitGoodsPageBean{" +
               "total='" + total + '\'' +
               ", size='" + size + '\'' +
               ", current='" + current + '\'' +
               ", pages='" + pages + '\'' +
               ", records=" + records +
               '}';
    }

    /**
     * One limited-time entry: its own id, the linked busdId and spuId, a discount, the nested spu
     * product data, a title, and the timing values letTime, letSec and endDate.
     */
    public static class ItemLimitGoodsBean {

        private String id;
        private String busdId;
        private String spuId;
        private String discount;
        private SpuBean spu;
        private String letTime;
        /**
         * letSec is a boxed Long, so it is null when absent, and unboxing it directly into a long
         * would then throw a NullPointerException.
         */
        private Long letSec;
        /**
         * endDate is a String, so any date comparison or arithmetic needs parsing by the caller.
         */
        private String endDate;
        private String title;

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getEndDate() { return endDate; }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBusdId() {
            return busdId;
        }

        public void setBusdId(String busdId) {
            this.busdId = busdId;
        }

        public String getSpuId() {
            return spuId;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public SpuBean getSpu() {
            return spu;
        }

        public void setSpu(SpuBean spu) {
            this.spu = spu;
        }

        public String getLetTime() {
            return letTime;
        }

        public void setLetTime(String letTime) {
            this.letTime = letTime;
        }

        public Long getLetSec() {
            return letSec;
        }

        public void setLetSec(Long letSec) {
            this.letSec = letSec;
        }

        @Override
        public String toString() {
            return "ItemLimitGoodsBean{" +
                   "id='" + id + '\'' +
                   ", busdId='" + busdId + "" + spuId + '\'' +
                   ", discount='" + discount + "" + spu +
                   ", letTime='" + letTime + '\'' +
                   ", letSec=" + letSec +
                   ", endDate='" + endDate + '\'' +
                   '}';
        }

        /**
         * Product data nested in each item. The prices and maxBuyNum are Strings, while sale and
         * total are boxed Doubles.
         */
        public static class SpuBean {
            private String title;
            /**
             * sale and total have getters but no setters, so nothing in this class assigns them;
             * they are filled only when the object is populated field by field, and otherwise they
             * stay null.
             */
            private Double sale;
            private String mainImg;
            private String maxPrice;
            private String minPrice;
            private String price;
            private String maxBuyNum;
            private Double total;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Double getSale() {
                return sale;
            }

            public Double getTotal() {
                return total;
            }

            public String getMainImg() {
                return mainImg;
            }

            public void setMainImg(String mainImg) {
                this.mainImg = mainImg;
            }

            public String getMaxPrice() {
                return maxPrice;
            }

            public void setMaxPrice(String maxPrice) {
                this.maxPrice = maxPrice;
            }

            public String getMinPrice() {
                return minPrice;
            }

            public void setMinPrice(String minPrice) {
                this.minPrice = minPrice;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getMaxBuyNum() {
                return maxBuyNum;
            }

            public void setMaxBuyNum(String maxBuyNum) {
                this.maxBuyNum = maxBuyNum;
            }

            /**
             * Quotes sale and total in the same way as the String fields, and prints null for any
             * unset field.
             */
            @Override
            public String toString() {
                return "SpuBean{" +
                       "title='" + title + '\'' +
                       ", sale='" + sale + '\'' +
                       ", mainImg='" + mainImg + '\'' +
                       ", maxPrice='" + maxPrice + '\'' +
                       ", minPrice='" + minPrice + '\'' +
                       ", price='" + price + '\'' +
                       ", maxBuyNum='" + maxBuyNum + '\'' +
                       ", total='" + total + '\'' +
                       '}';
            }
        }
    }
}

/*
 * Models the cart as three lists: merchants with their cart lines, merchant-grouped lines that are
 * no longer valid, and recommended goods. Only the check flags (selected and checked) and a line's
 * quantity can be changed, so a screen can toggle selections and edit counts in place. None of the
 * lists is initialized here, so each getter returns null until the field has been filled.
 */
package io.dcloud.H52915761.core.gethome.entity;

import java.util.List;

/**
 * The delivery cart: goods grouped by merchant, goods no longer valid, and recommended goods.
 */
public class ExamInfoBean {
    private List<MerchantModelListBean> merchantModelList;
    /**
     * The invalid goods reuse the merchant grouping type, so they arrive grouped by merchant in
     * the same shape as the valid ones.
     */
    private List<MerchantModelListBean> failureProductList;
    private List<ProductModelListBean> productModelList;

    public List<MerchantModelListBean> getMerchantModelList() {
        return merchantModelList;
    }

    public List<MerchantModelListBean> getFailureProductList() {
        return failureProductList;
    }

    public List<ProductModelListBean> getProductModelList() {
        return productModelList;
    }

    /** One merchant's cart lines. selected is the check state of the whole merchant row. */
    public static class MerchantModelListBean {
        private String merchantName;
        /**
         * selected is a flag separate from each line's checked. Nothing in this class keeps the
         * two in step, so code that toggles one must update the other itself.
         */
        private boolean selected;
        private List<CartProductModelListBean> cartProductModelList;

        public String getMerchantName() {
            return merchantName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<CartProductModelListBean> getCartProductModelList() {
            return cartProductModelList;
        }

        /** One cart line. fee and quantity are text; checked is the row's check state. */
        public static class CartProductModelListBean {
            private String cartId;
            private String spuId;
            private String title;
            private String image;
            private String attr;
            private String fee;
            /**
             * quantity is text, and setQuantity takes a String, so a caller that changes the count
             * has to parse and format the number itself.
             */
            private String quantity;
            private boolean checked;

            public String getCartId() {
                return cartId;
            }

            public String getSpuId() {
                return spuId;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getAttr() {
                return attr;
            }

            public String getFee() {
                return fee;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public boolean getChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }

    /** One recommended goods item. */
    public static class ProductModelListBean {
        /**
         * Recommended items carry only display fields and have no cartId, quantity or check state,
         * unlike cart lines.
         */
        private String spuId;
        private String title;
        private String image;
        private String fee;

        public String getSpuId() {
            return spuId;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getFee() {
            return fee;
        }
    }
}

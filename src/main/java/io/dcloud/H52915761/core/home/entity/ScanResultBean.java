package io.dcloud.H52915761.core.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * What a scanned pay code (or an order) resolves to: the order, the merchant, the member's coin
 * wallet and the member cards that can pay.
 */
public class ScanResultBean {
    private String orderNo;
    private MerchantBean merchant;
    private MemberWalletBean memberWallet;
    private List<MemberCardListBean> memberCardList;

    public String getOrderNo() {
        return orderNo;
    }

    public MerchantBean getMerchant() {
        return merchant;
    }

    public MemberWalletBean getMemberWallet() {
        return memberWallet;
    }

    public List<MemberCardListBean> getMemberCardList() {
        return memberCardList;
    }

    /** discount is a percentage as text, e.g. "95". */
    public static class MerchantBean {
        private String id;
        private String merchantName;
        private String merchantLogo;
        private String contactAddress;
        private String discount;

        public String getId() {
            return id;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getMerchantLogo() {
            return merchantLogo;
        }

        public String getContactAddress() {
            return contactAddress;
        }

        public String getDiscount() {
            return discount;
        }
    }

    public static class MemberWalletBean {
        private Double yueCoin;

        public Double getYueCoin() {
            return yueCoin;
        }
    }

    /**
     * A member card. Serializable: card lists travel to the card picker and back.
     * remain is the balance, useAmount what was used of the card's limit; discountRate is text.
     */
    public static class MemberCardListBean implements Serializable {
        private String id;
        private String cardNo;
        private double remain;
        private String amount;
        private String discountRate;
        private Double useAmount;
        private CardTemplateBean cardTemplate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public double getRemain() {
            return remain;
        }

        public void setRemain(double remain) {
            this.remain = remain;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(String discountRate) {
            this.discountRate = discountRate;
        }

        public Double getUseAmount() {
            return useAmount;
        }

        public void setUseAmount(Double useAmount) {
            this.useAmount = useAmount;
        }

        public CardTemplateBean getCardTemplate() {
            return cardTemplate;
        }

        public void setCardTemplate(CardTemplateBean cardTemplate) {
            this.cardTemplate = cardTemplate;
        }

        /** limitAmount 0 means the card has no limit. */
        public static class CardTemplateBean implements Serializable {
            private String title;
            private Double limitAmount;

            public String getTitle() {
                return title;
            }

            public Double getLimitAmount() {
                return limitAmount;
            }
        }
    }
}

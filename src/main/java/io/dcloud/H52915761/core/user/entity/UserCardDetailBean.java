package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;

/**
 * The detail of one card. status "0" used, "1" expired, "2" given away, "3" returned; source "0" member recharge, "1" issued by a company, "2" bound physical card.
 * present tells that the card may be given away (the card screen then offers 赠送悦卡); presentType "0" to a friend by WeChat, "1" by extraction code.
 * isClear and cardPwd are public: the screen shows or hides the password in place.
 */
public class UserCardDetailBean implements Serializable {
    private String cardNo;
    private String cardTemplateId;
    private String remain;
    private String endTime;
    private String status;
    private String orderNo;
    private String createdTime;
    private String source;
    private String payFee;
    private boolean present;
    private String presentType;
    private String presentId;
    private String extractCodes;
    private Integer sendNum;
    private Integer receiveNum;
    public String cardPwd;
    public boolean isClear;
    private CardTemplateBean cardTemplate;

    public String getCardNo() {
        return cardNo;
    }

    public String getCardTemplateId() {
        return cardTemplateId;
    }

    public String getRemain() {
        return remain;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getSource() {
        return source;
    }

    public String getPayFee() {
        return payFee;
    }

    public boolean isPresent() {
        return present;
    }

    public String getPresentType() {
        return presentType;
    }

    public String getPresentId() {
        return presentId;
    }

    public String getExtractCodes() {
        return extractCodes;
    }

    public Integer getSendNum() {
        return sendNum;
    }

    public Integer getReceiveNum() {
        return receiveNum;
    }

    public CardTemplateBean getCardTemplate() {
        return cardTemplate;
    }

    /**
     * cardForm "0" electronic, "1" physical card.
     */
    public static class CardTemplateBean implements Serializable {
        private String title;
        private String imgUrl;
        private String detailImgUrl;
        private String scopeBusdName;
        public String cardForm;

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getDetailImgUrl() {
            return detailImgUrl;
        }

        public String getScopeBusdName() {
            return scopeBusdName;
        }
    }
}

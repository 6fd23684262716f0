package io.dcloud.H52915761.core.code.wallet.bean.resultbean;

import java.io.Serializable;

/**
 * One card in the wallet. status "0" used, "1" expired, "2" given away (presentStatus "1" being given, "2" given), "3" returned.
 * remain and amount are money as text.
 */
public class WalletCardBean implements Serializable {
    private String id;
    private String cardNo;
    private String remain;
    private String amount;
    private String endTime;
    private String status;
    private String presentStatus;
    private CardTemplateBean cardTemplate;

    public String getId() {
        return id;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getRemain() {
        return remain;
    }

    public String getAmount() {
        return amount;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStatus() {
        return status;
    }

    public String getPresentStatus() {
        return presentStatus;
    }

    public CardTemplateBean getCardTemplate() {
        return cardTemplate;
    }

    /**
     * The kind of card: cardForm "0" electronic, "1" physical; scopeBusdName the business circles it is valid in.
     */
    public static class CardTemplateBean implements Serializable {
        private String title;
        private String imgUrl;
        public String scopeBusdName;
        public String cardForm;

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}

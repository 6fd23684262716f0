/*
 * Read-only holder for a card that can be given: its number and amount as text, plus a nested
 * template.
 */
package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;

/**
 * A card that can be given away.
 */
public class GiveCardBean implements Serializable {
    private String cardNo;
    private String amount;
    /**
     * May be null if the response omits it, so check it before reading title or imgUrl.
     */
    private CardTemplateBean cardTemplate;

    public String getCardNo() {
        return cardNo;
    }

    public String getAmount() {
        return amount;
    }

    public CardTemplateBean getCardTemplate() {
        return cardTemplate;
    }

    /**
     * Must be Serializable too, or Java serialization of the card would fail on this field.
     */
    public static class CardTemplateBean implements Serializable {
        private String title;
        private String imgUrl;

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}

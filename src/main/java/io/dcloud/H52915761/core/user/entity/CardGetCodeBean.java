/*
 * Holds the list of extracted codes returned for a card, and each entry wraps a single code
 * string.
 */
package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;
import java.util.List;

public class CardGetCodeBean implements Serializable {

    /**
     * Stays null until it is set or filled by deserialization, so callers must check it before
     * iterating.
     */
    private List<ExtractCodeListBean> extractCodeList;

    public List<ExtractCodeListBean> getExtractCodeList() {
        return extractCodeList;
    }

    public void setExtractCodeList(List<ExtractCodeListBean> extractCodeList) {
        this.extractCodeList = extractCodeList;
    }

    public static class ExtractCodeListBean {
        private String extractedCode;

        public String getExtractedCode() {
            return extractedCode;
        }

        public void setExtractedCode(String extractedCode) {
            this.extractedCode = extractedCode;
        }
    }
}

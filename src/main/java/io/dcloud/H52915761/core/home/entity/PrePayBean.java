package io.dcloud.H52915761.core.home.entity;

/**
 * A prepared payment. linkStr is what the pay SDK takes (WeChat pay parameters as JSON, or the
 * Alipay order string); isPayed is true when nothing is left to pay.
 */
public class PrePayBean {
    private String linkStr;
    public boolean isPayed;

    public String getLinkStr() {
        return linkStr;
    }
}

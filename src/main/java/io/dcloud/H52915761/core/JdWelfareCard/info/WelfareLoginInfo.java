/*
 * Serializable holder for the signed login parameters and URLs that WelfareWebActivity receives in
 * an intent and posts.
 */
package io.dcloud.H52915761.core.JdWelfareCard.info;

import java.io.Serializable;

public class WelfareLoginInfo implements Serializable {

    public String sign;
    public String timestamp;
    public String uid;
    public String extend;
    public String accessKey;
    public String version;
    public String loginUrl;
    public String returnUrl;

}

package io.dcloud.H52915761.core.web;

import io.dcloud.H52915761.core.JdWelfareCard.info.WelfareLoginInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the body of a form POST (application/x-www-form-urlencoded) for a web page.
 */
public class PostParamEncoder {

    /**
     * The login fields of the welfare shop, in a fixed order. loginUrl is where they are posted,
     * so it is not one of them; fields that are null are left out.
     */
    public static Map<String, String> toParams(WelfareLoginInfo info) {
        Map<String, String> params = new LinkedHashMap<>();
        put(params, "sign", info.sign);
        put(params, "timestamp", info.timestamp);
        put(params, "uid", info.uid);
        put(params, "extend", info.extend);
        put(params, "accessKey", info.accessKey);
        put(params, "version", info.version);
        put(params, "returnUrl", info.returnUrl);
        return params;
    }

    /**
     * "key=value" pairs joined by "&amp;", keys and values URL-encoded as UTF-8, as bytes.
     */
    public static byte[] encode(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return body.toString().getBytes("UTF-8");
    }

    private static void put(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }
}

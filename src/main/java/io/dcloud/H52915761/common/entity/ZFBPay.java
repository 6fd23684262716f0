package io.dcloud.H52915761.common.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * The result map that Alipay's PayTask.payV2 returns. resultStatus "9000" means paid, "6001"
 * cancelled by the user; result is the signed text to be checked by the server.
 */
public class ZFBPay implements Serializable {
    private String resultStatus;
    private String result;

    public ZFBPay(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}

package io.dcloud.H52915761.core.event;

import java.io.Serializable;

/**
 * Posted on the EventBus when a payment has finished (code 200), so that the pay screens still
 * open close themselves.
 */
public class PayEventBean implements Serializable {
    private int code;
    private String msg;

    public PayEventBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "PayEventBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}

package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;

/**
 * Posted on the EventBus when a login flow has ended; code 0 means logged in, and the login
 * screens still open close themselves.
 */
public class LoginResultEventBean implements Serializable {
    private int code;
    private String msg;

    public LoginResultEventBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }
}

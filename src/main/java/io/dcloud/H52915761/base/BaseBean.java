package io.dcloud.H52915761.base;

import com.google.gson.Gson;

/**
 * Envelope of every api/ApiService reply: code "0" means success, msg carries the server's text
 * and data the payload.
 */
public class BaseBean<T> {

    private String code;
    private String msg;
    private String errorMsg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }

    /**
     * The reply as JSON, as the screens log it.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

/*
 * Holds a numeric error code and a message for a failed request; the message can be replaced
 * later, as BaseCallback.handleError does.
 */
package io.dcloud.H52915761.network;

public class ApiError {
    private int code;
    private String message;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String msg) {
        message = msg;
    }
}

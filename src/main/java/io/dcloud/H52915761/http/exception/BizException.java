/*
 * Checked exception that carries a server error code beside its message.
 */
package io.dcloud.H52915761.http.exception;

public class BizException extends Exception{

    public String code;

    public BizException(String msg, String code) {
        super(msg);
        this.code = code;
    }
}

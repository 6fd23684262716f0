package io.dcloud.H52915761.http.entity;

/**
 * Envelope of every http/ApiService reply, read by ResultTransformer: code "0" is success, msg
 * the server's text, data the payload.
 */
public class BaseBean<T> {

    public String code;

    public String msg;

    public T data;
}

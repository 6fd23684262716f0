/*
 * Plain holder for an upload reply's code, message, image URL and media id, all as strings.
 */
package io.dcloud.H52915761.http.entity;

public class UploadLoadResult {

    /**
     * 0 代表成功，非0 代表失败
     */
    public String code;

    /**
     * 返回值信息
     */
    public String msg;

    /**
     * 图片路径
     */
    public String url;

    /**
     * 媒资ID
     */
    public String mediaId;
}

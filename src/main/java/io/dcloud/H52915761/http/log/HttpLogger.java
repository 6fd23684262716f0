/*
 * Declares the logging callbacks for HTTP traffic: a request, optionally tagged, and a response
 * with elapsed nanoseconds, status code and message, segment list, URL and body text.
 */
package io.dcloud.H52915761.http.log;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;

/**
 * 功能说明：日志接口
 */
public interface HttpLogger {
    void logRequest(Request request);

    void logRequestWithTag(Request request, String tag);


    void logResponse(long nanos, boolean gzippedLength, int code, String message,
                     List<String> segmentList, String url, String bodyString);

    void logResponseWithBody(long nanos, boolean gzippedLength, int code, String message, MediaType contentType, String bodyString,
                             List<String> segmentList, String url, String tag);

}

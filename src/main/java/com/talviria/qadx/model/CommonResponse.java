package com.talviria.qadx.model;

/**
 * The server's envelope: statusCode (200 is success), the payload in data and the message in
 * errorInfo.
 */
public class CommonResponse<T> {

    private int statusCode;
    private T data;
    private String errorInfo;

    public int getStatusCode() {
        return statusCode;
    }

    public T getData() {
        return data;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}

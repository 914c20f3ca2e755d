package com.talviria.qadx.model;

/**
 * The system switch, returned without the CommonResponse wrapper. data 2 means exams and practice
 * open the native screens; the app stores it under "tryToSwitch".
 */
public class SwitchTheNative {
    private int statusCode;
    private int data;
    private String errorInfo;

    public int getStatusCode() {
        return statusCode;
    }

    public int getData() {
        return data;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}

/*
 * Parses the server's micro video category response: statusCode and errorInfo give the outcome,
 * and data holds id and name pairs. The nested DataBean is Serializable too, which Java
 * serialization of the outer object needs.
 */
package com.talviria.qadx.model;

import java.io.Serializable;
import java.util.List;

/**
 * The micro video categories, in the server's envelope.
 */
public class JsonRootMicroVideoBean implements Serializable {

    private int statusCode;
    private String errorInfo;
    private List<DataBean> data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

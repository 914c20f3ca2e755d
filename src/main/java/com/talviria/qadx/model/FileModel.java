/*
 * Holds a single file path that can be read and replaced.
 */
package com.talviria.qadx.model;

public class FileModel {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

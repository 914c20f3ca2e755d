package com.talviria.qadx.model;

/**
 * A recommended news item; only its cover is shown.
 */
public class RecommendedNewsBean {
    private String coverPath;

    public String getCoverPath() {
        return coverPath;
    }
}

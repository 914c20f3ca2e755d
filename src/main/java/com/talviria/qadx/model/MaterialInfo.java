package com.talviria.qadx.model;

/**
 * A course material. type 1 video, 2 audio (played from sourceId), 3 HTML content, 4 a link
 * (sourceLink).
 */
public class MaterialInfo {
    private int type;
    private String sourceId;
    private String content;
    private String sourceLink;

    public int getType() {
        return type;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getContent() {
        return content;
    }

    public String getSourceLink() {
        return sourceLink;
    }
}

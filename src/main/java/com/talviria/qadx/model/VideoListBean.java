/*
 * A Serializable media item that can travel whole inside an Intent or Bundle. Unlike the read-only
 * models, most of its fields have setters, so a caller can build or change one before passing it
 * on.
 */
package com.talviria.qadx.model;

import java.io.Serializable;

/**
 * A video or audio item. Without a sourceId, the player first looks it up by id.
 */
public class VideoListBean implements Serializable {
    private int id;
    private String name;
    private String covenImage;
    private String shortIntroduce;
    private String remark;
    private String sourceId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCovenImage() {
        return covenImage;
    }

    public void setCovenImage(String covenImage) {
        this.covenImage = covenImage;
    }

    public String getShortIntroduce() {
        return shortIntroduce;
    }

    public void setShortIntroduce(String shortIntroduce) {
        this.shortIntroduce = shortIntroduce;
    }

    /**
     * remark has no setter, unlike the other text fields, so it keeps whatever value it was
     * created or read with.
     */
    public String getRemark() {
        return remark;
    }

    public String getSourceId() {
        return sourceId;
    }

    /**
     * Setting a sourceId here lets the player skip its lookup by id.
     */
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}

package com.talviria.qadx.model;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.List;

/**
 * An outline entry of a course. The server sends level and parentId; parent and childList are
 * linked on the client and are not part of the JSON. materialType is "1" video, "2" audio,
 * "3" document, "4" practice.
 */
public class CurriculumChapter extends BaseExpandNode implements Serializable {

    private int id;
    private int level;
    private int parentId;
    private String name;
    private String materialType;
    private String materialId;
    private String materialSnapshotId;
    private double period;
    private transient CurriculumChapter parent;
    private transient List<CurriculumChapter> childList;

    @SuppressWarnings("unchecked")
    @Override
    public List<BaseNode> getChildNode() {
        return (List<BaseNode>) (List<?>) childList;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public int getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public String getMaterialType() {
        return materialType;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialSnapshotId() {
        return materialSnapshotId;
    }

    public double getPeriod() {
        return period;
    }

    public void setParent(CurriculumChapter parent) {
        this.parent = parent;
    }

    public List<CurriculumChapter> getChildList() {
        return childList;
    }

    public void setChildList(List<CurriculumChapter> childList) {
        this.childList = childList;
    }
}

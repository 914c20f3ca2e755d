package com.talviria.qadx.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A course category. The server sends a flat list with level and parentId; childList is filled
 * on the client when the tree is built, and stays empty for a leaf.
 */
public class Category {

    private int id;
    private String name;
    private int level;
    private int parentId;
    private List<Category> childList = new ArrayList<>();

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

    public int getLevel() {
        return level;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public List<Category> getChildList() {
        return childList;
    }

    public void setChildList(List<Category> childList) {
        this.childList = childList;
    }
}

package com.talviria.qadx.ui.activity.topic;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A question page of the practice and exam pagers: its view type (the question type 1-5) and the
 * question it shows.
 */
public class MyMultipleItem<T> implements MultiItemEntity {

    private final int itemType;
    private final T data;

    public MyMultipleItem(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public T getData() {
        return data;
    }
}

package com.talviria.qadx.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list: its rows and the total count on the server.
 */
public class CommonData<T> implements Serializable {

    private List<T> list;
    private int total;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}

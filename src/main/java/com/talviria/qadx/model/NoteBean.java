/*
 * Holds one page of a handout list, with getters only; each record carries a url and a name.
 */
package com.talviria.qadx.model;

import java.util.List;

/**
 * One page of a class's handouts (lecture notes).
 */
public class NoteBean {
    /**
     * An int as received; nothing here checks it against the size of records.
     */
    private int pages;
    private List<RecordsEntity> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsEntity> getRecords() {
        return records;
    }

    public static class RecordsEntity {
        private String url;
        private String name;

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }
    }
}

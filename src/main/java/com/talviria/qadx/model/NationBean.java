package com.talviria.qadx.model;

import java.util.List;

/**
 * The nation list parsed from the JSON in R.string.nation: {"nation":[{"value":1,"text":"..."},...]}.
 */
public class NationBean {
    private List<NationEntity> nation;

    public List<NationEntity> getNation() {
        return nation;
    }

    public static class NationEntity {
        private int value;
        private String text;

        public int getValue() {
            return value;
        }

        public String getText() {
            return text;
        }
    }
}

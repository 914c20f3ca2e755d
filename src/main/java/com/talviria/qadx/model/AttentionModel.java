/*
 * Groups the followed-items types. AttentionData carries a list of AttentionList entries, each
 * exposing read-only fields that deserialization fills. The outer class has no fields of its own.
 */
package com.talviria.qadx.model;

import java.util.List;

/**
 * The items the user follows.
 */
public class AttentionModel {

    public static class AttentionData {

        private List<AttentionList> list;

        public List<AttentionList> getList() {
            return list;
        }

        public static class AttentionList {

            /**
             * id is numeric while relationId is text; they are separate fields, and neither is
             * derived from the other here.
             */
            private int id;
            private String relationId;
            private String name;
            private String title;
            private String headPhoto;

            public int getId() {
                return id;
            }

            public String getRelationId() {
                return relationId;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getHeadPhoto() {
                return headPhoto;
            }
        }
    }
}

/*
 * Groups the lecturer list types. LecturerModel itself has no fields and only encloses
 * LecturerData, whose list holds one LecturerList per lecturer, all with getters only.
 */
package com.talviria.qadx.model;

import java.util.List;

/**
 * The lecturer list.
 */
public class LecturerModel {

    public static class LecturerData {

        private List<LecturerList> list;

        public List<LecturerList> getList() {
            return list;
        }

        public static class LecturerList {

            private int id;
            private String name;
            private String title;
            private String headPhoto;
            /**
             * A list, so one lecturer can carry several category names.
             */
            private List<String> cateName;
            private int type;
            /**
             * A single string rather than a list, unlike cateName.
             */
            private String certificates;

            public int getId() {
                return id;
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

            public List<String> getCateName() {
                return cateName;
            }

            public int getType() {
                return type;
            }

            public String getCertificates() {
                return certificates;
            }
        }
    }
}

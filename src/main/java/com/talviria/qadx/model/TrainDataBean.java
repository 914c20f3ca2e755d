package com.talviria.qadx.model;

import java.util.List;

/**
 * One page of the user's training classes.
 */
public class TrainDataBean {
    private int totalPage;
    private List<DataBean> data;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A class: way 0 none, 1 online, 2 face to face; classStatus 4 is finished. MyTrainAdapter
     * reads evaluationStatus as a field.
     */
    public static class DataBean {
        private int id;
        private String className;
        private String briefIntroduction;
        private String pictureUrl;
        private int way;
        private int classStatus;
        public boolean evaluationStatus;

        public int getId() {
            return id;
        }

        public String getClassName() {
            return className;
        }

        public String getBriefIntroduction() {
            return briefIntroduction;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public int getWay() {
            return way;
        }

        public int getClassStatus() {
            return classStatus;
        }
    }
}

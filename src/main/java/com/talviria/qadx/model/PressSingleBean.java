/*
 * Parses the learnt-news response on its own, carrying its own statusCode and a data object. The
 * items sit one level down in DataBean; each ItemsBean holds a news id plus title, subtitle, cover
 * path and creation time as strings.
 */
package com.talviria.qadx.model;

import java.util.List;

/**
 * The learnt-news list, returned without the CommonResponse wrapper: its own statusCode and data.
 */
public class PressSingleBean {
    /**
     * Read here directly, because no shared response wrapper sits around this type.
     */
    private int statusCode;
    private DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private int newsId;
            private String title;
            private String subtitle;
            private String coverPath;
            /**
             * Kept as a string, not parsed into a date.
             */
            private String createTime;

            public int getNewsId() {
                return newsId;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getCoverPath() {
                return coverPath;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}

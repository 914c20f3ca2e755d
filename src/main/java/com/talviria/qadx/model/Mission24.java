/*
 * Holds the slogan section's slogans, each with its text and an image URL, plus two boolean
 * switches. The nested SafetySloganListBean is Serializable too, so a MainFunc1 that holds this
 * object can still be serialized.
 */
package com.talviria.qadx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Settings of the slogan section (home function type 24): its slogans and two display switches.
 */
public class Mission24 implements Serializable {
    private List<SafetySloganListBean> safetySloganList;
    /**
     * Primitive booleans read false when the data leaves them out.
     */
    private boolean openScreenStatus;
    private boolean homePageStatus;

    public List<SafetySloganListBean> getSafetySloganList() {
        return safetySloganList;
    }

    public boolean isOpenScreenStatus() {
        return openScreenStatus;
    }

    public boolean isHomePageStatus() {
        return homePageStatus;
    }

    public static class SafetySloganListBean implements Serializable {
        private String content;
        private String imgUrl;

        public String getContent() {
            return content;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}

/*
 * Holds one page of micro videos as a list of MicroVideoBean items plus a separate total count.
 * Each item carries ids, a name, a cover image reference, a remark, a category name, a play count
 * in both int and String form, and a duration. Both classes are mutable holders filled through
 * setters and read through getters. The only logic is in getDuration, which clamps negative values
 * to zero.
 */
package com.talviria.qadx.model;

import java.io.Serializable;
import java.util.List;

public class MicroVideoData implements Serializable {
    /**
     * Null until setList is called.
     */
    private List<MicroVideoBean> list;
    /**
     * Stored independently of list, so it can differ from list.size(); nothing here ties the two
     * together.
     */
    private int total;

    public void setList(List<MicroVideoBean> list) {
        this.list = list;
    }

    public List<MicroVideoBean> getList() {
        return list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    /**
     * An inner (non-static) class, so creating one with new needs an enclosing MicroVideoData
     * instance.
     */
    public class MicroVideoBean implements Serializable {
        private int id;
        /**
         * Set separately from the int playVolume, and nothing keeps the two values consistent.
         */
        private String playVolume_Str;

        public void setId(int id) {
            this.id = id;
        }
        public int getId() {
            return id;
        }

        public String getPlayVolume_Str() {
            return playVolume_Str;
        }

        public void setPlayVolume_Str(String playVolume_Str) {
            this.playVolume_Str = playVolume_Str;
        }

        private String name;
        private int materialId;
        private String sourceId;
        private String coverImage;
        private String remark;
        private String microVideoCategoryName;
        private int playVolume;
        private int duration;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setMaterialId(int materialId) {
            this.materialId = materialId;
        }

        public int getMaterialId() {
            return materialId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setMicroVideoCategoryName(String microVideoCategoryName) {
            this.microVideoCategoryName = microVideoCategoryName;
        }

        public String getMicroVideoCategoryName() {
            return microVideoCategoryName;
        }

        public void setPlayVolume(int playVolume) {
            this.playVolume = playVolume;
        }

        public int getPlayVolume() {
            return playVolume;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        /**
         * The setter stores the raw value and only this getter clamps it. A stored -1 reads back
         * as 0, while a stored 90 reads back as 90.
         */
        public int getDuration() {
            if(duration<0){
                return 0;
            }
            return duration;
        }
    }
}

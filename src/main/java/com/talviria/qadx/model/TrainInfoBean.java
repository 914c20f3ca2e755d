/*
 * Holds one page of training-class records together with the paging metadata that came with them.
 * That metadata covers row range, current page, page counts, previous/next page numbers,
 * first/last/previous/next flags and a list of page numbers for navigation. Each value is set and
 * read on its own, and nothing derives one paging field from another. For example, hasNextPage,
 * nextPage, pageNum and pages can contradict each other if they are set inconsistently. The
 * records themselves are ListEntity objects held in list.
 */
package com.talviria.qadx.model;

import java.util.List;

public class TrainInfoBean {

    /**
     * Stored as given; nothing checks that startRow is not above endRow or that size matches
     * list.size().
     */
    private int startRow;
    private int size;
    /**
     * prePage and nextPage are plain ints with no link to pageNum, so moving between pages means
     * reading these values rather than computing them from pageNum.
     */
    private int prePage;
    private boolean hasNextPage;
    private int nextPage;
    private int pageSize;
    private int endRow;
    private int total;
    private boolean hasPreviousPage;
    /**
     * No range check ties pageNum to pages, so a pageNum larger than pages is accepted.
     */
    private int pages;
    private int navigatePages;
    /**
     * navigateFirstPage and navigateLastPage are stored separately from navigatepageNums and are
     * not recomputed from it.
     */
    private int navigateFirstPage;
    private int navigateLastPage;
    private int pageNum;
    /**
     * The accessor pair is setIsLastPage and isIsLastPage, so JavaBeans introspection names this
     * property isLastPage, matching the field. The same holds for isFirstPage.
     */
    private boolean isLastPage;
    private boolean isFirstPage;
    /**
     * The lowercase p in the name is repeated in setNavigatepageNums and getNavigatepageNums, so
     * renaming the field means renaming both accessors together. The list stays null until set.
     */
    private List<Integer> navigatepageNums;

    /**
     * Null until setList is called; an empty page and an unset list are different states here.
     */
    private List<ListEntity> list;

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setNavigatepageNums(List<Integer> navigatepageNums) {
        this.navigatepageNums = navigatepageNums;
    }

    public void setPrePage(int prePage) {
        this.prePage = prePage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setNavigatePages(int navigatePages) {
        this.navigatePages = navigatePages;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setNavigateFirstPage(int navigateFirstPage) {
        this.navigateFirstPage = navigateFirstPage;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    public void setNavigateLastPage(int navigateLastPage) {
        this.navigateLastPage = navigateLastPage;
    }

    public void setIsFirstPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public int getStartRow() {
        return startRow;
    }

    public List<Integer> getNavigatepageNums() {
        return navigatepageNums;
    }

    public int getPrePage() {
        return prePage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getEndRow() {
        return endRow;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getNavigatePages() {
        return navigatePages;
    }

    public int getTotal() {
        return total;
    }

    public int getNavigateFirstPage() {
        return navigateFirstPage;
    }

    public int getPages() {
        return pages;
    }

    public int getSize() {
        return size;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    public int getNavigateLastPage() {
        return navigateLastPage;
    }

    public boolean isIsFirstPage() {
        return isFirstPage;
    }

    /**
     * An inner (non-static) class, so constructing one with new requires an enclosing
     * TrainInfoBean instance.
     */
    public class ListEntity {
        private String certificateId;
        private String className;
        private String trainingUnit;
        private String cateName;
        /**
         * finishHours, learnHours and learnProgress are doubles with no range or ordering checks.
         * Nothing here compares finishHours with learnHours or bounds learnProgress.
         */
        private double finishHours;
        private int classId;
        private double learnHours;
        /**
         * isAwardCertificate and completeStatus are ints accepted as any value, and their
         * accessors keep the exact "Is" spelling.
         */
        private int isAwardCertificate;
        private int completeStatus;
        /**
         * startTime and endTime are kept as Strings with no parsing, format check or ordering
         * check between them.
         */
        private String startTime;
        /**
         * Set independently of trainResultStr, and nothing keeps the numeric result and its text
         * consistent.
         */
        private int trainResult;
        private String endTime;
        private double learnProgress;
        /**
         * Any int is accepted; the class gives this value no meaning or limits.
         */
        private int way;

        private String trainResultStr;

        public int getWay() {
            return way;
        }

        public void setWay(int way) {
            this.way = way;
        }

        public String getTrainResultStr() {
            return trainResultStr;
        }

        public void setTrainResultStr(String trainResultStr) {
            this.trainResultStr = trainResultStr;
        }

        public void setCertificateId(String certificateId) {
            this.certificateId = certificateId;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setTrainingUnit(String trainingUnit) {
            this.trainingUnit = trainingUnit;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public void setFinishHours(double finishHours) {
            this.finishHours = finishHours;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public void setLearnHours(double learnHours) {
            this.learnHours = learnHours;
        }

        public void setIsAwardCertificate(int isAwardCertificate) {
            this.isAwardCertificate = isAwardCertificate;
        }

        public void setCompleteStatus(int completeStatus) {
            this.completeStatus = completeStatus;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTrainResult(int trainResult) {
            this.trainResult = trainResult;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setLearnProgress(double learnProgress) {
            this.learnProgress = learnProgress;
        }

        public String getCertificateId() {
            return certificateId;
        }

        public String getClassName() {
            return className;
        }

        public String getTrainingUnit() {
            return trainingUnit;
        }

        public String getCateName() {
            return cateName;
        }

        public double getFinishHours() {
            return finishHours;
        }

        public int getClassId() {
            return classId;
        }

        public double getLearnHours() {
            return learnHours;
        }

        public int getIsAwardCertificate() {
            return isAwardCertificate;
        }

        public int getCompleteStatus() {
            return completeStatus;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getTrainResult() {
            return trainResult;
        }

        public String getEndTime() {
            return endTime;
        }

        public double getLearnProgress() {
            return learnProgress;
        }
    }
}

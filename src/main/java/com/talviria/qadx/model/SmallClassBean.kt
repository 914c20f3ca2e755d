/*
 * Holds one page of class records. The outer class carries the page's position and navigation
 * numbers, and its list holds one ListBean per class. Every property has a default, so any field
 * left out is zero, false, an empty string or an empty list.
 */
package com.talviria.qadx.model

/**
 * Flags such as hasNextPage and isLastPage are stored as passed, not derived from pageNum and
 * pages.
 */
data class SmallClassBean(
    val endRow: Int = 0,
    val hasNextPage: Boolean = false,
    val hasPreviousPage: Boolean = false,
    val isFirstPage: Boolean = false,
    val isLastPage: Boolean = false,
    val list: List<ListBean> = listOf(),
    val navigateFirstPage: Int = 0,
    val navigateLastPage: Int = 0,
    val navigatePages: Int = 0,
    val navigatepageNums: List<Int> = listOf(),
    val nextPage: Int = 0,
    val pageNum: Int = 0,
    val pageSize: Int = 0,
    val pages: Int = 0,
    val prePage: Int = 0,
    val size: Int = 0,
    val startRow: Int = 0,
    val total: Int = 0
) {
    /**
     * isDelete and isStop are stored as Int, not Boolean.
     */
    data class ListBean(
        val classIntroduction: String = "",
        val className: String = "",
        val coverImg: String = "",
        val createTime: String = "",
        val creator: Int = 0,
        val id: Int = 0,
        val isDelete: Int = 0,
        val isStop: Int = 0,
        val playCount: Int = 0,
        val rootOrgId: Int = 0,
        val teacherId: Int = 0,
        val teacherName:String = "",
        val updateTime: String = "",
        val updator: Int = 0,
        val videoId: String = ""
    )
}

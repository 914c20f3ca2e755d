/*
 * Holds a list of ListBean entries together with paging counters and flags, and every field has a
 * default, so an instance can be built with no arguments.
 */
package com.talviria.qadx.modelkt

/**
 * Data class equality, hashCode and copy cover all eighteen properties, including both lists.
 */
data class LearningRecordBean(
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
     * Nested rather than inner, so an entry can be created without any outer LearningRecordBean.
     */
    data class ListBean(
        val exeTime: String = "",
        val taskId: String = "",
        val taskName: String = "",
        val taskSnapshotId: Int = 0,
        val taskType: Int = 0,
        val userId: Int = 0
    )
}

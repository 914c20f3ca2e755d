/*
 * Holds one page of ListBean rows with paging counters and flags as immutable values; every field
 * has a default, so an instance can be built with no arguments.
 */
package com.talviria.qadx.modelkt

data class ReplyBean(
    val endRow: Int = 0,
    val hasNextPage: Boolean = false,
    val hasPreviousPage: Boolean = false,
    val isFirstPage: Boolean = false,
    val isLastPage: Boolean = false,
    val list: List<ListBean> = emptyList(),
    val navigateFirstPage: Int = 0,
    val navigateLastPage: Int = 0,
    val navigatePages: Int = 0,
    val navigatepageNums: List<Int> = emptyList(),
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
     * One element of the outer list; replyTime is kept as a plain String, not parsed into a time
     * type.
     */
    data class ListBean(
        val content: String = "",
        val delFlag: Boolean = false,
        val headPath: String = "",
        val id: Int = 0,
        val replyTime: String = "",
        val userId: Int = 0,
        val userName: String = ""
    )
}

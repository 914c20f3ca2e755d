/*
 * Holds one page of course comments with their nested replies as data classes; every field has a
 * default, so each class can be built with no arguments.
 */
package com.talviria.qadx.modelkt

/**
 * Paging counters are stored as given; nothing here checks that pageNum, pages or total agree with
 * list.
 */
data class MyCommentsBean(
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
     * headPath defaults to a fresh Any object, not null, so it stays non-null unless null is
     * passed.
     */
    data class ListBean(
        val commentTime: String = "",
        val content: String = "",
        val courseId: Int = 0,
        val courseName: String = "",
        val delFlag: Boolean = false,
        val headPath: Any? = Any(),
        val id: Int = 0,
        val replyList: List<Reply> = ArrayList(),
        val replyNumber: Int = 0,
        val userId: Int = 0,
        val userName: String = ""
    ) {
        data class Reply(
            val content: String = "",
            val delFlag: Boolean = false,
            val headPath: Any? = Any(),
            val id: Int = 0,
            val replyTime: String = "",
            val userId: Int = 0,
            val userName: String = ""
        )
    }
}

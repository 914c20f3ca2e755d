/*
 * Holds one page of a paged list of learning materials as plain immutable data: paging counters
 * and flags sit beside the page's items. Every constructor parameter has a default, so any subset
 * of values can be given.
 */
package com.talviria.qadx.modelkt

/**
 * No check ties the counters, flags or navigatepageNums to each other or to the size of list.
 */
data class LearnigBean(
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
     * Only materialTypeId and materialTypeName are nullable, so readers must handle null for those
     * two fields.
     */
    data class ListBean(
        val coverImage: String = "",
        val createTime: String = "",
        val creator: Int = 0,
        val creatorName: String = "",
        val id: Int = 0,
        val labelIds: List<Any> = listOf(),
        val materialName: String = "",
        val materialType: Int = 0,
        val materialTypeId: Int? = 0,
        val materialTypeName: String? = "",
        val playCount: Int = 0,
        val sourceLink: String = ""
    )
}

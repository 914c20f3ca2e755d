/*
 * Holds one page of a paged task listing, with paging counters and navigation page numbers on the
 * outer class and each task in a nested ListBean row; every property has a default, so an instance
 * can be built with no arguments.
 */
package com.talviria.qadx.model

/**
 * The paging fields are independent values with no checks tying them together, so pageNum, pages
 * and hasNextPage are not derived from one another.
 */
data class TasKListBeanKt(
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
     * durationScore, pcToUrl and toUrl default to a new Any() rather than null, and rateValue is
     * the only nullable Int.
     */
    data class ListBean(
        val dayIntegralUpper: Int = 0,
        val description: String = "",
        val durationScore: Any? = Any(),
        val finishFlag: Boolean = false,
        val gainValue: Int = 0,
        val growthUpperState: Int = 0,
        val integralUpperState: Int = 0,
        val name: String = "",
        val pcToUrl: Any? = Any(),
        val rateValue: Int? = 0,
        val taskType: Int = 0,
        val toUrl: Any? = Any(),
        val type: Int = 0
    )
}

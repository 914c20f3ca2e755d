/*
 * Immutable data classes holding one page of a paginated result: page counters and flags at the
 * top, per-date groups, then entries within each group. Every property has a default, so any field
 * can be left out.
 */
package com.talviria.qadx.modelkt

/**
 * navigatepageNums defaults to a new Any() rather than null, so two default-built instances are
 * not equal.
 */
data class Integralsubsidiary(
    val endRow: Int = 0,
    val hasNextPage: Boolean = false,
    val hasPreviousPage: Boolean = false,
    val isFirstPage: Boolean = false,
    val isLastPage: Boolean = false,
    val list: List<ListBean> = listOf(),
    val navigateFirstPage: Int = 0,
    val navigateLastPage: Int = 0,
    val navigatePages: Int = 0,
    val navigatepageNums: Any? = Any(),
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
     * sumValue is stored as given and is not computed from the entries' integralValue.
     */
    data class ListBean(
        val date: String = "",
        val list: List<ListBean_2> = listOf(),
        val sumValue: Int = 0
    ) {
        data class ListBean_2(
            val createTimestamp: String = "",
            val description: Any? = Any(),
            val integralValue: Int = 0,
            val taskName: String = "",
            val type: Int = 0
        ) {
            // Printed under the "ListBean" label rather than its own class name
            override fun toString(): String =
                "ListBean(createTimestamp=$createTimestamp, description=$description, integralValue=$integralValue, taskName=$taskName, type=$type)"
        }
    }
}

/*
 * Holds one page of job records plus paging metadata such as page number, size, totals and
 * navigation page numbers; every property has a default, so an instance can be built with no
 * arguments.
 */
package com.talviria.qadx.modelkt

data class JobsBean(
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
     * One job record; selected is the only mutable property, and each Any? field defaults to a new
     * Any() rather than null.
     */
    data class ListBean(
        val certificateName: Any? = Any(),
        val createTime: String = "",
        val creator: Any? = Any(),
        val id: Int = 0,
        val isDelete: Int = 0,
        val jobName: String = "",
        val labelList: Any? = Any(),
        val rootOrgId: Int = 0,
        val updateTime: String = "",
        val updator: Any? = Any(),
        val userCount: Int = 0,
        var selected: Boolean = false
    )
}

/*
 * Holds one page of alert messages: the rows sit in list, and the other fields carry paging data
 * such as page number, page size, row range, totals and navigation page numbers. Each field has a
 * default, so a missing value reads as zero, false or an empty list.
 */
package com.talviria.qadx.modelkt

/**
 * 警示消息
 */
 data class AlertsBean(
        val endRow: Int = 0,
        val hasNextPage: Boolean = false,
        val hasPreviousPage: Boolean = false,
        val isFirstPage: Boolean = false,
        val isLastPage: Boolean = false,
        val list: List<ListBean> = emptyList() ,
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
     * One alert row. Only hidden is a var, so it can change after construction. gotoParam defaults
     * to a plain Any() object, not null.
     */
    data class ListBean(
            val areadyRead: Int = 0,
            val content: String = "",
            val createTime: String = "",
            val gotoParam: Any? = Any(),
            val id: String = "",
            val msgType: Int = 0,
            val title: String = "",
            var hidden: Int = 0
    )
}

/*
 * Holds one page of simulation practice records plus counters placing that page within the full
 * result set.
 */
package com.talviria.qadx.modelkt

/**
 * Every property has a default, so an instance can be built without arguments and absent values
 * read as zero, false or empty.
 */
data class SimulationBean(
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
     * One practice record. passScore is typed Any?, so callers must check its runtime type before
     * treating it as a number.
     */
    data class ListBean(
        val examPaperId: Int = 0,
        val openTime: String = "",
        val passScore: Any? = Any(),
        val practiceId: Int = 0,
        val practiceName: String = "",
        val practiceTime: Int = 0,
        val questionCount: Int = 0,
        val simulationRecordId: Int = 0,
        val totalScore: Int = 0,
        val updateTime: String = "",
        val userId: Int = 0,
        val userScore: Double = 0.0
    )
}

/*
 * Groups integral entries under a date string with a sumValue. Each entry holds a time,
 * description, value, type and task name.
 */
package com.talviria.qadx.model

data class IntegralSubsidiaryBean(
    val date: String = "",
    val list: List<ListBean> = listOf(),
    val sumValue: Int = 0
) {
    data class ListBean(
        val createTime: String = "",
        val description: String = "",
        val integralValue: Int = 0,
        val type: Int = 0,
        val taskName:String = ""
    )
}

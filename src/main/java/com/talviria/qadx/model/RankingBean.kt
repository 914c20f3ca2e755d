/*
 * Holds a ranking result: entries with user, department, growth and integral values, plus a
 * nullable rank that defaults to zero.
 */
package com.talviria.qadx.model

data class RankingBean(
    val list: List<ListBean> = emptyList(),
    val rank: Int? = 0,
) {

    data class ListBean(
        val depName: String = "",
        val growthValue: Int = 0,
        val integralValue: Int = 0,
        val rankName: String? = "",
        val userName: String = "",
    )
}

/*
 * Holds a list of recommended people with profile, contact and sort fields, and every property has
 * a default, so instances can be built with no arguments.
 */
package com.talviria.qadx.model

// 推荐大咖 {"list": []}
data class RecommendedMaster(
    val list: List<ListBean> = emptyList(),
) {

    /**
     * Nullable fields such as contact and recommendSort still default to an empty string or zero,
     * not null.
     */
    data class ListBean(
        val briefIntroduce: String = "",
        val contact: String? = "",
        val creator: Int = 0,
        val expertiseName: String? = "",
        val headPhoto: String = "",
        val id: Int = 0,
        val industryName: String? = "",
        val isDelete: Int = 0,
        val isMaster: Int = 0,
        val isRecommend: Int = 0,
        val name: String = "",
        val recommendSort: Int? = 0,
        val recommendTime: String? = "",
        val rootOrgId: Int = 0,
        val title: String = "",
        val type: Int = 0,
        val updator: Int = 0,
        val userId: Int = 0,
    )
}

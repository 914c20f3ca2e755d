/*
 * Holds one immutable profile record in which every property has a default, so a record can be
 * built from only the values at hand; missing text becomes empty, lists become empty and numbers
 * zero.
 */
package com.talviria.qadx.modelkt

/**
 * Because all 22 parameters have defaults, the JVM class also gets a no-argument constructor, and
 * equals, hashCode, copy and toString cover every property.
 */
data class MasterIntroduceBean(
    val briefIntroduce: String = "",
    val certificates: List<String> = listOf(),
    val contact: String = "",
    val createTime: String = "",
    val creator: Int = 0,
    val expertises: List<String> = listOf(),
    val headPhoto: String = "",
    val id: Int = 0,
    val industrys: List<Int> = listOf(),
    val isDelete: Int = 0,
    val isMaster: Int = 0,
    val isRecommend: Int = 0,
    val name: String = "",
    val orgId: Int = 0,
    val recommendSort: Int = 0,
    val recommendTime: String = "",
    val rootOrgId: Int = 0,
    val title: String = "",
    val type: Int = 0,
    val updateTime: String = "",
    val updator: Int = 0,
    val userId: Int = 0
)

/*
 * Immutable data holder for one material record; every property has a default, so it can be built
 * with no arguments or with only the fields a caller has.
 */
package com.talviria.qadx.modelkt

/**
 * The Any? fields default to a new Any() instance rather than null, so two default-built instances
 * compare unequal.
 */
data class Graphic(
    val content: String = "",
    val covenImage: Any? = Any(),
    val creator: String = "",
    val duration: String = "",
    val ecodeState: Int = 0,
    val id: Int = 0,
    val isShare: Int = 0,
    val isUsed: Any? = Any(),
    val labelIds: List<Int> = listOf(),
    val materialTypeId: Int = 0,
    val materialTypeName: Any? = Any(),
    val name: String = "",
    val orgId: Any? = Any(),
    val orgUserId: Any? = Any(),
    val playCount: Any? = Any(),
    val remark: String = "",
    val rootOrgId: Any? = Any(),
    val shortIntroduce: String = "",
    val sourceId: String = "",
    val sourceLink: String = "",
    val sourceName: String = "",
    val spaceSize: String = "",
    val type: Int = 0,
    val updateTime: String = "",
    val userId: Any? = Any()
)

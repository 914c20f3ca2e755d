/*
 * Immutable holder for eight fields; promotionTimeStr is nullable but defaults to a fresh Any
 * object rather than null.
 */
package com.talviria.qadx.modelkt

data class PromotionBean(
    val id: Int = 0,
    val promotionTime: String = "",
    val promotionTimeStr: Any? = Any(),
    val qualifications: String = "",
    val skill: String = "",
    val updateTime: String = "",
    val userId: Int = 0,
    val userName: String = ""
)

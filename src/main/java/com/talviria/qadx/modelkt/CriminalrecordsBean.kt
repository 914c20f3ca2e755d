/*
 * Immutable value holder for one user violation entry, keyed by id and userId.
 */
package com.talviria.qadx.modelkt

/**
 * Every parameter has a default, so a no-argument constructor exists.
 */
data class CriminalrecordsBean(
    val accountability: String = "",
    val id: Int = 0,
    val punishment: String = "",
    val updateTime: String = "",
    val userId: Int = 0,
    val userName: String = "",
    val violationContent: String = "",
    val violationTime: String = "",
    val violationTimeStr: Any? = Any()
)

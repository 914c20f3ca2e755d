/*
 * Holds one live-room role as a code, a name and an integer userRole, defaulting to empty strings
 * and zero.
 */
package com.talviria.qadx.model

data class LiveRoleBean(
    val code: String = "",
    val name: String = "",
    val userRole: Int = 0
)

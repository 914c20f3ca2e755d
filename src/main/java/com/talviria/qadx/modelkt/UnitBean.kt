/*
 * Holds a unit's numeric id and name, defaulting to zero and empty.
 */
package com.talviria.qadx.modelkt

data class UnitBean(
    val id: Int = 0,
    val name: String = ""
)

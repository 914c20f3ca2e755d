/*
 * Immutable record whose every field has a default, built without arguments.
 */
package com.talviria.qadx.modelkt

data class IndustBean(
    val childs: Any?=Any(),
    val id: Int=0,
    val industryName: String="",
    val level: Int=0,
    val parentId: Int=0
)

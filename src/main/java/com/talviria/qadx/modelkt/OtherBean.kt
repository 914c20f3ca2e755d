/*
 * Immutable value holder for eight fields, each defaulting to an empty string or zero, so it can
 * be built with no arguments.
 */
package com.talviria.qadx.modelkt

data class OtherBean(
    val describe: String = "",
    val id: Int = 0,
    val resourceName: String = "",
    val resourceUrl: String = "",
    val title: String = "",
    val updateTime: String = "",
    val userId: Int = 0,
    val userName: String = ""
)

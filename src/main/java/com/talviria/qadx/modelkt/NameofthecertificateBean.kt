/*
 * Holds an id and a name, defaulting to zero and an empty string.
 */
package com.talviria.qadx.modelkt

data class NameofthecertificateBean(
    val id: Int = 0,
    val name: String = ""
)

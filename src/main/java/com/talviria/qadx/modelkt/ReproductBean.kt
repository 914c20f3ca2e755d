/*
 * Pairs an integer statusCode with a String payload, both defaulting when omitted.
 */
package com.talviria.qadx.modelkt

data class ReproductBean(
    val `data`: String = "",
    val statusCode: Int = 0
)

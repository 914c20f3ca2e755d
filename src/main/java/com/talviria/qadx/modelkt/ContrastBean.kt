/*
 * Wraps one Double result with a status code and error info.
 */
package com.talviria.qadx.modelkt

data class ContrastBean(
        val `data`: Double = 0.0,
        val errorInfo: Any? = Any(),
        val statusCode: Int = 0
)

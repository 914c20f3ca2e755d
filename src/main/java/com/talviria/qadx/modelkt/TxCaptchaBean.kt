/*
 * Pairs a captcha id with its base64-encoded image data.
 */
package com.talviria.qadx.modelkt

data class TxCaptchaBean(
    val id: String,
    val base64: String
)

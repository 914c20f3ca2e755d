/*
 * Mutable holder for a question title, its question strings and two integer IDs.
 */
package com.talviria.qadx.modelkt

data class UploadPicturesBean(
    var questionTitle: String = "",
    var questions: List<String> = emptyList(),
    var teachersId: Int = 0,
    var userId: Int = 0
)

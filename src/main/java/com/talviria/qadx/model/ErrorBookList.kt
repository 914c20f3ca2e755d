/*
 * Record of one practice's errors, holding paper, practice and library ids and names, the user's
 * score and the question ids. Every field has a default, so an instance can be built with no
 * arguments.
 */
package com.talviria.qadx.model

data class ErrorBookList(
    val id: Int = 0,
    val paperId: Int = 0,
    val paperName: String = "",
    val practiceId: Int = 0,
    val practiceName: String = "",
    val practiceRecordId: Int = 0,
    val practiceTime: Int = 0,
    val practiceType: Int = 0,
    val questionLibId: Int = 0,
    val questionLibName: String = "",
    val userId: Int = 0,
    val userScore: Int = 0,
    val classId: Int = 0,
    val quesInfoVOS: List<QuesInfo> = listOf()
) {
    data class QuesInfo(
        val questionId: Int = 0
    )
}

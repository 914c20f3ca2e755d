/*
 * Groups an exam's name and limitCheck value with a list of per-attempt results.
 */
package com.talviria.qadx.modelkt

/**
 * resultInfoList defaults to an empty list, so callers can iterate it without a null check.
 */
data class ExamDetail(
    val examName: String = "",
    val limitCheck: Int = 0,
    val resultInfoList: List<ResultInfo> = listOf()
) {
    /**
     * passScore is a Double while totalScore and userScore are Strings, so comparing them needs
     * parsing first.
     */
    data class ResultInfo(
        val endTime: String = "",
        val examId: Int = 0,
        val examTime: Int = 0,
        val openTime: String = "",
        val passScore: Double = 0.0,
        val takeTime: String = "",
        val teacherName: String = "",
        val totalScore: String = "",
        val userExamResultId: Int = 0,
        val userName: String = "",
        val userScore: String = ""
    )
}

/*
 * Holds three pre-exam values, each with a default: isHaveFace, examEnd and switchCount.
 */
package com.talviria.qadx.modelkt

data class ExamWillBEginBean(
    val isHaveFace: Boolean = false,
    val examEnd: Int = 0,
    val switchCount: Int = 0
)

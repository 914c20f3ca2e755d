/*
 * Immutable holder for six integer fields and two double fields, all defaulting to zero.
 */
package com.talviria.qadx.modelkt

data class QueryTheProgress(
 val classId: Int = 0,
 val courseId: Int = 0,
 val courseOutlineId: Int = 0,
 val dataType: Int = 0,
 val id: Int = 0,
 val period: Double = 0.0,
 val studyPeriod: Double = 0.0,
 val userId: Int = 0
)

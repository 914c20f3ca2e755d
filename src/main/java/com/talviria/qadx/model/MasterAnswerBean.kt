/*
 * Describes one page of question-and-answer records together with the paging numbers around it, as
 * nested immutable data classes. The page holds a list of entries, and each entry carries two
 * lists of resource records: one for the question and one for the answer. Every constructor
 * parameter has a default value, so each class can be built with no arguments.
 */
package com.talviria.qadx.model

/**
 * With no arguments, every paging number is 0, every flag is false and the list is empty.
 */
data class MasterAnswerBean(
    val endRow: Int = 0,
    val hasNextPage: Boolean = false,
    val hasPreviousPage: Boolean = false,
    val isFirstPage: Boolean = false,
    val isLastPage: Boolean = false,
    val list: List<ListBean> = listOf(),
    val navigateFirstPage: Int = 0,
    val navigateLastPage: Int = 0,
    val navigatePages: Int = 0,
    val navigatepageNums: Any? = Any(),
    val nextPage: Int = 0,
    val pageNum: Int = 0,
    val pageSize: Int = 0,
    val pages: Int = 0,
    val prePage: Int = 0,
    val size: Int = 0,
    val startRow: Int = 0,
    val total: Int = 0
) {
    /**
     * Answer is the only nullable String here, so readers must handle null, while the other text
     * fields default to empty strings.
     */
    data class ListBean(
        val answer: String? = "",
        val answerResource: List<AnswerResource> = listOf(),
        val createTime: String = "",
        val creator: Int = 0,
        val id: Int = 0,
        val questionResource: List<QuestionResource> = listOf(),
        val questionTitle: String = "",
        val status: Int = 0,
        val teacherName: String = "",
        val teachersId: Int = 0,
        val updateTime: String = "",
        val updator: Int = 0,
        val userHeadImg: Any? = Any(),
        val userId: Int = 0,
        val userName: String = ""
    ) {
        /**
         * Equality and copy come from the data class, so two resources with the same field values
         * compare equal.
         */
        data class AnswerResource(
            val createTime: String = "",
            val creator: Int = 0,
            val id: Int = 0,
            val qaId: Int = 0,
            val qaImg: String = "",
            val qaType: Int = 0,
            val updateTime: String = "",
            val updator: Int = 0
        )

        /**
         * Has the same fields as AnswerResource but is a separate type, so a value of one cannot
         * be used where the other is expected.
         */
        data class QuestionResource(
            val createTime: String = "",
            val creator: Int = 0,
            val id: Int = 0,
            val qaId: Int = 0,
            val qaImg: String = "",
            val qaType: Int = 0,
            val updateTime: String = "",
            val updator: Int = 0
        )
    }
}

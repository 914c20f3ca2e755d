/*
 * Describes a tree of immutable records. At the top is a bean holding a paged listing, a subject
 * record, a headcount field and a total period. Each listing entry carries a resource snapshot,
 * and the snapshot holds a course with courseware, outline and label lists. The classes hold no
 * logic of their own; equals, hashCode, toString, copy and componentN come from the data modifier.
 * Every constructor parameter has a default, so each class can be built with no arguments, and
 * each nested record defaults to a freshly built empty instance.
 */
package com.talviria.qadx.modelkt

/**
 * peopleNum is typed Any? but defaults to a new Any() rather than null, so a default-built bean
 * reports it as non-null. Because Any compares by identity, two separate ProjectBean() calls are
 * not equal: their peopleNum objects differ.
 */
data class ProjectBean(
    val contentPageInfo: ContentPageInfo = ContentPageInfo(),
    val peopleNum: Any? = Any(),
    val subject: Subject = Subject(),
    val totalPeriod: Int = 0
) {
    /**
     * The paging counters are independent Ints and Booleans that default to 0 and false, with
     * empty lists for list and navigatepageNums. Nothing here keeps them consistent with each
     * other or with list. For example, ContentPageInfo().copy(size = 5) still has an empty list.
     */
    data class ContentPageInfo(
        val endRow: Int = 0,
        val hasNextPage: Boolean = false,
        val hasPreviousPage: Boolean = false,
        val isFirstPage: Boolean = false,
        val isLastPage: Boolean = false,
        val list: List<ListBean> = listOf(),
        val navigateFirstPage: Int = 0,
        val navigateLastPage: Int = 0,
        val navigatePages: Int = 0,
        val navigatepageNums: List<Int> = listOf(),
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
         * The Int ids default to 0, so an absent id cannot be told apart from an id of 0. The Any?
         * audit fields each default to a distinct Any() object, not null.
         */
        data class ListBean(
            val createTime: Any? = Any(),
            val creator: Any? = Any(),
            val id: Int = 0,
            val operationType: Any? = Any(),
            val relationContentId: Int = 0,
            val resourceSnapshot: ResourceSnapshot = ResourceSnapshot(),
            val resourseSnapshotId: Int = 0,
            val subjectId: Int = 0,
            val type: Int = 0,
            val updateTime: Any? = Any(),
            val updator: Any? = Any()
        ) {
            /**
             * course defaults to Course(), whose nested lists are all empty, so a default snapshot
             * has a usable but empty course. name and type are Any?, so callers must cast or call
             * toString before using them as text or numbers.
             */
            data class ResourceSnapshot(
                val cateId: Any? = Any(),
                val content: String = "",
                val course: Course = Course(),
                val courseDuration: Any? = Any(),
                val courseHours: Any? = Any(),
                val courseUserId: Any? = Any(),
                val createTime: Any? = Any(),
                val creator: Any? = Any(),
                val id: Int = 0,
                val name: Any? = Any(),
                val orgId: Any? = Any(),
                val resourseId: Int = 0,
                val type: Any? = Any(),
                val updateTime: Any? = Any(),
                val updator: Any? = Any()
            ) {
                /**
                 * This class mixes typed fields (Strings defaulting to "", Ints to 0, period to
                 * 0.0) with untyped Any? fields. courseMeterialList and courseTeachersList are
                 * List<Any>, so each element needs a type check before use. Flags such as
                 * isDelete, isPublish and isRecommend are Ints, and this code defines no mapping
                 * of their values.
                 */
                data class Course(
                    val aim: String = "",
                    val briefInstroduce: String = "",
                    val cateId: Int = 0,
                    val cateName: String = "",
                    val content: Any? = Any(),
                    val courseCategoryVoList: Any? = Any(),
                    val courseCoursewareList: List<CourseCourseware> = listOf(),
                    val courseMeterialList: List<Any> = listOf(),
                    val courseTeachersList: List<Any> = listOf(),
                    val courseType: Int = 0,
                    val courseUserId: Any? = Any(),
                    val coursewareVoList: List<CoursewareVo> = listOf(),
                    val coverImage: String = "",
                    val createTime: String = "",
                    val createTimeStr: Any? = Any(),
                    val createType: Any? = Any(),
                    val creator: Int = 0,
                    val creatorName: Any? = Any(),
                    val dataType: Any? = Any(),
                    val duration: Int = 0,
                    val fitPeople: String = "",
                    val id: Int = 0,
                    val industryId: Any? = Any(),
                    val isCharge: Any? = Any(),
                    val isDelete: Int = 0,
                    val isPublish: Int = 0,
                    val isRecommend: Int = 0,
                    val isShare: Any? = Any(),
                    val labelCourseList: List<LabelCourse> = listOf(),
                    val labelStatus: Int = 0,
                    val learnUserNum: Any? = Any(),
                    val managerScopeId: Any? = Any(),
                    val name: String = "",
                    val notes: String = "",
                    val orgId: Any? = Any(),
                    val orgName: Any? = Any(),
                    val orgUserId: Any? = Any(),
                    val period: Double = 0.0,
                    val pvAmount: Any? = Any(),
                    val recommendSort: Any? = Any(),
                    val recommendTime: Any? = Any(),
                    val resourceId: Any? = Any(),
                    val rootOrgId: Int = 0,
                    val serialStatus: Int = 0,
                    val snapshotId: Any? = Any(),
                    val sourceType: Int = 0,
                    val state: Any? = Any(),
                    val studyPeriod: Any? = Any(),
                    val subName: String = "",
                    val unitPrice: Any? = Any(),
                    val updateTime: String = "",
                    val updator: Int = 0
                ) {
                    // courseId and coursewareId are plain Ints defaulting to 0. Nothing checks
                    // that courseId equals the id of the enclosing Course.
                    data class CourseCourseware(
                        val courseId: Int = 0,
                        val coursewareId: Int = 0,
                        val createTime: Any? = Any(),
                        val creator: Any? = Any(),
                        val id: Int = 0,
                        val updateTime: Any? = Any(),
                        val updator: Any? = Any()
                    )

                    // createTime and updateTime are String? but default to "", so they are null
                    // only when set explicitly. Readers must handle both null and the empty
                    // string.
                    data class CoursewareVo(
                        val courseOutlineList: List<CourseOutline> = listOf(),
                        val createTime: String? = "",
                        val creator: Any? = Any(),
                        val id: Int = 0,
                        val isDelete: Any? = Any(),
                        val period: Any? = Any(),
                        val rootOrgId: Int = 0,
                        val updateTime: String? = "",
                        val updator: Any? = Any()
                    ) {
                        /**
                         * Outline entries sit in a flat list. parentId, level and sort are plain
                         * Ints, and no ordering or linkage between entries is applied here, so any
                         * sorting or grouping falls to the caller.
                         */
                        data class CourseOutline(
                            val coursewareId: Int = 0,
                            val createTime: Any? = Any(),
                            val creator: Any? = Any(),
                            val id: Int = 0,
                            val isDelete: Int = 0,
                            val level: Int = 0,
                            val materialId: Any? = Any(),
                            val materialSnapshotId: Any? = Any(),
                            val materialType: Any? = Any(),
                            val name: String = "",
                            val parentId: Int = 0,
                            val period: Double = 0.0,
                            val sort: Int = 0,
                            val type: Int = 0,
                            val updateTime: Any? = Any(),
                            val updator: Any? = Any()
                        )
                    }

                    // id is Any? here, unlike the Int ids in the sibling classes, so comparing it
                    // with an Int id needs a cast or conversion first.
                    data class LabelCourse(
                        val courseId: Int = 0,
                        val createTime: Any? = Any(),
                        val creator: Any? = Any(),
                        val id: Any? = Any(),
                        val isDelete: Any? = Any(),
                        val labelId: Int = 0,
                        val labelName: String = "",
                        val updateTime: Any? = Any(),
                        val updator: Any? = Any()
                    )
                }
            }
        }
    }

    /**
     * isShelf is an Int while shelfStatus is a String, and both default independently, so no link
     * between them is enforced. A default Subject has zero ids, empty strings and non-null Any()
     * objects in its Any? fields.
     */
    data class Subject(
        val cateId: Int = 0,
        val cateName: String = "",
        val content: Any? = Any(),
        val coverImage: String = "",
        val createTime: String = "",
        val createTimeStr: Any? = Any(),
        val creator: Any? = Any(),
        val delete: Int = 0,
        val id: Int = 0,
        val isPublish: Int = 0,
        val isRecommend: Int = 0,
        val isShelf: Int = 0,
        val name: String = "",
        val number: Any? = Any(),
        val orgName: Any? = Any(),
        val period: Any? = Any(),
        val rootOrgId: Int = 0,
        val shelfStatus: String = "",
        val subjectContentList: Any? = Any(),
        val subtitle: String = "",
        val type: Int = 0,
        val updateTime: String = "",
        val updator: Int = 0
    )
}

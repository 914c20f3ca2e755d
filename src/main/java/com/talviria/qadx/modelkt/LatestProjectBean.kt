/*
 * Immutable data classes that hold one page of items together with paging counters, nested several
 * levels deep. Each item holds subject contents, and each of those holds a resource snapshot with
 * one course. A course in turn holds its coursewares, outline entries and labels. Every parameter
 * has a default, so each class can be built with no arguments. Lists then start empty, strings
 * empty and numbers zero, while each `Any?` field gets a fresh `Any()` object rather than null.
 */
package com.talviria.qadx.modelkt

/**
 * The paging counters are stored exactly as given, and nothing here checks that `total`, `pages`,
 * `pageSize`, `pageNum` and `startRow`/`endRow` agree with each other or with `list.size`. The
 * generated `equals` compares `navigatepageNums`, and `Any` compares by identity. Two beans built
 * from defaults are therefore unequal, because each gets its own `Any()`.
 */
data class LatestProjectBean(
    val endRow: Int = 0,
    val hasNextPage: Boolean = false,
    val hasPreviousPage: Boolean = false,
    val isFirstPage: Boolean = false,
    val isLastPage: Boolean = false,
    val list: List<ListBean> = emptyList(),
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
     * One listed item. The flags `delete`, `isPublish`, `isRecommend` and `isShelf` are `Int`, not
     * `Boolean`, so any check must compare numbers. `shelfStatus` is a separate string that
     * nothing here keeps in step with `isShelf`. `content` and `creator` are untyped, so readers
     * must cast them.
     */
    data class ListBean(
        val cateId: Int = 0,
        val cateName: String = "",
        val content: Any? = Any(),
        val coverImage: String = "",
        val createTime: String = "",
        val createTimeStr: String = "",
        val creator: Any? = Any(),
        val delete: Int = 0,
        val id: Int = 0,
        val isPublish: Int = 0,
        val isRecommend: Int = 0,
        val isShelf: Int = 0,
        val name: String = "",
        val number: Int = 0,
        val orgName: String = "",
        val period: Int = 0,
        val rootOrgId: Int = 0,
        val shelfStatus: String = "",
        val subjectContentList: List<SubjectContent> = emptyList(),
        val subtitle: String = "",
        val type: Int = 0,
        val updateTime: String = "",
        val updator: Int = 0
    ) {
        /**
         * Ties `subjectId` to `relationContentId` and `resourseSnapshotId` as plain numbers, with
         * no check that they match `resourceSnapshot.id`. `resourceSnapshot` is non-null and
         * defaults to a fresh `ResourceSnapshot`, so `resourceSnapshot.course` can be read without
         * null checks. Its fields may still hold only defaults.
         */
        data class SubjectContent(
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
             * Only `content`, `course` and `type` are typed here; every other field is `Any?`, so
             * its shape is unknown to the compiler. `course` defaults to `Course()`, whose lists
             * are all empty.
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
                val id: Any? = Any(),
                val name: Any? = Any(),
                val orgId: Any? = Any(),
                val resourseId: Any? = Any(),
                val type: Int = 0,
                val updateTime: Any? = Any(),
                val updator: Any? = Any()
            ) {
                /**
                 * `period` is a `Double` here but an `Int` in `ListBean`, so comparing or summing
                 * the two needs a conversion. `courseMeterialList` and `courseTeachersList` are
                 * `List<Any>`, so their elements must be cast. `courseCoursewareList` and
                 * `coursewareVoList` are independent lists, and no link between their entries is
                 * enforced.
                 */
                data class Course(
                    val aim: String = "",
                    val briefInstroduce: String = "",
                    val cateId: Int = 0,
                    val cateName: String = "",
                    val content: Any? = Any(),
                    val courseCategoryVoList: Any? = Any(),
                    val courseCoursewareList: List<CourseCourseware> = emptyList(),
                    val courseMeterialList: List<Any> = emptyList(),
                    val courseTeachersList: List<Any> = emptyList(),
                    val courseType: Int = 0,
                    val courseUserId: Any? = Any(),
                    val coursewareVoList: List<CoursewareVo> = emptyList(),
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
                    val labelCourseList: List<LabelCourse> = emptyList(),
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
                    // A plain link record pairing `courseId` with `coursewareId`. Its audit fields
                    // are untyped.
                    data class CourseCourseware(
                        val courseId: Int = 0,
                        val coursewareId: Int = 0,
                        val createTime: Any? = Any(),
                        val creator: Any? = Any(),
                        val id: Int = 0,
                        val updateTime: Any? = Any(),
                        val updator: Any? = Any()
                    )

                    // `createTime`, `rootOrgId` and `updateTime` are nullable even though their
                    // defaults are not. A null therefore appears only when passed explicitly, but
                    // every reader must still handle it.
                    data class CoursewareVo(
                        val courseOutlineList: List<CourseOutline> = emptyList(),
                        val createTime: String? = "",
                        val creator: Any? = Any(),
                        val id: Int = 0,
                        val isDelete: Any? = Any(),
                        val period: Any? = Any(),
                        val rootOrgId: Int? = 0,
                        val updateTime: String? = "",
                        val updator: Any? = Any()
                    ) {
                        /**
                         * Outline entries are stored as a flat list. `parentId`, `level` and
                         * `sort` are plain `Int` values, and no tree is built or ordering applied
                         * here. A parent with `id` 3 and a child with `parentId` 3 stay siblings
                         * in the list until a caller groups them.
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

                    // `labelId` is an `Int` while `id` is untyped. `labelName` defaults to empty,
                    // so a label built from defaults has no name.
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
}

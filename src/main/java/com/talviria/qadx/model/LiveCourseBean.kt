package com.talviria.qadx.model

import com.google.gson.annotations.SerializedName

/**
 * 直播课程列表
 * @param coverType Int 封面类型，1视频第一帧 2图片
 * @param endTime String 结束时间
 * @param id Int
 * @param isDelete Int //是否已删除，1 否 0 是
 * @param isPlayback Int 是否回放
 * @param isPublic Int 是否公开 1 公开 0 非公开
 * @param liveCover String 直播封面
 * @param liveLength Int
 * @param liveName String 直播名称
 * @param mainTeacherId Int 主讲老师的Id
 * @param mainTeacherName String 主讲老师的名称
 * @param managerCode String 直播管理 可进入直播间的角色
 * @param maxPeople Int 最大人数
 * @param orgId Int 机构ID
 * @param peakNum Int? 峰值 人数
 * @param remark String 备注
 * @param roomId String 房间号
 * @param startTime String 开始时间
 * @param state Int 直播状态，-1 未开播，0 预告，1，已结束，2 已暂停，3 已终止
 * @param studentCode String 接收人的权限code
 * @param teacherCode String 主播的权限code
 */
data class LiveCourseBean(
    @SerializedName("assistantTearcherId") val assistantTeacherId: Int = 0,
    val coverType: Int = 0,
    val endTime: String = "",
    val id: Int = 0,
    val isDelete: Int = 0,
    val isPlayback: Int = 0,
    val isPublic: Int = 0,
    val liveCover: String = "",
    val liveLength: Int = 0,
    val liveName: String = "",
    @SerializedName("mainTearcherId") val mainTeacherId: Int = 0,
    @SerializedName("mainTearcherName") val mainTeacherName: String = "",
    val managerCode: String = "",
    val maxPeople: Int = 0,
    val orgId: Int = 0,
    val peakNum: Int? = 0,
    val remark: String = "",
    val roomId: String = "",
    val startTime: String = "",
    val state: Int = -1,
    val studentCode: String = "",
    val teacherCode: String = ""
)

/*
 * Holds one page of plan results, where each record describes a scheduled session and its
 * teachers. It also lets a Record or a Teacher pass between Android components as a Parcel. The
 * outer page class carries paging counters and the record list but is not itself Parcelable. Each
 * writeToParcel writes fields in constructor order, and the matching createFromParcel reads them
 * back in that same order, so a Record's parcel embeds its teachers' parcels inline. Adding or
 * reordering a field means changing both sides together.
 */
package com.talviria.qadx.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so calling the constructor with no arguments gives an empty page
 * with zero counters and false flags.
 */
data class OffLinePlanBean2(
    val current: Int=0,
    val hitCount: Boolean=false,
    val optimizeCountSql: Boolean=false,
    val orders: List<Any> = listOf(),
    val pages: Int=0,
    val records: List<Record> = listOf(),
    val searchCount: Boolean=false,
    val size: Int=0,
    val total: Int=0
) {
    /**
     * Parceled field by field: teacherId and teachers are written as a count followed by their
     * elements, while teacherName uses the platform string list format.
     */
    data class Record(
        val classId: Int=0,
        val endTime: String="",
        val hasNotes: Int=0,
        val learnHours: Int=0,
        val planAddress: String="",
        val planDate: String="",
        val planId: Int=0,
        val planName: String="",
        val startTime: String="",
        val teacherId: List<Int> = listOf(),
        val teacherName: List<String> = listOf(),
        val teachers: List<Teacher> = listOf()
    ):Parcelable {
        /**
         * Has no nested lists, so its parcel is a flat run of ints and strings in declaration
         * order.
         */
        data class Teacher(
            val briefIntroduce: String="",
            val createTime: String="",
            val creator: Int=0,
            val headPhoto: String="",
            val id: Int=0,
            val isDelete: Int=0,
            val name: String="",
            val rootOrgId: Int=0,
            val title: String="",
            val updateTime: String="",
            val updator: Int=0
        ):Parcelable {
            companion object CREATOR : Parcelable.Creator<Teacher> {
                override fun createFromParcel(parcel: Parcel): Teacher {
                    // Arguments are positional, so each read must line up with the matching write
                    // in writeToParcel; reading a string where an int was written would shift
                    // every later field.
                    return Teacher(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt()
                    )
                }

                /**
                 * Used to build arrays of Teacher when unparceling; every slot starts as null.
                 */
                override fun newArray(size: Int): Array<Teacher?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(briefIntroduce)
                parcel.writeString(createTime)
                parcel.writeInt(creator)
                parcel.writeString(headPhoto)
                parcel.writeInt(id)
                parcel.writeInt(isDelete)
                parcel.writeString(name)
                parcel.writeInt(rootOrgId)
                parcel.writeString(title)
                parcel.writeString(updateTime)
                parcel.writeInt(updator)
            }
        }

        companion object CREATOR : Parcelable.Creator<Record> {
            override fun createFromParcel(parcel: Parcel): Record {
                // Reads in the same order that writeToParcel writes; for teacherId [3, 5] the
                // stream holds 2, 3, 5, so List(2) then reads exactly two ints.
                return Record(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    // size-prefixed list of ints
                    List(parcel.readInt()) { parcel.readInt() },
                    parcel.createStringArrayList() as List<String>,
                    // size-prefixed list of teachers
                    List(parcel.readInt()) { Teacher.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<Record?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(classId)
            parcel.writeString(endTime)
            parcel.writeInt(hasNotes)
            parcel.writeInt(learnHours)
            parcel.writeString(planAddress)
            parcel.writeString(planDate)
            parcel.writeInt(planId)
            parcel.writeString(planName)
            parcel.writeString(startTime)
            // The size goes first so the reader knows how many ints to take; an empty list writes
            // just 0.
            parcel.writeInt(teacherId.size)
            for (number in teacherId) {
                parcel.writeInt(number)
            }
            parcel.writeStringList(teacherName)
            // Each teacher is written inline through its own writeToParcel, so the reader must
            // consume exactly this many Teacher blocks before reaching anything that follows.
            parcel.writeInt(teachers.size)
            for (teacher in teachers) {
                teacher.writeToParcel(parcel, flags)
            }
        }
    }
}

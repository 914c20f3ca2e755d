package com.talviria.qadx.model;

/**
 * Data of ApiService.getTeacherInfo. No screen calls it yet, so no member is read.
 */
public class TeacherInfoBean {
}

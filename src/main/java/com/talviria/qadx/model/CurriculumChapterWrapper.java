package com.talviria.qadx.model;

import java.io.Serializable;
import java.util.List;

/**
 * A courseware of a course, holding its outline as a flat list of chapters.
 */
public class CurriculumChapterWrapper implements Serializable {

    private List<CurriculumChapter> courseOutlineList;

    public List<CurriculumChapter> getCourseOutlineList() {
        return courseOutlineList;
    }
}

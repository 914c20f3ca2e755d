package com.talviria.qadx.model;

import java.util.List;

/**
 * A training class's online tasks and recommended courses, with its anti-cheating settings for
 * courses and exams, and whether the user has a face image on file.
 */
public class TrainAllBean {
    private List<TaskListBean> taskList;
    private List<CompleteModel.CompleteData.CompleteList> recommendList;
    private coursePreventCheatingConfigDto coursePreventCheatingConfigDto;
    private examinationPreventCheatingConfigDto examinationPreventCheatingConfigDto;
    private boolean hasFaceImg;

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public List<CompleteModel.CompleteData.CompleteList> getRecommendList() {
        return recommendList;
    }

    public coursePreventCheatingConfigDto getCoursePreventCheatingConfigDto() {
        return coursePreventCheatingConfigDto;
    }

    public examinationPreventCheatingConfigDto getExaminationPreventCheatingConfigDto() {
        return examinationPreventCheatingConfigDto;
    }

    public boolean isHasFaceImg() {
        return hasFaceImg;
    }

    /**
     * A task: tasktype 1 course, 2 exam, otherwise practice (practiceType 0 course, 1 simulated,
     * 2 sequential). status is "1" not started, "2" done, "3" in progress, "4" expired;
     * handleStatus 1 not open, 2 open, 3 expired. accounted is the progress percent as text.
     */
    public static class TaskListBean {
        private int tasktype;
        private String status;
        private int handleStatus;
        private String name;
        private String img;
        private String taskId;
        private String taskVersionId;
        private String classUserTaskOnly;
        private String startTime;
        private String endTime;
        private String examStartTime;
        private String examEndTime;
        private String taskHours;
        private String accounted;
        private int practiceType;
        private int examPaperId;
        private int practiceLength;

        public int getTasktype() {
            return tasktype;
        }

        public String getStatus() {
            return status;
        }

        public int getHandleStatus() {
            return handleStatus;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTaskVersionId() {
            return taskVersionId;
        }

        public String getClassUserTaskOnly() {
            return classUserTaskOnly;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getExamStartTime() {
            return examStartTime;
        }

        public String getExamEndTime() {
            return examEndTime;
        }

        public String getTaskHours() {
            return taskHours;
        }

        public String getAccounted() {
            return accounted;
        }

        public int getPracticeType() {
            return practiceType;
        }

        public int getExamPaperId() {
            return examPaperId;
        }

        public int getPracticeLength() {
            return practiceLength;
        }
    }

    /**
     * faceSwitch 1 turns on face checks for courses, every faceTimeInterval.
     */
    public static class coursePreventCheatingConfigDto {
        private int faceSwitch;
        private int faceTimeInterval;

        public int getFaceSwitch() {
            return faceSwitch;
        }

        public int getFaceTimeInterval() {
            return faceTimeInterval;
        }
    }

    /**
     * Same settings as the exam config returned by getTestConfiguration.
     */
    public static class examinationPreventCheatingConfigDto extends ExaminationPreventCheatingConfigDto {
    }
}

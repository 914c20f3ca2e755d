/*
 * Holds one user's archive record as a tree of nested value objects: personal info, two card image
 * strings, an education image string, a list of name/key modules, an initial work post and a list
 * of work experiences, plus two int status codes and two strings. No method computes or validates
 * anything: setters store their argument and getters return the stored reference. Every nested
 * class here is an inner (non-static) class, so constructing one needs an enclosing instance, e.g.
 * bean.new InfoVOEntity(). Object fields read null and int fields read 0 until their setters run.
 */
package com.talviria.qadx.model;

import java.util.List;

/**
 * Fields are declared between the accessors rather than grouped at the top. Each of the ten
 * private fields has exactly one setter and one getter of matching name.
 */
public class ArchivesBean {

    /**
     * Null until setInfoVO runs, so a caller reading nested values through getInfoVO() must check
     * it for null first.
     */
    private InfoVOEntity infoVO;

    public void setPerfectStatus(int perfectStatus) {
        this.perfectStatus = perfectStatus;
    }

    /**
     * perfectStatus and configStatus are plain ints, so an unset value reads as 0 and cannot be
     * told apart from an explicit 0.
     */
    private int perfectStatus;

    public void setIdcardVO(IdcardVOEntity idcardVO) {
        this.idcardVO = idcardVO;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEducationImgVO(EducationImgVOEntity educationImgVO) {
        this.educationImgVO = educationImgVO;
    }

    public void setModularList(List<ModularListEntity> modularList) {
        this.modularList = modularList;
    }

    public void setInitializationWorkExperience(InitializationWorkExperienceEntity initializationWorkExperience) {
        this.initializationWorkExperience = initializationWorkExperience;
    }

    public void setConfigStatus(int configStatus) {
        this.configStatus = configStatus;
    }

    public void setExperience(ExperienceEntity experience) {
        this.experience = experience;
    }

    public void setInfoVO(InfoVOEntity infoVO) {
        this.infoVO = infoVO;
    }

    public void setFieldList(String fieldList) {
        this.fieldList = fieldList;
    }

    private IdcardVOEntity idcardVO;
    private String code;
    private EducationImgVOEntity educationImgVO;
    /**
     * May be null, and neither duplicate keys nor ordering of the ModularListEntity entries are
     * checked here.
     */
    private List<ModularListEntity> modularList;
    /**
     * A single initial post record kept apart from the list inside experience; the two are never
     * compared or merged in this class.
     */
    private InitializationWorkExperienceEntity initializationWorkExperience;

    public int getPerfectStatus() {
        return perfectStatus;
    }

    public IdcardVOEntity getIdcardVO() {
        return idcardVO;
    }

    public String getCode() {
        return code;
    }

    public EducationImgVOEntity getEducationImgVO() {
        return educationImgVO;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean.
     */
    public List<ModularListEntity> getModularList() {
        return modularList;
    }

    public InitializationWorkExperienceEntity getInitializationWorkExperience() {
        return initializationWorkExperience;
    }

    public int getConfigStatus() {
        return configStatus;
    }

    public ExperienceEntity getExperience() {
        return experience;
    }

    public InfoVOEntity getInfoVO() {
        return infoVO;
    }

    public String getFieldList() {
        return fieldList;
    }

    private int configStatus;
    private ExperienceEntity experience;
    /**
     * fieldList is kept as one String; nothing here splits or parses it.
     */
    private String fieldList;

    /**
     * Two independent string fields, so either may be null while the other is set.
     */
    public class IdcardVOEntity {

        private String idCardFrontImg;

        public void setIdCardFrontImg(String idCardFrontImg) {
            this.idCardFrontImg = idCardFrontImg;
        }

        public void setIdCardBackImg(String idCardBackImg) {
            this.idCardBackImg = idCardBackImg;
        }

        private String idCardBackImg;

        public String getIdCardFrontImg() {
            return idCardFrontImg;
        }

        public String getIdCardBackImg() {
            return idCardBackImg;
        }
    }

    /**
     * Wraps one string in its own object, so getEducationImgVO() can be null independently of the
     * string inside it being null.
     */
    public class EducationImgVOEntity {

        private String educationImg;

        public void setEducationImg(String educationImg) {
            this.educationImg = educationImg;
        }

        public String getEducationImg() {
            return educationImg;
        }
    }

    /**
     * Neither name nor key is checked for null or uniqueness.
     */
    public class ModularListEntity {

        private String name;
        private String key;

        public void setName(String name) {
            this.name = name;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public String getKey() {
            return key;
        }
    }

    public class InitializationWorkExperienceEntity {

        private String initialPost;
        private String company;
        private String job;
        private String department;
        /**
         * Dates here are plain Strings, so no format or start-before-end ordering is enforced.
         */
        private String startDate;

        public void setInitialPost(String initialPost) {
            this.initialPost = initialPost;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getInitialPost() {
            return initialPost;
        }

        public String getCompany() {
            return company;
        }

        public String getJob() {
            return job;
        }

        public String getDepartment() {
            return department;
        }

        public String getStartDate() {
            return startDate;
        }
    }

    public class ExperienceEntity {
        /**
         * The getter hands back the same WorkExRequest list instance the setter stored, including
         * null if none was set.
         */
        private List<WorkExRequest> userWorkExperienceList;

        public void setUserWorkExperienceList(List<WorkExRequest> userWorkExperienceList) {
            this.userWorkExperienceList = userWorkExperienceList;
        }

        public List<WorkExRequest> getUserWorkExperienceList() {
            return userWorkExperienceList;
        }

        /**
         * Nested inside ExperienceEntity, so an instance needs an ExperienceEntity, e.g.
         * experience.new UserWorkExperienceListEntity().
         */
        public class UserWorkExperienceListEntity {

            private String endDate;
            /**
             * An int defaulting to 0, stored alongside endDate but not used to interpret it
             * anywhere in this class.
             */
            private int endDateType;
            private String job;
            private String company;
            private String startDate;

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public void setEndDateType(int endDateType) {
                this.endDateType = endDateType;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public void setJob(String job) {
                this.job = job;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public int getEndDateType() {
                return endDateType;
            }

            public String getCompany() {
                return company;
            }

            public String getJob() {
                return job;
            }

            public String getStartDate() {
                return startDate;
            }
        }
    }

    /**
     * Every field except userJobs is a String, so birthday, id numbers and dates are held as text
     * without parsing, and unset ones read as null.
     */
    public class InfoVOEntity {

        private String birthday;
        private String education;
        private String headImg;
        private String gender;
        private String nation;
        private String idCard;
        private String professional;
        private String phone;
        private String name;
        private String userCreateDate;
        private String company;
        private String politicalOutlook;
        private String job;
        private String workTime;
        private String graduationSchool;
        private String studyMajor;
        private String jobs;
        /**
         * jobs and userJobs are set independently, and nothing here keeps the single String and
         * the list of UserJobsBean in step.
         */
        private List<UserJobsBean> userJobs;

        public List<UserJobsBean> getUserJobs() {
            return userJobs;
        }

        public void setUserJobs(List<UserJobsBean> userJobs) {
            this.userJobs = userJobs;
        }

        public String getJobs() {
            return jobs;
        }

        public void setJobs(String jobs) {
            this.jobs = jobs;
        }

        public String getGraduationSchool() {
            return graduationSchool;
        }

        public void setGraduationSchool(String graduationSchool) {
            this.graduationSchool = graduationSchool;
        }

        public String getStudyMajor() {
            return studyMajor;
        }

        public void setStudyMajor(String studyMajor) {
            this.studyMajor = studyMajor;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setProfessional(String professional) {
            this.professional = professional;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUserCreateDate(String userCreateDate) {
            this.userCreateDate = userCreateDate;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setPoliticalOutlook(String politicalOutlook) {
            this.politicalOutlook = politicalOutlook;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getEducation() {
            return education;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getGender() {
            return gender;
        }

        public String getNation() {
            return nation;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getProfessional() {
            return professional;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public String getUserCreateDate() {
            return userCreateDate;
        }

        public String getCompany() {
            return company;
        }

        public String getPoliticalOutlook() {
            return politicalOutlook;
        }

        public String getJob() {
            return job;
        }
        /**
         * Nested inside InfoVOEntity, so construction needs an InfoVOEntity instance. Its boxed
         * Integer and Boolean fields keep a never-set value as null rather than 0 or false.
         * Unboxing such a value, e.g. int i = bean.getId(), throws a NullPointerException.
         */
        public class UserJobsBean {

            private String createTime;
            private Integer updator;
            private String updateTime;
            private Integer id;
            private Integer userId;
            private Integer jobId;
            private String jobName;
            /**
             * Typed Object, so any value can be stored, and callers must check its runtime type
             * before casting.
             */
            private Object depId;
            private Integer baseOrgId;
            private Integer creator;
            private Boolean isDelete;

            public Integer getCreator() {
                return creator;
            }

            public void setCreator(Integer creator) {
                this.creator = creator;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Integer getUpdator() {
                return updator;
            }

            public void setUpdator(Integer updator) {
                this.updator = updator;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getUserId() {
                return userId;
            }

            public void setUserId(Integer userId) {
                this.userId = userId;
            }

            public Integer getJobId() {
                return jobId;
            }

            public void setJobId(Integer jobId) {
                this.jobId = jobId;
            }

            public Object getDepId() {
                return depId;
            }

            public void setDepId(Object depId) {
                this.depId = depId;
            }

            public Integer getBaseOrgId() {
                return baseOrgId;
            }

            public void setBaseOrgId(Integer baseOrgId) {
                this.baseOrgId = baseOrgId;
            }

            public Boolean getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(Boolean isDelete) {
                this.isDelete = isDelete;
            }

            public String getJobName() {
                return jobName;
            }

            public void setJobName(String jobName) {
                this.jobName = jobName;
            }
        }
    }
}

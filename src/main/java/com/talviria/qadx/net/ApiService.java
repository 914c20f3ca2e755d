/*
 * Declares the app's HTTP contract with its backend as one Retrofit interface, where each abstract
 * method maps to a single endpoint and returns an RxJava Observable. Retrofit builds the
 * implementation at runtime. A request goes out when the returned Observable is subscribed, and
 * the response body is converted to the declared type. That type is usually a CommonResponse
 * wrapping a model bean, but some methods take a bean, Object or raw ResponseBody directly.
 * Arguments reach the server as form fields, query parameters, a caller-built RequestBody or a
 * multipart part, depending on each parameter's annotation. The interface holds no state and
 * imposes no call order of its own.
 */
package com.talviria.qadx.net;

import com.talviria.qadx.model.ArchivesBean;
import com.talviria.qadx.model.AssessmentBean;
import com.talviria.qadx.model.AttentionModel;
import com.talviria.qadx.model.CartInfoBean;
import com.talviria.qadx.model.CateNavigationModel;
import com.talviria.qadx.model.Category;
import com.talviria.qadx.model.CertificateBean;
import com.talviria.qadx.model.CertificateListBean;
import com.talviria.qadx.model.ChoiceExam;
import com.talviria.qadx.model.CommentBean;
import com.talviria.qadx.model.CommonData;
import com.talviria.qadx.model.CommonResponse;
import com.talviria.qadx.model.CompleteModel;
import com.talviria.qadx.model.Curriculum;
import com.talviria.qadx.model.DailyExaminationQuestionsBean;
import com.talviria.qadx.model.DataLogin;
import com.talviria.qadx.model.ErrorBookList;
import com.talviria.qadx.model.ExamCategory;
import com.talviria.qadx.model.ExamInfoBean;
import com.talviria.qadx.model.ExamQuestionsBean;
import com.talviria.qadx.model.ExaminationListBean;
import com.talviria.qadx.model.ExaminationPreventCheatingConfigDto;
import com.talviria.qadx.model.ExercisesDaily;
import com.talviria.qadx.model.ExercisesSpecial;
import com.talviria.qadx.model.ExercisesWeekly;
import com.talviria.qadx.model.HistoricalPerformanceBean;
import com.talviria.qadx.model.IntegralSubsidiaryBean;
import com.talviria.qadx.model.JsonRootMicroVideoBean;
import com.talviria.qadx.model.LearnRecord;
import com.talviria.qadx.model.LecturerModel;
import com.talviria.qadx.model.LiveCourseBean;
import com.talviria.qadx.model.LiveRoleBean;
import com.talviria.qadx.model.LntegratingthebasicBean;
import com.talviria.qadx.model.MainFunc1;
import com.talviria.qadx.model.MasterAnswerBean;
import com.talviria.qadx.model.MaterialInfo;
import com.talviria.qadx.model.MicroVideoData;
import com.talviria.qadx.model.NoteBean;
import com.talviria.qadx.model.OffLinePlanBean2;
import com.talviria.qadx.model.PressSingleBean;
import com.talviria.qadx.model.QuestionBank;
import com.talviria.qadx.model.QuestionInfo;
import com.talviria.qadx.model.QuestionWrapper;
import com.talviria.qadx.model.RankingBean;
import com.talviria.qadx.model.RecommendModel;
import com.talviria.qadx.model.RecommendedMaster;
import com.talviria.qadx.model.RecommendedNewsBean;
import com.talviria.qadx.model.ResultsBean;
import com.talviria.qadx.model.SmallClassBean;
import com.talviria.qadx.model.SpecialBean;
import com.talviria.qadx.model.SpecialSingleTopicBean;
import com.talviria.qadx.model.StudyDataBean;
import com.talviria.qadx.model.StudyRecordBean;
import com.talviria.qadx.model.SwitchTheNative;
import com.talviria.qadx.model.TasKListBeanKt;
import com.talviria.qadx.model.TaskListBean;
import com.talviria.qadx.model.TeacherInfoBean;
import com.talviria.qadx.model.TeacherModel;
import com.talviria.qadx.model.TestInformationBean;
import com.talviria.qadx.model.TestQuestions;
import com.talviria.qadx.model.TrainAllBean;
import com.talviria.qadx.model.TrainDataBean;
import com.talviria.qadx.model.TrainDetailsBean;
import com.talviria.qadx.model.TrainInfoBean;
import com.talviria.qadx.model.Upgrade;
import com.talviria.qadx.model.UserInfoModel;
import com.talviria.qadx.model.VideoListBean;
import com.talviria.qadx.modelkt.AlertsBean;
import com.talviria.qadx.modelkt.ContrastBean;
import com.talviria.qadx.modelkt.CriminalrecordsBean;
import com.talviria.qadx.modelkt.ExamDetail;
import com.talviria.qadx.modelkt.Graphic;
import com.talviria.qadx.modelkt.IndustBean;
import com.talviria.qadx.modelkt.Integralsubsidiary;
import com.talviria.qadx.modelkt.JobsBean;
import com.talviria.qadx.modelkt.LatestProjectBean;
import com.talviria.qadx.modelkt.LearnigBean;
import com.talviria.qadx.modelkt.LearningRecordBean;
import com.talviria.qadx.modelkt.MasterIntroduceBean;
import com.talviria.qadx.modelkt.MyCommentsBean;
import com.talviria.qadx.modelkt.NameofthecertificateBean;
import com.talviria.qadx.modelkt.OtherBean;
import com.talviria.qadx.modelkt.ProjectBean;
import com.talviria.qadx.modelkt.PromotionBean;
import com.talviria.qadx.modelkt.QueryTheProgress;
import com.talviria.qadx.modelkt.ReplyBean;
import com.talviria.qadx.modelkt.ReproductBean;
import com.talviria.qadx.modelkt.SimulationBean;
import com.talviria.qadx.modelkt.TxCaptchaBean;
import com.talviria.qadx.modelkt.UnitBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("user/security/wxlogin")
    Observable
            <CommonResponse<DataLogin>> loginTypeAccount(@Field("idCardSixSuffix") String idCardSixSuffix,
                                                         @Field("captchaId") String captchaId,
                                                         @Field("graphCaptcha") String graphCaptcha,
                                                         @Field("loginId") String loginId, @Field("password") String password);

    //验证码登录
    @FormUrlEncoded
    @POST("user/security/wxlogin")
    Observable
            <CommonResponse<DataLogin>> loginTypeSmsCode(@Field("idCardSixSuffix") String idCardSixSuffix,
                                                         @Field("captchaId") String captchaId,
                                                         @Field("graphCaptcha") String graphCaptcha,
                                                         @Field("phone") String phone, @Field("checkCode") String checkCode);

    //退出登录
    @POST("user/security/loginOut")
    Observable
            <CommonResponse<Object>> getLoginOut();

    //获取用户详情
    @POST("user/security/info")
    Observable
            <UserInfoModel> getUserInfo();

    //切换机构
    @FormUrlEncoded
    @POST("user/security/changeorg")
    Observable
            <CommonResponse<Object>> ChangOrg(@Field("orgUserId") int orgUserId);

    //校验是否为初始密码
    @FormUrlEncoded
    @POST("user/security/api/isDefaultPwd")
    Observable
            <CommonResponse<Boolean>> validateInitialPwd(@Field("account") String account, @Field("pwd") String pwd);

    //更换手机号
    @FormUrlEncoded
    @POST("user/security/upsetPhone")
    Observable
            <CommonResponse<Object>> updatePhone(@Field("checkCode") String checkCode, @Field("newPhone") String newPhone,
                                                 @Field("oldPhone") String oldPhone);

    //上传图片
    @Multipart
    @POST("user/file/upload")
    Observable
            <CommonResponse<String>> upload(@Part MultipartBody.Part fileParts);

    //上传文件
    @PUT
    Observable
            <ResponseBody> putUploadFile(@Url String url, @Body RequestBody file);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segments of the base URL, unlike the relative paths around it. objectKey travels as a URL
     * query parameter even though the method is POST. No body parameter is declared, so the POST
     * carries an empty body, and a null objectKey drops the parameter entirely. The result is the
     * String held inside CommonResponse.
     */
    @POST("/resource/oss/getTemporaryUploadUrl")
    Observable
            <CommonResponse<String>> getTemporaryUploadUrl(@Query("objectKey") String objectKey);

    /**
     * The caller builds the whole body, including its media type, because a RequestBody is sent
     * unchanged. The list elements are typed Object, so the caller receives the converter's
     * generic representation of each entry rather than a model bean.
     */
    @POST("user/user/org/getOrganizeList")
    Observable
            <CommonResponse<ArrayList<Object>>> getOrganizeList(@Body RequestBody body);

    /**
     * Both values go into a form-encoded body. appType is a primitive, so 0 is sent as "0" and can
     * never be omitted. A null mode leaves that field out of the form. The response is an
     * ArrayList of MainFunc1 inside CommonResponse.
     */
    @FormUrlEncoded
    @POST("user/index/funcList")
    Observable
            <CommonResponse<ArrayList<MainFunc1>>> getFuncList(@Field("appType") int appType,
                                                               @Field("mode") String mode);

    //获取微视列表
    @POST("news/microVideo/getListByStudent")
    Observable
            <CommonResponse<CommonData<MicroVideoData.MicroVideoBean>>> getStudentsGetAListOfMicroVideos(@Body RequestBody body);

    //更新播放量 打开微视调用
    @FormUrlEncoded
    @POST("news/microVideo/updatePlayVolume")
    Observable
            <CommonResponse> getPlayTheRefresh(@Field("id") int id);

    //查询已学习的新闻
    @GET("news/news/merge/learnList")
    Observable
            <PressSingleBean> getTheNewsListIsUpdated(@QueryMap Map<String, Object> options);

    //新闻列表接口
    @POST("news/news/list")
    Observable
            <CommonResponse<CommonData<CateNavigationModel.NewsDataItem>>> getNewsListData(@Body RequestBody requestBody);

    //    获取未读消息数
    @GET("user/message/getMsgCountByUnRead")
    Observable
            <CommonResponse<Integer>> getUnreadData();

    /**
     * Sends a caller-built body with POST and reads a single AlertsBean from CommonResponse. Any
     * paging or filtering fields have to be written into that body by the caller, because the
     * method declares no query or form parameters of its own.
     */
    @POST("user/message/staffReceiveMsg")
    Observable
            <CommonResponse<AlertsBean>> getAlertsData(@Body RequestBody body);
    //    某条消息设置为已读
    @PATCH("user/message/readMsg")
    Observable
            <CommonResponse<Object>> readMsgData(@Query("msgId") String msgId);

    //导航
    @POST("news/news/cate/list")
    Observable
            <CommonResponse<List<CateNavigationModel.NavigationData>>> getListData();

    // 档案
    @GET("user/archives")
    Observable
            <CommonResponse<ArchivesBean>> archives();

    //    更新一寸照
    @FormUrlEncoded
    @POST("user/archives/UpdateOneInchPhoto")
    Observable
            <CommonResponse<String>> UpdateOneInchPhoto(@Field("userId") int userId, @Field("oneInchPhoto") String oneInchPhoto);

    /**
     * From here, four consecutive user/archives POSTs each send a caller-built RequestBody and
     * expect a bare String inside CommonResponse. The field layout of each archive section
     * therefore lives entirely with whoever builds the body.
     */
    @POST("user/archives/educatioimg")
    Observable
            <CommonResponse<String>> educatioimg(@Body RequestBody params);

    /**
     * Same request and response shape as educatioimg above, sent to the idcard archive path. Only
     * the body the caller builds distinguishes what is submitted.
     */
    @POST("user/archives/idcard")
    Observable
            <CommonResponse<String>> archives_idcard(@Body RequestBody params);

    /**
     * Same shape as the other archive POSTs, sent to the experience path. The String result comes
     * back inside CommonResponse.
     */
    @POST("user/archives/experience")
    Observable
            <CommonResponse<String>> archives_experience(@Body RequestBody params);

    /**
     * Last of the four archive POSTs; it targets info_new and, like the others, returns a String
     * inside CommonResponse.
     */
    @POST("user/archives/info_new")
    Observable
            <CommonResponse<String>> archives_info(@Body RequestBody params);

    /**
     * Paging is passed as two primitive query values, so both always appear in the URL. For
     * example, assessmentrecord(1, 20) requests
     * user/archives/assessment/record?startPage=1&pageSize=20. A zero is sent literally as 0 and
     * is not skipped.
     */
    @GET("user/archives/assessment/record")
    Observable
            <CommonResponse<AssessmentBean>> assessmentrecord(@Query("startPage") int startPage, @Query("pageSize") int pageSize);

//    修改密码 更新密码
    @FormUrlEncoded
    @POST("user/security/updatePwd")
    Observable
            <CommonResponse<Object>> getUpdatePwd(@Field("oldpwd") String oldpwd, @Field("pwd") String pwd);
//     我的考试
    @POST("user/exam/examinationList")
    Observable
            <CommonResponse<CommonData<Object>>> examinationList(@Body RequestBody params);

    //        获取考试统计
    @GET("user/exam/examinationStatistics")
    Observable
            <CommonResponse<Object>> examinationStatistics(@Query("examinationId") int examinationId);
//权限
    @GET("user/role/manage/getAppAuthorityMenu")
    Observable<Object> getAppAuthorityMenu();
    //    使用验证码登录验证手机号
    @FormUrlEncoded
    @POST("user/security/verifyCode")
    Observable
            <CommonResponse<Object>> verifySmsCode(@Field("phone") String mPhone, @Field("checkCode") String mSmsCode, @Field("isRegist") int num);
    //发送短信验证码
    @POST("user/message/sms/send")
    Observable
            <CommonResponse<Object>> sendSmsCode(@Body RequestBody data);
    //重置密码
    @FormUrlEncoded
    @POST("user/security/resetPwd")
    Observable
            <CommonResponse<Object>> resetPwd(@Field("cellPhone") String phone, @Field("newPwd") String newPwd, @Field("verifyCode") String checkCode);
//    获取试卷信息
    @GET("ques/examPaper/getExaminationInfo")
    Observable
            <CommonResponse<Object>> getExamPaperInfo(@Query("examinationId") int examinationId);
    //      获取考试分类列表
    @POST("resource/category/getList")
    Observable
            <CommonResponse<CommonData<ExamCategory>>> getExamCategoryList(@Body RequestBody body);

    //        获取题库列表
    @POST("ques/quesLib/getExamPaperQuestionLibList")
    Observable
            <CommonResponse<CommonData<QuestionBank>>> getExamPaperQuestionLibList(@Body RequestBody params);
//     获取班级列表
    @POST("resource/teacherClass/getList")
    Observable
            <CommonResponse<SmallClassBean>> getSmallClassList(@Body RequestBody params);

    //      获取课程分类列表
    @POST("resource/category/getList")
    Observable
            <CommonResponse<CommonData<Category>>> getCurriculumCategoryList(@Body RequestBody params);
//        获取辅导老师
    @POST("resource/teacher/getList")
    Observable
            <CommonResponse<CommonData<TeacherModel.TeacherData>>> getCurriculumTeacherData(@Body RequestBody params);

    //    获取老师信息
    @FormUrlEncoded
    @POST("resource/teacher/get")
    Observable
            <TeacherModel> getTeacher(@Field("teacherId") String teacherId, @Field("requestType") int requestType);

    //    获取辅导老师详情
    @GET("resource/teacher/getTeacherInfo")
    Observable
            <CommonResponse<TeacherInfoBean>> getTeacherInfo(@Query("teacherId") int teacherId);
    //    获取职务 行业
    @POST(" resource/teacher/industry/search")
    Observable
            <CommonResponse<List<IndustBean>>> getIndustryData();
    //    获取单位
    @GET("user/org/get2DeptIds")
    Observable
            <CommonResponse<List<UnitBean>>> getUnitData();
    //    获取岗位
    @POST("user/jobs/getList")
    Observable
            <CommonResponse<JobsBean>> getJobs(@Body RequestBody params);
    //    提分辅导
    @POST("resource/teacherQo/getList")
    Observable
            <CommonResponse<MasterAnswerBean>> getAnswerList(@Body RequestBody params);

    //    删除提问
    @FormUrlEncoded
    @POST("resource/teacherQo/del")
    Observable
            <CommonResponse<Object>> getAnswerListDelete(@Field("id") int id);

    //    根据课程id（登入）获取课程详情
    @GET("user/course/hf/getCourseInfo")
    Observable
            <CommonResponse<Curriculum>> getCurriculumDetails(@Query("courseId") String strId, @Query("snapshotId") String snapId, @Query("courseUserId") String courseUserId, @Query("listType") int type);
    //     获取老师的其他课程
    @POST("user/course/getCourseInfoByTeacher")
    Observable
            <CommonResponse<RecommendModel.RecomendData>> getCourseInfoByTeacher(@Body RequestBody params);

    //    获取学习进度
    @FormUrlEncoded
    @POST("resource/outline/study/getStudyProcess")
    Observable
            <CommonResponse<List<QueryTheProgress>>> getLearningProcess(@Field("courseId") int courseId, @Field("classId") int classId);
    //    获取评论 Comments
    @POST("user/frontCourseComment/myCommentList")
    Observable
            <CommonResponse<MyCommentsBean>> getComments(@Body RequestBody data);
    //      按课程获取评论
    @POST("user/frontCourseComment/courseIdList")
    Observable
            <CommonResponse<MyCommentsBean>> getCommentsCourseIdList(@Body RequestBody data);

    //    获取回复
    @POST("user/frontCourseComment/commentIdList")
    Observable
            <CommonResponse<ReplyBean>> getCommentsReply(@Body RequestBody data);
    //    保存课程评论
    @POST("user/frontCourseComment/saveComment")
    Observable
            <CommonResponse<Object>> getCurriculumReview(@Body RequestBody data);
    //    保存回复
    @POST("user/frontCourseComment/saveReply")
    Observable
            <CommonResponse<Object>> getCurriculumReviewReply(@Body RequestBody data);
    //    删除评论
    @POST("user/frontCourseComment/delComment")
    Observable
            <CommonResponse<ReplyBean>> getCommentsReplyDelete(@Body RequestBody data);

    //    删除回复接口
    @POST("user/frontCourseComment/delReply")
    Observable
            <CommonResponse<Object>> getReplyDelete(@Body RequestBody data);

    //    培训项目
    @GET("user/subject/hf/getSubjectIndex")
    Observable
            <CommonResponse<ProjectBean>> getProjectDetails(@Query("subjectId") int subjectId, @Query("pageSize") int pageSize, @Query("startPage") int startPage);
    //    课程
    @POST("user/course/hf/getCourseList")
    Observable
            <CommonResponse<CommonData<Curriculum>>> getCurriculumList(@Body RequestBody data);

    //    用户分配的课程
    @GET("user/course/hf/getUserDistributeCourse")
    Observable
            <CompleteModel> getUserCourse(@Query("pageSize") int pageSize, @Query("startPage") int startPage);

    //    课程学习记录
    @GET("user/uc/getCourseLearnRecordList")
    Observable
            <CommonResponse<StudyRecordBean>> getCourseLearnRecordList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                                       @Query("userId") int userId, @Query("courseName") String courseName,
                                                                       @Query("startTime") String startTime, @Query("endTime") String endTime);

    //    历史成绩
    @GET("user/exam/user/resultList")
    Observable
            <CommonResponse<HistoricalPerformanceBean>> getHistoricalPerformance(@Query("examId") String testId);

    //获取图形验证码
    @GET("user/security/api/graphCaptcha")
    Observable
            <TxCaptchaBean> getGraphCaptcha();
    //    成绩信息
    @GET("user/exam/history")
    Observable
            <CommonResponse<ResultsBean>> getPerformanceInformation(@Query("userExamResultId") String testId, @Query("actionType") String actionType);

    //    题目解析
    @GET("user/exam/question/analysis")
    Observable
            <CommonResponse<ExamQuestionsBean>> getTestQuestionParsing(@Query("examUserResultId") String testId,@Query("type") String type, @Query("limitCheck") String limitCheck, @Query("questionType") String questionsType);

    //    考试信息
    @GET("ques/exam/user/info")
    Observable
            <CommonResponse<TestInformationBean>> getTestInformation(@Query("examId") String testId);

//    交卷
    @POST("ques/exam/user")
    @Headers({"CONNECT_TIMEOUT:40000", "READ_TIMEOUT:40000", "WRITE_TIMEOUT:40000"}) //信息头
    Observable
            <CommonResponse<ResultsBean>> getSubmitTheTest(@Body RequestBody publishRequestDtoList);
//    查看试卷
    @GET("ques/exam/user")
    @Headers({"CONNECT_TIMEOUT:40000", "READ_TIMEOUT:40000", "WRITE_TIMEOUT:40000"}) //信息头
    Observable
            <CommonResponse<ExamQuestionsBean>> getForQuestions(@Query("examId") String testId);

    //    查询练习信息
        @GET("ques/practice/getPracticeInfo")
        Observable
                <TestQuestions> getMyTraining(@Query("practiceId") String practiceId);

//     获取关注列表
    @POST("user/user/attention/getUserAttention")
    Observable
            <CommonResponse
                    <AttentionModel.AttentionData>> getUserAttention(@Body RequestBody user);

//    老师列表
    @POST("resource/teacher/getList")
    Observable
            <CommonResponse
                    <LecturerModel.LecturerData>> getTeacherList(@Body RequestBody user);

    // 关注或取消关注
    @POST("user/user/attention/saveOrCancel")
    Observable
            <CommonResponse<Object>> getSaveorCancel(@Body RequestBody user);

    //    保存学习时长
    @POST("api/v1/behavior/collection")
    Observable
            <CommonResponse<Object>> saveStudyTime(@Body RequestBody data);

    /**
     * Returns ContrastBean directly, not inside CommonResponse, as the face comparison call just
     * below also does. The converter therefore parses the top-level JSON of this response as that
     * bean.
     */
    @POST("user/study/record/insert")
    Observable
            <ContrastBean> getInsertRecord(@Body RequestBody data);

    /**
     * 验证人脸
     */
    @POST("user/face/compareFace")
    Observable
            <ContrastBean> getContrast(@Body RequestBody data);


    /**
     * Response is a bare ReproductBean. The face add call right after returns ReproductBean
     * wrapped in CommonResponse, so the two bodies have different top-level shapes and each method
     * must be handled with its own type.
     */
    @POST("user/face/isHave")
    Observable
            <ReproductBean> getIsThereABaseMap(@Body RequestBody data);
    //    人脸录入
    @POST("user/face/add")
    Observable
            <CommonResponse
                    <ReproductBean>> getAddReproduction(@Body RequestBody data);

    //提交提问
    @POST("resource/teacherQo/question")
    Observable
            <CommonResponse
                    <Object>> getUploadPictures(@Body RequestBody data);

    //    讲师详情（简介）
    @FormUrlEncoded
    @POST("resource/teacher/get")
    Observable
            <CommonResponse
                    <MasterIntroduceBean>> getMasterIntroduction(@Field("teacherId") String userID);
    //    讲师列表
    @POST("resource/teacher/getList_new")
    Observable
            <CommonResponse
                    <RecommendedMaster>> getMasterList(@Body RequestBody data);
    //    最新项目
    @POST("user/subject/hf/getSubjectList")
    Observable
            <CommonResponse
                    <LatestProjectBean>> latestProjectData(@Body RequestBody data);

    //    直播课程列表
    @POST("bjylive/frontLive/liveList")
    Observable
            <CommonResponse
                    <CommonData<LiveCourseBean>>> getCloudClassroomList(@Body RequestBody data);

    //    老师直播课程列表
    @POST("bjylive/frontLive/tearcherLive")
    Observable
            <CommonResponse
                    <CommonData<LiveCourseBean>>> getMasterLiveCourseList(@Body RequestBody data);
    //   获取直播课程地址
    @POST("bjylive/frontLive/liveRole")
    Observable
            <CommonResponse
                    <LiveRoleBean>> getLiveCourseLiveRole(@Body RequestBody data);

    //    获取直播课程回放地址
    @POST("bjylive/liveBack/backUrl")
    Observable
            <CommonResponse
                    <String>> getLiveCourseBackUrl(@Body RequestBody data);

    // 讲师直播列表
    @POST("bjylive/frontLive/tearchLive")
    Observable
            <CommonResponse
                    <CommonData<LiveCourseBean>>> getMasterValueList(@Body RequestBody data);

    // 我的管理直播
    @POST("bjylive/frontLive/myManagerLive")
    Observable
            <CommonResponse
                    <CommonData<LiveCourseBean>>> getMyManagerLiveList(@Body RequestBody data);
    // 我的直播
    @POST("bjylive/frontLive/myLiveCourse")
    Observable
            <CommonResponse
                    <CommonData<LiveCourseBean>>> getMyLiveCourseList(@Body RequestBody data);

    //    班级详情
    @GET("user/class/info")
    Observable
            <CommonResponse
                    <TrainAllBean>> getTrainDetailsList(@Query("classId") int classId);

    //    学习记录
    @POST("user/study/record/search")
    Observable
            <CommonResponse
                    <LearningRecordBean>> getRecord(@Body RequestBody data);

    //    报名班级详情
    @FormUrlEncoded
    @POST("train/tClass/get")
    Observable
            <CommonResponse
                    <TrainDetailsBean>> getTrainDetailsHead(@Field("classId") int classId,@Field("appKey") String appKey,@Field("orgId") int orgId,@Field("userId") int userId);
//    我的班级
    @POST("train/classUserTask/getUserTrainPage")
    Observable
            <CommonResponse
                    <TrainDataBean>> getUserTrainList(@Body RequestBody data);

    //    我的班级信息
    @POST("train/classUser/getUserTrainInfoList")
    Observable
            <CommonResponse
                    <TrainInfoBean>> getUserTrainInfoList(@Body RequestBody data);

    //    班级学员证信息
    @GET("train/classUser/getClassStudentCartInfo")
    Observable
            <CommonResponse
                    <CartInfoBean>> getClassStudentCartInfo(@Query("classId") int classId, @Query("userId") int userId);

    /**
     * The query names differ from the Java parameter names: type is sent as belong, and pageNo as
     * pageNum. For example, getCertificateList(1, 1, 10) requests
     * user/certificateUser/list?belong=1&pageNum=1&pageSize=10.
     */
    @GET("user/certificateUser/list")
    Observable
            <CommonResponse
                    <CertificateListBean>> getCertificateList(@Query("belong") int type, @Query("pageNum") int pageNo, @Query("pageSize") int pageSize);
//    学习资料列表
    @POST("resource/material/studyList")
    Observable
            <CommonResponse
                    <LearnigBean>> getlearning(@Body RequestBody user);

    //    获取证书详情
    @GET("user/certificateUser/getUserCertificateInfo")
    Observable
            <CommonResponse
                    <CertificateBean>> getCertificate(@Query("certificateUserId") int certificateUserId);
//    证书名称列表
    @POST("learn/credentials/certificateIdNameList")
    Observable
            <CommonResponse
                    <List<NameofthecertificateBean>>> getCertificate(@Body RequestBody user);

    //    删除晋升
    @GET("user/promotion/del")
    Observable
            <CommonResponse
                    <Object>> getDelete(@Query("id") int id);

    //    班级讲义笔记
    @GET("train/off/class/notes/stuClassLectureNotesPage")
    Observable
            <CommonResponse
                    <NoteBean>> notes(@Query("classId") int classId, @Query("pageNo") int currentPageo, @Query("pageSize") int pageSize);

    //查询离线计划
    @GET("train/class/plan/stuOfflineClassPlanPage")
    Observable
            <CommonResponse
                    <OffLinePlanBean2>> stuOfflineClassPlanPage(@Query("classId") int classId, @Query("pageNo") int currentPageo, @Query("pageSize") int pageSize);

    //    查看离线计划的相关笔记
    @GET("train/off/class/stuRelatedNoteList")
    Observable
            <CommonResponse
                    <List<NoteBean.RecordsEntity>>> stuRelatedNoteList(@Query("classId") int classId, @Query("offlinePlanId") int offlinePlanId);

    //    系统开关信息
    @GET("config/switch/systemInfo")
    Observable
            <SwitchTheNative> getTryToSwitch(@Query("system") int system);

    //    版本更新信息
    @POST("config/config/updateVersionInfo")
    Observable
            <CommonResponse
                    <Upgrade>> getUpgrade(@Body RequestBody user);

    // 个人中心获取积分余额
    @POST("bjylive/frontIntegral/initPersonCenter")
    Observable
            <CommonResponse
                    <LntegratingthebasicBean>> getBasicInformation();

    //    查询积分流水表
    @POST("bjylive/frontIntegral/IntegralList")
    Observable
            <CommonResponse
                    <List<IntegralSubsidiaryBean>>> getIntegralSubsidiary();

    /**
     * Same path as the no-argument getIntegralSubsidiary above. This overload sends a body and
     * expects one Integralsubsidiary object instead of a List of IntegralSubsidiaryBean. Java
     * picks the overload from the arguments passed, and each overload reads a different response
     * shape from the same endpoint.
     */
    @POST("bjylive/frontIntegral/IntegralList")
    Observable
            <CommonResponse
                    <Integralsubsidiary>> getIntegralSubsidiary(@Body RequestBody user);

    // 查询任务列表
    @POST("bjylive/frontIntegral/taskAllList")
    Observable
            <CommonResponse
                    <TasKListBeanKt>> getTaskList(@Body RequestBody user);

    /**
     * Overloads getTaskList. The RequestBody version posts to an integral task path, while this
     * one is a GET on user/task/list with results paged inside CommonData. All three arguments are
     * primitives, so each is always present. For example, page 2, pageSize 20 and type 0 give
     * ?page=2&pageSize=20&type=0.
     */
    @GET("user/task/list")
    Observable
            <CommonResponse
                    <CommonData<TaskListBean>>> getTaskList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("type") int type);

    /**
     * The Observable is typed Object with no CommonResponse wrapper, so no model binding happens.
     * Callers receive the converter's generic form of the JSON and must read fields out of it
     * themselves.
     */
    @POST("bjylive/frontIntegral/saveIntegral")
    Observable<Object> saveIntegral(@Body RequestBody user);

    /**
     * Same untyped Object response as saveIntegral, posting a caller-built body to a separate
     * personal integral path.
     */
    @POST("bjylive/frontIntegral/personSaveIntegral")
    Observable<Object> personSaveIntegral(@Body RequestBody user); // 个人加积分

    //    日练习、周练习提交
    @POST("learn/studentPractice/submitDailyPractice")
    Observable
            <CommonResponse
                    <Object>> dailyAndWeeklySubmissions(@Body RequestBody user);

    //    专题练习重做
    @FormUrlEncoded
    @POST("learn/studentPractice/studentSpecialPracticeRestart")
    Observable
            <CommonResponse
                    <Object>> studentSpecialPracticeRestart(@Field("libId") int libId);

    //    获取日常随机练习
    @FormUrlEncoded
    @POST("ques/practiceActivities/getDailyPracticeQuestion")
    Observable
            <CommonResponse
                    <List<DailyExaminationQuestionsBean>>> getDailyPractice(@Field("dailyQuestionCount") String id, @Field("libIds") String libIds);


    //    获取错题本
    @POST("ques/practice/error/getList")
    Observable
            <CommonResponse
                    <CommonData<ErrorBookList>>> getErrorBookList(@Body RequestBody user);
    // 周练习规则
    @GET("ques/practiceActivities/getWeeklyPracticeMinTime")
    Observable
            <CommonResponse
                    <ExercisesWeekly>> getWeeklyPracticeMinTime();

    //  获取类专题练习列表
    @POST("learn/studentPractice/studentSpecialPracticeConfig/v2")
    Observable
            <CommonResponse
                    <ArrayList<ExercisesSpecial>>> getSpecialPracticeList(@Body RequestBody user);

    //    获取周练习题目
    @GET("ques/practiceActivities/getWeeklyPracticeQuestion")
    Observable
            <CommonResponse
                    <List<DailyExaminationQuestionsBean>>> getEveryWeekTry(@Query("id") String id);

    //    专题练习提交
    @POST("learn/studentPractice/studentSpecialPracticeSubmitAnswer")
    Observable
            <CommonResponse
                    <Object>> getSpecialSubmitted(@Body RequestBody user);

    //    获取日常练习配置接口
    @POST("learn/studentPractice/studentDailyPracticeConfig")
    Observable
            <CommonResponse
                    <ExercisesDaily>> getStudentDailyPracticeConfig();

    //    获取学习统计情况
    @GET("user/security/study/data")
    Observable
            <CommonResponse
                    <StudyDataBean>> getStudyData(@Query("token") String token);

    //    周练习列表
    @GET("ques/practiceActivities/getWeeklyPracticeList")
    Observable
            <CommonResponse
                    <ArrayList<ExercisesWeekly>>> getWeeklyPracticeList(@Query("isDefault") int isDefault, @Query("year") int year, @Query("month") int month);

    // 获取模拟考试
    @POST("ques/practice/user/getSimulationList")
    Observable
            <CommonResponse
                    <SimulationBean>> getSimulation(@Body RequestBody data);
    //    获取系统题目列表
    @GET("ques/quesLib/getQuestionInfoList")
    Observable
            <CommonResponse
                    <QuestionInfo>> getQuestionInfoList(@Query("questionLibId") int questionLibId, @Query("difficultyInfo") String difficultyInfo);

    /**
     * Same path as getMyTraining above, with two differences. Here practiceId is an int and the
     * body is read as CommonResponse of QuestionWrapper. getMyTraining sends a String id and reads
     * the whole body as TestQuestions. Calling the method whose type does not match the server's
     * JSON leaves the converter parsing against the wrong model.
     */
    @GET("ques/practice/getPracticeInfo")
    Observable
            <CommonResponse
                    <QuestionWrapper>> getPracticeInfo(@Query("practiceId") int practiceId);

    //    开始考试
    @POST("ques/examPaper/opreationExamination")
    Observable
            <CommonResponse
                    <Integer>> opreationExamination(@Body RequestBody data);
    //    快速发布考试
    @POST("ques/exam/save")
    Observable
            <CommonResponse
                    <Integer>> saveAndPublishChoiceExam(@Body RequestBody publishRequestDto);

    //    选择考试列表
    @FormUrlEncoded
    @POST("ques/exam/list")
    Observable
            <CommonResponse
                    <CommonData<ChoiceExam>>> getChoiceExamList(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("listType") int listType);

    //    获取考试信息
    @FormUrlEncoded
    @POST("ques/exam/info")
    Observable
            <CommonResponse
                    <Object>> getExamInfo(@Field("examId") int examid);
    //    获取考试配置
    @GET("ques/examPreventCheatingRel/getExamConfig")
    Observable
            <CommonResponse
                    <ExaminationPreventCheatingConfigDto>> getTestConfiguration(@Query("relationId") int examid, @Query("type") int type);

    //    考试列表
    @GET("user/exam/list")
    Observable
            <CommonResponse
                    <CommonData<ExaminationListBean>>> getExaminationList(@Query("page") int pageNo, @Query("pageSize") int pageSize, @Query("type") int type, @Query("hasCheat") int hasCheat);
    // 从历史成绩查看答案
    @GET("user/exam/history")
    Observable
            <CommonResponse
                    <Object>> getExamHistory(@Query("userExamResultId") int examid, @Query("actionType") String actionType);
    // 成绩排名
    @GET("user/exam/user/resultList")
    Observable
            <CommonResponse
                    <ExamDetail>> getExamDetail(@Query("examId") int examId);

    // 微视分类
    @GET("news/microVideoCategory/getListByStudent")
    Observable
            <JsonRootMicroVideoBean> getListOfMicroVideoCategories();

    /**
     * pageSize is the only parameter, sent as a query value; for example, 5 gives ?pageSize=5. The
     * list arrives directly inside CommonResponse, with no CommonData paging wrapper around it.
     */
    @GET("news/news/merge/recommend/list")
    Observable
            <CommonResponse
                    <List<RecommendedNewsBean>>> getRecommendedNews(@Query("pageSize") int pageSize);

    /**
     * Takes no parameters. The result list uses VideoListBean as its element type, the same one
     * getGreatAudios uses, so both lists share one model.
     */
    @GET("resource/source/good/videos")
    Observable
            <CommonResponse
                    <List<VideoListBean>>> getGreatVideos();

    /**
     * Mirrors getGreatVideos on the radios path and reuses VideoListBean as the element type.
     */
    @GET("resource/source/good/radios")
    Observable
            <CommonResponse
                    <List<VideoListBean>>> getGreatAudios();
// 资料详情

    @FormUrlEncoded
    @POST("resource/material/info")
    Observable
            <CommonResponse
                    <Graphic>> getMaterialId(@Field("materialId") int materialId);

    //    学习历程
    @FormUrlEncoded
    @POST("learn/course/getlearnRecord")
    Observable
            <CommonResponse
                    <LearnRecord>> getLearnRecord(@Field("outlineId") String courseId,@Field("relationshipId") String materialId,@Field("userCourseId") String userChooseId);

    // 积分排行榜
    @POST("bjylive/frontIntegral/integralTop")
    Observable
            <CommonResponse
                    <RankingBean>> getRankingList(@Body RequestBody data);

    /**
     * Posts a caller-built body and reads a String inside CommonResponse. The three POSTs from
     * here to user/uc/insert and user/exam/user share this body and return shape.
     */
    @POST("user/exam/practice/user")
    Observable
            <CommonResponse
                    <String>>  topractice(@Body RequestBody data);

    /**
     * Posts a caller-built body to user/uc/insert and reads a String inside CommonResponse,
     * matching topractice above.
     */
    @POST("user/uc/insert")
    Observable
            <CommonResponse
                    <String>>  toLearn(@Body RequestBody data);

    /**
     * Not the same request as getSubmitTheTest. That method posts to ques/exam/user with the
     * timeout headers and reads a ResultsBean. This one posts to user/exam/user with no extra
     * headers and reads a String.
     */
    @POST("user/exam/user")
    Observable
            <CommonResponse
                    <String>> toexam(@Body RequestBody data);

    //    不良行为展示
    @GET("user/violation/search")
    Observable
            <CommonResponse
                    <List<CriminalrecordsBean>>> getCriminalRecords(@Query("userId") int userId);

    //    保存不良行为
    @POST("user/violation/save")
    Observable
            <CommonResponse<Object>> getIllegalAdd(@Body RequestBody criminalrecords);

    //    获取其他
    @GET("user/other/search")
    Observable
            <CommonResponse
                    <List<OtherBean>>> getOther(@Query("userId") int userId);

    //    保存其他
    @POST("user/other/save")
    Observable
            <CommonResponse<Object>> getOther(@Body RequestBody object);

    //    晋升管理接口
    //    获取晋升
    @GET("user/promotion/search")
    Observable
            <CommonResponse
                    <List<PromotionBean>>> getPromotionData(@Query("userId") int userId);

    //  添加晋升
    @POST("user/promotion/save")
    Observable
            <CommonResponse
                    <Object>> getPromotionAdd(@Body RequestBody criminalrecords);


    /**
     * Posts the caller-built body to the certificate upload path. The payload is typed Object, so
     * only the CommonResponse envelope maps to a model.
     */
    @POST("user/certificateUser/uploadCertificate")
    Observable<CommonResponse<Object>> getAdd(@Body RequestBody params);

    /**
     * Same path and form field as getMaterialId, which takes an int and reads Graphic. This
     * version takes a String materialId and reads MaterialInfo. A null String leaves the field out
     * of the form body, which the int overload cannot do.
     */
    @FormUrlEncoded
    @POST("resource/material/info")
    Observable
            <CommonResponse
                    <MaterialInfo>> postMaterialInfo(@Field("materialId") String materialId);

    /**
     * GET on a course path with materialId as a query value. It reads the same MaterialInfo model
     * as postMaterialInfo, so results from both endpoints feed one type.
     */
    @GET("user/course/hf/getMaterialInfo")
    Observable
            <CommonResponse
                    <MaterialInfo>> getMaterialInfo(@Query("materialId") String materialId);

    /**
     * Same path and query name as getTestInformation, which sends examId as a String and reads
     * TestInformationBean. This one sends an int and reads ExamInfoBean from the same endpoint.
     */
    @GET("ques/exam/user/info")
    Observable
            <CommonResponse
                    <ExamInfoBean>> examinfo(@Query("examId") int examId);

    /**
     * questionId is a String query value. If it is null, Retrofit omits the parameter and the
     * request goes out without any question id.
     */
    @GET("ques/question/info")
    Observable
            <CommonResponse
                    <SpecialSingleTopicBean>> getASingleItem(@Query("questionId") String questionId);

    /**
     * The two form field names differ in case, classId and userID. Retrofit sends field names
     * exactly as written, so the capital ID is part of what the server receives. Either String
     * left null is dropped from the form.
     */
    @FormUrlEncoded
    @POST("train/classUserTask/getClassStuEvaluation")
    Observable
            <CommonResponse
                    <CommentBean>> getClassStuEvaluation(@Field("classId") String classId, @Field("userID") String userId);

    /**
     * id is a primitive form field, so it is always sent, with 0 included as "0". The answer
     * information is read as SpecialBean inside CommonResponse.
     */
    @FormUrlEncoded
    @POST("ques/practiceActivities/getQuesIdSAnswerInfo")
    Observable
            <CommonResponse
                    <SpecialBean>> getQidSpecial(@Field("id") int id);

    /**
     * Posts to the save path next to getClassStuEvaluation's get path. Unlike that form-encoded
     * call, this one sends a caller-built RequestBody and reads a String result inside
     * CommonResponse.
     */
    @POST("train/classUserTask/saveClassStuEvaluation")
    Observable
            <CommonResponse
                    <String>> saveClassStuEvaluation(@Body RequestBody params);
}

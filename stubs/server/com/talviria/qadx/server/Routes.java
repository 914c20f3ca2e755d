// Stand-in backend's route table: each path of net/ApiService (and RetrofitStudyTimeService) mapped
// to a generic operation on a collection of the data file, or to one of the special handlers below.
package com.talviria.qadx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import javax.imageio.ImageIO;

import static com.talviria.qadx.server.StandInServer.Fail;
import static com.talviria.qadx.server.StandInServer.Req;
import static com.talviria.qadx.server.StandInServer.TIME;
import static com.talviria.qadx.server.StandInServer.arr;
import static com.talviria.qadx.server.StandInServer.now;
import static com.talviria.qadx.server.StandInServer.obj;
import static com.talviria.qadx.server.StandInServer.page;
import static com.talviria.qadx.server.StandInServer.with;

final class Routes {
    interface H {
        Object run(Req q);
    }

    static final class Route {
        final boolean open;
        final H handler;

        Route(boolean open, H handler) {
            this.open = open;
            this.handler = handler;
        }
    }

    /** An answer sent as it is, without the {statusCode, data, errorInfo} envelope. */
    static final class Raw {
        final JsonElement value;

        Raw(JsonElement value) {
            this.value = value;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Set<String> NOT_STORED = Set.of("id", "token", "page", "pageNo", "pageNum", "pageSize", "startPage");
    private static final String[] TYPE_NAMES = {"单选题", "多选题", "判断题", "填空题", "简答题", "案例题"};
    private final Map<String, Route> table = new HashMap<>();
    private final StandInServer srv;

    Route find(String method, String path) {
        Route r = table.get(method + " " + path);
        return r != null ? r : table.get("* " + path);
    }

    private void open(String key, H h) {
        table.put(key, new Route(true, h));
    }

    private void on(String key, H h) {
        table.put(key, new Route(false, h));
    }

    Routes(StandInServer srv) {
        this.srv = srv;
        // account: codes, login, org, password, phone
        open("GET user/security/api/graphCaptcha", this::captcha);
        open("POST user/message/sms/send", this::sendSms);
        open("POST user/security/verifyCode", q -> checkSms(q.s("phone"), q.s("checkCode")));
        open("POST user/security/wxlogin", this::login);
        open("POST user/security/api/isDefaultPwd", this::isDefaultPwd);
        open("POST user/security/resetPwd", this::resetPwd);
        open("POST config/config/updateVersionInfo", q -> srv.find(q, "versions", false).stream().max(Comparator.comparingInt(v -> v.get("versionCode").getAsInt())).orElse(null));
        open("GET config/switch/systemInfo", q -> srv.config().get("nativeExamSwitch"));
        on("POST user/security/loginOut", q -> {
            srv.sessions.remove(q.token);
            return null;
        });
        on("POST user/security/info", this::userInfo);
        on("POST user/security/changeorg", this::changeOrg);
        on("POST user/security/updatePwd", this::updatePwd);
        on("POST user/security/upsetPhone", this::updatePhone);
        on("POST user/user/org/getOrganizeList", q -> all(q, "orgs", false));
        on("GET user/role/manage/getAppAuthorityMenu", q -> all(q, "menus", false));
        on("GET user/security/study/data", this::studyData);
        on("POST user/file/upload", this::upload);
        on("POST resource/oss/getTemporaryUploadUrl", q -> q.base + "obs-view/" + q.s("objectKey"));
        // home, news, messages
        on("POST user/index/funcList", q -> all(q, "funcs", false));
        on("POST news/microVideo/getListByStudent", q -> list(q, "microVideos", false));
        on("POST news/microVideo/updatePlayVolume", q -> bump(one(q, "microVideos", "id", "id"), "playVolume"));
        on("GET news/microVideoCategory/getListByStudent", q -> all(q, "microVideoCategories", false));
        on("GET news/news/merge/learnList", q -> page(q, srv.find(q, "news", false), "items"));
        on("POST news/news/list", q -> list(q, "news", false));
        on("GET news/news/merge/recommend/list", q -> list(q, "news", false).get("list"));
        on("POST news/news/cate/list", q -> all(q, "newsCategories", false));
        on("GET user/message/getMsgCountByUnRead", q -> unread(q).size());
        on("POST user/message/staffReceiveMsg", q -> list(q, "messages", true));
        on("PATCH user/message/readMsg", q -> set(one(q, "messages", "msgId", "id"), "areadyRead", 1));
        // archives and personal records
        on("GET user/archives", q -> {
            archive(q).getAsJsonObject("infoVO").add("phone", q.user.get("phone"));
            return archive(q);
        });
        on("POST user/archives/UpdateOneInchPhoto", q -> mergeArchive(rename(q, "oneInchPhoto", "headImg"), "infoVO"));
        on("POST user/archives/educatioimg", q -> mergeArchive(q, "educationImgVO"));
        on("POST user/archives/idcard", q -> mergeArchive(q, "idcardVO"));
        on("POST user/archives/experience", q -> mergeArchive(q, "experience"));
        on("POST user/archives/info_new", this::saveInfo);
        on("GET user/archives/assessment/record", q -> list(q, "assessments", true));
        for (String c : new String[]{"violation", "other", "promotion"}) {
            on("GET user/" + c + "/search", q -> all(q, c + "s", true));
            on("POST user/" + c + "/save", q -> save(q, c + "s"));
        }
        on("GET user/promotion/del", q -> del(q, "promotions", "id"));
        on("GET user/certificateUser/list", q -> list(q, "certificates", true));
        on("GET user/certificateUser/getUserCertificateInfo", q -> one(q, "certificates", "certificateUserId", "id"));
        on("POST user/certificateUser/uploadCertificate", this::uploadCertificate);
        on("POST learn/credentials/certificateIdNameList", q -> all(q, "certificateNames", false));
        on("POST user/jobs/getList", q -> list(q, "jobs", false));
        on("GET user/org/get2DeptIds", q -> all(q, "units", false));
        on("POST resource/teacher/industry/search", q -> all(q, "industries", false));
        on("POST user/user/attention/getUserAttention", q -> list(q, "attentions", true));
        on("POST user/user/attention/saveOrCancel", this::attention);
        on("POST user/face/isHave", q -> face(q) == null ? "" : face(q).get("facePhotoBase64"));
        on("POST user/face/add", this::addFace);
        on("POST user/face/compareFace", this::compareFace);
        // courses, materials, comments
        on("POST resource/category/getList", this::categories);
        on("POST user/course/hf/getCourseList", q -> list(q, "courses", false));
        on("GET user/course/hf/getCourseInfo", q -> with(one(q, "courses", "courseId", "id"), "courseUserId", courseUserId(q)));
        on("POST user/course/getCourseInfoByTeacher", q -> page(q, srv.find(q, "courses", false).stream()
                .filter(c -> q.s("courseIds").matches(".*\\b" + c.get("id").getAsInt() + "\\b.*")).collect(Collectors.toList())));
        on("GET user/course/hf/getUserDistributeCourse", q -> list(q, "userCourses", true));
        on("POST user/uc/insert", this::chooseCourse);
        on("GET user/uc/getCourseLearnRecordList", q -> list(q, "learnRecords", true));
        on("POST learn/course/getlearnRecord", q -> orElse(mine(rename(q, "outlineId", "courseOutlineId"), "learnPositions", "courseOutlineId"),
                obj("courseOutlineId", q.i("courseOutlineId", 0), "playedTime", 0, "totalTime", 0)));
        on("POST resource/outline/study/getStudyProcess", q -> all(q, "studyProgress", true));
        on("POST user/study/record/insert", this::studyRecord);
        on("POST user/study/record/search", q -> page(q, srv.find(q, "studyRecords", true).stream()
                .sorted(Comparator.comparing((JsonObject r) -> text(r, "exeTime")).reversed()).collect(Collectors.toList())));
        open("POST api/v1/behavior/collection", this::collect);
        on("POST resource/material/info", q -> one(q, "materials", "materialId", "id"));
        on("GET user/course/hf/getMaterialInfo", q -> one(q, "materials", "materialId", "id"));
        on("POST resource/material/studyList", q -> list(q, "materials", false));
        on("GET resource/source/good/videos", q -> all(q, "goodVideos", false));
        on("GET resource/source/good/radios", q -> all(q, "goodAudios", false));
        on("POST user/frontCourseComment/myCommentList", q -> page(q, deletable(q, srv.find(q, "comments", true))));
        on("POST user/frontCourseComment/courseIdList", q -> page(q, deletable(q, srv.find(rename(q, "id", "courseId"), "comments", false))));
        on("POST user/frontCourseComment/commentIdList", q -> page(q, deletable(q, srv.find(rename(q, "id", "commentId"), "replies", false))));
        on("POST user/frontCourseComment/saveComment", this::comment);
        on("POST user/frontCourseComment/saveReply", this::reply);
        on("POST user/frontCourseComment/delComment", q -> del(q, "comments", "id"));
        on("POST user/frontCourseComment/delReply", this::delReply);
        // projects, lecturers, questions to lecturers
        on("POST user/subject/hf/getSubjectList", q -> page(q, srv.find(q, "subjects", false).stream().map(this::subject).collect(Collectors.toList())));
        on("GET user/subject/hf/getSubjectIndex", this::subjectIndex);
        on("POST resource/teacher/getList", this::teachers);
        on("POST resource/teacher/getList_new", q -> page(q, srv.find(q, "teachers", false).stream()
                .filter(t -> q.i("orgId", 0) == 0 || t.get("orgId").getAsInt() == q.i("orgId", 0)).collect(Collectors.toList())));
        for (String p : new String[]{"POST ", "POST resource/teacher/get", "GET resource/teacher/getTeacherInfo"}) on(p, q -> one(q, "teachers", "teacherId", "id"));
        on("POST resource/teacherClass/getList", q -> list(q, "smallClasses", false));
        // a teacher's questions (relationId), the caller's own (identityType 0), or everyone's
        on("POST resource/teacherQo/getList", q -> page(q, srv.find(q, "teacherQa", false).stream().filter(r -> !q.s("relationId").isEmpty()
                ? r.get("teachersId").getAsString().equals(q.s("relationId")) : !q.s("identityType").equals("0") || r.get("userId").getAsInt() == q.uid())
                .collect(Collectors.toList())));
        on("POST resource/teacherQo/question", this::askTeacher);
        on("POST resource/teacherQo/del", q -> del(q, "teacherQa", "id"));
        // live classes
        on("POST bjylive/frontLive/liveList", q -> list(q, "lives", false));
        on("POST bjylive/frontLive/myLiveCourse", q -> page(q, member(q, "lives", "studentIds")));
        on("POST bjylive/frontLive/myManagerLive", q -> page(q, member(q, "lives", "managerIds")));
        on("POST bjylive/frontLive/tearcherLive", q -> list(q, "lives", false));
        on("POST bjylive/frontLive/tearchLive", q -> page(q, srv.find(q, "lives", false).stream()
                .filter(r -> holds(r.get("teacherIds"), q.i("teacherId", 0))).collect(Collectors.toList())));
        on("POST bjylive/frontLive/liveRole", this::liveRole);
        on("POST bjylive/liveBack/backUrl", q -> need(one(q, "lives", "roomId", "roomId").get("backUrl"), "暂无回放"));
        // training classes
        on("POST train/classUserTask/getUserTrainPage", q -> page(q, myClasses(q), "data"));
        on("POST train/classUser/getUserTrainInfoList", q -> page(q, myClasses(q)));
        on("GET user/class/info", q -> with(one(q, "classes", "classId", "id"), "hasFaceImg", face(q) != null, "recommendList", recommended(one(q, "classes", "classId", "id"))));
        on("POST train/tClass/get", q -> one(q, "classes", "classId", "id"));
        on("GET train/classUser/getClassStudentCartInfo", q -> studentCard(q, one(q, "classes", "classId", "id")));
        on("GET train/off/class/notes/stuClassLectureNotesPage", q -> list(q, "notes", false));
        on("GET train/class/plan/stuOfflineClassPlanPage", q -> list(q, "offlinePlans", false));
        on("GET train/off/class/stuRelatedNoteList", q -> all(q, "notes", false));
        on("POST train/classUserTask/getClassStuEvaluation", q -> orElse(mine(q, "evaluations", "classId"), new JsonObject()));
        on("POST train/classUserTask/saveClassStuEvaluation", q -> mine(q, "evaluations", "classId") == null ? add(q, "evaluations")
                : merge(mine(q, "evaluations", "classId"), fields(q)).get("id"));
        // tasks, exams, papers
        on("GET user/task/list", q -> page(q, ofType(q, tasks(q))));
        on("GET user/exam/list", q -> page(q, ofType(q, myExams(q))));
        on("GET ques/exam/user/info", this::examInfo);
        on("GET ques/exam/user", this::paper);
        on("POST ques/exam/user", this::submit);
        on("GET user/exam/history", q -> with(one(q, "examResults", "userExamResultId", "id", true), "paper", null));
        on("GET user/exam/question/analysis", this::analysis);
        on("GET user/exam/user/resultList", q -> obj("examName", exam(q).get("name"), "limitCheck", exam(q).get("limitCheck"),
                "resultInfoList", arr(results(q, q.i("examId", 0)).stream().map(r -> with(r, "paper", null)).collect(Collectors.toList()))));
        on("GET ques/examPreventCheatingRel/getExamConfig", q -> orElse(srv.first("examConfigs", "relationId", q.s("relationId")), new JsonObject()));
        on("POST user/exam/user", q -> add(q, "examJoins"));
        on("POST user/exam/practice/user", q -> add(q, "practiceJoins"));
        on("POST user/exam/examinationList", q -> page(q, srv.find(q, "examResults", false).stream()
                .sorted(Comparator.comparingDouble((JsonObject r) -> -r.get("score").getAsDouble()))
                .map(r -> with(r, "paper", null, "users", userView(srv.byId("users", r.get("userId").getAsInt())))).collect(Collectors.toList())));
        on("GET user/exam/examinationStatistics", this::examStatistics);
        on("POST ques/exam/list", this::publishedExams);
        on("POST ques/exam/info", q -> one(q, "exams", "examId", "id"));
        on("POST ques/exam/save", q -> srv.add(q, "exams", merge(fields(q), obj("name", q.p.get("examName"), "creator", q.uid(),
                "examTotalCount", q.p.get("limitTimes"), "possibleToView", 1))).get("id"));
        on("POST ques/examPaper/opreationExamination", this::makePaper);
        on("GET ques/examPaper/getExaminationInfo", q -> one(q, "examPapers", "examinationId", "id"));
        on("POST ques/quesLib/getExamPaperQuestionLibList", q -> list(q, "questionLibs", false));
        on("GET ques/quesLib/getQuestionInfoList", this::questionInfo);
        on("GET ques/question/info", q -> one(q, "questions", "questionId", "id"));
        on("POST ques/practiceActivities/getQuesIdSAnswerInfo", q -> obj("quesIdList", specialQuestions(q, one(q, "questionLibs", "id", "id").get("id").getAsInt())));
        // practice
        on("POST learn/studentPractice/studentDailyPracticeConfig", q -> srv.config().get("dailyPractice"));
        on("POST ques/practiceActivities/getDailyPracticeQuestion", this::dailyQuestions);
        on("GET ques/practiceActivities/getWeeklyPracticeList", q -> arr(weekly(q).stream().filter(w -> q.i("year", 0) <= 0
                || w.get("createYear").getAsInt() == q.i("year", 0) && (q.i("month", 0) <= 0 || w.get("createMonth").getAsInt() == q.i("month", 0))).collect(Collectors.toList())));
        on("GET ques/practiceActivities/getWeeklyPracticeMinTime", q -> weekly(q).stream().min(Comparator.comparing(w -> w.get("createTime").getAsString())).orElse(null));
        on("GET ques/practiceActivities/getWeeklyPracticeQuestion", q -> questions(one(q, "weeklyPractices", "id", "id")));
        on("GET ques/practice/getPracticeInfo", q -> obj("questionList", questions(one(q, "practices", "practiceId", "id"))));
        on("POST learn/studentPractice/submitDailyPractice", this::submitPractice);
        on("POST learn/studentPractice/studentSpecialPracticeConfig/v2", this::specialPractices);
        on("POST learn/studentPractice/studentSpecialPracticeSubmitAnswer", this::submitSpecial);
        on("POST learn/studentPractice/studentSpecialPracticeRestart", q -> remove(q, "specialAnswers", r -> r.get("questionLibId").getAsInt() == q.i("libId", 0)));
        on("POST ques/practice/error/getList", q -> list(q, "errorBook", true));
        on("POST ques/practice/user/getSimulationList", q -> list(q, "simulations", true));
        // points
        on("POST bjylive/frontIntegral/taskAllList", q -> page(q, srv.find(q, "pointTasks", false).stream()
                .map(t -> with(t, "gainValue", pointsToday(q, t), "finishFlag", pointsToday(q, t) >= t.get("dayIntegralUpper").getAsInt())).collect(Collectors.toList())));
        on("POST bjylive/frontIntegral/saveIntegral", this::award);
        on("POST bjylive/frontIntegral/personSaveIntegral", this::award);
        on("POST bjylive/frontIntegral/initPersonCenter", this::pointsSummary);
        on("POST bjylive/frontIntegral/IntegralList", this::pointsByDay);
        on("POST bjylive/frontIntegral/integralTop", this::ranking);
    }

    // ---- generic operations ----

    private JsonArray all(Req q, String coll, boolean own) {
        return arr(srv.find(q, coll, own));
    }

    private JsonObject list(Req q, String coll, boolean own) {
        return page(q, srv.find(q, coll, own));
    }

    /** The visible record whose field equals the request parameter, or a failure. */
    private JsonObject one(Req q, String coll, String param, String field) {
        return one(q, coll, param, field, false);
    }

    private JsonObject one(Req q, String coll, String param, String field, boolean own) {
        for (JsonElement e : srv.coll(coll)) {
            JsonObject r = e.getAsJsonObject();
            if (StandInServer.matches(r.get(field), q.s(param), true) && srv.visible(q, r, own)) return r;
        }
        throw new Fail("数据不存在: " + param + "=" + q.s(param));
    }

    /** The caller's own record whose field equals the request parameter of that name, or null. */
    private JsonObject mine(Req q, String coll, String field) {
        for (JsonElement e : srv.coll(coll)) {
            JsonObject r = e.getAsJsonObject();
            if (StandInServer.matches(r.get(field), q.s(field), true) && r.has("userId") && r.get("userId").getAsInt() == q.uid()) return r;
        }
        return null;
    }

    private Stream<JsonObject> rows(String coll) {
        return stream(srv.coll(coll)).map(JsonElement::getAsJsonObject);
    }

    private static Stream<JsonElement> stream(JsonArray a) {
        return StreamSupport.stream(a.spliterator(), false);
    }

    private static <T> T orElse(T value, T other) {
        return value != null ? value : other;
    }

    /** The request parameters worth storing in a record. */
    private static JsonObject fields(Req q) {
        JsonObject f = new JsonObject();
        q.p.entrySet().stream().filter(e -> !NOT_STORED.contains(e.getKey())).forEach(e -> f.add(e.getKey(), e.getValue()));
        return f;
    }

    private static JsonObject merge(JsonObject r, JsonObject f) {
        f.entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        r.addProperty("updateTime", now());
        return r;
    }

    private JsonElement add(Req q, String coll) {
        return srv.add(q, coll, fields(q)).get("id");
    }

    /** Updates the caller's record with the request's id, or adds a new one; answers its id. */
    private JsonElement save(Req q, String coll) {
        return q.i("id", 0) > 0 ? merge(one(q, coll, "id", "id", true), fields(q)).get("id") : add(q, coll);
    }

    private Object del(Req q, String coll, String param) {
        srv.coll(coll).remove(one(q, coll, param, "id", true));
        return null;
    }

    private Object remove(Req q, String coll, Predicate<JsonObject> which) {
        List<JsonObject> gone = srv.find(q, coll, true).stream().filter(which).collect(Collectors.toList());
        gone.forEach(srv.coll(coll)::remove);
        return gone.size();
    }

    private static Object set(JsonObject r, String field, Object value) {
        r.add(field, obj("v", value).get("v"));
        return null;
    }

    private static Object bump(JsonObject r, String field) {
        r.addProperty(field, (r.has(field) ? r.get(field).getAsInt() : 0) + 1);
        return r.get(field);
    }

    private static JsonElement need(JsonElement e, String message) {
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) throw new Fail(message);
        return e;
    }

    private static Req rename(Req q, String from, String to) {
        if (q.p.has(from)) q.p.add(to, q.p.remove(from));
        return q;
    }

    /** The visible records whose id list (field) holds the caller. */
    private List<JsonObject> member(Req q, String coll, String field) {
        return srv.find(q, coll, false).stream().filter(r -> holds(r.get(field), q.uid())).collect(Collectors.toList());
    }

    private static boolean holds(JsonElement list, int id) {
        if (list == null || !list.isJsonArray()) return false;
        for (JsonElement e : list.getAsJsonArray()) if (e.getAsInt() == id) return true;
        return false;
    }

    private static List<JsonObject> ofType(Req q, List<JsonObject> items) {
        return q.s("type").isEmpty() ? items : items.stream().filter(r -> r.get("type").getAsInt() == q.i("type", -9)).collect(Collectors.toList());
    }

    /** A score rounded to one decimal, whole numbers without ".0". */
    private static Number num(double v) {
        double r = Math.round(v * 10) / 10.0;
        return r == Math.rint(r) ? (Number) (long) r : (Number) r;
    }

    private static String today() {
        return now().substring(0, 10);
    }

    // ---- account ----

    private Object captcha(Req q) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        String id = UUID.randomUUID().toString().replace("-", "");
        srv.captchas.put(id, code);
        srv.lastCaptchaId = id;
        StandInServer.say("  captcha " + id + " = " + code);
        return new Raw(obj("id", id, "base64", "data:image/png;base64," + Base64.getEncoder().encodeToString(digitsPng(code))));
    }

    /** The code drawn as seven-segment digits (no fonts needed). */
    private static byte[] digitsPng(String code) {
        int[] segs = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] rect = {{4, 0, 12, 3}, {16, 2, 3, 12}, {16, 16, 3, 12}, {4, 28, 12, 3}, {1, 16, 3, 12}, {1, 2, 3, 12}, {4, 14, 12, 3}};
        BufferedImage img = new BufferedImage(24 * code.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(40, 60, 140));
        for (int i = 0; i < code.length(); i++) {
            for (int s = 0; s < 7; s++) {
                if ((segs[code.charAt(i) - '0'] >> s & 1) == 1) g.fillRect(6 + 24 * i + rect[s][0], 4 + rect[s][1], rect[s][2], rect[s][3]);
            }
        }
        return png(img);
    }

    /** A plain 64x64 picture whose colour follows its name, for the data file's image URLs (obs-view/img/...). */
    static byte[] placeholderPng(String key) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(key.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 64, 64);
        return png(img);
    }

    /** A one-page PDF naming its file, for the data file's document URLs (obs-view/doc/...pdf). */
    static byte[] placeholderPdf(String key) {
        String text = "BT /F1 20 Tf 72 760 Td (" + key.replaceAll("[^\\w./-]", "") + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        offsets.forEach(o -> pdf.append(String.format("%010d 00000 n \n", o)));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object sendSms(Req q) {
        String phone = q.s("phone");
        if (!phone.matches("^1[3-9]\\d{9}$")) throw new Fail("手机号格式错误");
        if (q.i("needCheck", 0) == 1 && srv.first("users", "phone", phone) == null) throw new Fail("该手机号未注册");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        srv.smsCodes.put(phone, code + "@" + System.currentTimeMillis());
        StandInServer.say("  SMS code for " + phone + ": " + code);
        return null;
    }

    /** Checks an SMS code (valid for 10 minutes, and until a newer one is sent). */
    private Object checkSms(String phone, String code) {
        String v = srv.smsCodes.get(phone);
        if (v == null || code.isEmpty() || !v.startsWith(code + "@") || System.currentTimeMillis() - Long.parseLong(v.split("@")[1]) > 600_000) {
            throw new Fail("验证码错误或已过期");
        }
        return null;
    }

    private JsonObject userByAccount(String account) {
        JsonObject u = srv.first("users", "phone", account);
        return u != null || account.isEmpty() ? u : srv.first("users", "idCard", account);
    }

    /** The stored MD5 of a password given as MD5 (as the app sends it) or as plain text. */
    private static String hashOf(String given) {
        return given.matches("[0-9a-f]{32}") ? given : StandInServer.md5(given);
    }

    private Object login(Req q) {
        String expected = srv.captchas.remove(q.s("captchaId"));
        if (expected == null || !expected.equalsIgnoreCase(q.s("graphCaptcha"))) throw new Fail("图形验证码错误");
        JsonObject user;
        if (!q.s("loginId").isEmpty()) {
            user = userByAccount(q.s("loginId"));
            if (user == null || !user.get("pwd").getAsString().equals(hashOf(q.s("password")))) throw new Fail("账号或密码错误");
        } else {
            checkSms(q.s("phone"), q.s("checkCode"));
            user = srv.first("users", "phone", q.s("phone"));
            if (user == null) throw new Fail("该手机号未注册");
        }
        String suffix = q.s("idCardSixSuffix").toUpperCase();
        if (suffix.length() != 6 || !user.get("idCard").getAsString().toUpperCase().endsWith(suffix)) throw new Fail("身份证后六位错误");
        JsonArray orgs = user.getAsJsonArray("orgs");
        if (orgs == null || orgs.size() == 0) throw new Fail("该账号未加入任何机构");
        String token = UUID.randomUUID().toString().replace("-", "");
        StandInServer.Session s = new StandInServer.Session(user.get("id").getAsInt(), orgs.get(0).getAsJsonObject().get("rootOrgId").getAsInt());
        srv.sessions.put(token, s);
        return dataLogin(token, user, s.org);
    }

    private JsonObject dataLogin(String token, JsonObject user, int org) {
        JsonArray list = new JsonArray();
        for (JsonElement e : user.getAsJsonArray("orgs")) {
            JsonObject o = orElse(srv.byId("orgs", e.getAsJsonObject().get("rootOrgId").getAsInt()), new JsonObject());
            list.add(with(e.getAsJsonObject(), "rootOrgName", o.get("name"), "orgLogo", o.get("logo")));
        }
        return obj("token", token, "currentOrg", org, "orgList", list, "user", userView(user));
    }

    private static JsonObject userView(JsonObject user) {
        return user == null ? new JsonObject() : with(user, "pwd", null, "orgs", null);
    }

    private Object userInfo(Req q) {
        JsonObject org = orElse(srv.byId("orgs", q.s.org), new JsonObject());
        return with(userView(q.user), "rootOrgId", q.s.org, "rootOrgName", org.get("name"),
                "attentionCount", srv.find(q, "attentions", true).size(), "unreadCount", unread(q).size());
    }

    private List<JsonObject> unread(Req q) {
        return srv.find(q, "messages", true).stream().filter(m -> m.get("areadyRead").getAsInt() == 0).collect(Collectors.toList());
    }

    private Object changeOrg(Req q) {
        for (JsonElement e : q.user.getAsJsonArray("orgs")) {
            if (e.getAsJsonObject().get("orgUserId").getAsInt() == q.i("orgUserId", -1)) {
                q.s.org = e.getAsJsonObject().get("rootOrgId").getAsInt();
                return dataLogin(q.token, q.user, q.s.org);
            }
        }
        throw new Fail("您不属于该机构");
    }

    /** True when the account's password is the given one and still the initial password of the data file. */
    private Object isDefaultPwd(Req q) {
        JsonObject user = userByAccount(q.s("account"));
        String pwd = user == null ? "" : user.get("pwd").getAsString();
        return pwd.equals(hashOf(q.s("pwd"))) && pwd.equals(hashOf(srv.config().get("initialPassword").getAsString()));
    }

    private Object updatePwd(Req q) {
        if (!q.user.get("pwd").getAsString().equals(hashOf(q.s("oldpwd")))) throw new Fail("原密码错误");
        if (q.s("pwd").isEmpty()) throw new Fail("新密码不能为空");
        return set(q.user, "pwd", hashOf(q.s("pwd")));
    }

    private Object resetPwd(Req q) {
        checkSms(q.s("cellPhone"), q.s("verifyCode"));
        JsonObject user = srv.first("users", "phone", q.s("cellPhone"));
        if (user == null) throw new Fail("该手机号未注册");
        if (q.s("newPwd").isEmpty()) throw new Fail("新密码不能为空");
        srv.smsCodes.remove(q.s("cellPhone"));
        return set(user, "pwd", hashOf(q.s("newPwd")));
    }

    private Object updatePhone(Req q) {
        String phone = q.s("newPhone");
        checkSms(phone, q.s("checkCode"));
        if (!q.user.get("phone").getAsString().equals(q.s("oldPhone"))) throw new Fail("原手机号不正确");
        JsonObject other = srv.first("users", "phone", phone);
        if (other != null && other != q.user) throw new Fail("该手机号已被使用");
        srv.smsCodes.remove(phone);
        return set(q.user, "phone", phone);
    }

    /** Learn time (the user's base plus the played time of their lessons) and counts of courses, classes and exams taken. */
    private Object studyData(Req q) {
        long seconds = q.user.has("learnTime") ? q.user.get("learnTime").getAsLong() : 0;
        for (JsonObject r : srv.find(q, "learnPositions", true)) seconds += (long) r.get("playedTime").getAsDouble();
        return obj("learnTime", seconds, "courseCount", srv.find(q, "userCourses", true).size(), "trainingCount", myClasses(q).size(),
                "examCount", srv.find(q, "examResults", true).stream().map(r -> r.get("examId").getAsInt()).distinct().count());
    }

    private Object upload(Req q) {
        if (q.files.isEmpty()) throw new Fail("没有上传文件");
        Map.Entry<String, byte[]> f = q.files.entrySet().iterator().next();
        String key = "company/file/" + UUID.randomUUID().toString().substring(0, 8) + "_" + f.getKey().replaceAll("[^\\w.-]", "_");
        srv.files.put(key, f.getValue());
        return q.base + "obs-view/" + key;
    }

    // ---- archives, certificates, follows, faces ----

    private JsonObject archive(Req q) {
        JsonObject a = srv.first("archives", "userId", String.valueOf(q.uid()));
        if (a == null) {
            a = obj("userId", q.uid(), "infoVO", obj("name", q.user.get("userName"), "phone", q.user.get("phone"), "idCard", q.user.get("idCard"), "userJobs", new JsonArray()),
                    "idcardVO", new JsonObject(), "educationImgVO", new JsonObject(), "experience", obj("userWorkExperienceList", new JsonArray()), "modularList", new JsonArray());
            srv.coll("archives").add(a);
        }
        return a;
    }

    private Object mergeArchive(Req q, String section) {
        merge(archive(q).getAsJsonObject(section), fields(q));
        return "ok";
    }

    /** The basic info of the archive (the jobs picked by id as userJobs); with it the archive is complete. */
    private Object saveInfo(Req q) {
        JsonArray jobs = new JsonArray();
        if (q.p.has("wordPostIds")) q.p.getAsJsonArray("wordPostIds").forEach(id -> jobs.add(obj("userId", q.uid(), "jobId", id, "jobName", srv.byId("jobs", id.getAsInt()).get("jobName"))));
        archive(q).addProperty("perfectStatus", 1);
        archive(q).getAsJsonObject("infoVO").add("userJobs", jobs);
        return mergeArchive(q, "infoVO");
    }

    private Object uploadCertificate(Req q) {
        JsonObject name = orElse(srv.byId("certificateNames", q.i("certificateId", 0)), new JsonObject());
        JsonObject c = srv.add(q, "certificates", merge(fields(q), obj("belong", 1, "type", 2, "name", name.get("name"), "certificateName", name.get("name"),
                "sourceName", "个人上传", "certificateCode", q.p.get("certificateNo"), "issueDate", q.p.get("awardTime"), "invalidDate", q.p.get("invalidTime"),
                "certificationAuthority", q.p.get("certificateAuthority"), "state", 1, "invalidStatus", 0)));
        c.add("certificateUserId", c.get("id"));
        return c.get("id");
    }

    /** Follows a lecturer (type 0, relationId) or cancels a follow (type 1, id). */
    private Object attention(Req q) {
        if (q.i("type", 0) == 1) return del(q, "attentions", "id");
        JsonObject t = one(q, "teachers", "relationId", "id");
        if (srv.find(q, "attentions", true).stream().anyMatch(a -> a.get("relationId").getAsString().equals(q.s("relationId")))) throw new Fail("已关注");
        return srv.add(q, "attentions", obj("relationId", q.s("relationId"), "attentioType", q.i("attentioType", 1),
                "name", t.get("name"), "title", t.get("title"), "headPhoto", t.get("headPhoto"))).get("id");
    }

    private JsonObject face(Req q) {
        return srv.first("faces", "userId", String.valueOf(q.uid()));
    }

    private Object addFace(Req q) {
        if (q.s("facePhotoBase64").isEmpty()) throw new Fail("请先上传人脸图片");
        JsonObject f = face(q) != null ? face(q) : srv.add(q, "faces", new JsonObject());
        f.add("facePhotoBase64", q.p.get("facePhotoBase64"));
        return obj("statusCode", 200, "data", q.s("facePhotoBase64"));
    }

    /** Similarity 0-100 of the given photo to the stored one: the share of equal bytes at equal positions. */
    private Object compareFace(Req q) {
        if (face(q) == null) throw new Fail("未录入人脸信息");
        byte[] a = decode(face(q).get("facePhotoBase64").getAsString()), b = decode(q.s("facePhotoBase64"));
        int same = 0;
        for (int i = 0; i < Math.min(a.length, b.length); i++) if (a[i] == b[i]) same++;
        return a.length + b.length == 0 ? 0.0 : num(100.0 * same / Math.max(a.length, b.length));
    }

    private static byte[] decode(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64.replaceFirst("^data:[^,]*,", ""));
        } catch (IllegalArgumentException e) {
            return base64.getBytes();
        }
    }

    // ---- courses, comments, projects, lecturers, live classes ----

    /** The category tree: the top categories (parentId 0), each with its children in childList. */
    private Object categories(Req q) {
        List<JsonObject> all = srv.find(q, "categories", false);
        return page(q, all.stream().filter(c -> c.get("parentId").getAsInt() == 0).map(c -> category(c, all)).collect(Collectors.toList()));
    }

    private static JsonObject category(JsonObject c, List<JsonObject> all) {
        return with(c, "childList", arr(all.stream().filter(k -> k.get("parentId").getAsInt() == c.get("id").getAsInt())
                .map(k -> category(k, all)).collect(Collectors.toList())));
    }

    /** Comments or replies as the caller sees them: delFlag (may delete) on their own ones, also inside replyList. */
    private static List<JsonObject> deletable(Req q, List<JsonObject> items) {
        return items.stream().map(c -> {
            JsonObject o = with(c, "delFlag", c.get("userId").getAsInt() == q.uid());
            if (o.has("replyList")) o.add("replyList", arr(deletable(q, stream(o.getAsJsonArray("replyList")).map(JsonElement::getAsJsonObject).collect(Collectors.toList()))));
            return o;
        }).collect(Collectors.toList());
    }

    /** The caller studied a task (a course: taskType 1): one record per task, its exeTime the last time. */
    private Object studyRecord(Req q) {
        JsonObject r = srv.find(q, "studyRecords", true).stream().filter(x -> text(x, "taskId").equals(q.s("taskId"))
                && text(x, "taskType").equals(q.s("taskType"))).findFirst().orElse(null);
        r = r == null ? srv.add(q, "studyRecords", fields(q)) : merge(r, fields(q));
        r.addProperty("exeTime", now());
        return r.get("id");
    }

    /**
     * A study-time statement of RetrofitStudyTimeService, which sends no token: the learner is the
     * statement's actor. It is kept, and moves the learner's resume point (learnPositions) and
     * chapter progress (studyProgress) for the course outline entry it names.
     */
    private Object collect(Req q) {
        JsonObject actor = sub(q.p, "actor"), ext = sub(sub(q.p, "context"), "extensions");
        JsonObject user = srv.byId("users", actor.has("actorId") ? actor.get("actorId").getAsInt() : 0);
        if (user == null) throw new Fail("学习者不存在");
        int uid = user.get("id").getAsInt(), outline = ext.has("courseOutlineId") ? ext.get("courseOutlineId").getAsInt() : 0;
        JsonElement org = sub(actor, "extensions").get("organizationId");
        JsonElement id = srv.add(q, "studyTimes", merge(fields(q), obj("userId", uid, "rootOrgId", org))).get("id");
        if (outline == 0) return id;
        double played = ext.has("playedTime") ? ext.get("playedTime").getAsDouble() : 0, total = ext.has("totalTime") ? ext.get("totalTime").getAsDouble() : 0;
        JsonObject pos = rows("learnPositions").filter(r -> r.get("userId").getAsInt() == uid && text(r, "courseOutlineId").equals(String.valueOf(outline))).findFirst()
                .orElseGet(() -> srv.add(q, "learnPositions", obj("userId", uid, "courseUserId", ext.get("userCourseId"), "courseId", text(ext, "courseId"),
                        "courseSnapshotId", ext.get("courseSnapshotId"), "courseOutlineId", outline, "materialSnapshotId", sub(q.p, "objectInfo").get("objId"),
                        "playedTime", 0, "totalTime", 0)));
        pos.addProperty("playedTime", Math.max(played, pos.get("playedTime").getAsDouble()));
        if (total > 0) pos.addProperty("totalTime", total);
        double period = outlinePeriod(outline), share = total > 0 ? Math.min(1, pos.get("playedTime").getAsDouble() / total) : ext.has("learnHours") ? 1 : 0;
        JsonObject progress = rows("studyProgress").filter(r -> r.get("userId").getAsInt() == uid && r.get("courseOutlineId").getAsInt() == outline).findFirst()
                .orElseGet(() -> srv.add(q, "studyProgress", obj("userId", uid, "classId", 0, "courseId", ext.get("courseId"), "courseOutlineId", outline, "dataType", 1, "period", period, "studyPeriod", 0)));
        progress.addProperty("studyPeriod", Math.max(progress.get("studyPeriod").getAsDouble(), Math.round(period * share * 100) / 100.0));
        return id;
    }

    private static JsonObject sub(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
    }

    /** The period (hours) of a course outline entry. */
    private double outlinePeriod(int outline) {
        return rows("courses").flatMap(c -> stream(c.getAsJsonArray("coursewareVoList"))).flatMap(w -> stream(w.getAsJsonObject().getAsJsonArray("courseOutlineList")))
                .map(JsonElement::getAsJsonObject).filter(o -> o.get("id").getAsInt() == outline).mapToDouble(o -> o.get("period").getAsDouble()).findFirst().orElse(0);
    }

    private JsonElement courseUserId(Req q) {
        JsonObject mine = mine(rename(q, "courseId", "id"), "userCourses", "id");
        return mine == null ? JsonNull.INSTANCE : mine.get("courseUserId");
    }

    /** Puts a course on the caller's list (user/uc/insert); answers its courseUserId. */
    private Object chooseCourse(Req q) {
        JsonObject c = one(q, "courses", "courseId", "id");
        JsonElement known = courseUserId(q);
        if (!known.isJsonNull()) return known;
        JsonObject mine = obj("id", c.get("id"), "userId", q.uid(), "courseUserId", String.valueOf(q.uid() * 1000 + c.get("id").getAsInt()), "createTime", now());
        for (String k : new String[]{"name", "subName", "coverImage", "snapshotId", "courseType", "rootOrgId"}) mine.add(k, c.get(k));
        srv.coll("userCourses").add(mine);
        return mine.get("courseUserId");
    }

    private Object comment(Req q) {
        JsonObject c = one(q, "courses", "courseId", "id");
        if (q.s("content").isEmpty()) throw new Fail("评论内容不能为空");
        return srv.add(q, "comments", merge(fields(q), obj("courseName", c.get("name"), "commentTime", now(), "delFlag", false,
                "headPath", q.user.get("headImg"), "replyNumber", 0, "replyList", new JsonArray()))).get("id");
    }

    private Object reply(Req q) {
        JsonObject c = one(q, "comments", "commentId", "id");
        if (q.s("content").isEmpty()) throw new Fail("回复内容不能为空");
        JsonObject r = srv.add(q, "replies", merge(fields(q), obj("replyTime", now(), "delFlag", false, "headPath", q.user.get("headImg"))));
        c.getAsJsonArray("replyList").add(r);
        c.addProperty("replyNumber", c.getAsJsonArray("replyList").size());
        return r.get("id");
    }

    private Object delReply(Req q) {
        JsonObject r = one(q, "replies", "id", "id", true);
        srv.coll("replies").remove(r);
        JsonObject c = srv.byId("comments", r.get("commentId").getAsInt());
        if (c != null) {
            c.getAsJsonArray("replyList").remove(r);
            c.addProperty("replyNumber", c.getAsJsonArray("replyList").size());
        }
        return null;
    }

    /** A project with its content list joined from the courses it names. */
    private JsonObject subject(JsonObject s) {
        JsonArray contents = new JsonArray();
        for (JsonElement id : s.getAsJsonArray("courseIds")) {
            JsonObject course = srv.byId("courses", id.getAsInt());
            if (course != null) contents.add(obj("id", contents.size() + 1, "subjectId", s.get("id"), "type", 1, "relationContentId", id, "resourseSnapshotId", id,
                    "resourceSnapshot", obj("id", id, "resourseId", id, "type", 1, "content", course.get("briefInstroduce"), "course", course)));
        }
        return with(s, "subjectContentList", contents, "number", contents.size());
    }

    private Object subjectIndex(Req q) {
        JsonObject s = subject(one(q, "subjects", "subjectId", "id"));
        List<JsonObject> items = new ArrayList<>();
        s.getAsJsonArray("subjectContentList").forEach(e -> items.add(e.getAsJsonObject()));
        return obj("subject", s, "contentPageInfo", page(q, items), "totalPeriod", s.get("period"), "peopleNum", s.get("peopleNum"));
    }

    /** Lecturers; of one course (courseId) with certificates as a list, else all with certificates as one text. */
    private Object teachers(Req q) {
        int course = q.i("courseId", 0);
        q.p.remove("courseId");
        return page(q, srv.find(q, "teachers", false).stream().filter(t -> course == 0 || holds(t.get("courseIds"), course))
                .map(t -> course != 0 ? t : with(t, "certificates", stream(t.getAsJsonArray("certificates")).map(JsonElement::getAsString).collect(Collectors.joining(","))))
                .collect(Collectors.toList()));
    }

    private Object askTeacher(Req q) {
        JsonObject t = one(q, "teachers", "teachersId", "id");
        if (q.s("questionTitle").isEmpty()) throw new Fail("请输入问题");
        JsonArray pics = new JsonArray();
        if (q.p.has("questions") && q.p.get("questions").isJsonArray()) {
            for (JsonElement url : q.p.getAsJsonArray("questions")) pics.add(obj("id", pics.size() + 1, "qaImg", url, "qaType", 1));
        }
        return srv.add(q, "teacherQa", obj("questionTitle", q.p.get("questionTitle"), "teachersId", t.get("id"), "teacherName", t.get("name"),
                "userHeadImg", q.user.get("headImg"), "status", 0, "answer", null, "questionResource", pics, "answerResource", new JsonArray())).get("id");
    }

    /** The caller's role in a live room (1 teacher, 2 assistant, 0 student) and that role's entry code. */
    private Object liveRole(Req q) {
        JsonObject live = one(q, "lives", "roomId", "roomId");
        int role = holds(live.get("teacherIds"), q.uid()) ? 1 : holds(live.get("managerIds"), q.uid()) ? 2 : 0;
        return obj("code", live.get(new String[]{"studentCode", "teacherCode", "managerCode"}[role]), "name", q.user.get("userName"), "userRole", role);
    }

    // ---- training classes ----

    private List<JsonObject> myClasses(Req q) {
        return member(q, "classes", "userIds").stream().map(c -> with(c, "classId", c.get("id"), "evaluationStatus",
                srv.find(q, "evaluations", true).stream().anyMatch(e -> e.get("classId").getAsInt() == c.get("id").getAsInt()))).collect(Collectors.toList());
    }

    /** The courses a class recommends (recommendCourseIds). */
    private JsonArray recommended(JsonObject c) {
        JsonArray out = new JsonArray();
        if (c.has("recommendCourseIds")) c.getAsJsonArray("recommendCourseIds").forEach(id -> out.add(srv.byId("courses", id.getAsInt())));
        return out;
    }

    private Object studentCard(Req q, JsonObject c) {
        return with(userView(q.user), "headImg", archive(q).getAsJsonObject("infoVO").get("headImg"), "classId", c.get("id"), "className", c.get("className"), "startTime", c.get("startTime"),
                "endTime", c.get("endTime"), "trainingUnit", c.get("trainingUnit"), "pictureUrl", c.get("pictureUrl"));
    }

    // ---- tasks and exams ----

    /** The caller's tasks, each with its state as type: 1 to do, 2 done (finished, or its exam taken), 3 expired. */
    private List<JsonObject> tasks(Req q) {
        return srv.find(q, "tasks", true).stream().map(t -> {
            boolean done = t.has("finished") && t.get("finished").getAsBoolean()
                    || t.get("taskType").getAsInt() == 2 && !results(q, t.get("businessId").getAsInt()).isEmpty();
            return with(t, "type", done ? 2 : t.get("endTime").getAsString().compareTo(now()) < 0 ? 3 : 1, "courseIdOrExamId", t.get("businessId"));
        }).collect(Collectors.toList());
    }

    private List<JsonObject> results(Req q, int examId) {
        return srv.find(q, "examResults", true).stream().filter(r -> r.get("examId").getAsInt() == examId).collect(Collectors.toList());
    }

    private JsonObject exam(Req q) {
        return one(q, "exams", "examId", "id");
    }

    /**
     * The caller's exams with type: 0 open and not taken, 5 taken with answers still to mark,
     * 1 taken, 2 not started, 3 ended untaken; plus the best score and the number of attempts.
     */
    private List<JsonObject> myExams(Req q) {
        String now = now();
        return srv.find(q, "exams", false).stream().filter(e -> !e.has("userIds") || holds(e.get("userIds"), q.uid())).map(e -> {
            List<JsonObject> rs = results(q, e.get("id").getAsInt());
            int type = !rs.isEmpty() ? (rs.stream().anyMatch(r -> r.get("marking").getAsBoolean()) ? 5 : 1)
                    : now.compareTo(e.get("startTime").getAsString()) < 0 ? 2 : now.compareTo(e.get("endTime").getAsString()) > 0 ? 3 : 0;
            return with(e, "type", type, "examId", e.get("id"), "examCount", rs.size(),
                    "maxScore", rs.stream().map(r -> r.get("score")).max(Comparator.comparingDouble(JsonElement::getAsDouble)).orElse(null));
        }).collect(Collectors.toList());
    }

    /** The exam's questions: its own questionIds, or those of its paper (examPaperId). */
    private List<JsonObject> examQuestions(JsonObject exam) {
        JsonArray ids = exam.has("questionIds") ? exam.getAsJsonArray("questionIds") : srv.byId("examPapers", exam.get("examPaperId").getAsInt()).getAsJsonArray("questionIds");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ids) out.add(srv.byId("questions", id.getAsInt()));
        return out;
    }

    private Object examInfo(Req q) {
        JsonObject e = exam(q);
        Map<Integer, Integer> counts = new TreeMap<>();
        examQuestions(e).forEach(x -> counts.merge(x.get("questionType").getAsInt(), 1, Integer::sum));
        JsonArray types = new JsonArray();
        counts.forEach((t, n) -> types.add(obj("questionType", t, "questionCount", n)));
        return with(e, "examCount", results(q, e.get("id").getAsInt()).size(), "examTypeVOList", types);
    }

    /** Questions grouped by type, as classIfyList of an exam paper. */
    private static JsonObject grouped(JsonElement examId, JsonElement name, List<JsonObject> questions) {
        Map<Integer, JsonArray> groups = new TreeMap<>();
        questions.forEach(x -> groups.computeIfAbsent(x.get("questionType").getAsInt(), t -> new JsonArray()).add(x));
        JsonArray list = new JsonArray();
        groups.forEach((t, qs) -> list.add(obj("questionType", t, "quesList", qs)));
        return obj("examId", examId, "examName", name, "classIfyList", list);
    }

    /** The exam's paper (inside its time window and attempt limit), grouped by type, without the key. */
    private Object paper(Req q) {
        JsonObject e = exam(q);
        if (now().compareTo(e.get("startTime").getAsString()) < 0) throw new Fail("考试未开始");
        if (now().compareTo(e.get("endTime").getAsString()) > 0) throw new Fail("考试已结束");
        int limit = e.has("examTotalCount") ? e.get("examTotalCount").getAsInt() : 0;
        if (limit > 0 && results(q, e.get("id").getAsInt()).size() >= limit) throw new Fail("考试次数已用完");
        List<JsonObject> qs = new ArrayList<>();
        for (JsonObject x : examQuestions(e)) {
            JsonArray options = new JsonArray();
            for (JsonElement o : x.getAsJsonArray("questionOptionList")) {
                options.add(obj("id", o.getAsJsonObject().get("id"), "content", x.get("questionType").getAsInt() >= 4 ? "" : text(o, "content"), "fillInTheBlanks", "", "choose", 0));
            }
            qs.add(obj("id", x.get("id"), "questionType", x.get("questionType"), "content", x.get("content"), "parsing", "", "wrongFlag", 0,
                    "optionList", options, "userAnswer", new JsonArray()));
        }
        return with(grouped(e.get("id"), e.get("name"), qs), "examTime", e.get("examTime").getAsInt() * 60); // minutes; the paper counts seconds
    }

    /** Whether answers match the key: the chosen option ids (types 1-3) or each blank's text (4); null = marked by hand (5, 6). */
    private static Boolean isRight(JsonObject question, JsonElement answer) {
        int type = question.get("questionType").getAsInt();
        JsonArray key = question.getAsJsonArray("questionOptionList"), given = answer != null && answer.isJsonArray() ? answer.getAsJsonArray() : new JsonArray();
        if (type >= 5) return null;
        if (type == 4) {
            for (int i = 0; i < key.size(); i++) if (i >= given.size() || !text(given.get(i), "content").equalsIgnoreCase(text(key.get(i), "content"))) return false;
            return true;
        }
        Set<String> right = new HashSet<>(), chosen = new HashSet<>();
        key.forEach(o -> {
            if (text(o, "isRightAnswer").equals("1")) right.add(text(o, "id"));
        });
        given.forEach(o -> chosen.add(text(o, "id")));
        return !chosen.isEmpty() && chosen.equals(right);
    }

    private static String text(JsonElement o, String k) {
        JsonElement v = o.isJsonObject() ? o.getAsJsonObject().get(k) : null;
        return v == null || v.isJsonNull() ? "" : v.getAsString().trim();
    }

    /** Scores a handed-in paper against the key and stores the result with the marked paper. */
    private Object submit(Req q) {
        JsonObject exam = exam(q);
        double total = 0;
        int right = 0, wrong = 0, answered = 0;
        boolean marking = false;
        Map<Integer, double[]> stats = new TreeMap<>(); // per type: score, questions, right, wrong, answered
        JsonArray marked = new JsonArray();
        for (JsonElement g : q.p.has("classIfyList") ? q.p.getAsJsonArray("classIfyList") : new JsonArray()) {
            for (JsonElement qe : g.getAsJsonObject().getAsJsonArray("quesList")) {
                JsonObject key = srv.byId("questions", qe.getAsJsonObject().get("id").getAsInt());
                if (key == null) continue;
                JsonElement answer = orElse(qe.getAsJsonObject().get("userAnswer"), new JsonArray());
                Boolean ok = isRight(key, answer);
                double[] s = stats.computeIfAbsent(key.get("questionType").getAsInt(), t -> new double[5]);
                s[1]++;
                boolean given = answer.isJsonArray() && stream(answer.getAsJsonArray()).anyMatch(a -> !text(a, "content").isEmpty() || text(a, "choose").equals("1"));
                if (given) {
                    answered++;
                    s[4]++;
                }
                marking |= ok == null;
                if (Boolean.TRUE.equals(ok)) {
                    right++;
                    s[2]++;
                    s[0] += scoreIn(exam, key);
                    total += scoreIn(exam, key);
                } else if (ok != null) {
                    wrong++;
                    s[3]++;
                }
                JsonArray options = new JsonArray();
                for (JsonElement o : key.getAsJsonArray("questionOptionList")) {
                    boolean chosen = answer.isJsonArray() && stream(answer.getAsJsonArray()).anyMatch(a -> text(a, "id").equals(text(o, "id")));
                    options.add(with(o.getAsJsonObject(), "isRightAnswer", text(o, "isRightAnswer"), "choose", chosen ? 1 : 0));
                }
                marked.add(with(key, "wrongFlag", Boolean.FALSE.equals(ok) ? 1 : 0, "optionList", options, "userAnswer", answer));
            }
        }
        JsonArray statistics = new JsonArray();
        stats.forEach((t, s) -> statistics.add(obj("questionType", t, "score", num(s[0]), "totalQuestion", (int) s[1], "rightQuestionCount", (int) s[2],
                "wrongQuestionCount", (int) s[3], "userAnswerCount", (int) s[4])));
        String open = q.s("openTime").replaceAll("\\s+", " ");
        long seconds;
        try {
            seconds = Math.max(0, Duration.between(LocalDateTime.parse(open, TIME), LocalDateTime.now()).getSeconds());
        } catch (RuntimeException unreadable) {
            open = now();
            seconds = 0;
        }
        int count = marked.size();
        JsonObject r = srv.add(q, "examResults", obj("examId", exam.get("id"), "examName", exam.get("name"), "score", num(total), "userScore", num(total),
                "totalScore", exam.get("totalScore"), "passScore", exam.get("passScore"), "examTime", exam.get("examTime"), "teacherName", exam.get("teacherName"),
                "possibleToView", exam.get("possibleToView"), "limitCheck", exam.get("limitCheck"), "isCertificate", exam.get("isCertificate"),
                "openTime", open, "endTime", now(), "answerTime", seconds, "takeTime", String.valueOf(num(seconds / 3600.0)),
                "totalQuestion", count, "rightQuestionCount", right, "wrongQuestionCount", wrong, "userAnswerCount", answered,
                "accuracy", count == 0 ? 0 : right * 100 / count, "marking", marking, "sourceType", q.i("sourceType", 1),
                "relationshipId", q.p.get("relationshipId"), "statisticsList", statistics, "paper", marked));
        r.add("examUserResultId", r.get("id"));
        r.add("userExamResultId", r.get("id"));
        StandInServer.say("  scored exam " + exam.get("id") + ": " + num(total) + " (" + right + " right, " + wrong + " wrong)");
        return with(r, "paper", null);
    }

    /** A marked paper: type 0 all questions, 1/2 the wrong ones; optionally only one question type. */
    private Object analysis(Req q) {
        JsonObject r = one(q, "examResults", "examUserResultId", "id", true);
        boolean wrongOnly = !q.s("type").isEmpty() && !q.s("type").equals("0");
        List<JsonObject> qs = new ArrayList<>();
        for (JsonElement e : r.getAsJsonArray("paper")) {
            JsonObject m = e.getAsJsonObject();
            if ((!wrongOnly || m.get("wrongFlag").getAsInt() == 1) && (q.s("questionType").isEmpty() || m.get("questionType").getAsInt() == q.i("questionType", -1))) qs.add(m);
        }
        return grouped(r.get("examId"), r.get("examName"), qs);
    }

    /** How many the exam is for (its userIds, else its takers), how many took it and how many did not. */
    private Object examStatistics(Req q) {
        JsonObject exam = exam(rename(q, "examinationId", "examId"));
        long finished = srv.find(q, "examResults", false).stream().map(r -> r.get("userId").getAsInt()).distinct().count();
        long all = exam.has("userIds") ? exam.getAsJsonArray("userIds").size() : finished;
        return obj("examName", exam.get("name"), "examNum", all, "finishNum", finished, "unfinishNum", Math.max(0, all - finished));
    }

    /** The caller's spot-check exams (examType 2), examStatus 0 unpublished, 2 not started, 3 running, 4 ended. */
    private Object publishedExams(Req q) {
        String now = now();
        String[] names = {"未发布", "", "未开始", "进行中", "已结束"};
        return page(q, srv.find(q, "exams", false).stream().filter(e -> text(e, "examType").equals("2") && text(e, "creator").equals(String.valueOf(q.uid()))).map(e -> {
            int status = text(e, "isPublish").equals("0") ? 0 : now.compareTo(e.get("startTime").getAsString()) < 0 ? 2 : now.compareTo(e.get("endTime").getAsString()) > 0 ? 4 : 3;
            return with(e, "examId", e.get("id"), "examName", orElse(e.get("examName"), e.get("name")), "examStatus", status,
                    "examStatusName", names[status], "questionCount", examQuestions(e).size());
        }).collect(Collectors.toList()));
    }

    /** How many questions of each type the library holds (comprehensive), under the type's Chinese name. */
    private Object questionInfo(Req q) {
        JsonObject d = new JsonObject();
        for (int t = 1; t <= TYPE_NAMES.length; t++) {
            int type = t;
            long n = rows("questions").filter(x -> text(x, "questionLibId").equals(q.s("questionLibId")) && x.get("questionType").getAsInt() == type).count();
            d.add(TYPE_NAMES[t - 1], obj("type", t, "typeName", TYPE_NAMES[t - 1], "comprehensive", n));
        }
        return d;
    }

    /** Stores a paper made by its rules: each rule's count of its library's questions of its type, at the rule's score. */
    private Object makePaper(Req q) {
        JsonArray ids = new JsonArray();
        JsonObject scores = new JsonObject();
        for (JsonElement r : q.p.has("examPaperRuleList") ? q.p.getAsJsonArray("examPaperRuleList") : new JsonArray()) {
            JsonObject rule = r.getAsJsonObject(), info = rule.getAsJsonArray("examPaperRuleInfoList").get(0).getAsJsonObject();
            rows("questions").filter(x -> text(x, "questionLibId").equals(text(rule, "questionLibId")) && text(x, "questionType").equals(text(rule, "questionType")))
                    .limit(info.get("questionCount").getAsInt()).forEach(x -> {
                        ids.add(x.get("id"));
                        scores.add(text(x, "id"), info.get("score"));
                    });
        }
        if (ids.size() == 0) throw new Fail("试卷没有试题");
        return srv.add(q, "examPapers", merge(fields(q), obj("questionIds", ids, "questionScores", scores))).get("id");
    }

    /** A question's score in this exam: its paper's rule score, else its own. */
    private double scoreIn(JsonObject exam, JsonObject question) {
        JsonObject paper = exam.has("examPaperId") ? srv.byId("examPapers", exam.get("examPaperId").getAsInt()) : null;
        JsonElement score = paper != null && paper.has("questionScores") ? paper.getAsJsonObject("questionScores").get(text(question, "id")) : null;
        return (score != null ? score : question.get("score")).getAsDouble();
    }

    // ---- practice ----

    private JsonArray questions(JsonObject holder) {
        JsonArray out = new JsonArray();
        for (JsonElement id : holder.getAsJsonArray("questionIds")) out.add(srv.byId("questions", id.getAsInt()));
        return out;
    }

    /** Weekly practices with their year, month and week, and isStart 1 once the caller handed one in. */
    private List<JsonObject> weekly(Req q) {
        return rows("weeklyPractices").filter(w -> srv.visible(q, w, false)).map(w -> {
            LocalDateTime t = LocalDateTime.parse(w.get("createTime").getAsString(), TIME);
            boolean done = rows("practiceRecords").anyMatch(r -> r.get("userId").getAsInt() == q.uid()
                    && text(r, "weeklyQuestionId").equals(w.get("id").getAsString()));
            return with(w, "createYear", t.getYear(), "createMonth", t.getMonthValue(), "createWeek", t.get(WeekFields.ISO.weekOfYear()), "isStart", done ? 1 : 0);
        }).collect(Collectors.toList());
    }

    /** A random pick of objective questions from the given banks. */
    private Object dailyQuestions(Req q) {
        Set<String> libs = new HashSet<>(Arrays.asList(q.s("libIds").replaceAll("[\\[\\]\\s]", "").split(",")));
        List<JsonObject> pool = rows("questions")
                .filter(x -> libs.contains(x.get("questionLibId").getAsString()) && x.get("questionType").getAsInt() <= 4).collect(Collectors.toList());
        Collections.shuffle(pool, RANDOM);
        return arr(pool.stream().limit(Math.max(1, q.i("dailyQuestionCount", 10))).collect(Collectors.toList()));
    }

    /** A practice answer marked against the key; a short answer or case (no key to mark by) keeps the app's own isRight. */
    private static boolean practiceRight(JsonObject key, JsonObject answer) {
        Boolean ok = isRight(key, answer.get("answer"));
        return ok != null ? ok : text(answer, "isRight").equals("1");
    }

    /** Stores a daily/weekly practice with the app's own marks and counts, and files the wrong ones in the error book under the practice (the week's id, or the daily record's) and the record (type 1, its practice tab; type 0 is simulations). */
    private Object submitPractice(Req q) {
        JsonArray answers = q.p.has("answerListDtoList") ? q.p.getAsJsonArray("answerListDtoList") : new JsonArray(), wrongIds = new JsonArray();
        for (JsonElement a : answers) {
            if (!text(a.getAsJsonObject(), "isRight").equals("1")) wrongIds.add(obj("questionId", a.getAsJsonObject().get("id")));
        }
        int type = q.i("type", 1);
        JsonObject rec = srv.add(q, "practiceRecords", fields(q));
        if (wrongIds.size() > 0) {
            srv.add(q, "errorBook", obj("practiceId", type == 2 ? q.i("weeklyQuestionId", 0) : rec.get("id").getAsInt(), "practiceRecordId", rec.get("id"), "practiceType", type, "type", 1, "practiceName", type == 2 ? "每周一练" : "每日一练",
                    "practiceTime", 0, "userScore", q.i("rightQuestionCount", 0), "quesInfoVOS", wrongIds));
        }
        return obj("rightQuestionCount", q.i("rightQuestionCount", 0), "wrongQuestionCount", q.i("wrongQuestionCount", 0));
    }

    /** A page of the question banks for special practice, with the caller's progress (0 new, 1 going, 2 done) and accuracy in each. */
    private Object specialPractices(Req q) {
        return page(q, srv.find(q, "questionLibs", false).stream().map(lib -> {
            JsonArray qs = specialQuestions(q, lib.get("id").getAsInt());
            long count = qs.size(), done = stream(qs).filter(x -> !text(x, "isRight").equals("0")).count(), right = stream(qs).filter(x -> text(x, "isRight").equals("1")).count();
            return obj("quesLibId", lib.get("id"), "quesLibName", lib.get("name"), "questionCount", count,
                    "accuracy", done == 0 ? "0%" : right * 100 / done + "%", "quesLibStatus", done == 0 ? 0 : done >= count ? 2 : 1);
        }).collect(Collectors.toList())).get("list");
    }

    /** A library's questions in order, each with the caller's last result in special practice (isRight 0 none, 1 right, 2 wrong). */
    private JsonArray specialQuestions(Req q, int libId) {
        JsonArray out = new JsonArray();
        rows("questions").filter(x -> x.get("questionLibId").getAsInt() == libId).forEach(x -> {
            int last = rows("specialAnswers").filter(a -> a.get("userId").getAsInt() == q.uid() && a.get("questionId").getAsInt() == x.get("id").getAsInt())
                    .reduce((first, second) -> second).map(a -> a.get("isRight").getAsInt()).orElse(0);
            out.add(obj("questionId", x.get("id"), "isRight", last));
        });
        return out;
    }

    /** Marks special-practice answers (a list, or one {id, answer}) and keeps them; answers how many were right. */
    private Object submitSpecial(Req q) {
        JsonArray answers = q.p.has("answerListDtoList") ? q.p.getAsJsonArray("answerListDtoList") : new JsonArray();
        if (answers.size() == 0 && q.p.has("id")) answers.add(q.p);
        int right = 0;
        for (JsonElement a : answers) {
            JsonObject key = srv.byId("questions", a.getAsJsonObject().get("id").getAsInt());
            if (key == null) continue;
            boolean ok = practiceRight(key, a.getAsJsonObject());
            srv.add(q, "specialAnswers", obj("questionId", key.get("id"), "questionLibId", key.get("questionLibId"), "isRight", ok ? 1 : 2));
            if (ok) right++;
        }
        return right;
    }

    // ---- points ----

    private int pointsToday(Req q, JsonObject task) {
        return rows("pointRecords").filter(r -> r.get("userId").getAsInt() == q.uid()
                && r.get("taskName").getAsString().equals(task.get("name").getAsString()) && r.get("createTime").getAsString().startsWith(today()))
                .mapToInt(r -> r.get("integralValue").getAsInt()).sum();
    }

    /** Awards a point task (by name and type) to the caller, up to its daily cap; answers the points given. */
    private Object award(Req q) {
        JsonObject task = srv.find(q, "pointTasks", false).stream().filter(t -> t.get("name").getAsString().equals(q.s("name")))
                .findFirst().orElseThrow(() -> new Fail("积分任务不存在"));
        int gain = Math.min(task.get("gainValue").getAsInt(), task.get("dayIntegralUpper").getAsInt() - pointsToday(q, task));
        if (gain <= 0) return 0;
        srv.add(q, "pointRecords", obj("taskName", task.get("name"), "type", task.get("type"), "integralValue", gain, "createTimestamp", now(),
                "description", q.s("descriptions").isEmpty() ? task.get("description").getAsString() : q.s("descriptions")));
        return gain;
    }

    private int pointsOf(Req q, int userId) {
        return pointsOf(q, userId, "");
    }

    /** The user's points of records made since the time (yyyy-MM-dd HH:mm:ss; "" = ever). */
    private int pointsOf(Req q, int userId, String since) {
        return rows("pointRecords").filter(r -> r.get("userId").getAsInt() == userId && srv.visible(q, r, false)
                && r.get("createTime").getAsString().compareTo(since) >= 0).mapToInt(r -> r.get("integralValue").getAsInt()).sum();
    }

    /** The point level (config.pointLevels) reached with this growth. */
    private JsonObject level(int growth) {
        JsonObject found = new JsonObject();
        for (JsonElement l : srv.config().getAsJsonArray("pointLevels")) if (growth >= l.getAsJsonObject().get("minGrowthValue").getAsInt()) found = l.getAsJsonObject();
        return found;
    }

    private Object pointsSummary(Req q) {
        int sum = pointsOf(q, q.uid());
        return with(level(sum), "sumIntegral", sum, "userGrowthValue", sum, "countIntegral", srv.find(q, "pointRecords", true).stream()
                .filter(r -> r.get("createTime").getAsString().startsWith(today())).mapToInt(r -> r.get("integralValue").getAsInt()).sum());
    }

    /** The caller's point records grouped by day, newest first: a list when asked without a body, else a page of days. */
    private Object pointsByDay(Req q) {
        Map<String, JsonObject> days = new TreeMap<>(Comparator.reverseOrder());
        List<JsonObject> records = srv.find(q, "pointRecords", true);
        records.sort(Comparator.comparing((JsonObject r) -> r.get("createTime").getAsString()).reversed());
        for (JsonObject r : records) {
            JsonObject d = days.computeIfAbsent(r.get("createTime").getAsString().substring(0, 10), k -> obj("date", k, "sumValue", 0, "list", new JsonArray()));
            d.getAsJsonArray("list").add(with(r, "createTimestamp", orElse(r.get("createTimestamp"), r.get("createTime"))));
            d.addProperty("sumValue", d.get("sumValue").getAsInt() + r.get("integralValue").getAsInt());
        }
        List<JsonObject> list = new ArrayList<>(days.values());
        return q.raw.length == 0 ? arr(list) : page(q, list);
    }

    /** The org's users ranked by points of the period (dateType 1 the last 7 days, 2 the last 30, else all), and the caller's place (rank). */
    private Object ranking(Req q) {
        int days = q.i("dateType", 3) == 1 ? 7 : q.i("dateType", 3) == 2 ? 30 : 0;
        String since = days == 0 ? "" : LocalDateTime.now().minusDays(days).format(TIME);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : srv.coll("users")) {
            JsonObject u = e.getAsJsonObject();
            if (stream(u.getAsJsonArray("orgs")).noneMatch(o -> o.getAsJsonObject().get("rootOrgId").getAsInt() == q.s.org)) continue;
            int points = pointsOf(q, u.get("id").getAsInt(), since);
            rows.add(obj("userId", u.get("id"), "userName", u.get("userName"), "depName", u.get("depName"), "integralValue", points,
                    "growthValue", points, "rankName", level(points).get("rankName")));
        }
        rows.sort(Comparator.comparingInt((JsonObject r) -> r.get("integralValue").getAsInt()).reversed());
        JsonObject d = page(q, rows);
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).get("userId").getAsInt() == q.uid()) d.addProperty("rank", i + 1);
        return d;
    }
}

/*
 * Binds and handles taps for leaf chapter rows in a node-tree course outline. On bind it reads the
 * chapter's study progress from the hosting CurriculumDetailsActivity's progressMap, colors the
 * title by whether the ChapterAdapter holds this chapter as current, and picks an icon by material
 * type. On tap, material type "4" opens a practice screen, native or web depending on a saved
 * preference, and the native screen gets a JSON learning record built by tojson. Other types fetch
 * material info, and on success move the adapter's current chapter and post the result on the
 * "mKeyVideoId" event channel.
 */
package com.talviria.qadx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.model.Curriculum;
import com.talviria.qadx.model.CurriculumChapter;
import com.talviria.qadx.model.MaterialInfo;
import com.talviria.qadx.modelkt.QueryTheProgress;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.activity.CurriculumDetailsActivity;
import com.talviria.qadx.ui.activity.topic.DailyPracticeActivity;
import com.talviria.qadx.util.Tips;
import com.talviria.qadx.util.WebViewHelper;
import com.talviria.qadx.webview.MyWebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class ChapterProviderEnd extends BaseNodeProvider {

    /**
     * Shared by all instances because tojson is static and serializes with it.
     */
    private static final Gson mGson = new Gson();
    /**
     * Set once in the constructor; the value 1 hides the course_schedule progress row and any
     * other value shows it.
     */
    int mfrom;

    public ChapterProviderEnd(int from) {
        this.mfrom=from;
    }

    @Override
    public int getItemViewType() {
        // The node adapter sends nodes whose item type equals this value to this provider.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_chapter_end;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        ProgressBar progress = baseViewHolder.getView(R.id.progress_bar_new);
        TextView unfinished = baseViewHolder.getView(R.id.unfinished);
        LinearLayout courseSchedule = baseViewHolder.getView(R.id.course_schedule);
        // Both branches set visibility so a recycled row never keeps the state from its previous
        // binding.
        if (mfrom==1){
            courseSchedule.setVisibility(View.GONE);
        }else {
            courseSchedule.setVisibility(View.VISIBLE);
        }
        if (baseNode instanceof CurriculumChapter) {
            CurriculumChapter curriculumChapter = (CurriculumChapter) baseNode;
            Context context = getContext();
            // Progress is written only when the host is CurriculumDetailsActivity, because
            // progressMap lives there.
            if (context instanceof CurriculumDetailsActivity){
                CurriculumDetailsActivity zhcontext = (CurriculumDetailsActivity) context;
                if (zhcontext.progressMap!=null&&zhcontext.progressMap.containsKey(curriculumChapter.getId())){
                    QueryTheProgress queryTheProgress = zhcontext.progressMap.get(curriculumChapter.getId());
                    // Studied period over total period, scaled to a percent before dividing and
                    // then truncated; e.g. studyPeriod 3 and period 8 give 300.0 / 8 = 37.5, shown
                    // as 37.
                    int newprogress = (int) (queryTheProgress.getStudyPeriod() * 100.0 / queryTheProgress.getPeriod());
                    progress.setProgress(newprogress);
                    // Only an exact 100 is printed as "100%" with no space; other values print
                    // with a space, such as "37 %".
                    if (newprogress==100){
                        unfinished.setText("100%");
                    }else {
                        unfinished.setText(newprogress + " %");
                    }
                } else {
                    // A null map or no entry for this chapter id shows zero progress.
                    progress.setProgress(0);
                    unfinished.setText(0 + " %");
                }
            }
            baseViewHolder.setText(R.id.tv_title, curriculumChapter.getName());
            if (null != getAdapter()) {
                if (getAdapter() instanceof ChapterAdapter) {
                    // Reference comparison: only the very object the adapter holds as current is
                    // highlighted, not an equal copy.
                    if (curriculumChapter == ((ChapterAdapter) getAdapter()).getCurriculumChapter()) {
                        baseViewHolder.setTextColorRes(R.id.tv_title, R.color.blue_409eff);
                    } else {
                        baseViewHolder.setTextColorRes(R.id.tv_title, R.color.gray_909399);
                    }
                    // Type "1" gets the play icon, "2" audio, "3" book; "5" and every other value,
                    // including "4" and null, fall through to the practice icon.
                    if (TextUtils.equals(curriculumChapter.getMaterialType(), "1")) {
                        baseViewHolder.setImageResource(R.id.iv_icon, R.drawable.ic_media_play);
                    } else if (TextUtils.equals(curriculumChapter.getMaterialType(), "2")) {
                        baseViewHolder.setImageResource(R.id.iv_icon, R.drawable.ic_curriculum_audio);
                    } else if (TextUtils.equals(curriculumChapter.getMaterialType(), "3")) {
                        baseViewHolder.setImageResource(R.id.iv_icon, R.drawable.ic_curriculum_book);
                    } else if (TextUtils.equals(curriculumChapter.getMaterialType(), "5")) {
                        baseViewHolder.setImageResource(R.id.iv_icon, R.drawable.ic_curriculum_practice);
                    } else {
                        baseViewHolder.setImageResource(R.id.iv_icon, R.drawable.ic_curriculum_practice);
                    }
                }
            }

        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        if (data instanceof CurriculumChapter) {
            CurriculumChapter curriculumChapter = (CurriculumChapter) data;
            //实训练习类型跳转到练习页面（网页或原生页面）
            if (TextUtils.equals(curriculumChapter.getMaterialType(), "4")) {
                // The token is URL-encoded because it goes into a query parameter; UTF-8 is a
                // charset every Java runtime must support.
                try {
                    String encode = URLEncoder.encode(BaseApplication.getContext().getToken(), "UTF-8");
                    // The web URL carries the practice id, fromType=1 and the encoded token, and
                    // is built even when the native screen is chosen below.
                    String markUrl = WebViewHelper.getBaseUrl() + "practice?practiceId=" + curriculumChapter.getMaterialId() + "&fromType=1&token=" + encode;
                    // The tap does nothing unless the host is CurriculumDetailsActivity, since the
                    // JSON record needs its mCurriculum and relationshipId.
                    if (view.getContext() instanceof CurriculumDetailsActivity) {
                        CurriculumDetailsActivity context = (CurriculumDetailsActivity) view.getContext();
                        // The "tryToSwitch" preference defaults to 0; the value 2 opens the native
                        // DailyPracticeActivity, and any other value opens the web page.
                        int type = view.getContext().getSharedPreferences("tryToSwitch", Context.MODE_PRIVATE).getInt("tryToSwitch", 0);
                        String json = tojson(1, 1, context.mCurriculum, curriculumChapter, context.relationshipId);
                        if (type==2){
                            Intent intent = new Intent(view.getContext(), DailyPracticeActivity.class);
                            intent.putExtra("practiceId",curriculumChapter.getMaterialId());
                            intent.putExtra("path",2);
                            intent.putExtra("json",json);
                            intent.putExtra("fromCourse",true);
                            ActivityUtils.startActivity(intent);
                        }else {
                            MyWebViewActivity.actionStart(view.getContext(),markUrl,"",1);
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                if (view.getContext() instanceof BaseActivity && getAdapter() instanceof ChapterAdapter) {
                    ChapterAdapter adapter = (ChapterAdapter) getAdapter();
                    // Tapping the chapter that is already current is ignored for types below 4, so
                    // it is not refetched; the && means parseInt runs only for the current
                    // chapter, and a non-numeric type there throws NumberFormatException.
                    if (curriculumChapter == adapter.getCurriculumChapter() && Integer.parseInt(curriculumChapter.getMaterialType()) < 4) {
                        return;
                    }
                    // The host must be a BaseActivity so the request can be registered through its
                    // addDisposable.
                    getMaterialInfo((BaseActivity) view.getContext(), curriculumChapter, adapter);


                }

            }
        }
    }

    //获取课程材料信息
    private void getMaterialInfo(BaseActivity activity, CurriculumChapter curriculumChapter, ChapterAdapter adapter) {
        // The subscription is handed to the activity's addDisposable, and results are observed on
        // the main thread because they change the adapter and post to the UI.
        activity.addDisposable(RetrofitService.getNetService()
                .getMaterialInfo(curriculumChapter.getMaterialSnapshotId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    if (commonResponse.getStatusCode() == 200) {
                        // The old current chapter is saved before it is replaced, and only after a
                        // 200 status, so a failed request leaves the highlighted row unchanged.
                        adapter.setPreCurriculumChapter(adapter.getCurriculumChapter());
                        adapter.setCurriculumChapter(curriculumChapter);
                        // A full refresh lets both the old and the new row redraw their title
                        // colors.
                        adapter.notifyDataSetChanged();
                        LiveEventBus.get("mKeyVideoId", MaterialInfo.class).post(commonResponse.getData());
                    } else {
                        // Any status other than 200 shows the server's error text and leaves the
                        // selection alone.
                        activity.showBindToast(commonResponse.getErrorInfo());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // Network or parsing failures show a generic request error.
                    Tips.RequestError(activity);
                }));
    }



    /**
     * Builds the learning-record JSON: actor with the logged-in user's id and name and the current
     * org as both root and organization id, objectInfo, verbInfo with verbType "4", context with
     * terminal and course fields, and a millisecond actionTimestamp. It dereferences
     * getDataLogin().getUser(), so it needs a logged-in user.
     */
    public static String tojson(int actorType, int objType, Curriculum curriculum, CurriculumChapter curriculumChapter, String relationshipId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        HashMap<String, Object> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("actorId", BaseApplication.getContext().getDataLogin().getUser().getId());
        objectObjectHashMap.put("actorType", actorType);
        objectObjectHashMap.put("actorName", BaseApplication.getContext().getDataLogin().getUser().getUserName());
        HashMap<Object, Object> objectObjectHashMap1 = new HashMap<>();
        objectObjectHashMap1.put("rootOrgId", BaseApplication.getContext().getDataLogin().getCurrentOrg());
        objectObjectHashMap1.put("organizationId", BaseApplication.getContext().getDataLogin().getCurrentOrg());
        objectObjectHashMap.put("extensions", objectObjectHashMap1);
        hashMap.put("actor", objectObjectHashMap);
        HashMap<String, Object> o = new HashMap<>();
        o.put("objType", objType);
        hashMap.put("objectInfo", o);
        HashMap<Object, Object> objectObjectHashMap2 = new HashMap<>();
        objectObjectHashMap2.put("verbType", "4");
        objectObjectHashMap2.put("extensions", new HashMap<>());
        hashMap.put("verbInfo", objectObjectHashMap2);
        HashMap<Object, Object> objectObjectHashMap3 = new HashMap<>();
        HashMap<Object, Object> objectObjectHashMap4 = new HashMap<>();
        // The map is stored before it is filled, which still works because the outer map holds a
        // reference; the later put of the same object changes nothing.
        hashMap.put("context", objectObjectHashMap3);
        objectObjectHashMap3.put("terminalInfo", "APP");
        objectObjectHashMap3.put("terminalType", "2");
        objectObjectHashMap4.put("courseId", curriculum.getId());
        objectObjectHashMap4.put("courseOutlineId", curriculumChapter.getId());
        objectObjectHashMap4.put("courseSnapshotId", curriculum.getSnapshotId());
        objectObjectHashMap4.put("materialType", curriculumChapter.getMaterialType());
        objectObjectHashMap4.put("userCourseId", curriculum.getCourseUserId());
        objectObjectHashMap4.put("learnHours", curriculumChapter.getPeriod());
        objectObjectHashMap4.put("relationshipType", curriculum.getRelationshipType());
        objectObjectHashMap4.put("relationshipId", relationshipId);
        objectObjectHashMap3.put("extensions", objectObjectHashMap4);
        hashMap.put("context", objectObjectHashMap3);
        HashMap<Object, Object> objectObjectHashMap5 = new HashMap<>();
        // This 0 is always overwritten by the branch below.
        objectObjectHashMap5.put("objIdType", 0);
        //材料快照id为空时改用材料id
        String Id = curriculumChapter.getMaterialSnapshotId();
        // A snapshot id that is present gives objIdType 2 with that id as objId; a null or empty
        // one falls back to the material id with objIdType 1.
        if (Id == null || Id.isEmpty()) {
            objectObjectHashMap5.put("objIdType", 1);
            Id = curriculumChapter.getMaterialId();
        } else {
            objectObjectHashMap5.put("objIdType", 2);
        }
        objectObjectHashMap5.put("source", 2);
        // An empty or null relationshipId stores relationshipType as the string "1", and any other
        // stores it as the number 2; relationshipId itself is stored as given in both branches.
        if (TextUtils.isEmpty(relationshipId)){
            objectObjectHashMap5.put("relationshipId",relationshipId);
            objectObjectHashMap5.put("relationshipType","1");
        }else {
            objectObjectHashMap5.put("relationshipId",relationshipId);
            objectObjectHashMap5.put("relationshipType",2);
        }
        o.put("extensions", objectObjectHashMap5);
        // objSnapshotId is always sent empty; the chosen id goes into objId instead.
        o.put("objSnapshotId", "");
        o.put("objId", Id);
        hashMap.put("objectInfo", o);
        System.currentTimeMillis();
        hashMap.put("actionTimestamp", System.currentTimeMillis());//毫秒时间戳
        // The map is logged, then serialized again for the return value; both calls read the same
        // unchanged map.
        Log.e( "ttttttt", mGson.toJson(hashMap));
        return mGson.toJson(hashMap);
    }

}

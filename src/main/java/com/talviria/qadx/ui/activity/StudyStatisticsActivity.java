/*
 * Shows exam statistics for one exam: counts of examinees, finishers and non-finishers, a chart of
 * finished versus unfinished, and a ranked list of examinee scores with organisation names. Three
 * requests run in a strict chain. The totals request starts the score-list request on success, and
 * that one starts the organisation request, whose names are joined into the score rows before the
 * adapter receives them. Each step shows the progress dialog, hides it when its response or error
 * arrives, and hands its subscription to addDisposable. A failed step ends the chain and leaves
 * earlier results on screen.
 */
package com.talviria.qadx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.view.StatisticsView;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.JsonUtil;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * <pre>
 *     desc   : 学习统计
 * </pre>
 */
public class StudyStatisticsActivity extends BaseActivity {

    @BindView(R.id.tv_date)
    AppCompatTextView mTvDate;
    @BindView(R.id.tv_person_statistics)
    AppCompatTextView mTvPersonStatistics;

    @BindView(R.id.layout_exam_sum)
    CardView mLayoutExamSum;
    @BindView(R.id.tv_exam_sum)
    AppCompatTextView mTvExamSum;

    @BindView(R.id.layout_join)
    CardView mLayoutJoin;
    @BindView(R.id.tv_join_count)
    AppCompatTextView mTvJoinCount;

    @BindView(R.id.layout_un_join)
    CardView mLayoutUnJoin;
    @BindView(R.id.tv_un_join_count)
    AppCompatTextView mTvUnJoinCount;

    @BindView(R.id.statistics_view)
    StatisticsView mStatisticsView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Rows are plain maps keyed by userName, rootOrgName and userScore; rootOrgId is carried only
     * so rootOrgName can be looked up before the rows are set.
     */
    private BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_study_statistics;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.study_statistics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An intent without an examId extra sends -1 as the exam id.
        examinationStatistics(getIntent().getIntExtra("examId", -1));
    }

    @Override
    protected void initViews() {
        mUnbinder = ButterKnife.bind(this);

        // Counts start at "0" so that the chart can still parse them when the server sends null
        // for a count.
        mTvExamSum.setText("0");
        mTvJoinCount.setText("0");
        mTvUnJoinCount.setText("0");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter = new BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder>(R.layout.item_list_study_statistics) {
            @Override
            protected void convert(BaseViewHolder helper, HashMap<String, Object> item) {
                // Rank is the row's adapter position plus one, so rows keep the order the server
                // returned. The score is unboxed from the map and shown with the 分 suffix, so 87
                // becomes "87分".
                helper.setText(R.id.tv_num, String.valueOf(helper.getAdapterPosition() + 1))
                        .setText(R.id.tv_name, (String) item.get("userName"))
                        .setText(R.id.tv_org_name, (String) item.get("rootOrgName"))
                        .setText(R.id.tv_score, (int) item.get("userScore") + "分");
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    private void examinationStatistics(int examId) {
        showProgressDialog("请稍候...");
        final Disposable disposable = RetrofitService.getNetService().examinationStatistics(examId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideProgressDialog();
                    // Any status other than 200 or 203 shows the server's error text. A 203 is
                    // passed over with no message. Neither case continues the chain.
                    if (response.getStatusCode() == 200) {
                        JsonObject jsonObject = JsonUtil.getJsonObject(response.getData());

                        JsonElement element = jsonObject.get("examNum");
                        // A null count leaves the text view at its previous value, which is "0"
                        // from initViews.
                        if (!element.isJsonNull()) {
                            mTvExamSum.setText(String.valueOf(element.getAsInt()));
                        }
                        element = jsonObject.get("finishNum");
                        if (!element.isJsonNull()) {
                            mTvJoinCount.setText(String.valueOf(element.getAsInt()));
                        }
                        element = jsonObject.get("unfinishNum");
                        if (!element.isJsonNull()) {
                            mTvUnJoinCount.setText(String.valueOf(element.getAsInt()));
                        }
                        // The chart is fed from the text views rather than from the JSON, so a
                        // null count reaches it as the 0 already shown. For example, finishNum 12
                        // and unfinishNum null give setNum(12, 0).
                        mStatisticsView.setNum(Integer.parseInt(CompatHelper.getString(mTvJoinCount)),
                                Integer.parseInt(CompatHelper.getString(mTvUnJoinCount)));

                        // The ranking is requested only after the totals have arrived with status
                        // 200.
                        examinationList(examId);
                    } else if (response.getStatusCode() != 203) {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    // Network or parsing errors print the trace and show the shared request-error
                    // tip.
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                });
        addDisposable(disposable);
    }

    private void examinationList(int examId) {
        showProgressDialog("请稍候...");
        // Only the first page of eight entries is asked for, so the list requests at most eight
        // examinees.
        Map<String, Object> map = new TreeMap<>();
        map.put("startPage", 1);
        map.put("pageSize", 8);
        map.put("examId", examId);
        final Disposable disposable = RetrofitService.getNetService().examinationList(JsonUtil.getRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideProgressDialog();
                    if (response.getStatusCode() == 200) {
                        // A total of zero hides the list's parent view instead of showing an empty
                        // list, and it also skips the organisation request.
                        if (response.getData().getTotal() > 0) {
                            List<Object> list = response.getData().getList();
                            List<HashMap<String, Object>> userInfoMapList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                JsonObject jsonObject = JsonUtil.getJsonObject(list.get(i));

                                HashMap<String, Object> userInfoMap = new HashMap<>();
                                // Each entry must have rootOrgId, userScore and a users object
                                // with userName. Ids and scores are stored as Integer so that the
                                // later int casts unbox them.
                                userInfoMap.put("rootOrgId", jsonObject.get("rootOrgId").getAsInt());
                                userInfoMap.put("userScore", jsonObject.get("userScore").getAsInt());
                                userInfoMap.put("userName",
                                        jsonObject.getAsJsonObject("users").get("userName").getAsString());

                                userInfoMapList.add(userInfoMap);
                            }
                            // The rows are handed on without names and reach the adapter only once
                            // organisation names have been added.
                            getOrganizeList(userInfoMapList);
                        } else {
                            ((ViewGroup) mRecyclerView.getParent()).setVisibility(View.GONE);
                        }
                    } else if (response.getStatusCode() != 203) {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                });
        addDisposable(disposable);
    }

    private void getOrganizeList(List<HashMap<String, Object>> userInfoMapList) {
        showProgressDialog("请稍候...");
        Map<String, Object> map = new TreeMap<>();
        // The query values are fixed and do not depend on the exam; the whole organisation list is
        // fetched and matched locally.
        map.put("functionsId", 185);
        map.put("orgType", 0);
        final Disposable disposable = RetrofitService.getNetService().getOrganizeList(JsonUtil.getRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideProgressDialog();
                    if (response.getStatusCode() == 200) {
                        List<Object> list = response.getData();
                        // Maps organisation id to name; if an id repeats, the last name seen is
                        // kept.
                        SparseArrayCompat<String> mapNameList = new SparseArrayCompat<>();
                        for (int i = 0; i < list.size(); i++) {
                            JsonObject jsonObject = JsonUtil.getJsonObject(list.get(i));
                            mapNameList.put(jsonObject.get("id").getAsInt(), jsonObject.get("name").getAsString());
                        }
                        for (int i = 0; i < userInfoMapList.size(); i++) {
                            HashMap<String, Object> map1 = userInfoMapList.get(i);
                            // An id missing from the organisation list gives a null rootOrgName,
                            // which the row's text view shows as empty text.
                            map1.put("rootOrgName", mapNameList.get((int) map1.get("rootOrgId")));
                        }
                        // setList replaces any earlier rows with the completed list.
                        mAdapter.setList(userInfoMapList);
                    } else if (response.getStatusCode() != 203) {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                });
        addDisposable(disposable);
    }

}

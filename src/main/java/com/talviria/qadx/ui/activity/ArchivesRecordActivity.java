/*
 * Lists one kind of archive record for the logged-in user and pages through it as the user
 * scrolls. initViews picks the adapter from the "type" extra, stores it both in the shared adapter
 * field and in a typed field, and then requests the first page. Each load-more callback increments
 * pageNum and calls getData again. getData sends the request for the chosen type. A successful
 * response goes to showPage, while a failed status or a thrown error goes to isOk or onError,
 * which step pageNum back so the same page is asked for again.
 */
package com.talviria.qadx.ui.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.databinding.ItemAssessmentRecordBinding;
import com.talviria.qadx.model.AssessmentBean;
import com.talviria.qadx.model.CommonResponse;
import com.talviria.qadx.model.StudyRecordBean;
import com.talviria.qadx.model.TrainInfoBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.adapter.TrainRecordAdapter;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Archive records, paged by scrolling: extra "type" 2 training records, 3 study records, 4
 * assessment records.
 */
public class ArchivesRecordActivity extends BaseActivity {
    /**
     * Rows requested per page; it is sent with every request, and the server's page count decides
     * when loading stops.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Record kind from the intent: 2 picks training records, 3 picks study records, and any other
     * value falls through to assessment records.
     */
    private int type;
    /**
     * One-based page that the current request fetches; it is raised before each load-more request
     * and lowered again on failure.
     */
    private int pageNum = 1;
    /**
     * Same object as whichever typed adapter below is set, used where the item type does not
     * matter, such as the empty view and load-more state. Only one of the three typed fields is
     * non-null.
     */
    private BaseQuickAdapter<?, ?> adapter;
    private TrainRecordAdapter trainAdapter;
    private StudyRecordAdapter studyAdapter;
    private AssessmentAdapter assessmentAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_archives_record;
    }

    @Override
    protected int getTitleStringRes() {
        // Reads the extra itself rather than the type field, so the title does not depend on
        // initViews having run.
        int type = getIntent().getIntExtra("type", 2);
        return type == 2 ? R.string.train_record : type == 3 ? R.string.my_learning_record : R.string.assessment_record;
    }

    @Override
    protected void initViews() {
        type = getIntent().getIntExtra("type", 2);
        if (type == 2) {
            adapter = trainAdapter = new TrainRecordAdapter(R.layout.item_train_record, new ArrayList<>());
        } else if (type == 3) {
            adapter = studyAdapter = new StudyRecordAdapter();
        } else {
            adapter = assessmentAdapter = new AssessmentAdapter();
        }
        adapter.setEmptyView(R.layout.empty_layout);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNum++;
            getData();
        });
        RecyclerView recyc = findViewById(R.id.recyc);
        recyc.setLayoutManager(new LinearLayoutManager(this));
        recyc.setAdapter(adapter);
        getData();
    }

    private void getData() {
        // Without login data no request is sent.
        if (BaseApplication.getContext().getDataLogin() == null) return;
        int userId = BaseApplication.getContext().getDataLogin().getUser().getId();
        if (type == 2) {
            Map<String, Object> map = new HashMap<>();
            map.put("appKey", "YOUR_APP_KEY");
            map.put("orgId", BaseApplication.getContext().getDataLogin().getCurrentOrg());
            map.put("userId", userId);
            map.put("pageNum", pageNum);
            map.put("pageSize", PAGE_SIZE);
            // Training records are requested with a JSON body, while the other two kinds pass page
            // and size as call arguments.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
            addDisposable(RetrofitService.getNetService().getUserTrainInfoList(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (isOk(response)) {
                            TrainInfoBean data = response.getData();
                            showPage(trainAdapter, data.getList(), data.getPages());
                        }
                    }, this::onError));
        } else if (type == 3) {
            addDisposable(RetrofitService.getNetService().getCourseLearnRecordList(pageNum, PAGE_SIZE, userId, null, null, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (isOk(response)) {
                            showPage(studyAdapter, response.getData().getList(), response.getData().getPages());
                        }
                    }, this::onError));
        } else {
            addDisposable(RetrofitService.getNetService().assessmentrecord(pageNum, PAGE_SIZE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (isOk(response)) {
                            showPage(assessmentAdapter, response.getData().getList(), response.getData().getPages());
                        }
                    }, this::onError));
        }
    }

    /**
     * Returns true only for status 200. Otherwise it undoes the page step, marks the load-more
     * attempt as failed, and shows the server's error text unless the status is 203, which fails
     * silently. Example: a 500 on page 3 sets pageNum back to 2 and shows a toast, so the next
     * scroll asks for page 3 again.
     */
    private boolean isOk(CommonResponse<?> response) {
        if (response.getStatusCode() == 200) {
            return true;
        }
        if (pageNum > 1) pageNum--;
        adapter.getLoadMoreModule().loadMoreFail();
        if (response.getStatusCode() != 203) {
            showBindToast(response.getErrorInfo());
        }
        return false;
    }

    private void onError(Throwable throwable) {
        // Network or parsing errors get the same page rollback as a failed status, but show a
        // generic request-error message instead of the server's text.
        throwable.printStackTrace();
        if (pageNum > 1) pageNum--;
        adapter.getLoadMoreModule().loadMoreFail();
        Tips.RequestError(getActivity());
    }

    /**
     * Page 1 replaces the rows and later pages append; load-more ends after the last page.
     */
    private <T> void showPage(BaseQuickAdapter<T, ?> a, List<T> list, int pages) {
        // On page 1 the list is passed on even when it is null; later pages add nothing for a null
        // list.
        if (pageNum == 1) {
            a.setList(list);
        } else if (list != null) {
            a.addData(list);
        }
        // Example: with pages 3 and pageNum 3, loadMoreEnd stops further loading; with pageNum 2,
        // loadMoreComplete lets the next scroll fire the listener for page 3. A response of 0
        // pages also ends loading on page 1.
        if (pageNum >= pages) {
            a.getLoadMoreModule().loadMoreEnd();
        } else {
            a.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Study-record rows show the course name, learn time, hours and progress as a percentage.
     * Hours are formatted with at most two decimals and no trailing zeros, so 1.5 shows as 1.5 and
     * 2.0 as 2.
     */
    private static class StudyRecordAdapter extends BaseQuickAdapter<StudyRecordBean.ListBean, BaseViewHolder> implements LoadMoreModule {
        StudyRecordAdapter() {
            super(R.layout.item_study_record);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, StudyRecordBean.ListBean item) {
            holder.setText(R.id.tvName, item.getCourseName())
                    .setText(R.id.tvTime, "学习时间：" + item.getLearnTime())
                    .setText(R.id.tvHours, "学时：" + new DecimalFormat("0.##").format(item.getLearnHours()))
                    .setText(R.id.tvProgress, "学习进度：" + item.getProgress() + "%");
        }
    }

    private static class AssessmentAdapter extends BaseQuickAdapter<AssessmentBean.ListBean, BaseViewHolder> implements LoadMoreModule {
        AssessmentAdapter() {
            super(R.layout.item_assessment_record);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, AssessmentBean.ListBean item) {
            // Binds the row's layout on every call instead of caching the binding in the holder.
            ItemAssessmentRecordBinding binding = ItemAssessmentRecordBinding.bind(holder.itemView);
            binding.tvType.setText("考核类型：" + item.getAssessmentType());
            binding.tvCompany.setText("考核单位：" + item.getAssessmentUnit());
            binding.tvGrade.setText("考核成绩：" + item.getGrade());
            binding.tvStatus.setText("考核结果：" + item.getResult());
            binding.tvTime.setText("考核时间：" + item.getAssessmentTime());
            binding.tvCertificate.setText("获得证书：" + item.getCertificateName());
        }
    }
}

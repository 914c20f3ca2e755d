/*
 * Lists a user's work-experience entries in a RecyclerView and lets them be added, edited, deleted
 * and saved. The intent's "type" extra picks the mode. With 1, the entries held on
 * MyArchivesActivity.archive are shown read-only. With 0, the list starts empty and a template is
 * prefilled from the archive's initial work experience. Add and edit both open AddWorkExActivity
 * with request code 111, and onActivityResult merges the returned entry into the shared list using
 * the "datatwo" position. Save posts the whole list as JSON and, on status 200, moves on to
 * PromotionRecordActivity.
 */
package com.talviria.qadx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.model.ArchivesBean;
import com.talviria.qadx.model.WorkExRequest;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.adapter.WorkExperienceAdapter;
import com.talviria.qadx.util.SaveIntegralHelper;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WorkExperienceActivity extends BaseActivity {
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    @BindView(R.id.llNoEx)
    LinearLayout llNoEx;
    @BindView(R.id.tvSave)
    TextView tvSave;
    /**
     * Shared backing list for the adapter; the click handlers and onActivityResult change it in
     * place, so the adapter is notified after each change.
     */
    List<WorkExRequest> list = new ArrayList<>();
    WorkExperienceAdapter adapter;
    /**
     * Mode read from the "type" extra; 1 means read-only display, and any other value allows
     * editing.
     */
    int type = 0;
    boolean first = false;
    /**
     * Template sent to AddWorkExActivity when adding to an empty list; initViews replaces it with
     * values copied from the archive when they exist.
     */
    WorkExRequest workExRequest = new WorkExRequest();

    @Override
    protected int getLayout() {
        return R.layout.activity_work_experience;
    }


    @Override
    protected void initViews() {
        mUnbinder = ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            adapter = new WorkExperienceAdapter(R.layout.item_work_ex_content, list);
            SaveIntegralHelper.saveIntegral(12, 1, new String[]{"工作简历"});
        } else {
            adapter = new WorkExperienceAdapter(R.layout.item_work_ex, list);
        }
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                // Taps on the row content open the editor with the entry and its index, so the
                // result can overwrite that row; any other child click is treated as a delete.
                if (view.getId() == R.id.content) {//点击单个
                    if (type == 1) {
                        return;
                    }
                    Intent intent = new Intent(WorkExperienceActivity.this, AddWorkExActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("data", list.get(pos));
                    intent.putExtra("datatwo", pos);
                    startActivityForResult(intent, 111);
                } else {//点击删除
                    // The size check skips a stale position, and after a removal the empty
                    // placeholder is shown only when no entries remain.
                    if (list.size() > pos) {
                        list.remove(pos);
                        adapter.notifyItemRemoved(pos);
                        if (list.size() == 0) {
                            llNoEx.setVisibility(View.VISIBLE);
                        } else {
                            llNoEx.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        recyc.setAdapter(adapter);
        recyc.setLayoutManager(new LinearLayoutManager(this));
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WorkExperienceActivity.this, AddWorkExActivity.class);
                // With an empty list the prefilled template is sent with position -1; otherwise no
                // entry is sent and -2 marks a plain add. Both are negative, so onActivityResult
                // appends the returned entry instead of replacing one.
                if (list.size() == 0) {
                    intent.putExtra("datatwo", -1);
                    intent.putExtra("data", workExRequest);
                } else {
                    intent.putExtra("datatwo", -2);
                }
                startActivityForResult(intent, 111);
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.size() == 0) {
                    showBindToast("请添加工作经历");
                    return;
                }
                // The list is wrapped under the key userWorkExperienceList, so Gson produces a
                // body shaped like {"userWorkExperienceList":[...]}, which is sent as
                // application/json.
                Map<String, List<WorkExRequest>> map = new HashMap<>();
                map.put("userWorkExperienceList", list);
                String strEntity = new Gson().toJson(map);
                RequestBody body1 = RequestBody.create(MediaType.parse("application/json"), strEntity);
                // The request runs on the IO scheduler, its result is handled on the main thread,
                // and the subscription is handed to addDisposable.
                addDisposable(RetrofitService.getNetService().archives_experience(body1).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(entity -> {
                            // Only status 200 counts as success: it opens PromotionRecordActivity
                            // with type 0 and closes this screen, while any other status shows the
                            // server's error text.
                            if (entity.getStatusCode() == 200) {
                                Intent intent = new Intent(WorkExperienceActivity.this, PromotionRecordActivity.class);
                                intent.putExtra("type", 0);
                                startActivity(intent);
                                finish();
                                SaveIntegralHelper.saveIntegral(12, 1, new String[]{"工作简历"});
                            } else {
                                showBindToast(entity.getErrorInfo());
                            }
                        }, throwable -> {
                            throwable.printStackTrace();
                            Tips.RequestError(getActivity());
                        }));
            }
        });
        // In read-only mode, save is made INVISIBLE so it keeps its layout space, while add is
        // made GONE.
        if (type == 1) {
            tvSave.setVisibility(View.INVISIBLE);
            tvAdd.setVisibility(View.GONE);
        } else {
            first = true;
        }
        // Initial data comes from the static archive on MyArchivesActivity; when that archive is
        // null, the list stays empty.
        if (MyArchivesActivity.archive != null) {
            if (type == 0) {//第一次
                // In edit mode the archive's initial experience goes into the template rather than
                // the list, so it only appears after the user confirms it through the editor.
                ArchivesBean.InitializationWorkExperienceEntity experienceEntity = MyArchivesActivity.archive.getInitializationWorkExperience();
                if (experienceEntity != null) {
                    workExRequest = new WorkExRequest();
                    workExRequest.company = experienceEntity.getCompany();
                    workExRequest.job = experienceEntity.getJob();
                    // Only the first seven characters of the start date are kept, so a
                    // 10-character value becomes its 7-character prefix; a shorter value leaves
                    // startDate unset. The end date is cleared and endDateType set to 0.
                    if (experienceEntity.getStartDate().length() >= 7) {
                        workExRequest.startDate = experienceEntity.getStartDate().substring(0, 7);
                    }
                    workExRequest.endDateType = 0;
                    workExRequest.endDate = "";
                }
            } else {
                // Read-only mode shows the saved list as it is, after null checks on both the
                // experience object and its list.
                if (MyArchivesActivity.archive.getExperience() != null &&
                        MyArchivesActivity.archive.getExperience().getUserWorkExperienceList() != null) {
                    list.addAll(MyArchivesActivity.archive.getExperience().getUserWorkExperienceList());
                    adapter.notifyDataSetChanged();
                }
            }
            // Only the read-only path can fill the list at this point, so this is where the empty
            // placeholder gets hidden.
            if (list.size() != 0) {
                llNoEx.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.work_experience;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 110 && data != null) {
                WorkExRequest workExRequest = data.getParcelableExtra("data");
                list.add(workExRequest);
                adapter.notifyDataSetChanged();
                llNoEx.setVisibility(View.GONE);
            }
            // The result carries the edited entry and the position sent with the request; a
            // missing position defaults to -1.
            if (requestCode == 111 && data != null) {
                WorkExRequest workExRequest = data.getParcelableExtra("data");
                int intpos = data.getIntExtra("datatwo", -1);
                // A non-negative position copies the fields into the existing object, so the list
                // keeps the same instance and only that row is redrawn; a negative position
                // appends the entry.
                if (intpos >= 0) {
                    WorkExRequest workExRequest1 = list.get(intpos);
                    workExRequest1.endDate = workExRequest.endDate;
                    workExRequest1.endDateType = workExRequest.endDateType;
                    workExRequest1.startDate = workExRequest.startDate;
                    workExRequest1.job = workExRequest.job;
                    workExRequest1.company = workExRequest.company;
                    adapter.notifyItemChanged(intpos);
                } else {
                    list.add(workExRequest);
                    adapter.notifyDataSetChanged();
                }
                // Any accepted result leaves at least one entry, so the placeholder is hidden.
                llNoEx.setVisibility(View.GONE);
            }
        }
    }

}

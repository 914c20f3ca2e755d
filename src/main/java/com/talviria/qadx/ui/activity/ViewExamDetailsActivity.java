/*
 * Shows an exam for viewing on two pages that the user cannot swipe between. onCreate sets the
 * title and calls getExamInfo with the "examId" extra, which is -1 when absent. On success the
 * exam data is turned into JSON, and its examPaperId field drives a second request in
 * getExamPaperInfo. That second response and the exam JSON then build the two fragments. The pager
 * gets its adapter only after both requests succeed, and one progress dialog covers both requests.
 */
package com.talviria.qadx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.fragment.CreateChoiceExamFragment;
import com.talviria.qadx.ui.fragment.CreateChoiceExamFragment2;
import com.talviria.qadx.util.JsonUtil;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ViewExamDetailsActivity extends BaseActivity {

    /**
     * Swiping is disabled in initViews, so the page changes only through calls on this field.
     */
    public ViewPager2 mViewPager2;
    /**
     * Slot 0 holds the fragment built from the paper data and slot 1 the one built from the exam
     * JSON. Both stay null until getExamPaperInfo succeeds.
     */
    private Fragment[] mFragments = new Fragment[2];

    public static void actionStart(Context context, int examId) {
        Intent intent = new Intent(context, ViewExamDetailsActivity.class);
        intent.putExtra("examId", examId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("查看试卷");
        getExamInfo(getIntent().getIntExtra("examId", -1));
    }

    @Override
    protected void initViews() {
        mViewPager2 = findViewById(R.id.view_pager2);
        // With two pages this is 1, so the second page is created together with the first.
        mViewPager2.setOffscreenPageLimit(mFragments.length - 1);
        mViewPager2.setUserInputEnabled(false);
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Each of the two positions sets its own title.
                if (position == 0) {
                    setTitleText("查看试卷");
                } else if (position == 1) {
                    setTitleText("查看抽考");
                }
            }
        });
    }

    private void getExamInfo(int examId) {
        showProgressDialog("请稍等...");
        addDisposable(RetrofitService.getNetService().getExamInfo(examId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 200) {
                        // The data is serialized again so the examPaperId field can be read
                        // without a typed model. If the field is missing, the throw ends in the
                        // error handler, which hides the dialog.
                        String json = JsonUtil.getGson().toJson(response.getData());
                        int examPaperId = JsonUtil.getParser().parse(json).getAsJsonObject().get("examPaperId").getAsInt();
                        getExamPaperInfo(examPaperId, json);
                    } else {
                        hideProgressDialog();
                        // On status 203 the dialog closes without a toast.
                        if (response.getStatusCode() != 203)
                            showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    private void getExamPaperInfo(int examPaperId, String json) {
        addDisposable(RetrofitService.getNetService().getExamPaperInfo(examPaperId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Closes the dialog that getExamInfo opened, whatever the status.
                    hideProgressDialog();
                    if (response.getStatusCode() == 200) {
                        CreateChoiceExamFragment fragment0 = CreateChoiceExamFragment
                                .newInstance(JsonUtil.getGson().toJson(response.getData()));
                        mFragments[0] = fragment0;
                        // The second page gets the exam JSON, not the paper data, with 0 as its
                        // second argument.
                        CreateChoiceExamFragment2 fragment1 = CreateChoiceExamFragment2.newInstance(json, 0);
                        mFragments[1] = fragment1;
                        mViewPager2.setAdapter(new ExamFragmentAdapter(getActivity(), mFragments));
                    } else {
                        if (response.getStatusCode() != 203)
                            showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.exam_details;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_view_exam_details;
    }

    public static class ExamFragmentAdapter extends FragmentStateAdapter {
        private Fragment[] mFragments;

        /**
         * Holds the shared array itself, so the page count is the array's length and each slot
         * must be non-null before the pager asks for it.
         */
        ExamFragmentAdapter(FragmentActivity fragmentActivity, Fragment[] fragments) {
            super(fragmentActivity);
            mFragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return mFragments[position];
        }

        @Override
        public int getItemCount() {
            return mFragments.length;
        }
    }
}

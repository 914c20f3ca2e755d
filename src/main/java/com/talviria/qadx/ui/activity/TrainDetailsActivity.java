/*
 * Shows the details of one training class: a header with name, introduction, validity period,
 * hours and delivery way, and a set of tabs whose number depends on what the class contains. Two
 * flows start from initViews and run independently. checkData waits on the notes and task-list
 * requests together and then builds the tabs. getTrainDetailsHead fills the header, hands the
 * header data to the offline-training fragment and may offer a certificate dialog. The notes and
 * onlineTask flags are written by checkData and read by initTag, so initTag must run only after
 * both responses are in.
 */
package com.talviria.qadx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.model.NoteBean;
import com.talviria.qadx.model.TrainAllBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.fragment.HandoutFragment;
import com.talviria.qadx.ui.fragment.OfflineTrainFragment;
import com.talviria.qadx.ui.fragment.TrainTaskListFragment;
import com.talviria.qadx.util.Tips;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TrainDetailsActivity extends BaseActivity {

    @BindView(R.id.tab_layout_train)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager2_train)
    ViewPager2 mViewPager2;

    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Created with the activity so that their arguments and fields can be set before the tabs
     * exist.
     */
    OfflineTrainFragment offlineTrainFragment = new OfflineTrainFragment();
    HandoutFragment handoutFragment = new HandoutFragment();
    TrainTaskListFragment trainTaskListFragment = new TrainTaskListFragment();

    @BindView(R.id.iv_head)
    AppCompatImageView ivHead;
    @BindView(R.id.tv_train_classname)
    AppCompatTextView train_classname;
    @BindView(R.id.tv_train_introduction)
    AppCompatTextView train_introduction;
    @BindView(R.id.tv_train_time)
    AppCompatTextView train_time;
    @BindView(R.id.tv_train_status)
    AppCompatTextView train_status;
    @BindView(R.id.tvCard)
    TextView tvCard;
    @BindView(R.id.ivCard)
    ImageView ivCard;

    /**
     * Read from the id extra, 0 when the extra is missing, and used for every request and for the
     * student-card screen.
     */
    private int classId;//详情id
    /**
     * Set only when the first page of notes has records; it decides whether the handout tab is
     * added.
     */
    private boolean notes = false;
    /**
     * Set only when the class has at least one task; it decides whether the online-task tab is
     * added.
     */
    private boolean onlineTask = false;


    @Override
    protected int getLayout() {
        return R.layout.activity_train_details;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.my_train_details;
    }

    @Override
    protected void initViews() {
        mUnbinder = ButterKnife.bind(this);
        classId = getIntent().getIntExtra("id", 0);
        // The offline fragment receives the launch extras unchanged.
        offlineTrainFragment.setArguments(getIntent().getExtras());
        // getExtras() returns a copy, so keep the modified bundle for the handout fragment
        Bundle extras = Objects.requireNonNull(getIntent().getExtras());
        // The handout fragment receives the same extras plus data set to 0.
        extras.putInt("data", 0);
        handoutFragment.setArguments(extras);

        ivCard.setOnClickListener(view -> {
            Intent intent = new Intent(TrainDetailsActivity.this, StudentCardActivity.class);
            // The card screen receives the class id under the id key.
            intent.putExtra("id", classId);
            startActivity(intent);
        });

        checkData();
        getTrainDetailsHead();
    }

    /**
     * Builds the tabs in a fixed order: offline training always first, then handouts, then online
     * tasks. For example, with notes but no tasks, the tabs are offline and handout only.
     */
    private void initTag() {
        fragmentList.add(offlineTrainFragment);
        mTitles.add("线下培训");
        if (notes) {
            fragmentList.add(handoutFragment);
            mTitles.add("电子讲义");
        }
        if (onlineTask) {
            // The class id is set on the fragment's field directly; this fragment is given no
            // arguments bundle here.
            trainTaskListFragment.classid = classId;
            fragmentList.add(trainTaskListFragment);
            mTitles.add("线上任务");
        }
        mViewPager2.setAdapter(new TrainListFragmentAdapter(this, fragmentList));
        // ViewPager2 rejects an offscreen limit of 0. With only the offline tab, size minus one
        // would be 0, so the call is skipped; with three tabs the limit is 2.
        if (fragmentList.size() > 1) {
            mViewPager2.setOffscreenPageLimit(fragmentList.size() - 1);
        }
        new TabLayoutMediator(mTabLayout, mViewPager2, (tab, position) -> tab.setText(mTitles.get(position))).attach();
    }

    private void checkData() {
        showProgressDialog("");
        // zip waits until both requests have answered and combines the two responses into one
        // pair; an error in either request goes to the error handler.
        addDisposable(Observable.zip(RetrofitService.getNetService().notes(classId, 1, 1),
                RetrofitService.getNetService().getTrainDetailsList(classId),
                (commonResponse, commonResponse2) -> {
                    // If either status is not 200, a pair of nulls is passed on, so no tabs are
                    // built and no message is shown.
                    if (commonResponse.getStatusCode() == 200 && commonResponse2.getStatusCode() == 200) {
                        return new Pair<>(commonResponse.getData(), commonResponse2.getData());
                    } else {
                        return new Pair<NoteBean, TrainAllBean>(null, null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(noteBeanTrainAllBeanPair -> {
                    hideProgressDialog();
                    if (noteBeanTrainAllBeanPair.first != null && noteBeanTrainAllBeanPair.second != null) {
                        NoteBean noteBean = noteBeanTrainAllBeanPair.first;
                        // A missing or empty record list leaves notes false.
                        if (noteBean.getRecords() != null && noteBean.getRecords().size() > 0) {
                            notes = true;
                        }
                        TrainAllBean trainAllBean = noteBeanTrainAllBeanPair.second;
                        if (trainAllBean.getTaskList() != null && trainAllBean.getTaskList().size() > 0) {
                            onlineTask = true;
                        }
                        // initTag runs only here, after both flags are settled.
                        initTag();
                    }
                }, throwable -> {
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    private void getTrainDetailsHead() {
        // Without login data the header request is skipped and the header is left unfilled.
        if (BaseApplication.getContext().getDataLogin() == null) return;
        final Disposable disposable = RetrofitService.getNetService().getTrainDetailsHead(classId,
                "APP_KEY_PLACEHOLDER",
                BaseApplication.getContext().getDataLogin().getCurrentOrg(),
                BaseApplication.getContext().getDataLogin().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 200) {
                        if (offlineTrainFragment != null) {
                            // The header data is stored on the fragment's field for that fragment
                            // to read.
                            offlineTrainFragment.trainDetailsBean = response.getData();
                        }
                        String className = response.getData().getClassName();
                        train_classname.setText(className);
                        String briefIntroduction = response.getData().getBriefIntroduction();
                        // An empty introduction is replaced with a placeholder text.
                        if (briefIntroduction.equals("")) {
                            briefIntroduction = "暂无简介";
                        }
                        train_introduction.setText(briefIntroduction);

                        String startTime = response.getData().getStartTime();
                        String endTime = response.getData().getEndTime();
                        // Only the part of each time before the first space is shown, followed by
                        // the total hours on a second line.
                        train_time.setText("有效期：" + splitTime(startTime) + " ～ " + splitTime(endTime) + "\n总学时：" + response.getData().getClassHoursStr());

                        int way = response.getData().getWay();
                        // Way 1 shows online, 2 shows face-to-face, and 0 hides the label; any
                        // other value leaves the label's text untouched.
                        if (way == 1) {
                            train_status.setText("线上");
                        } else if (way == 2) {
                            train_status.setText("面授");
                        } else if (way == 0) {
                            train_status.setVisibility(View.GONE);
                        }
                        // Called on every successful header load, so a certified class prompts
                        // each time this request succeeds.
                        showCertificateDialog(response.getData().getIsCertificate());
                    } else if (response.getStatusCode() != 203) {
                        showBindToast(response.getErrorInfo());
                    }
                }, Throwable::printStackTrace);
        addDisposable(disposable);
    }

    private void showCertificateDialog(int isCertificate) {
        // Any positive value counts as having a certificate; 0 or a negative value shows nothing.
        if (isCertificate > 0) {
            new AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("恭喜您完成本次培训，获得培训证书！")
                    .setPositiveButton("去看看", (dialog, which) -> {
                        // The positive button opens the certificate screen; the negative button
                        // just closes the dialog.
                        MyCertificateActivity.actionStart(getContext());
                        dialog.dismiss();
                    })
                    .setNegativeButton("关闭", null)
                    .create()
                    .show();
        }
    }

    /**
     * Returns the text before the first space, or the whole string when there is no space. For
     * example, "x y z" gives "x".
     */
    public static String splitTime(String startTime) {
        String[] split = startTime.split(" ");
        return split[0];
    }

    public static class TrainListFragmentAdapter extends FragmentStateAdapter {
        private List<Fragment> mFragments;

        TrainListFragmentAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
            super(fragmentActivity);
            mFragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the prebuilt fragments by position, reading the shared list as it stands at
            // each call.
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }
    }

}

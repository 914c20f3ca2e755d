/*
 * Shows one training class: the class id arrives as the int extra "id" and is handed by field to a
 * task-list page and a recommendation page, which sit in a ViewPager2 with two tabs. After the
 * pager is set up, a network request loads the header (name, introduction, validity dates, total
 * hours, delivery way) and fills four text views. The same response can open a dialog offering the
 * certificate screen. The header request is made only when login data is present, and it takes the
 * org and user id from that data.
 */
package com.talviria.qadx.ui.activity;

import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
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
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.fragment.TrainRecommendListFragment;
import com.talviria.qadx.ui.fragment.TrainTaskListFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 我的培训-培训详情
 */
public class OldTrainDetailsActivity extends BaseActivity {


    /**
     * Class id from the "id" extra, 0 when the extra is absent; it goes to both pages and to the
     * header request.
     */
    private int classid;
    /**
     * Tab titles in page order; the array's length (2) also sizes mFragments.
     */
    private String[] mTitles = {"学习任务", "推荐学习",};

    @BindView(R.id.tab_layout_train)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager2_train)
    ViewPager2 mViewPager2;

    @BindView(R.id.tv_train_classname)
    AppCompatTextView train_classname;
    @BindView(R.id.tv_train_introduction)
    AppCompatTextView train_introduction;
    @BindView(R.id.tv_train_status)
    AppCompatTextView train_status;
    @BindView(R.id.tv_train_time)
    AppCompatTextView train_time;

    /**
     * Sized from mTitles so that index 0 (task page) and index 1 (recommendation page) line up
     * with the title order.
     */
    private Fragment[] mFragments = new Fragment[mTitles.length];

    @Override
    protected void initViews() {
        mUnbinder = ButterKnife.bind(this);
        classid = getIntent().getIntExtra("id", 0);
        // Fragments that the framework recreates from saved state are new instances, so a classid
        // set as a plain field would be lost; this loop sets it on them again.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof TrainTaskListFragment) {
                ((TrainTaskListFragment) restored).classid = classid;
            } else if (restored instanceof TrainRecommendListFragment) {
                ((TrainRecommendListFragment) restored).classid = classid;
            }
        }

        TrainTaskListFragment taskFragment = new TrainTaskListFragment();
        taskFragment.classid = classid;
        mFragments[0] = taskFragment;

        TrainRecommendListFragment recommendFragment = new TrainRecommendListFragment();
        recommendFragment.classid = classid;
        mFragments[1] = recommendFragment;

        mViewPager2.setAdapter(new TrainListFragmentAdapter(this, mFragments));
        // length - 1 = 1, so both pages stay created while the other one is on screen.
        mViewPager2.setOffscreenPageLimit(mFragments.length - 1);
        new TabLayoutMediator(mTabLayout, mViewPager2,
                (tab, position) -> tab.setText(mTitles[position])
        ).attach();
        // Runs after the pager is set up, so the tabs appear before the header data arrives.
        getTrainDetailsHead();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logs each start; it has no effect on the screen.
        Log.e("走了这里", "onStart");
    }

    private void getTrainDetailsHead() {
        // With no login data, the header views keep their layout defaults and no request is sent.
        if (BaseApplication.getContext().getDataLogin() == null) {
            return;
        }
        // The class id, an app key, the current org and the user id are sent; results are observed
        // on the main thread because the callback writes to views.
        addDisposable(RetrofitService.getNetService()
                .getTrainDetailsHead(classid, "YOUR_APP_KEY", BaseApplication.getContext().getDataLogin().getCurrentOrg(), BaseApplication.getContext().getDataLogin().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 200) {
                        String className = response.getData().getClassName();
                        train_classname.setText(className);
                        String briefIntroduction = response.getData().getBriefIntroduction();
                        // An empty introduction is shown as the placeholder "暂无简介".
                        if (briefIntroduction.equals("")) {
                            briefIntroduction = "暂无简介";
                        }
                        train_introduction.setText(briefIntroduction);
                        String startTime = response.getData().getStartTime();
                        String endTime = response.getData().getEndTime();
                        // splittime keeps only the part before the first space of each time, so
                        // "day time" becomes "day"; total hours are put on a second line.
                        train_time.setText("有效期：" + splittime(startTime) + " ～ " + splittime(endTime) + "\n总学时：" + response.getData().getClassHoursStr());
                        int way = response.getData().getWay();
                        // Way 1 shows "线上", 2 shows "面授", 0 hides the label; any other value
                        // leaves the label as the layout set it.
                        if (way == 1) {
                            train_status.setText("线上");
                        } else if (way == 2) {
                            train_status.setText("面授");
                        } else if (way == 0) {
                            train_status.setVisibility(View.GONE);
                        }
                        // Called on every successful header load, so the dialog opens again each
                        // time this screen loads a positive flag.
                        showCertificateDialog(response.getData().getIsCertificate());

                    } else if (response.getStatusCode() == 203) {
                        // 203 不提示
                    } else {
                        // Status 203 stays silent, while any status other than 200 or 203 shows
                        // the server's error text.
                        showBindToast(response.getErrorInfo());
                    }


                }, Throwable::printStackTrace));
    }

    /**
     * Opens only for a flag above 0; "去看看" opens the certificate screen and dismisses the dialog,
     * and "关闭" just closes it.
     */
    private void showCertificateDialog(int isCertificate) {
        if (isCertificate > 0) {
            new AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("恭喜您完成本次培训，获得培训证书！")
                    .setPositiveButton("去看看", (dialog, which) -> {
                        MyCertificateActivity.actionStart(getContext());
                        dialog.dismiss();
                    })
                    .setNegativeButton("关闭", null)
                    .create().show();
        }
    }

    /**
     * Splits on a single space and returns the first piece: a string without a space comes back
     * whole, and a leading space gives "".
     */
    public static String splittime(String time) {
        return time.split(" ")[0];
    }

    /**
     * Hands ViewPager2 the page instances built in initViews instead of making new ones.
     */
    private static class TrainListFragmentAdapter extends FragmentStateAdapter {
        private Fragment[] mFragments;

        TrainListFragmentAdapter(FragmentActivity fragmentActivity, Fragment[] fragments) {
            super(fragmentActivity);
            mFragments = fragments;
        }

        @Override
        public Fragment createFragment(int position) {
            // Returns the prebuilt instance at that index; the position must be below the array
            // length reported by getItemCount.
            return mFragments[position];
        }

        @Override
        public int getItemCount() {
            return mFragments.length;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_train_details_old;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.my_train_details;
    }

}

/*
 * Shows a followed person's profile, taken from intent extras, with two tabs: an introduction and
 * recommended courses. A follow button sends a follow request for this relationId. On status 200
 * it switches the button to the followed look and disables it. Each onResume fetches the user's
 * followed list and applies the same followed look if this relationId appears in it.
 */
package com.talviria.qadx.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.model.AttentionModel;
import com.talviria.qadx.model.CommonResponse;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.adapter.CourseAdapter;
import com.talviria.qadx.ui.fragment.PersonIntroduceFragment;
import com.talviria.qadx.ui.fragment.RecommendedCourseFragment;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AttentionDetailActivity extends BaseActivity {

    @BindView(R.id.iv_icon)
    AppCompatImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.img_attention)
    ImageView imgAttention;
    /**
     * The tab strip and pager are looked up by hand in initViews, unlike the ButterKnife-bound
     * views.
     */
    private TabLayout courseTablayout;
    private ViewPager courseViewpager;
    private List<String> courseTablist;
    private List<Fragment> courseVpList;
    private CourseAdapter pagerAdapter;
    @BindView(R.id.tv_attenttion)
    TextView tvAttenttion;
    FragmentManager fragmentManager;

    @Override
    protected int getLayout() {
        return R.layout.activity_attention_detail;
    }

    @Override
    protected void initViews() {
        mUnbinder = ButterKnife.bind(this);
        ImageLoaderKt.loadImageCircle(ivIcon,getIntent().getStringExtra("img"));
        tvName.setText(getIntent().getStringExtra("name"));
        tvDesc.setText(getIntent().getStringExtra("desc"));
        // The intent's relationId is passed to both fragments, sent in the follow request and
        // compared against the list in getDetailData.
        relationId = getIntent().getStringExtra("relationId");
        courseTablayout = (TabLayout) findViewById(R.id.tab_course);
        courseViewpager = (ViewPager) findViewById(R.id.vp_course);
        courseTablist = new ArrayList<>();
        courseVpList = new ArrayList<>();
        // The title order must match the fragment order in courseVpList: introduction first,
        // courses second.
        courseTablist.add("个人介绍");
        courseTablist.add("推荐课程");
        PersonIntroduceFragment personIntroduceFragment = new PersonIntroduceFragment();
        RecommendedCourseFragment recommendedCourseFragment = new RecommendedCourseFragment();
        personIntroduceFragment.setParamse(relationId);
        Bundle bundle = new Bundle();
        // The introduction fragment gets desc, cateName and certificates through its arguments and
        // relationId through setParamse. The course fragment gets only relationId.
        bundle.putString("desc",getIntent().getStringExtra("desc"));
        bundle.putString("cateName",getIntent().getStringExtra("cateName"));
        bundle.putString("certificates",getIntent().getStringExtra("certificates"));
        personIntroduceFragment.setArguments(bundle);
        recommendedCourseFragment.setParamse(relationId);
        courseVpList.add(personIntroduceFragment);
        courseVpList.add(recommendedCourseFragment);
        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new CourseAdapter(fragmentManager, courseVpList, courseTablist);
        courseViewpager.setAdapter(pagerAdapter);
        courseTablayout.addTab(courseTablayout.newTab().setText(courseTablist.get(0)));
        courseTablayout.addTab(courseTablayout.newTab().setText(courseTablist.get(1)));
        // setupWithViewPager rebuilds the tabs from the pager adapter, replacing the two tabs
        // added just above.
        courseTablayout.setupWithViewPager(courseViewpager);

    }


    @Override
    protected int getTitleStringRes() {
        return R.string.my_attention_detial;
    }

    String relationId;

    @OnClick(R.id.img_attention)
    public void onViewClicked(View view) {


        if (view.getId() == R.id.img_attention) {
            Map<String, Object> data = new HashMap<>();
            // Follow body: attentioType 1, a fixed id of 1, this profile's relationId and type 0.
            data.put("attentioType", 1);
            data.put("id", 1);
            data.put("relationId", relationId);
            data.put("type", 0);

            String msg = mGson.toJson(data);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), msg);

            // Without a token the tap does nothing.
            if (!TextUtils.isEmpty(BaseApplication.getContext().getToken())) {

                showProgressDialog("");
                addDisposable(RetrofitService.getNetService().getSaveorCancel(requestBody)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data1 -> {
                        hideProgressDialog();
                        getAttentionSuccessOrErr(data1);
                    }, throwable -> {
                        hideProgressDialog();
                        throwable.printStackTrace();
                        Tips.RequestError(getActivity());
                    })
                );
            }
        }
    }

    private Gson mGson = new Gson();

    private void getAttentionSuccessOrErr(CommonResponse<Object> data) {
        if (data.getStatusCode() == 200) {
            imgAttention.setImageDrawable(getResources().getDrawable(R.mipmap.give_red));
            tvAttenttion.setText(R.string.has_attention);
            // Disabling the icon stops repeat follow requests once one has succeeded.
            imgAttention.setEnabled(false);
        } else {
            // On a non-200 status the icon stays enabled, so the user can tap again.
            showBindToast(data.getErrorInfo());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, so a follow made elsewhere is reflected when the
        // user comes back.
        Map<String, Object> data = new HashMap<>();
        data.put("attentioType", "1");
        data.put("pageNo", 1);
        // Only the first page of 10 entries is fetched, and only those entries are compared with
        // relationId.
        data.put("pageSize", 10);
        // The body's relationId is empty, and the match is done on the client in getDetailData.
        data.put("relationId", "");

        String msg = mGson.toJson(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), msg);

        if (!TextUtils.isEmpty(BaseApplication.getContext().getToken())) {

            showProgressDialog("");
            addDisposable(RetrofitService.getNetService().getUserAttention(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data1 -> {
                    hideProgressDialog();
                    getDetailData(data1);
                }, throwable -> {
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                })
            );
        }
    }

    private void getDetailData(CommonResponse<AttentionModel.AttentionData> data) {
        if (data.getStatusCode() == 200) {
            List<AttentionModel.AttentionData.AttentionList> list = data.getData().getList();
            // A null list skips the loop, leaving the button as it is.
            for (int i = 0; list != null && i < list.size(); i++) {
                if (list != null) {
                    // A match applies the followed look. No match leaves the current state, so
                    // this check never switches the button back to unfollowed.
                    if (relationId.equals(list.get(i).getRelationId())) {
                        imgAttention.setImageDrawable(getResources().getDrawable(R.mipmap.give_red));
                        tvAttenttion.setText(R.string.has_attention);
                        imgAttention.setEnabled(false);
                    }
                }

            }
        }
    }
}

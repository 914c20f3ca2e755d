/*
 * Shows a teacher's categories, introduction and certificate images. initViews first fills the
 * texts from the "cateName" and "desc" arguments. With a login token it then requests the teacher
 * by relationId and lets getDetailData overwrite those texts and add the images. relationId must
 * be set with setParamse before the view is created. It is saved to the instance state and
 * restored in onCreate, so a recreated fragment requests the same teacher.
 */
package com.talviria.qadx.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.base.BaseFragmentExt;
import com.talviria.qadx.model.TeacherModel;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class PersonIntroduceFragment extends BaseFragmentExt {
    @BindView(R.id.cateName)
    TextView cate_name;
    @BindView(R.id.tv_recommended)
    TextView tvRecommended;
    @BindView(R.id.tv_qualification)
    LinearLayout tvQualification;
    private String relationId;
    List<String> cateName = new ArrayList<>();
    List<String> certificates = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_person;
    }

    @Override
    protected void initViews(View rootView) {
        mUnbinder = ButterKnife.bind(this,rootView);
        cate_name.setText(getArguments().getString("cateName"));
        tvRecommended.setText(getArguments().getString("desc"));
        String token = BaseApplication.getContext().getToken();
        // Without a token no request is made and the argument texts stay on screen.
        if (!TextUtils.isEmpty(token)) {
            showProgressDialog("");
            addDisposable(RetrofitService.getNetService().getTeacher(relationId,1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        hideProgressDialog();
                        getDetailData(response);
                    }, throwable -> {
                        hideProgressDialog();
                        throwable.printStackTrace();
                        Tips.RequestError(getActivity());
                    }));
        }
    }

    private void getDetailData(TeacherModel teacherModel){
        if (teacherModel.getStatusCode() == 200) {
            cateName = teacherModel.getData().getCateName();
            certificates = teacherModel.getData().getCertificates();
            // List.toString gives "[a, b]", and stripping the brackets leaves "a, b"; an empty
            // list gives "", which shows the placeholder text.
            String cateNamestr = cateName.toString().replace("[","").replace("]","");
            cate_name.setText(TextUtils.isEmpty(cateNamestr)?"暂无内容，请等待后期更新":cateNamestr);
            tvRecommended.setText(!TextUtils.isEmpty(teacherModel.getData().getBriefIntroduce())?teacherModel.getData().getBriefIntroduce():"暂无内容，请等待后期更新");
            // One ImageView per certificate is appended after any views already in the container.
            for(int x =0 ; x<certificates.size(); x++){
                ImageView imageView = new ImageView(getActivity());
                imageView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // An empty certificate path is replaced by a fixed default image path; the corner
                // radius is 5.
                ImageLoaderKt.loadImageSameCorners(imageView, CompatHelper.isEmpty(certificates.get(x))?"20200914/1600056121587689.jpg":certificates.get(x),5);
                tvQualification.addView(imageView);
            }
        } else {
            showBindToast(teacherModel.getErrorInfo());
        }
    }


    /**
     * Must be called before the view is created, because initViews sends relationId with the
     * request.
     */
    public void setParamse(String relationId ) {
        this.relationId = relationId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A relationId already set on this instance through setParamse takes precedence over the
        // saved one.
        if (savedInstanceState != null && relationId == null) {
            relationId = savedInstanceState.getString("relationId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("relationId", relationId);
    }

}

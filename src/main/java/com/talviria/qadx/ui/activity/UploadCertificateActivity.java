package com.talviria.qadx.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.model.ArchivesBean;
import com.talviria.qadx.model.CommonResponse;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.util.GlideImageLoader;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.ObsUploadManager;
import com.talviria.qadx.util.Tips;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Archive images. Extra "type" 2 edits the ID card's two sides ("data" front, "datatwo" back), 3
 * the education image ("data"); any other type is the archive's first filling after
 * EditInfoActivity: both, prefilled from MyArchivesActivity.archive, then WorkExperienceActivity.
 */
public class UploadCertificateActivity extends BaseActivity {
    private static final int REQUEST_FRONT = 101;
    private static final int REQUEST_BACK = 102;
    private static final int REQUEST_EDUCATION = 103;

    private int type;
    private String frontUrl = "";
    private String backUrl = "";
    private String educationUrl = "";
    private ImageView ivFront;
    private ImageView ivBack;
    private ImageView ivEducation;

    @Override
    protected int getLayout() {
        return R.layout.activity_upload_certificate;
    }

    @Override
    protected int getTitleStringRes() {
        int type = getIntent().getIntExtra("type", 0);
        return type == 2 ? R.string.upload_idcard : type == 3 ? R.string.upload_education : R.string.upload_certificate;
    }

    @Override
    protected void initViews() {
        type = getIntent().getIntExtra("type", 0);
        ivFront = findViewById(R.id.ivFront);
        ivBack = findViewById(R.id.ivBack);
        ivEducation = findViewById(R.id.ivEducation);
        TextView tvSave = findViewById(R.id.tvSave);
        if (type == 2) {
            frontUrl = orEmpty(getIntent().getStringExtra("data"));
            backUrl = orEmpty(getIntent().getStringExtra("datatwo"));
            findViewById(R.id.llEducation).setVisibility(View.GONE);
        } else if (type == 3) {
            educationUrl = orEmpty(getIntent().getStringExtra("data"));
            findViewById(R.id.llIdcard).setVisibility(View.GONE);
        } else {
            ArchivesBean archive = MyArchivesActivity.archive;
            if (archive != null && archive.getIdcardVO() != null) {
                frontUrl = orEmpty(archive.getIdcardVO().getIdCardFrontImg());
                backUrl = orEmpty(archive.getIdcardVO().getIdCardBackImg());
            }
            if (archive != null && archive.getEducationImgVO() != null) {
                educationUrl = orEmpty(archive.getEducationImgVO().getEducationImg());
            }
            tvSave.setText("下一步");
        }
        show(ivFront, frontUrl);
        show(ivBack, backUrl);
        show(ivEducation, educationUrl);
        ivFront.setOnClickListener(v -> pick(REQUEST_FRONT));
        ivBack.setOnClickListener(v -> pick(REQUEST_BACK));
        ivEducation.setOnClickListener(v -> pick(REQUEST_EDUCATION));
        tvSave.setOnClickListener(v -> save());
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private void show(ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoaderKt.loadImageFit(imageView, url);
        }
    }

    private void pick(int requestCode) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageLoader.createGlideEngine())
                .isCompress(true)
                .compressQuality(40)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList.size() == 0) {
            return;
        }
        ObsUploadManager.getInstance().uploadSingle(this, GlideImageLoader.getPath(selectList.get(0)), path -> {
            if (requestCode == REQUEST_FRONT) {
                frontUrl = path;
                show(ivFront, path);
            } else if (requestCode == REQUEST_BACK) {
                backUrl = path;
                show(ivBack, path);
            } else if (requestCode == REQUEST_EDUCATION) {
                educationUrl = path;
                show(ivEducation, path);
            }
        });
    }

    private void save() {
        if (type != 3 && (TextUtils.isEmpty(frontUrl) || TextUtils.isEmpty(backUrl))) {
            showBindToast("请上传身份证正反面照片");
            return;
        }
        if (type != 2 && TextUtils.isEmpty(educationUrl)) {
            showBindToast("请上传学历证书照片");
            return;
        }
        Observable<CommonResponse<String>> request;
        if (type == 2) {
            request = saveIdcard();
        } else if (type == 3) {
            request = saveEducation();
        } else {
            request = saveIdcard().flatMap(r -> r.getStatusCode() == 200 ? saveEducation() : Observable.just(r));
        }
        showProgressDialog("");
        addDisposable(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideProgressDialog();
                    if (response.getStatusCode() == 200) {
                        if (type != 2 && type != 3) {
                            Intent intent = new Intent(this, WorkExperienceActivity.class);
                            intent.putExtra("type", 0);
                            startActivity(intent);
                        }
                        finish();
                    } else if (response.getStatusCode() != 203) {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    private Observable<CommonResponse<String>> saveIdcard() {
        Map<String, Object> map = new HashMap<>();
        map.put("idCardFrontImg", frontUrl);
        map.put("idCardBackImg", backUrl);
        return RetrofitService.getNetService().archives_idcard(json(map));
    }

    private Observable<CommonResponse<String>> saveEducation() {
        Map<String, Object> map = new HashMap<>();
        map.put("educationImg", educationUrl);
        return RetrofitService.getNetService().educatioimg(json(map));
    }

    private static RequestBody json(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
    }
}

/*
 * Shows the student card for the class whose id arrives in extra "id": the learner's name, the
 * class, the validity range and training unit, and a photo. getCartInfo() fills the card for the
 * logged-in user; if the card has no photo, llAdd opens a single-image gallery picker with crop.
 * The picked image comes back through onActivityResult(), is uploaded, and savePhoto() stores its
 * URL on the server, then showPhoto() swaps llAdd for the image. Nothing is requested while no
 * login data is present.
 */
package com.talviria.qadx.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivityV3;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.databinding.ActivityStudentCardBinding;
import com.talviria.qadx.model.CartInfoBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.util.GlideImageLoader;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.ObsUploadManager;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 学员证: the student card of the class in extra "id" (getClassStudentCartInfo). Without a
 * one-inch photo the card offers llAdd, which uploads one and saves it (UpdateOneInchPhoto).
 */
public class StudentCardActivity extends BaseActivityV3<ActivityStudentCardBinding> {
    private int classId;

    @Override
    protected int getTitleStringRes() {
        return R.string.student_card;
    }

    @Override
    protected void initViews() {
        // A missing extra gives class id 0, which is still sent to the server.
        classId = getIntent().getIntExtra("id", 0);
        // Picks exactly one image, cropped to a 295 by 413 frame and compressed at quality 40;
        // request code 188 must match the check in onActivityResult().
        getBinding().llAdd.setOnClickListener(v -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageLoader.createGlideEngine())
                .isEnableCrop(true)
                .cropImageWideHigh(295, 413)
                .isCompress(true)
                .compressQuality(40)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(188));
        getCartInfo();
    }

    private void getCartInfo() {
        // With no login data there is no user id to send, so the card keeps its layout defaults.
        if (BaseApplication.getContext().getDataLogin() == null) return;
        addDisposable(RetrofitService.getNetService()
                .getClassStudentCartInfo(classId, BaseApplication.getContext().getDataLogin().getUser().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 200) {
                        CartInfoBean card = response.getData();
                        getBinding().tvName.setText(card.getUserName());
                        getBinding().tvContent.setText(card.getClassName());
                        // Both ends of the validity range go through
                        // TrainDetailsActivity.splitTime(), and the training unit goes on a second
                        // line of the same text view.
                        getBinding().tvComment.setText("有效期：" + TrainDetailsActivity.splitTime(card.getStartTime())
                                + " ～ " + TrainDetailsActivity.splitTime(card.getEndTime())
                                + "\n培训单位：" + card.getTrainingUnit());
                        showPhoto(card.getHeadImg());
                    } else if (response.getStatusCode() != 203) {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    private void showPhoto(String url) {
        boolean hasPhoto = !TextUtils.isEmpty(url);
        // INVISIBLE keeps the image's layout space while llAdd is shown in its place; once a photo
        // exists llAdd is GONE, so it can no longer start a new upload.
        getBinding().iv.setVisibility(hasPhoto ? View.VISIBLE : View.INVISIBLE);
        getBinding().llAdd.setVisibility(hasPhoto ? View.GONE : View.VISIBLE);
        if (hasPhoto) {
            ImageLoaderKt.loadImage(getBinding().iv, url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code does nothing.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                // Only the first item is used, which matches the single selection mode;
                // savePhoto() is handed to the upload as its callback for the uploaded URL.
                ObsUploadManager.getInstance().uploadSingle(this, GlideImageLoader.getPath(selectList.get(0)), this::savePhoto);
            }
        }
    }

    private void savePhoto(String url) {
        // Without login data the uploaded photo is not saved and the card is left unchanged.
        if (BaseApplication.getContext().getDataLogin() == null) return;
        addDisposable(RetrofitService.getNetService()
                .UpdateOneInchPhoto(BaseApplication.getContext().getDataLogin().getUser().getId(), url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 200) {
                        // The photo appears only after the server has accepted it, so a failed
                        // save leaves llAdd visible for another try.
                        showPhoto(url);
                    } else if (response.getStatusCode() != 203) {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }
}

/*
 * Shows the confirmation screen after an exam is published. It reads the exam id, name, start time
 * and end time from the launching intent, and actionStart is the method that packs them. It draws
 * a QR code for a login URL that carries the exam id. Long-pressing the code offers to save it to
 * the gallery, after a storage permission check, or to share it through the system chooser. The
 * single bitmap field feeds the image view, the save path and the share path, and it is recycled
 * in onDestroy. The two buttons either return to MainActivity or open the exam details.
 */
package com.talviria.qadx.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talviria.qadx.MainActivity;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.util.DisplayUtil;
import com.talviria.qadx.util.ImageUtil;
import com.talviria.qadx.util.QRCodeUtil;
import com.talviria.qadx.util.WebViewHelper;

/**
 * 随堂抽考发布成功
 */
public class ChoiceExamPublishSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_qr_code)
    AppCompatImageView mIvQrCode;
    @BindView(R.id.tv_name)
    AppCompatTextView mTvName;
    @BindView(R.id.tv_time)
    AppCompatTextView mTvTime;
    /**
     * Created once in initViews and shared by display, saving and sharing, so it must not be
     * recycled while the screen is alive.
     */
    private Bitmap mQrCodeBitmap;

    @OnClick({R.id.tv_view_details, R.id.tv_back_to_main})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_to_main: //回到首页
                Intent intent = new Intent(getContext(), MainActivity.class);
                // If MainActivity is already in the back stack, CLEAR_TOP removes the activities
                // above it. SINGLE_TOP then delivers the intent to that existing instance instead
                // of creating a new one, and finish() drops this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_view_details: //查看详情
                // A missing "examId" extra reaches the details screen as -1.
                ViewExamDetailsActivity.actionStart(getContext(), getIntent().getIntExtra("examId", -1));
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_choice_exam_publish_success;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.publish_exam;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvName.setText(getIntent().getStringExtra("examName"));
        mTvTime.setText(getIntent().getStringExtra("startTime"));
        // The time line reads "start - end", e.g. "08:00" and "09:30" give "08:00 - 09:30".
        mTvTime.append(" - ");
        mTvTime.append(getIntent().getStringExtra("endTime"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers a bitmap that was never assigned, and the isRecycled check avoids
        // recycling twice.
        if (mQrCodeBitmap != null && !mQrCodeBitmap.isRecycled()) {
            mQrCodeBitmap.recycle();
        }
    }

    @Override
    protected void initViews() {
        mUnbinder = ButterKnife.bind(this);
        // The QR content is the base URL plus "system/login?actionType=1&actionId=" and the exam
        // id, e.g. id 42 ends in "actionId=42". The bitmap is 200dp square, converted to pixels.
        mQrCodeBitmap = QRCodeUtil.createQRCodeBitmap(WebViewHelper.getBaseUrl() + "system/login?actionType=1&actionId=" + getIntent().getIntExtra("examId", -1), DisplayUtil.dip2px(200.0F),
                DisplayUtil.dip2px(200.0F),
                "UTF-8",
                "H",
                "0",
                Color.BLACK,
                Color.WHITE,
                null,
                0.2F, null);

        mIvQrCode.setImageBitmap(mQrCodeBitmap);
        // Returning true consumes the long press so no click follows it.
        mIvQrCode.setOnLongClickListener(v -> {
            imgChooseDialog();
            return true;
        });
    }

    /**
     * 转发与保存
     */
    private void imgChooseDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle("选择")
                .setSingleChoiceItems(new String[]{"存储至手机", "分享"}, -1, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            checkAndSaveImg();
                            break;
                        case 1:
                            shareImg(mQrCodeBitmap);
                            break;
                    }
                    dialog.dismiss();
                }).create().show();
    }

    private void checkAndSaveImg() {
        // When the permission is missing, this call only requests it with request code 0x101 and
        // nothing is saved. Saving happens on a later call made once the permission is granted.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //先判断有没有权限 ，没有就在这里进行权限的申请
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x101);
        } else {
            saveImg(mQrCodeBitmap);
        }
    }

    private void saveImg(Bitmap bitmap) {
        // A millisecond timestamp keeps names distinct, e.g. 1700000000000 gives
        // "qr_1700000000000.jpg".
        String fileName = "qr_" + System.currentTimeMillis() + ".jpg";
        boolean saveOK = ImageUtil.saveImageToGallery(getContext(), bitmap, fileName);
        if (saveOK) {
            showBindToast("图片已保存至本地");
        } else {
            showBindToast("保存图片失败，请稍后重试");
        }
    }

    private void shareImg(Bitmap bitmap) {
        // insertImage adds the bitmap to the media store and returns its content URI as a string,
        // or null on failure, which ends here with a toast.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
        if (path == null) {
            showBindToast("分享失败，请稍后重试");
            return;
        }
        Uri uri = Uri.parse(path);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "分享"));
    }

    /**
     * Launches this screen with the four extras that onCreate, initViews and onViewClicked read
     * back by the same keys.
     */
    public static void actionStart(Context context, int examId, String examName, String startTime, String endTime) {
        Intent starter = new Intent(context, ChoiceExamPublishSuccessActivity.class);
        starter.putExtra("examId", examId);
        starter.putExtra("examName", examName);
        starter.putExtra("startTime", startTime);
        starter.putExtra("endTime", endTime);
        context.startActivity(starter);
    }
}

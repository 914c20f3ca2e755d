/*
 * Shows one certificate fetched by the integer id in the intent's "data" extra. The response fills
 * the text views, loads the logo and seal when their URLs are non-empty and draws the QR code as a
 * bitmap. When invalidStatus is 2 it greys out the card. Status 203 is passed over silently, and
 * other non-200 statuses show the server's error text.
 */
package com.talviria.qadx.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.model.CertificateBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.util.DisplayUtil;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.QRCodeUtil;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CertificateDetailActivity extends BaseActivity {

    @BindView(R.id.ivSeed)
    ImageView ivSeed;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCertificatenName)
    TextView tvCertificatenName;
    @BindView(R.id.tvNumOne)
    TextView tvNumOne;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvSource)
    TextView tvSource;
    @BindView(R.id.tvInvadateDate)
    TextView tvInvadateDate;
    @BindView(R.id.ivQrcode)
    ImageView ivQrcode;
    @BindView(R.id.ivValidate)
    ImageView ivValidate;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @Override
    protected int getLayout() {
        return R.layout.activity_certificate_detail;
    }

    @Override
    protected void initViews() {
        // The fetch starts here. Views are touched only in the response callback, which
        // observeOn(mainThread) delivers after ButterKnife.bind in onCreate has run.
        getCertificate();
    }


    private void getCertificate() {
        // The id comes from the int extra "data", and 0 is sent when the extra is absent.
        addDisposable(RetrofitService.getNetService().getCertificate(getIntent().getIntExtra("data",0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data1 -> {
                    hideProgressDialog();
                    if (data1.getStatusCode() == 200) {
                        CertificateBean data = data1.getData();
                        tvTitle.setText(data.getCertificateName());
                        tvCertificatenName.setText(data.getCertificateName());
                        // The certificate code appears in two places, tvNumOne and tvNum.
                        tvNumOne.setText("证书编号："+data.getCertificateCode());
                        // The logo and seal are loaded only for non-empty URLs, otherwise the
                        // layout's default image stays.
                        if (!TextUtils.isEmpty(data.getLogo())){
                            ImageLoaderKt.loadImage(ivLogo,data.getLogo());
                        }
                        tvName.setText(data.getUserName());
                        // Four leading spaces indent the first line of the description.
                        tvDes.setText("    " + data.getDesc());

                        tvNum.setText("证书编号："+data.getCertificateCode());
                        // Both dates go through splittime, so only the part before the first "T"
                        // is shown.
                        tvDate.setText("颁发日期："+splittime(data.getIssueDate()));
                        tvInvadateDate.setText("失效日期："+splittime(data.getInvalidDate()));
                        tvSource.setText("颁发机构："+data.getCertificationAuthority());
                        if (!TextUtils.isEmpty(data.getSealUrl())){
                            ImageLoaderKt.loadImage(ivSeed,data.getSealUrl());
                        }

                        // The QR bitmap is 60dp square in pixels, black on white, encoding
                        // getQrCode as UTF-8.
                        int width = DisplayUtil.dip2px(60);
                        int height = DisplayUtil.dip2px(60);
                        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(data.getQrCode(),width,height, "UTF-8","H", "0", Color.BLACK, Color.WHITE,
                                null,0.2F,null);
                        ivQrcode.setImageBitmap(bitmap);

                        // Status 2 swaps in the invalid badge and the grey background, and
                        // recolours the texts. Any other value keeps the default styling.
                        if (data.getInvalidStatus()==2){
                            ivValidate.setImageResource(R.mipmap.certificate_invalidate);
                            rlTop.setBackgroundResource(R.drawable.corner8_gray);
                            tvCertificatenName.setTextColor(getResources().getColor(R.color.invalidate));
                            tvName.setTextColor(getResources().getColor(R.color.invalidate));
                            tvPosition.setTextColor(getResources().getColor(R.color.invalidate));
                            tvDes.setTextColor(getResources().getColor(R.color.invalidate));
                            tvNum.setTextColor(getResources().getColor(R.color.invalidate));
                            tvDate.setTextColor(getResources().getColor(R.color.invalidate));
                            tvSource.setTextColor(getResources().getColor(R.color.invalidate));
                            tvInvadateDate.setTextColor(getResources().getColor(R.color.invalidate));
                        }

                    }else if (data1.getStatusCode() != 203) {
                        showBindToast(data1.getErrorInfo());
                    }
                }, throwable -> {
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                })
        );
    }


    /**
     * Returns the text before the first "T", for example "A" for "ATB". A string without "T" comes
     * back unchanged.
     */
    public static String splittime(String time) {
        String[] times = time.split("T");

        return times[0];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.certificate_detail;
    }
}

/*
 * Shows the signed-in user's archive profile. initViews binds the views and attaches click
 * handlers that open detail screens, most with an int "type" extra. It then fetches the archive on
 * an IO thread and fills the views on the main thread. The response is kept in archivesBean so the
 * identity-card and education rows can pass image URLs; before it arrives they pass empty strings.
 * Fields equal to "noDisplay" hide their rows, coded values map to labels through getEducation,
 * getPolitical and a nation list from a string resource, and module names decide which record rows
 * appear.
 */
package com.talviria.qadx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.model.ArchivesBean;
import com.talviria.qadx.model.NationBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.view.CircleImageView;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.SaveIntegralHelper;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyArchivesActivity extends BaseActivity {
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvNation)
    TextView tvNation;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.tvEducation)
    TextView tvEducation;
    @BindView(R.id.tvProfessional)
    TextView tvProfessional;
    @BindView(R.id.tvJob)
    TextView tvJob;
    @BindView(R.id.tvCompanyTwo)
    TextView tvCompanyTwo;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.rlIdcard)
    RelativeLayout rlIdcard;
    @BindView(R.id.rlNation)
    RelativeLayout rlNation;
    @BindView(R.id.rlCompany)
    RelativeLayout rlCompany;
    @BindView(R.id.rlBirthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.rlEducation)
    RelativeLayout rlEducation;
    @BindView(R.id.rlProfessional)
    RelativeLayout rlProfessional;
    @BindView(R.id.rlJob)
    RelativeLayout rlJob;
    @BindView(R.id.rlEducationTwo)
    RelativeLayout rlEducationTwo;
    @BindView(R.id.rlWorkEx)
    RelativeLayout rlWorkEx;
    @BindView(R.id.rlTrainRecord)
    RelativeLayout rlTrainRecord;
    @BindView(R.id.rlStudyRecord)
    RelativeLayout rlStudyRecord;
    @BindView(R.id.rlAssessmentRecord)
    RelativeLayout rlAssessmentRecord;
    @BindView(R.id.rlPromotion)
    RelativeLayout rlPromotion;
    @BindView(R.id.rlBreakRule)
    RelativeLayout rlBreakRule;
    @BindView(R.id.rlOther)
    RelativeLayout rlOther;
    @BindView(R.id.certificate)
    RelativeLayout certificate;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvIdcard)
    TextView tvIdcard;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.rlPolitical)
    RelativeLayout rlPolitical;
    @BindView(R.id.tvPolitical)
    TextView tvPolitical;
    @BindView(R.id.tvArchivesNum)
    TextView tvArchivesNum;
    @BindView(R.id.llCertificate)
    LinearLayout llCertificate;
    /**
     * Last successful response data; it stays null until the request succeeds, which the row click
     * handlers check.
     */
    ArchivesBean archivesBean;
    public static ArchivesBean archive;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_archives;
    }

    @Override
    protected void initViews() {
        // Binding must come before any listener setup below, since the annotated fields are null
        // until bind fills them; the returned unbinder is stored in mUnbinder.
        mUnbinder = ButterKnife.bind(this);
        // These three rows and the work-experience row pass type 1; the three record rows below
        // share one target screen and differ only by type 2, 3 or 4.
        rlPromotion.setOnClickListener((v -> {
            Intent intent = new Intent(MyArchivesActivity.this, PromotionRecordActivity.class);
            intent.putExtra("type",1);
            startActivity(intent);
        }));
        rlBreakRule.setOnClickListener((v -> {
            Intent intent = new Intent(MyArchivesActivity.this, CriminalRecordsActivity.class);
            intent.putExtra("type",1);
            startActivity(intent);
        }));
        rlOther.setOnClickListener((v -> {
            Intent intent = new Intent(MyArchivesActivity.this, OtherActivity.class);
            intent.putExtra("type",1);

            startActivity(intent);
        }));
        certificate.setOnClickListener((v -> {
            Intent intent = new Intent(MyArchivesActivity.this, MyCertificateActivity.class);
            startActivity(intent);
        }));
        // Type 2 sends the front and back image URLs as data and datatwo; the type 3 row below
        // sends only data.
        rlIdcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyArchivesActivity.this, UploadCertificateActivity.class);
                intent.putExtra("type", 2);
                // Before the request completes, or if it failed, archivesBean is null and both
                // extras are empty strings rather than missing.
                if (archivesBean != null) {
                    intent.putExtra("data",archivesBean.getIdcardVO().getIdCardFrontImg());
                    intent.putExtra("datatwo",archivesBean.getIdcardVO().getIdCardBackImg());
                } else {
                    intent.putExtra("data","");
                    intent.putExtra("datatwo","");
                }
                startActivity(intent);
            }
        });
        rlEducationTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyArchivesActivity.this, UploadCertificateActivity.class);
                intent.putExtra("type", 3);
                if (archivesBean != null) {
                    intent.putExtra("data",archivesBean.getEducationImgVO().getEducationImg());
                } else {
                    intent.putExtra("data","");
                }
                startActivity(intent);
            }
        });
        // Work experience opens with type 1, like the promotion, rule and other rows.
        rlWorkEx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyArchivesActivity.this, WorkExperienceActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        rlTrainRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyArchivesActivity.this, ArchivesRecordActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        rlStudyRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyArchivesActivity.this, ArchivesRecordActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        });
        rlAssessmentRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyArchivesActivity.this, ArchivesRecordActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
            }
        });
        // The request is registered through addDisposable; work runs on the IO scheduler and the
        // callbacks on the main thread, so views can be touched directly inside them.
        addDisposable(RetrofitService.getNetService().archives()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only status 200 counts as success; anything else shows the server's error
                    // text and leaves the views and archivesBean unchanged.
                    if (response.getStatusCode() == 200) {
                        // Stored before any other check, so the row handlers get image URLs even
                        // when the info block below is missing.
                        archivesBean = response.getData();
                        // The integral save runs before the info-block check, so it happens even
                        // when the profile fields are not filled in.
                        if (response.getData().getPerfectStatus() == 1) {
                            // 保存积分
                            SaveIntegralHelper.saveIntegral(12, 1, new String[]{"个人头像", "个人基本信息"});

                        }
                        // Without an info block the method stops here, skipping the profile
                        // fields, the head preview listener and the module loop that reveals
                        // record rows.
                        if(response.getData().getInfoVO()==null){
                            return;
                        }
                        ImageLoaderKt.loadImageCircle(ivHead, response.getData().getInfoVO().getHeadImg());
                        if (!TextUtils.isEmpty(response.getData().getInfoVO().getName())) {
                            tvName.setText(response.getData().getInfoVO().getName());
                        }
                        if (!TextUtils.isEmpty(response.getData().getInfoVO().getPhone())) {
                            tvPhone.setText(response.getData().getInfoVO().getPhone());
                        }
                        if (!TextUtils.isEmpty(response.getData().getInfoVO().getIdCard())) {
                            tvIdcard.setText(response.getData().getInfoVO().getIdCard());
                        }
                        // Only the exact string "1" selects the first label; any other value,
                        // including null, gets the second.
                        tvSex.setText("1".equals(response.getData().getInfoVO().getGender()) ? "男" : "女");
                        // Registered only after a successful load, so tapping the head image does
                        // nothing before the data arrives; it previews the same URL shown in the
                        // circle.
                        ivHead.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MyArchivesActivity.this, ImagePreviewActivity.class);
                                intent.putExtra("url", response.getData().getInfoVO().getHeadImg());
                                startActivity(intent);
                            }
                        });
                        // Hiding uses the literal "noDisplay" marker through isEmpty; a company
                        // that is present is written to both the header and the detail row.
                        if (isEmpty(response.getData().getInfoVO().getCompany())) {
                            tvCompany.setVisibility(View.GONE);
                            rlCompany.setVisibility(View.GONE);
                        } else {
                            tvCompany.setText(response.getData().getInfoVO().getCompany());
                            tvCompanyTwo.setText(response.getData().getInfoVO().getCompany());
                        }

                        // The inner emptiness check only matters when the server sends an empty
                        // nation, which then skips parsing.
                        if (isEmpty(response.getData().getInfoVO().getNation())) {
                            rlNation.setVisibility(View.GONE);
                        } else {
                            // The nation list is parsed from a JSON string resource on each load.
                            NationBean nationBean = new Gson().fromJson(getResources().getString(R.string.nation), NationBean.class);

                            if (TextUtils.isEmpty(response.getData().getInfoVO().getNation())) {
                                tvNation.setText("");
                            } else {
                                // Nation codes are 1-based: "0" shows empty text, while "5" reads
                                // entry index 4 of the parsed list.
                                int position = Integer.parseInt(response.getData().getInfoVO().getNation());
                                if (position == 0) {
                                    tvNation.setText("");
                                } else {
                                    tvNation.setText(nationBean.getNation().get(position - 1).getText());

                                }
                            }
                        }
                        if (isEmpty(response.getData().getInfoVO().getBirthday())) {
                            rlBirthday.setVisibility(View.GONE);
                        } else {
                            tvBirthday.setText(response.getData().getInfoVO().getBirthday());
                        }

                        if (isEmpty(response.getData().getInfoVO().getEducation())) {
                            rlEducation.setVisibility(View.GONE);
                        } else {
                            if (TextUtils.isEmpty(response.getData().getInfoVO().getEducation())) {
                                tvEducation.setText("");
                            } else {
                                // Education codes are 1-based too: "3" becomes index 2 in
                                // getEducation, and "0" becomes -1, which yields empty text.
                                tvEducation.setText(getEducation(Integer.parseInt(response.getData().getInfoVO().getEducation()) - 1));
                            }
                        }

                        if (isEmpty(response.getData().getInfoVO().getProfessional())) {
                            rlProfessional.setVisibility(View.GONE);
                        } else {
                            tvProfessional.setText(response.getData().getInfoVO().getProfessional());
                        }

                        if (isEmpty(response.getData().getInfoVO().getJob())) {
                            rlJob.setVisibility(View.GONE);
                        } else {
                            tvJob.setText(response.getData().getInfoVO().getJob());
                        }
                        if (isEmpty(response.getData().getInfoVO().getPoliticalOutlook())) {
                            rlPolitical.setVisibility(View.GONE);

                        } else {
                            if (TextUtils.isEmpty(response.getData().getInfoVO().getPoliticalOutlook())) {
                                tvPolitical.setText("");
                            } else {
                                // Same 1-based shift as education; for example, "1" gives index 0,
                                // the first label.
                                tvPolitical.setText(getPolitical(Integer.parseInt(response.getData().getInfoVO().getPoliticalOutlook()) - 1));
                            }
                        }
                        // The archive number comes from the top-level code, not the info block;
                        // when it is marked noDisplay the whole certificate block is hidden.
                        if (isEmpty(response.getData().getCode())) {
                            llCertificate.setVisibility(View.GONE);
                        } else {
                            tvArchivesNum.setText(response.getData().getCode());
                        }
                        // Rows are only made visible here, never hidden; a module name that
                        // matches none of the five labels is ignored, and the comparison is on
                        // exact text.
                        for (ArchivesBean.ModularListEntity moudle : response.getData().getModularList()) {
                            if ("工作经历".equals(moudle.getName())) {
                                rlWorkEx.setVisibility(View.VISIBLE);
                            }
                            if ("培训记录".equals(moudle.getName())) {
                                rlTrainRecord.setVisibility(View.VISIBLE);
                            }
                            if ("学习记录".equals(moudle.getName())) {
                                rlStudyRecord.setVisibility(View.VISIBLE);
                            }
                            if ("考核记录".equals(moudle.getName())) {
                                rlAssessmentRecord.setVisibility(View.VISIBLE);
                            }
                            if ("晋升记录".equals(moudle.getName())) {
                                rlPromotion.setVisibility(View.VISIBLE);
                            }

                        }
                    } else
                        showBindToast(response.getErrorInfo());
                }, throwable -> {
                    // Network failures, and exceptions thrown inside the success callback, end
                    // here with a generic request-error notice.
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));

    }

    @Override
    protected int getTitleStringRes() {
        return R.string.MyArchives;
    }

    /**
     * Convenience launcher; no extras are needed because the screen loads its own data.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyArchivesActivity.class);
        context.startActivity(intent);
    }

    /**
     * Maps a 0-based index to an education label: a negative index gives empty text, and any index
     * past the end clamps to the last entry, so 20 returns the same label as 8.
     */
    public String getEducation(int position) {
        if (position < 0) {
            return "";
        }
        List<String> strings = new ArrayList<>();
        strings.add("小学");
        strings.add("初中");
        strings.add("高中");
        strings.add("技工学校");
        strings.add("中专或中技");
        strings.add("专科");
        strings.add("本科");
        strings.add("研究生");
        strings.add("其它");
        if (position >=strings.size()) {
            return strings.get(strings.size()-1);
        } else {
            return strings.get(position);
        }
    }

    /**
     * Same clamping rule as getEducation over a 13-entry list: -1 gives empty text, and 12 or
     * above gives the last entry.
     */
    public String getPolitical(int position) {
        if (position < 0) {
            return "";
        }
        List<String> strings = new ArrayList<>();
        strings.add("中共党员");
        strings.add("中共预备党员");
        strings.add("共青团员");
        strings.add("民革党员");
        strings.add("民盟盟员");
        strings.add("民建会员");
        strings.add("民进会员");
        strings.add("农工党党员");
        strings.add("致公党党员");
        strings.add("九三学社社员");
        strings.add("台盟盟员");
        strings.add("无党派人士");
        strings.add("群众");
        if (position >=strings.size()) {
            return strings.get(strings.size()-1);
        } else {
            return strings.get(position);
        }
    }

    /**
     * Not a general emptiness test: it returns true only for the server marker "noDisplay", so
     * null and "" count as present and their rows stay visible.
     */
    public boolean isEmpty(String id) {
        if ("noDisplay".equals(id)) {
            return true;
        }
        return false;
    }
}

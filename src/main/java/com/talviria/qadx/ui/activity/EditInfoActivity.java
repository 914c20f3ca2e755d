/*
 * Runs a personal-profile form that is prefilled from the static MyArchivesActivity.archive when
 * one is present, edited through picker dialogs, and saved as one JSON request. Pickers store
 * 1-based codes in sex, nation, education and political, with -1 meaning nothing chosen, and birth
 * holds the birthday text. The avatar is picked with PictureSelector and uploaded by upload() when
 * the result returns, and the server URL it gets back is kept in imgUrl. Job posts load page by
 * page through jobsData() into oreAdapter, and the dialog's confirm button copies the checked ids
 * into jobsData. On a 200 reply, save opens UploadCertificateActivity.
 */
package com.talviria.qadx.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talviria.qadx.ControlsTheRoundedKt;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivityV3;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.databinding.ActivityEditInfoBinding;
import com.talviria.qadx.model.ArchivesBean;
import com.talviria.qadx.model.NationBean;
import com.talviria.qadx.modelkt.JobsBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.view.MyDialog;
import com.talviria.qadx.util.GlideImageLoader;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.RegularUtil;
import com.talviria.qadx.util.SaveIntegralHelper;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditInfoActivity extends BaseActivityV3<ActivityEditInfoBinding> implements OnRefreshLoadMoreListener {

    /**
     * Picker codes where -1 means unset. The save handler refuses to continue while sex or
     * education is -1, and nation and political are sent only once they are no longer -1. For sex,
     * education and political, picker row p maps to code p + 1.
     */
    int sex = -1, nation = -1;
    /**
     * Shared by the sex, nation, education and political pickers. Each click builds a new picker
     * and reassigns this field, so the finish and cancel buttons inside a layout act on the picker
     * built by the latest click.
     */
    OptionsPickerView optionsPickerView;
    /**
     * Parsed once in initViews from the R.string.nation JSON resource. Its list order drives both
     * the nation picker rows and the position lookup used when prefilling.
     */
    NationBean nationBean;
    /**
     * Both are built on first click and reused afterwards, so the date range each one was built
     * with stays fixed for the life of the activity.
     */
    private TimePickerView mTermStartPicker, mTermStartPickerWork;
    /**
     * Formats picked dates as year-month-day. The same text is shown in the views and sent as
     * birthday or workTime.
     */
    private final SimpleDateFormat mDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Stays empty until a date is picked or a stored birthday is loaded. Save sends birthday only
     * when this is non-empty.
     */
    String birth = "";
    int education = -1, political = -1;

    private MyDialog mMyDialog;
    private SmartRefreshLayout refreshLayout;
    /**
     * Last page that loaded. It is set to the requested page only on a 200 reply, and reset to 1
     * by refresh and by typing a keyword.
     */
    private int startPage = 1;
    /**
     * Job-name filter sent with every page request. It is updated on each keystroke in the dialog.
     */
    private String keyword = "";
    /**
     * Rows of the job-post dialog. Each row's selected flag mirrors its checkbox and is read back
     * by the confirm button.
     */
    private BaseQuickAdapter<JobsBean.ListBean, BaseViewHolder> oreAdapter;
    /**
     * Ids of the chosen job posts, sent as wordPostIds. It is filled either from the stored
     * archive or by the dialog's confirm button, is cleared first each time, and save stops while
     * it is empty.
     */
    private final List<Integer> jobsData = new ArrayList<>();
    /**
     * Blocks a second submission. It is set just before the save request and cleared in both the
     * success path and the error path.
     */
    boolean isReq = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.info;
    }

    /**
     * Order matters here: jobs() runs first so mMyDialog exists before the jobs click handler can
     * show it, then the prefill and listeners are set up, and archives() runs last.
     */
    @Override
    protected void initViews() {

        // Builds the job dialog and requests page 1 of job posts straight away.
        jobs();

        Gson gson1 = new Gson();
        nationBean = gson1.fromJson(getResources().getString(R.string.nation), NationBean.class);


        String name = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        // A passed-in name or phone is shown read-only: disabled, not clickable, and with the
        // clear control hidden through invisibleClear. Stored archive values further down can
        // still overwrite this text.
        if (!TextUtils.isEmpty(name)) {
            getBinding().etName.setText(name);
            getBinding().etName.setEnabled(false);
            getBinding().etName.setClickable(false);
            getBinding().etName.invisibleClear = true;
        }
        if (!TextUtils.isEmpty(phone)) {
            getBinding().etPhone.setText(phone);
            getBinding().etPhone.setEnabled(false);
            getBinding().etPhone.setClickable(false);
            getBinding().etPhone.invisibleClear = true;
        }
        // Prefill happens only when another screen has already stored an archive in the static
        // field. Otherwise the form shows nothing beyond the passed name and phone.
        if (MyArchivesActivity.archive != null) {
            if (MyArchivesActivity.archive.getInfoVO() != null) {
                ArchivesBean.InfoVOEntity data = MyArchivesActivity.archive.getInfoVO();
                // A value that is empty, a value equal to "noDisplay", and the date 0001-01-01 all
                // count as no birthday, so both the view and birth are left unchanged.
                if (!isEmpty(data.getBirthday()) && !TextUtils.equals(data.getBirthday(), "0001-01-01")) {
                    getBinding().tvBirth.setTextColor(getResources().getColor(R.color.tv));
                    getBinding().tvBirth.setText(data.getBirthday());
                    birth = data.getBirthday();
                }
                if (!isEmpty(data.getEducation())) {
                    // Stored codes are 1-based, so code 7 shows list.get(6), the seventh education
                    // label. Codes of 0 or below are skipped, and the stored value must be numeric
                    // text for parseInt to succeed.
                    int sel = Integer.parseInt(data.getEducation());
                    if (sel > 0) {
                        List<String> list = new ArrayList<>();
                        list.add("小学");
                        list.add("初中");
                        list.add("高中");
                        list.add("技工学校");
                        list.add("中专或中技");
                        list.add("专科");
                        list.add("本科");
                        list.add("研究生");
                        list.add("其它");
                        getBinding().tvEducation.setTextColor(getResources().getColor(R.color.tv));
                        getBinding().tvEducation.setText(list.get(sel - 1));
                        education = sel;
                    }
                }
                if (!isEmpty(data.getHeadImg())) {
                    ImageLoaderKt.loadImageCircle(getBinding().ivHead, data.getHeadImg());
                    // Keeping the stored URL lets save pass the avatar check without a new upload.
                    imgUrl = data.getHeadImg();
                }
                if (!isEmpty(data.getGender())) {
                    // This local sex hides the field of the same name, so the field is set through
                    // this.sex. Code 1 picks the first label and code 2 the second.
                    int sex = Integer.parseInt(data.getGender());
                    if (sex > 0) {
                        List<String> list = new ArrayList<>();
                        list.add("男");
                        list.add("女");
                        getBinding().tvSex.setTextColor(getResources().getColor(R.color.tv));
                        getBinding().tvSex.setText(list.get(sex - 1));
                        this.sex = sex;
                    }
                }
                if (!isEmpty(data.getNation())) {
                    // The stored code is used as a 1-based position in the nation list, so code 3
                    // shows the third entry's text.
                    int sel = Integer.parseInt(data.getNation());
                    if (sel > 0) {
                        List<String> list = new ArrayList<>();
                        for (NationBean.NationEntity entity : nationBean.getNation()) {
                            list.add(entity.getText());
                        }
                        getBinding().tvNation.setTextColor(getResources().getColor(R.color.tv));
                        getBinding().tvNation.setText(list.get(sel - 1));
                        this.nation = sel;
                    }
                }
                if (!isEmpty(data.getIdCard())) {
                    getBinding().etIdcard.setText(data.getIdCard());
                }
                if (!isEmpty(data.getJob())) {
                    getBinding().etPost.setText(data.getJob());
                }
                if (!isEmpty(data.getPhone())) {
                    getBinding().etPhone.setText(data.getPhone());
                }
                if (!isEmpty(data.getName())) {
                    getBinding().etName.setText(data.getName());
                }
                if (!isEmpty(data.getCompany())) {
                    getBinding().etCompany.setText(data.getCompany());
                }



                // Work time is only shown on screen. Save reads it back from the view's text,
                // because no field holds it.
                if (!isEmpty(data.getWorkTime())) {
                    getBinding().workingTime.setTextColor(getResources().getColor(R.color.tv));
                    getBinding().workingTime.setText(data.getWorkTime());
                }

                if (!isEmpty(data.getGraduationSchool())) {
                    getBinding().graduateSchool.setText(data.getGraduationSchool());
                }

                if (!isEmpty(data.getStudyMajor())) {
                    getBinding().professional.setText(data.getStudyMajor());
                }


                getBinding().tvJobs.setTextColor(getResources().getColor(R.color.tv));
                // Each stored job appends "|" and its name, and substring(1) drops the leading
                // bar. Jobs A and B give "|A|B" and then "A|B". Their ids go into jobsData in the
                // same order.
                if (data.getUserJobs().size() != 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    jobsData.clear();
                    for (int i = 0; i < data.getUserJobs().size(); i++) {
                        stringBuilder.append("|");
                        stringBuilder.append(data.getUserJobs().get(i).getJobName());
                        jobsData.add(data.getUserJobs().get(i).getJobId());
                    }

                    getBinding().tvJobs.setText(stringBuilder.length() == 0 ? "" : stringBuilder.substring(1));
                }

                if (!isEmpty(data.getPoliticalOutlook())) {
                    // Same 1-based scheme as above: code 13 shows the last of the thirteen
                    // political labels.
                    int sel = Integer.parseInt(data.getPoliticalOutlook());
                    if (sel > 0) {
                        List<String> list = new ArrayList<>();
                        list.add("中共党员");
                        list.add("中共预备党员");
                        list.add("共青团员");
                        list.add("民革党员");
                        list.add("民盟盟员");
                        list.add("民建会员");
                        list.add("民进会员");
                        list.add("农工党党员");
                        list.add("致公党党员");
                        list.add("九三学社社员");
                        list.add("台盟盟员");
                        list.add("无党派人士");
                        list.add("群众");
                        getBinding().tvPolitical.setTextColor(getResources().getColor(R.color.tv));
                        getBinding().tvPolitical.setText(list.get(sel - 1));
                        political = sel;
                    }
                }

                if (!isEmpty(data.getProfessional())) {
                    getBinding().etTitle.setText(data.getProfessional());
                }
            }

        }



        // Opens the gallery for exactly one image, cropped to 295 by 413 and compressed at quality
        // 40. The result returns through onActivityResult under request code 188, which must match
        // the check made there.
        getBinding().ivHead.setOnClickListener(v -> {
            PictureSelector.create(EditInfoActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideImageLoader.createGlideEngine())
                    .isEnableCrop(true)
                    .cropImageWideHigh(295, 413)
                    .isCompress(true)
                    .compressQuality(40)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.SINGLE)
                    .forResult(188);
        });
        // Picker row p stores sex = p + 1, which matches the 1-based codes used when prefilling.
        getBinding().rlSex.setOnClickListener(v -> {
            List<String> list = new ArrayList<>();
            list.add("男");
            list.add("女");
            // The custom layout replaces the picker's default buttons, so finish must call
            // returnData() to fire onOptionsSelect before it dismisses. Cancel only dismisses and
            // leaves sex unchanged.
            optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    sex = options1 + 1;
                    getBinding().tvSex.setText(list.get(options1));
                    getBinding().tvSex.setTextColor(getResources().getColor(R.color.tv));
                }
            }).setTitleText("请选择性别")
                    .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView tvFinish, tvCancel, tvTitle;
                            tvFinish = v.findViewById(R.id.tv_finish);
                            tvCancel = v.findViewById(R.id.tv_cancel);
                            tvTitle = v.findViewById(R.id.tvTitle);

                            tvFinish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //返回数据
                                    optionsPickerView.returnData();
                                    optionsPickerView.dismiss();
                                }
                            });

                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    optionsPickerView.dismiss();
                                }
                            });
                            tvTitle.setText("请选择性别");
                        }
                    }).build();
            optionsPickerView.setPicker(list);//一级选择器
            optionsPickerView.show();
        });


        // Shows the dialog built in jobs(). Its rows keep their checked state between openings
        // unless a reload replaces the list.
        getBinding().jobs.setOnClickListener(v -> mMyDialog.show());



        getBinding().rlNation.setOnClickListener(v -> {
            List<String> list = new ArrayList<>();
            for (NationBean.NationEntity entity : nationBean.getNation()) {
                list.add(entity.getText());
            }
            optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {

                    // Unlike the other pickers, the code stored here is the entry's own value from
                    // the nation JSON, not the row position plus one.
                    nation = nationBean.getNation().get(options1).getValue();
                    getBinding().tvNation.setText(list.get(options1));
                    getBinding().tvNation.setTextColor(getResources().getColor(R.color.tv));
                }
            }).setTitleText("请选择民族")
                    .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView tvFinish, tvCancel, tvTitle;
                            tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                            tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                            tvTitle = (TextView) v.findViewById(R.id.tvTitle);

                            tvFinish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //返回数据
                                    optionsPickerView.returnData();
                                    optionsPickerView.dismiss();
                                }
                            });

                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    optionsPickerView.dismiss();
                                }
                            });
                            tvTitle.setText("请选择民族");
                        }
                    }).build();
            optionsPickerView.setPicker(list);//一级选择器
            optionsPickerView.show();
        });




        Calendar startD = Calendar.getInstance();
        // Calendar months are zero-based, so month 10 is November. The birthday range therefore
        // runs from 1 November 1949 to the moment initViews ran, and the picker opens at that end
        // date.
        startD.set(1949, 10, 1);
        Calendar endD = Calendar.getInstance();


        getBinding().rlBirthday.setOnClickListener(v -> {
            // Built once and reused on later clicks, so the end of its range stays at the time
            // initViews ran.
            if (mTermStartPicker == null) {
                mTermStartPicker = new TimePickerBuilder(getContext(), (date, v1) -> {//选中事件回调
                    // Save sends only birth; the view's text is for display.
                    birth = mDateTimeFormat.format(date);
                    getBinding().tvBirth.setText(mDateTimeFormat.format(date));
                    getBinding().tvBirth.setTextColor(getResources().getColor(R.color.tv));
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setTitleText("请选择出生年月")
                        .setDate(endD)
                        .setRangDate(startD, endD)
                        .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                final TextView tvFinish, tvCancel, tvNow, tvTitle;
                                tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                                tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                                tvNow = (TextView) v.findViewById(R.id.tvNow);
                                tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                                tvFinish.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //返回数据
                                        mTermStartPicker.returnData();
                                        mTermStartPicker.dismiss();
                                    }
                                });

                                tvCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mTermStartPicker.dismiss();
                                    }
                                });
                                // Hides the layout's "now" shortcut, leaving only finish and
                                // cancel.
                                tvNow.setVisibility(View.INVISIBLE);
                                tvTitle.setText("请选择出生年月");
                            }
                        })
                        .build();
            }
            mTermStartPicker.show();
        });


        Calendar startA = Calendar.getInstance();
        // Same zero-based month rule: the work-date range starts on 1 November 1900 and ends when
        // initViews ran.
        startA.set(1900, 10, 1);
        Calendar endA = Calendar.getInstance();

        getBinding().workingTimeLayout.setOnClickListener(v -> {
            if (mTermStartPickerWork == null) {
                // No field is set here. Save reads workingTime's text directly from the view.
                mTermStartPickerWork = new TimePickerBuilder(getContext(), (date, v1) -> {//选中事件回调
                    getBinding().workingTime.setText(mDateTimeFormat.format(date));
                    getBinding().workingTime.setTextColor(getResources().getColor(R.color.tv));
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setTitleText("请选择工作年月日")
                        .setDate(endA)
                        .setRangDate(startA, endA)
                        .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                final TextView tvFinish, tvCancel, tvNow, tvTitle;
                                tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                                tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                                tvNow = (TextView) v.findViewById(R.id.tvNow);
                                tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                                tvFinish.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //返回数据
                                        mTermStartPickerWork.returnData();
                                        mTermStartPickerWork.dismiss();
                                    }
                                });

                                tvCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mTermStartPickerWork.dismiss();
                                    }
                                });
                                tvNow.setVisibility(View.INVISIBLE);
                                tvTitle.setText("请选择工作年月日");
                            }
                        })
                        .build();
            }
            mTermStartPickerWork.show();
        });











        getBinding().rlEducation.setOnClickListener(v -> {
            List<String> list = new ArrayList<>();
            list.add("小学");
            list.add("初中");
            list.add("高中");
            list.add("技工学校");
            list.add("中专或中技");
            list.add("专科");
            list.add("本科");
            list.add("研究生");
            list.add("其它");
            // Row p becomes education code p + 1, so choosing the seventh label stores 7.
            optionsPickerView = new OptionsPickerBuilder(this, (options1, option2, options3, v1) -> {
                education = options1 + 1;
                getBinding().tvEducation.setText(list.get(options1));
                getBinding().tvEducation.setTextColor(getResources().getColor(R.color.tv));
            }).setTitleText("请选择学历")
                    .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView tvFinish, tvCancel, tvTitle;
                            tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                            tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                            tvTitle = (TextView) v.findViewById(R.id.tvTitle);

                            tvFinish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //返回数据
                                    optionsPickerView.returnData();
                                    optionsPickerView.dismiss();
                                }
                            });

                            tvCancel.setOnClickListener(v1 -> optionsPickerView.dismiss());
                            tvTitle.setText("请选择学历");
                        }
                    }).build();
            optionsPickerView.setPicker(list);//一级选择器
            optionsPickerView.show();
        });
        getBinding().rlPolitical.setOnClickListener(v -> {
            List<String> list = new ArrayList<>();
            list.add("中共党员");
            list.add("中共预备党员");
            list.add("共青团员");
            list.add("民革党员");
            list.add("民盟盟员");
            list.add("民建会员");
            list.add("民进会员");
            list.add("农工党党员");
            list.add("致公党党员");
            list.add("九三学社社员");
            list.add("台盟盟员");
            list.add("无党派人士");
            list.add("群众");
            optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Row p stores political = p + 1. Save adds it to the request only once it is
                    // no longer -1.
                    political = options1 + 1;
                    getBinding().tvPolitical.setText(list.get(options1));
                    getBinding().tvPolitical.setTextColor(getResources().getColor(R.color.tv));
                }
            }).setTitleText("请选择政治面貌")
                    .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView tvFinish, tvCancel, tvTitle;
                            tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                            tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                            tvTitle = (TextView) v.findViewById(R.id.tvTitle);

                            tvFinish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //返回数据
                                    optionsPickerView.returnData();
                                    optionsPickerView.dismiss();
                                }
                            });

                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    optionsPickerView.dismiss();
                                }
                            });
                            tvTitle.setText("请选择政治面貌");
                        }
                    }).build();
            optionsPickerView.setPicker(list);//一级选择器
            optionsPickerView.show();
        });


        // Checks run in a fixed order and stop at the first failure with a toast. The order is:
        // avatar URL, name, phone, ID number (first non-empty, then valid by
        // RegularUtil.isValidCid), post, title, education, sex, and at least one chosen job post.
        // Nation, birthday, company and political outlook are optional.
        getBinding().tvSave.setOnClickListener(v -> {
            if (TextUtils.isEmpty(imgUrl)) {
                showBindToast("请上传头像");
                return;
            }
            if (TextUtils.isEmpty(getBinding().etName.getText().toString())) {
                showBindToast("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(getBinding().etPhone.getText().toString())) {
                showBindToast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(getBinding().etIdcard.getText().toString())) {
                showBindToast("请输入身份证号");
                return;
            }

            if (!RegularUtil.isValidCid(getBinding().etIdcard.getText().toString())){
                showBindToast("请输入正确的身份证号");
                return;
            }

            if (TextUtils.isEmpty(getBinding().etPost.getText().toString())) {
                showBindToast("请填写职务");
                return;
            }

            if (TextUtils.isEmpty(getBinding().etTitle.getText().toString())) {
                showBindToast("请填写职称");
                return;
            }

            if (education == -1){
                showBindToast("请选择学历");
                return;
            }

            if (sex == -1){
                showBindToast("请选择性别");
                return;
            }

            if (jobsData.isEmpty()){
                showBindToast("请选择岗位");
                return;
            }

            // Placed after validation, so a rejected form never locks the button. A tap while a
            // request is still running does nothing.
            if (isReq) return;
            isReq = true;
            Gson gson = new Gson();
            Map<String, Object> stringObjectMap = new HashMap<>();

            stringObjectMap.put("name", getBinding().etName.getText().toString());
            stringObjectMap.put("phone", getBinding().etPhone.getText().toString());
            stringObjectMap.put("headImg", imgUrl);
            stringObjectMap.put("idCard", getBinding().etIdcard.getText().toString());
            // Gender, education and nation are sent as numbers. workTime, graduationSchool and
            // studyMajor are taken straight from their views' text and sent every time.
            stringObjectMap.put("gender", sex);


            stringObjectMap.put("workTime", getBinding().workingTime.getText().toString());
            stringObjectMap.put("graduationSchool", getBinding().graduateSchool.getText().toString());
            stringObjectMap.put("studyMajor", getBinding().professional.getText().toString());

            stringObjectMap.put("job", getBinding().etPost.getText().toString());
            stringObjectMap.put("professional", getBinding().etTitle.getText().toString());
            stringObjectMap.put("education", education);

            // Gson writes the id list as a JSON array, for example [3,8].
            stringObjectMap.put("wordPostIds", jobsData);

            // Optional values are left out of the map entirely when unset, rather than sent as -1
            // or empty text.
            if (nation != -1) {
                stringObjectMap.put("nation", nation);
            }

            if (!TextUtils.isEmpty(birth)) {
                stringObjectMap.put("birthday", birth);
            }

            if (!TextUtils.isEmpty(getBinding().etCompany.getText().toString())) {
                stringObjectMap.put("company", getBinding().etCompany.getText().toString());
            }

            if (political != -1) {
                stringObjectMap.put("politicalOutlook", political);
            }
            String json = gson.toJson(stringObjectMap);
            // Posts the map as an application/json body to archives_info. The work runs on the io
            // scheduler and the reply is handled on the main thread.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

            addDisposable(RetrofitService.getNetService()
                    .archives_info(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(commonResponse -> {
                        // Cleared before the status check, so any reply, success or not, lets the
                        // user save again.
                        isReq = false;
                        if (commonResponse.getStatusCode() == 200) {
                            Intent intent = new Intent(this, UploadCertificateActivity.class);
                            startActivity(intent);
                            // The next screen starts first and the integral record is saved
                            // afterwards. This activity does not finish and stays underneath.
                            SaveIntegralHelper.saveIntegral(12, 1, new String[]{"个人头像", "个人基本信息"});
                        } else {
                            showBindToast(commonResponse.getErrorInfo());
                        }
                    }, throwable -> {
                        isReq = false;
                        throwable.printStackTrace();
                        Tips.RequestError(getActivity());
                    }));
        });
        // Runs after the prefill above, so the fetched archive updates only
        // MyArchivesActivity.archive for later use, not the fields on this form.
        archives();
    }

    /**
     * Builds the job-post dialog once, with a keyword box, a pull-to-refresh list that supports
     * load-more, and a confirm button. All of these work through oreAdapter and the shared paging
     * fields startPage and keyword.
     */
    private void jobs() {

        View view = getLayoutInflater().inflate(R.layout.jobs_layout, null);
        mMyDialog = new MyDialog(getActivity(), 0, 0, view, R.style.DialogActivityTheme);

        // These lookups search the same inflated view that was handed to the dialog.
        LinearLayout station_layout = view.findViewById(R.id.station_layout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        EditText keywordsE = view.findViewById(R.id.keyword);
        TextView determine = view.findViewById(R.id.determine);
        // Each keystroke sends a new page-1 request, and each reply that arrives replaces the
        // list.
        keywordsE.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke restarts from page 1, which replaces the list.
                keyword = keywordsE.getText().toString();
                startPage = 1;
                jobsData(startPage);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // This activity is the listener, so its onRefresh and onLoadMore drive paging for the
        // dialog's list.
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);//刷新监听
        // Load-more stays off while the rows do not fill the list, so a short result never
        // triggers onLoadMore.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);


        station_layout.setBackground(ControlsTheRoundedKt.roundedCorners(this, R.color.white, 10, R.color.white, 0, 20, 20));
        oreAdapter = new BaseQuickAdapter<JobsBean.ListBean, BaseViewHolder>(R.layout.jobs_to_choose) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, JobsBean.ListBean doctorsToChoose) {
                TextView title = baseViewHolder.getView(R.id.title);
                CheckBox imageView = baseViewHolder.getView(R.id.choose);
                // The listener is replaced before setChecked. When a recycled checkbox is set to
                // this item's state, the callback therefore writes that same value back to this
                // item, not to the row the checkbox showed before.
                imageView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        doctorsToChoose.setSelected(isChecked);
                    }
                });
                imageView.setChecked(doctorsToChoose.getSelected());


                title.setText(doctorsToChoose.getJobName());
            }
        };
        recyclerView.setAdapter(oreAdapter);


        // Rebuilds jobsData from scratch out of every loaded row that is checked, in list order,
        // and shows the names joined by "|". With A and C checked the view shows "A|C". Only rows
        // currently held by the adapter are counted.
        determine.setOnClickListener(view1 -> {
            jobsData.clear();
            StringBuilder stringBuilder = new StringBuilder();
            for (JobsBean.ListBean listBean : oreAdapter.getData()) {
                if (listBean.getSelected()) {
                    jobsData.add(listBean.getId());
                    stringBuilder.append("|");
                    stringBuilder.append(listBean.getJobName());
                }
            }

            getBinding().tvJobs.setText(stringBuilder.length() == 0 ? "" : stringBuilder.substring(1));
            mMyDialog.dismiss();
        });



        // Loads the first page while the dialog is being built, before any keyword is typed.
        jobsData(1);
    }

    /**
     * Fetches the archive and, on 200, replaces the static MyArchivesActivity.archive. Status 203
     * is passed over without a toast, and any other status shows the server's error text.
     */
    public void archives() {
        addDisposable(RetrofitService.getNetService()
                .archives()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(archivesBeanCommonResponse -> {
                    if (archivesBeanCommonResponse.getStatusCode() == 200) {
                        MyArchivesActivity.archive = archivesBeanCommonResponse.getData();
                    } else if (archivesBeanCommonResponse.getStatusCode() != 203) {
                        showBindToast(archivesBeanCommonResponse.getErrorInfo());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    /**
     * Holds the avatar URL, either the stored one from the archive or the one returned by
     * upload(). Save requires it to be non-empty.
     */
    public String imgUrl = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code given to forResult in the avatar click handler.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                // Only the first selection is used, which matches the single-selection mode set
                // when the gallery was opened.
                upload(GlideImageLoader.getPath(selectList.get(0)));
            }
        }
    }

    /**
     * Sends the file as a multipart form part named "file". On 200 the returned data is taken as
     * the image URL, stored in imgUrl and shown in the round avatar. An empty path or a missing
     * file returns early with only a log line.
     */
    public void upload(String path) {
        if (TextUtils.isEmpty(path)) {
            Log.v("jdoe", "路径为空");
            return;
        }
        final File file = new File(path);
        if (!file.exists() || !file.isFile()) {
            Log.v("jdoe", "文件不存在");
            return;
        }
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        addDisposable(RetrofitService.getNetService().upload(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    if (commonResponse.getStatusCode() == 200) {

                        imgUrl = commonResponse.getData();
                        ImageLoaderKt.loadImageCircle(getBinding().ivHead, commonResponse.getData());
                    } else {
                        showBindToast(commonResponse.getErrorInfo());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    /**
     * Makes the camera permission request happen once, on the first focus change, and not again
     * when the window regains focus.
     */
    boolean first = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (first) {
            first = false;
            // Runtime permissions exist only from API 23, so nothing is requested on older
            // devices.
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 110);
            }
        }
    }

    // The server sends "noDisplay" for fields that have no value
    public boolean isEmpty(String s) {
        if (TextUtils.isEmpty(s)) {
            return true;
        }

        return "noDisplay".equals(s);
    }

    /**
     * Requests one page of 15 job posts filtered by keyword. Nothing is sent when there is no
     * login data, and the list then stays as it was.
     */
    private void jobsData(int page) {
        Gson gson = new Gson();
        if (BaseApplication.getContext().getDataLogin() == null) return;
        Log.e("mroe", "" + page);
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("startPage", page);
        stringObjectMap.put("pageSize", 15);
        stringObjectMap.put("jobName", keyword);
        String json = gson.toJson(stringObjectMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

        addDisposable(RetrofitService.getNetService()
                .getJobs(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(collectionBeanCommonResponse -> {
                    // Both outcomes stop the refresh and load-more spinners, so the dialog never
                    // stays stuck in a loading state.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (collectionBeanCommonResponse.getStatusCode() == 200) {
                        // startPage moves forward only here. For example, after page 2 arrives,
                        // the next onLoadMore asks for page 3.
                        startPage = page;
                        if (page == 1) {
                            // Page 1 replaces the rows with those returned. Any other page is
                            // appended, keeping the earlier rows and their selected flags.
                            oreAdapter.setList(collectionBeanCommonResponse.getData().getList());
                        } else {
                            oreAdapter.addData(collectionBeanCommonResponse.getData().getList());
                        }
                    }
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    Tips.RequestError(getActivity());
                    throwable.printStackTrace();
                }));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // startPage moves forward only once the page has arrived, so a failed page is
        // requested again by the next load-more.
        jobsData(startPage + 1);
    }

    /**
     * Pull-to-refresh resets paging to page 1, so the reply replaces the dialog's rows.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        startPage = 1;
        jobsData(startPage);
    }
}

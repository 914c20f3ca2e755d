/*
 * Edits one work experience entry (organization, post, start month, end month) and returns it to
 * the caller as an Intent result. An incoming record under "data" prefills the form, and the
 * "datatwo" number is read on entry and echoed back unchanged with the result. Both month fields
 * open a year-and-month picker that is built on each click. The end picker's lower bound follows
 * the start month picked in this session, and its extra button marks the entry as ongoing ("至今").
 * On save the fields are checked in order, and a fresh record is built whose endDateType is 0 when
 * ongoing and 1 otherwise.
 */
package com.talviria.qadx.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.model.WorkExRequest;
import com.talviria.qadx.util.InputMethodUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddWorkExActivity extends BaseActivity {
    @BindView(R.id.etCompany)
    EditText etCompany;
    @BindView(R.id.etPost)
    EditText etPost;
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.tvSave)
    TextView tvSave;
    /**
     * Zero-padded "yyyy-MM" strings sort in the same order as the months they name, which lets
     * save compare dates as plain strings: "2019-03".compareTo("2019-11") is negative.
     */
    private SimpleDateFormat mDateTimeFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    /**
     * Shared by both pickers. The button listeners read this field when clicked, so they act on
     * whichever picker was built last.
     */
    TimePickerView mTermStartPicker;
    String startDate = "";
    String endDate = "";
    /**
     * Defaults to -1 when no "datatwo" extra is given.
     */
    int data = -1;
    int type = 0;
    WorkExRequest workExRequest;


    @Override
    protected void initViews() {
        mUnbinder = ButterKnife.bind(this);
        Date nowDate = new Date(System.currentTimeMillis());
        String nowDateStr = mDateTimeFormat.format(nowDate);
        data = getIntent().getIntExtra("datatwo", -1);
        // True for the default -1 as well as for any index, so a passed record is loaded in both
        // cases.
        if (data >= -1) {
            workExRequest = getIntent().getParcelableExtra("data");
            if (workExRequest != null) {
                etCompany.setText(workExRequest.company);
                etPost.setText(workExRequest.job);
                startDate = workExRequest.startDate;
                tvStartDate.setText(startDate);
                // With -1 the end month is replaced by the current month and shown as ongoing;
                // otherwise the record's own end month is shown.
                if (data != -1) {
                    endDate = workExRequest.endDate;
                    tvEndDate.setText(endDate);
                } else {
                    workExRequest.endDate = nowDateStr;
                    endDate = workExRequest.endDate;
                    tvEndDate.setText("至今");
                }
                // endDateType 0 marks an ongoing entry, so its label shows "至今" whatever the
                // branch above set.
                if (workExRequest.endDateType == 0) {
                    tvEndDate.setText("至今");
                }
            }
        }
        final Calendar minDate = Calendar.getInstance();
        // Calendar months are zero-based, so 10 is November and the earliest selectable date is 1
        // November 1949; the latest is the current moment held in maxDate.
        minDate.set(1949, 10, 1);
        final Calendar maxDate = Calendar.getInstance();
        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodUtil.hideInputMethod(getActivity());
                // The callback keeps the formatted month for saving, shows it, and stores the raw
                // Date so the end picker can use it as its lower bound.
                mTermStartPicker = new TimePickerBuilder(getContext(), (date, view) -> {
                    startDate = mDateTimeFormat.format(date);
                    tvStartDate.setText(AddWorkExActivity.this.startDate);
                    selectStarDate = date;
                }).setType(new boolean[]{true, true, false, false, false, false})
                        .setTitleText("请选择起始年月")
                        .setDate(maxDate)
                        .setRangDate(minDate, maxDate)
                        .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                            @Override
                            public void customLayout(View v) {
                                TextView tvSubmit = v.findViewById(R.id.tv_finish);
                                TextView ivCancel = v.findViewById(R.id.tv_cancel);
                                TextView tvNow = v.findViewById(R.id.tvNow);
                                tvSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // returnData fires the selection callback above before the
                                        // dialog closes. Cancel only dismisses, so nothing
                                        // changes.
                                        mTermStartPicker.returnData();
                                        mTermStartPicker.dismiss();
                                    }
                                });
                                ivCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mTermStartPicker.dismiss();
                                    }
                                });
                                // The ongoing button has no meaning for a start month. INVISIBLE
                                // hides it but keeps its space in the layout.
                                tvNow.setVisibility(View.INVISIBLE);
                            }
                        })
                        .build();
                mTermStartPicker.show();
            }
        });
        tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodUtil.hideInputMethod(getActivity());
                Calendar rage = Calendar.getInstance();
                // selectStarDate is set only by the start picker, so a start month loaded from a
                // record does not narrow this range, and the bound falls back to minDate.
                if (selectStarDate != null)
                    rage.setTime(selectStarDate);
                mTermStartPicker = new TimePickerBuilder(getContext(), (date, view) -> {
                    endDate = mDateTimeFormat.format(date);
                    tvEndDate.setText(AddWorkExActivity.this.endDate);
                }).setType(new boolean[]{true, true, false, false, false, false})
                        .setTitleText("请选择截止年月")
                        .setDate(maxDate)
                        //这里A日期不能大于B日期
                        .setRangDate(selectStarDate == null ? minDate : rage, maxDate)
                        .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                            @Override
                            public void customLayout(View v) {
                                TextView tvSubmit = v.findViewById(R.id.tv_finish);
                                TextView ivCancel = v.findViewById(R.id.tv_cancel);
                                TextView tvNow = v.findViewById(R.id.tvNow);
                                tvSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        mTermStartPicker.returnData();
                                        mTermStartPicker.dismiss();
                                    }
                                });
                                ivCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mTermStartPicker.dismiss();
                                    }
                                });
                                tvNow.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Takes the current month as the end but labels it "至今".
                                        // It skips returnData, so the selection callback does not
                                        // overwrite the label.
                                        endDate = nowDateStr;
                                        tvEndDate.setText("至今");
                                        mTermStartPicker.dismiss();
                                    }
                                });
                            }
                        })
                        .build();
                mTermStartPicker.show();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etCompany.getText().toString())) {
                    showBindToast("请输入机构名称");
                    return;
                }
                if (TextUtils.isEmpty(etPost.getText().toString())) {
                    showBindToast("请输入职务名称");
                    return;
                }
                // startDate and endDate stay empty strings until they are chosen or loaded, which
                // these checks catch.
                if (TextUtils.isEmpty(startDate)) {
                    showBindToast("请选择起始年月");
                    return;
                }
                if (TextUtils.isEmpty(endDate)) {
                    showBindToast("请选择截止年月");
                    return;
                }
                // The order check is skipped for an ongoing entry. Otherwise an end before the
                // start is refused, e.g. start "2020-05" with end "2020-01".
                if (!"至今".equals(tvEndDate.getText().toString()) && endDate.compareTo(startDate) < 0) {
                    showBindToast("截止年月需大于起始年月");
                    return;
                }
                // A new record is built here rather than updating the one passed in, so only these
                // five fields are returned.
                WorkExRequest workExRequest = new WorkExRequest();
                workExRequest.job = etPost.getText().toString();
                workExRequest.company = etCompany.getText().toString();
                workExRequest.startDate = startDate;
                workExRequest.endDate = endDate;
                if ("至今".equals(tvEndDate.getText().toString())) {
                    workExRequest.endDateType = 0;
                } else {
                    workExRequest.endDateType = 1;
                }
                Intent it = new Intent();
                it.putExtra("data", workExRequest);
                // Returns the number read from "datatwo" on entry, unchanged.
                it.putExtra("datatwo", data);
                setResult(RESULT_OK, it);
                finish();
            }
        });
    }

    /**
     * Raw start date from the picker, null until one is chosen; read by the end picker for its
     * lower bound.
     */
    Date selectStarDate;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_work_ex;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.edit_work_experience;
    }
}

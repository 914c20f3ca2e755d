/*
 * Builds a choice-question exam from a paper passed in as JSON, or shows an existing exam
 * read-only. The arguments from newInstance feed onCreate and initViews, and initViews picks the
 * mode. Mode 0 fills and disables the fields from the exam JSON and turns the button into a close
 * action. Mode 1 prefills from the paper and sets a same-day time window. Publishing validates the
 * form, posts the paper, and only after that succeeds posts the exam settings with the returned
 * paper id; the two calendars are shared by the pickers, the validation and that final request.
 */
package com.talviria.qadx.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseFragmentExt;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.activity.ChoiceExamPublishSuccessActivity;
import com.talviria.qadx.ui.activity.ViewExamDetailsActivity;
import com.talviria.qadx.util.ActivityManager;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.InputMethodUtil;
import com.talviria.qadx.util.JsonUtil;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 从选择题考试的试卷生成考试
 * 展示模式为 0 时，浏览该考试
 */
public class CreateChoiceExamFragment2 extends BaseFragmentExt {

    @BindView(R.id.btn_publish_exam)
    AppCompatButton mBtnPublishExam;
    @BindView(R.id.et_exam_name)
    AppCompatEditText mEtExamName;
    @BindView(R.id.tv_total_score)
    AppCompatTextView mTvTotalScore;
    @BindView(R.id.et_pass_proportion)
    AppCompatEditText mEtPassProportion;
    @BindView(R.id.et_exam_duration)
    AppCompatEditText mEtExamDuration;
    @BindView(R.id.tv_exam_term_start)
    AppCompatTextView mTvExamTermStart;
    @BindView(R.id.tv_exam_term_end)
    AppCompatTextView mTvExamTermEnd;
    @BindView(R.id.et_exam_count)
    AppCompatEditText mEtExamCount;
    @BindView(R.id.tv_answer_detail)
    AppCompatTextView mTvAnswerDetail;

    // 考试开始时间选择器
    private TimePickerView mTermStartPicker;
    // 考试结束时间选择器
    private TimePickerView mTermEndPicker;

    /**
     * Formats only the time of day for the start and end labels, for example 00:00:00.
     */
    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    /**
     * Formats the full date and time sent to the server, so the date part comes from the calendar
     * even though the labels only show the time.
     */
    private final SimpleDateFormat mDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * Start and end of the exam window. They are created only in mode 1, overwritten by the
     * pickers, then compared in checkPrepared and formatted in saveAndPublishChoiceExam.
     */
    private Calendar mStarCalendar;
    private Calendar mEndCalendar;
    /**
     * Paper JSON from the arguments. It is posted unchanged as the first request body and parsed
     * again for paperName and totalScore.
     */
    private String mPaperJson;

    /**
     * Both values are needed later: json is read in onCreate and initViews, and showMode chooses
     * browsing (0) or creating (1); any other mode fills nothing.
     */
    public static CreateChoiceExamFragment2 newInstance(String json, int showMode) {
        Bundle args = new Bundle();
        args.putString("json", json);
        args.putInt("showMode", showMode);
        CreateChoiceExamFragment2 fragment = new CreateChoiceExamFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here so both publish requests can reuse it.
        mPaperJson = requireArguments().getString("json");
    }

    @Override
    protected void initViews(View rootView) {
        // Binding must come first, because every field access below relies on the views it
        // assigns.
        mUnbinder = ButterKnife.bind(this, rootView);
        // 展示模式 0 查看考试详情  1 解析出原来的数据
        int showMode = requireArguments().getInt("showMode");
        if (showMode == 0) {
            // 浏览
            mBtnPublishExam.setVisibility(View.VISIBLE);
            mBtnPublishExam.setText("关闭");
            // This replaces the click listener set during binding, so in mode 0 the button never
            // reaches the publish path in onViewClicked. It closes only when the host is
            // ViewExamDetailsActivity; in any other host the tap does nothing.
            mBtnPublishExam.setOnClickListener(v -> {
                if (getActivity() instanceof ViewExamDetailsActivity) {
                    getActivity().finish();
                }
            });
            JsonObject initObject = JsonParser.parseString(requireArguments().getString("json", "")).getAsJsonObject();
            mEtExamName.setText(initObject.get("examName").getAsString());
            mEtExamName.setEnabled(false);
            // Numbers are read as doubles and truncated by the cast, so 59.5 shows as 59.
            mTvTotalScore.setText(String.valueOf((int) initObject.get("totalScore").getAsDouble()));
            mTvTotalScore.setEnabled(false);
            mEtPassProportion.setText(String.valueOf((int) initObject.get("passScore").getAsDouble()));
            mEtPassProportion.setEnabled(false);
            mEtExamDuration.setText(String.valueOf((int) initObject.get("examTime").getAsDouble()));
            mEtExamDuration.setEnabled(false);
            mTvExamTermStart.setText(initObject.get("startTime").getAsString());
            mTvExamTermStart.setEnabled(false);
            mTvExamTermEnd.setText(initObject.get("endTime").getAsString());
            mTvExamTermEnd.setEnabled(false);
            // A count of zero or less shows the unlimited label instead of a number.
            int limitTimes = (int) initObject.get("limitTimes").getAsDouble();
            if (limitTimes > 0) {
                mEtExamCount.setText(String.valueOf(limitTimes));
            } else {
                mEtExamCount.setText("不限制");
            }
            mEtExamCount.setEnabled(false);
        } else if (showMode == 1) {
            // 考试名称 默认未从试卷TitleName 和 用户输入
            // 试卷总分
            // 及格比例
            // 考试时长
            // 考试期 开始 -结束
            // 考试次数 1
            mBtnPublishExam.setVisibility(View.VISIBLE);
            JsonObject initObject = JsonParser.parseString(mPaperJson).getAsJsonObject();
            // The paper name only prefills the exam name; the user can edit it, and the edited
            // text is what gets sent.
            mEtExamName.setText(initObject.get("paperName").getAsString());
            int totalScore = initObject.get("totalScore").getAsInt();
            mTvTotalScore.setText(String.valueOf(totalScore));
            int passScore = initObject.get("passScore").getAsInt();
            mEtPassProportion.setText(String.valueOf(passScore));
            // 默认只能考一次
            mEtExamCount.setText(String.valueOf(1));

            // 默认时间是00:00:00-23:59:59
            // 考试时间 默认开始时间
            mStarCalendar = Calendar.getInstance();
            // Sets the hour, minute and second to their minimums, which gives 00:00:00 on the
            // current date; milliseconds keep their current value.
            mStarCalendar.set(Calendar.HOUR_OF_DAY, mStarCalendar.getActualMinimum(Calendar.HOUR_OF_DAY));
            mStarCalendar.set(Calendar.MINUTE, mStarCalendar.getActualMinimum(Calendar.MINUTE));
            mStarCalendar.set(Calendar.SECOND, mStarCalendar.getActualMinimum(Calendar.SECOND));
            mTvExamTermStart.setText(mTimeFormat.format(mStarCalendar.getTime()));
            // 默认的结束时间
            mEndCalendar = Calendar.getInstance();
            // Takes the maxima (23, 59, 59) from the start calendar, which are the same for any
            // day. The default window therefore ends at 23:59:59 on the same date and passes the
            // end-after-start check.
            mEndCalendar.set(Calendar.HOUR_OF_DAY, mStarCalendar.getActualMaximum(Calendar.HOUR_OF_DAY));
            mEndCalendar.set(Calendar.MINUTE, mStarCalendar.getActualMaximum(Calendar.MINUTE));
            mEndCalendar.set(Calendar.SECOND, mStarCalendar.getActualMaximum(Calendar.SECOND));
            mTvExamTermEnd.setText(mTimeFormat.format(mEndCalendar.getTime()));
        }
    }

    @OnClick({R.id.btn_publish_exam, R.id.tv_exam_term_end, R.id.tv_exam_term_start})
    public void onViewClicked(View view) {
        // Routes clicks from the three views bound in CreateChoiceExamFragment2_ViewBinding.
        switch (view.getId()) {
            case R.id.btn_publish_exam:
                // Nothing is sent unless every field passes validation.
                if (!checkPrepared())
                    return;
                opreationExamination();
                break;
            case R.id.tv_exam_term_end:
                // Hides the soft keyboard before the picker is shown.
                InputMethodUtil.hideInputMethod(getActivity());
                // The picker is built once and then reused, so setDate from mEndCalendar runs only
                // on the first open. The type flags enable only the hour, minute and second
                // columns, and the picked Date replaces the whole calendar value.
                if (mTermEndPicker == null) {
                    mTermEndPicker = new TimePickerBuilder(getContext(), (date, v) -> {
                        mEndCalendar.setTime(date);
                        mTvExamTermEnd.setText(mTimeFormat.format(date));
                    })
                            .setType(new boolean[]{false, false, false, true, true, true})
                            .setTitleText("结束时间")
                            .build();
                    mTermEndPicker.setDate(mEndCalendar);
                }
                mTermEndPicker.show();
                break;
            case R.id.tv_exam_term_start:
                InputMethodUtil.hideInputMethod(getActivity());
                // Built lazily on the first tap, the same way as the end picker, and seeded from
                // mStarCalendar only at that point.
                if (mTermStartPicker == null) {
                    mTermStartPicker = new TimePickerBuilder(getContext(), (date, v) -> {
                        mStarCalendar.setTime(date);
                        mTvExamTermStart.setText(mTimeFormat.format(date));
                    })
                            .setType(new boolean[]{false, false, false, true, true, true})
                            .setTitleText("开始时间")
                            .build();
                    mTermStartPicker.setDate(mStarCalendar);
                }
                mTermStartPicker.show();
                break;
        }
    }

    /**
     * 检查填写数据是否完整且合法.
     *
     * @return 合法性， true 合法，可以创建。否则来阻止创建.
     */
    private boolean checkPrepared() {
        if (CompatHelper.isEmpty(mEtExamName)) {
            showBindToast("请输入考试名称");
            return false;
        }
        if (CompatHelper.isEmpty(mEtPassProportion)) {
            showBindToast("请输入及格比例");
            return false;
        }
        // Checks run in order and stop at the first failure, which shows a toast. A pass
        // proportion of 100 or more is rejected, so 99 is the largest accepted value, and parseInt
        // requires the text to be an integer.
        if (Integer.parseInt(CompatHelper.getString(mEtPassProportion)) >= 100) {
            showBindToast("及格比例不能大于100");
            return false;
        }
        if (CompatHelper.isEmpty(mEtExamDuration)) {
            showBindToast("请输入考试时长");
            return false;
        } else if (Integer.parseInt(CompatHelper.getString(mEtExamDuration)) == 0) {
            showBindToast("考试时长不能为0");
            return false;
        }
        // The count is checked only for emptiness here; it is parsed later when the request map is
        // built.
        if (CompatHelper.isEmpty(mEtExamCount)) {
            showBindToast("请输入考试次数");
            return false;
        }
        // after is strict, so equal times fail too: a start of 09:00:00 with an end of 09:00:00 is
        // rejected.
        if (!mEndCalendar.after(mStarCalendar)) {
            showBindToast("结束时间必须晚于开始时间");
            return false;
        }
        return true;
    }

    /**
     * 从卷宗导入 选择题考试
     */
    private void opreationExamination() {
        // The dialog stays open when this request succeeds and is hidden by
        // saveAndPublishChoiceExam, so both requests appear as one wait.
        showProgressDialog("请稍等...");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), mPaperJson);
        addDisposable(RetrofitService.getNetService().opreationExamination(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Status 200 carries the new paper id and chains straight into publishing.
                    // Status 203 hides the dialog without a toast, and any other status shows the
                    // server's error text.
                    if (response.getStatusCode() == 200) {
                        int paperId = response.getData();
                        saveAndPublishChoiceExam(paperId);
                    } else {
                        hideProgressDialog();
                        if (response.getStatusCode() != 203) {
                            showBindToast(response.getErrorInfo());
                        }
                    }
                }, throwable -> {
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    /**
     * 上传完成了卷宗，拿到了返回的卷宗ID，需要根据卷宗属性和 考试名称 以及考试时间 生成考试
     */
    private void saveAndPublishChoiceExam(int paperId) {
        // Parsed again to read the paper name and total score.
        JsonObject initObject = JsonParser.parseString(mPaperJson).getAsJsonObject();

        // The TreeMap iterates its keys in alphabetical order. The constant entries are sent the
        // same way on every publish, and the numeric form fields go through Integer.parseInt.
        Map<String, Object> map = new TreeMap<>();
        map.put("cheatType", 0);
        // A start picked at 08:30:00 is sent as yyyy-MM-dd 08:30:00, with the date taken from the
        // calendar.
        map.put("startTime", mDateTimeFormat.format(mStarCalendar.getTime()));
        map.put("endTime", mDateTimeFormat.format(mEndCalendar.getTime()));
        map.put("examName", CompatHelper.getString(mEtExamName));
        map.put("examPaperId", paperId);
        map.put("examPaperName", initObject.get("paperName").getAsString());
        map.put("examTime", Integer.parseInt(CompatHelper.getString(mEtExamDuration)));
        map.put("examType", 2);
        map.put("isForce", 0);
        map.put("isPublish", 1);
        map.put("limitCheck", 2);
        map.put("limitTimes", Integer.parseInt(CompatHelper.getString(mEtExamCount)));
        map.put("passScore", Integer.parseInt(CompatHelper.getString(mEtPassProportion)));
        // 直接从卷宗里用了
        map.put("totalScore", initObject.get("totalScore").getAsInt());
        addDisposable(RetrofitService.getNetService().saveAndPublishChoiceExam(JsonUtil.getRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideProgressDialog();
                    if (response.getStatusCode() == 200) {
                        int publishExamId = response.getData();
                        // The success screen gets the values read back from this same map, so it
                        // shows exactly what was sent. The activities grouped under
                        // KEY_CREATE_CHOICE_EXAM are then finished.
                        ChoiceExamPublishSuccessActivity.actionStart(getContext(), publishExamId,
                                (String) map.get("examName"),
                                (String) map.get("startTime"),
                                (String) map.get("endTime"));
                        ActivityManager.getInstance().finishActivities(
                                ActivityManager.KEY_CREATE_CHOICE_EXAM);
                    } else {
                        // As in the first request, status 203 suppresses the toast.
                        if (response.getStatusCode() != 203) {
                            showBindToast(response.getErrorInfo());
                        }
                    }
                }, throwable -> {
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_create_choice_exam2;
    }
}

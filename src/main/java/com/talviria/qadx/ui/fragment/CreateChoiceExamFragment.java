/*
 * Collects the settings of a choice-type exam paper (name, category, pass proportion, three
 * difficulty levels, a question bank, and a score and count per question type) and passes them on
 * as JSON to the next screen. When the "json" argument is non-empty, initViews fills the same
 * widgets read-only from an existing paper instead, and the next-step button switches the hosting
 * ViewExamDetailsActivity to its second page. While editing, the difficulty picker has to be
 * confirmed before a bank can be chosen. The bank screen returns a bank and a list of
 * QuestionInfoBean. Each bean gets a row whose text watcher writes score, count and total back
 * into it. onClick validates this shared state, and wrapParams turns it into nested TreeMaps
 * serialized with Gson.
 */
package com.talviria.qadx.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseFragmentV2;
import com.talviria.qadx.databinding.FragmentCreateChoiceExamBinding;
import com.talviria.qadx.model.ExamCategory;
import com.talviria.qadx.model.QuestionBank;
import com.talviria.qadx.model.QuestionInfoBean;
import com.talviria.qadx.ui.activity.CreateChoiceExamActivity2;
import com.talviria.qadx.ui.activity.SelectQuestionBankActivity;
import com.talviria.qadx.ui.activity.ViewExamDetailsActivity;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.DisplayUtil;
import com.talviria.qadx.util.InputMethodUtil;
import com.talviria.qadx.util.JsonUtil;
import com.talviria.qadx.util.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Handles clicks for the six views registered in initViewBinding. In view mode the next-step
 * button's listener is replaced, so its branch in onClick is not reached.
 */
public class CreateChoiceExamFragment extends BaseFragmentV2 implements View.OnClickListener {

    AppCompatEditText mEtExamName;
    AppCompatTextView mTvExamPaperType;
    AppCompatEditText mEtPassProportion;
    AppCompatTextView mTvDifficultyEasy;
    AppCompatTextView mTvDifficultyMiddle;
    AppCompatTextView mTvDifficultyHard;
    AppCompatTextView mTvQuestionBankName;
    AppCompatTextView mTvSelectRemove;
    LinearLayoutCompat mLayoutQuestionType;
    AppCompatButton mBtnNextStep;
    /**
     * Top level of the category picker, read in onCreate from the "examCategoryList" argument.
     */
    private List<ExamCategory> mExamCategoryList;
    /**
     * Set only by the category picker callback. It may hold a top-level category or one of its
     * children.
     */
    private ExamCategory mCurrentExamCategory;
    /**
     * JSON object mapping keys "1", "2" and "3" to 1-based levels, built by the difficulty picker.
     * Bank selection and submission both refuse to run while it is empty.
     */
    private String mDifficultyInfoJson;
    private OptionsPickerView<ExamCategory> mCategoryPickerView;
    private OptionsPickerView<String> mDifficultyPickerView;
    /**
     * Replaced as a whole by the list returned from bank selection. The row watchers then mutate
     * these beans in place, and wrapParams reads them at submit time.
     */
    private List<QuestionInfoBean> mQuestionInfoBeans;
    private QuestionBank mCurrentQuestionBank;
    /**
     * Wheel index i in each of these arrays maps to level i + 1. For example, picking the third
     * entry (index 2) stores 3.
     */
    private final String[] mDifficultyEasyArray = new String[]{"简单1", "简单2", "简单3", "简单4", "简单5",
            "简单6", "简单7", "简单8", "简单9", "简单10"};
    private final String[] mDifficultyMiddleArray = new String[]{"中等1", "中等2", "中等3", "中等4", "中等5",
            "中等6", "中等7", "中等8", "中等9", "中等10"};
    private final String[] mDifficultyHardArray = new String[]{"困难1", "困难2", "困难3", "困难4", "困难5",
            "困难6", "困难7", "困难8", "困难9", "困难10"};
    /**
     * A TreeMap, so Gson writes the keys in sorted order "1", "2", "3". It is cleared and refilled
     * on every picker confirm.
     */
    private final Map<String, Object> params = new TreeMap<>();  // 难度信息参数

    /**
     * Only "json" is stored here. A null or empty value leads initViews into editing mode; any
     * other value leads to view mode.
     */
    public static CreateChoiceExamFragment newInstance(String json) {
        CreateChoiceExamFragment fragment = new CreateChoiceExamFragment();
        Bundle args = new Bundle();
        args.putString("json", json);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mExamCategoryList = requireArguments().getParcelableArrayList("examCategoryList");
    }

    @Override
    public ViewBinding initViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Views are copied into fields because initViews, the pickers and onActivityResult use the
        // fields rather than the binding.
        final FragmentCreateChoiceExamBinding binding = FragmentCreateChoiceExamBinding.inflate(inflater, container, false);
        mEtExamName = binding.etExamName;
        mTvExamPaperType = binding.tvExamPaperType;
        mEtPassProportion = binding.etPassProportion;
        mTvDifficultyEasy = binding.tvDifficultyEasy;
        mTvDifficultyMiddle = binding.tvDifficultyMiddle;
        mTvDifficultyHard = binding.tvDifficultyHard;
        mTvSelectRemove = binding.tvSelectRemove;
        mTvQuestionBankName = binding.tvQuestionBankName;
        mLayoutQuestionType = binding.layoutQuestionType;
        mBtnNextStep = binding.btnNextStep;
        binding.tvExamPaperType.setOnClickListener(this);
        binding.tvDifficultyEasy.setOnClickListener(this);
        binding.tvDifficultyMiddle.setOnClickListener(this);
        binding.tvDifficultyHard.setOnClickListener(this);
        binding.tvSelectRemove.setOnClickListener(this);
        binding.btnNextStep.setOnClickListener(this);
        return binding;
    }

    @Override
    protected void initViews(View rootView) {
        // Default pass proportion for a new paper. In view mode it is overwritten by the stored
        // passScore.
        mEtPassProportion.setText(new StringBuilder("60"));
        // 查看考试
        final String json = requireArguments().getString("json");
        // View mode: every field is filled from the paper JSON and disabled.
        if (!TextUtils.isEmpty(json)) {
            // 设置下一步按钮
            mBtnNextStep.setVisibility(View.VISIBLE);
            mBtnNextStep.setText("查看抽考信息");
            // Replaces this fragment as the button's listener, so validation and submission in
            // onClick never run in view mode.
            mBtnNextStep.setOnClickListener(v -> {
                if (getActivity() instanceof ViewExamDetailsActivity)
                    ((ViewExamDetailsActivity) getActivity()).mViewPager2.setCurrentItem(1, false);
            });
            // 其他数据
            final JsonObject examJsonObj = JsonParser.parseString(json).getAsJsonObject();
            mEtExamName.setText(examJsonObj.get("paperName").getAsString());  // 试卷名称
            mEtExamName.setEnabled(false);
            mTvExamPaperType.setText(examJsonObj.get("cateName").getAsString());  // 试卷分类
            mTvExamPaperType.setEnabled(false);
            // passScore is read as a double and truncated, so 60.0 is shown as "60".
            mEtPassProportion.setText(String.valueOf((int) examJsonObj.get("passScore").getAsDouble()));  // 及格比例
            mEtPassProportion.setEnabled(false);

            // 难度信息
            final String difficultyInfoStr = examJsonObj.get("difficultyInfo").getAsString();
            final JsonObject difficultyInfoObj = JsonParser.parseString(difficultyInfoStr).getAsJsonObject();
            mTvDifficultyEasy.setText("简单");
            // Prefix plus stored level, so the value "3" gives "简单3", the same text the picker
            // array would show.
            mTvDifficultyEasy.append(difficultyInfoObj.get("1").getAsString());
            mTvDifficultyEasy.setEnabled(false);
            mTvDifficultyMiddle.setText("中等");
            mTvDifficultyMiddle.append(difficultyInfoObj.get("2").getAsString());
            mTvDifficultyMiddle.setEnabled(false);
            mTvDifficultyHard.setText("困难");
            mTvDifficultyHard.append(difficultyInfoObj.get("3").getAsString());
            mTvDifficultyHard.setEnabled(false);

            // 选取移除隐藏
            mTvSelectRemove.setVisibility(View.INVISIBLE);

            // 清除所有动态题型设置控件
            if (mLayoutQuestionType.getChildCount() > 1)
                mLayoutQuestionType.removeViews(1, mLayoutQuestionType.getChildCount() - 1);

            // 题型配置
            final JsonArray examPaperRuleArray = examJsonObj.getAsJsonArray("examPaperRuleList");
            // questionType is a 1-based index into this array. For example, type 3 gives "判断".
            final String[] questionTypes = new String[]{"单选", "多选", "判断", "填空", "简答", "案例"};
            for (final JsonElement element : examPaperRuleArray) {
                final JsonObject rule = element.getAsJsonObject();
                // Each rule overwrites the bank name, so the label ends up showing the last rule's
                // bank.
                mTvQuestionBankName.setText(rule.get("questionLibName").getAsString());  // 题库名称
                final int type = rule.get("questionType").getAsInt();  // 题目类型
                final JsonArray examPaperRuleInfoList = rule.getAsJsonArray("examPaperRuleInfoList");
                // Only the first info entry of each rule is read. This matches wrapParams, which
                // writes exactly one entry per rule.
                final JsonObject info = examPaperRuleInfoList.get(0).getAsJsonObject();
                final View child = View.inflate(getContext(), R.layout.item_question_type_set, null);
                ((TextView) child.findViewById(R.id.tv_question_type)).setText(questionTypes[type - 1]);  // 题目类型
                final EditText et_question_score = child.findViewById(R.id.et_question_score);  // 分值
                final int score = info.get("score").getAsInt();
                et_question_score.setText(String.valueOf(score));
                et_question_score.setGravity(Gravity.CENTER);
                et_question_score.setEnabled(false);
                final EditText et_question_count = child.findViewById(R.id.et_question_count);  // 数量
                final int count = info.get("questionCount").getAsInt();
                et_question_count.setText(String.valueOf(count));
                et_question_count.setGravity(Gravity.CENTER);
                et_question_count.setEnabled(false);
                ((TextView) child.findViewById(R.id.tv_question_count)).setText(new StringBuilder("/").append(info.get("questionTotal").getAsInt()));  // 题型总数
                ((TextView) child.findViewById(R.id.tv_question_sum)).setText(new StringBuilder(questionTypes[type - 1]).append(score * count).append("分"));
                mLayoutQuestionType.addView(child);
                // Layout params are read after addView because the parent assigns its
                // LinearLayoutCompat params at that point. The row height is then forced to 34dp
                // converted to pixels.
                final LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) child.getLayoutParams();
                layoutParams.height = DisplayUtil.dip2px(34);
                child.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both picker branches hide the soft keyboard first so it does not cover the picker.
        if (v.getId() == R.id.tv_exam_paper_type) {
            InputMethodUtil.hideInputMethod(getActivity());
            showCategoryPickerView();
        } else if (v.getId() == R.id.tv_difficulty_easy
                || v.getId() == R.id.tv_difficulty_middle
                || v.getId() == R.id.tv_difficulty_hard) {
            InputMethodUtil.hideInputMethod(getActivity());
            showDifficultyPickerView();
        } else if (v.getId() == R.id.tv_select_remove) {  // 选择题库
            // Difficulty info is sent on to SelectQuestionBankActivity. The previously chosen
            // bank's id is added only when one exists.
            if (CompatHelper.isEmpty(mDifficultyInfoJson)) {
                showBindToast("请进行难度控制");
                return;
            }
            final Intent intent = new Intent(getContext(), SelectQuestionBankActivity.class);
            intent.putExtra("difficultyInfo", mDifficultyInfoJson);
            if (mCurrentQuestionBank != null) intent.putExtra("id", mCurrentQuestionBank.getId());
            // Request code 257 is the one onActivityResult checks for.
            startActivityForResult(intent, 257);
        } else if (v.getId() == R.id.btn_next_step) {
            // Checks run in this order, and the first failure shows a toast and stops submission.
            if (CompatHelper.isEmpty(mEtExamName)) {
                showBindToast("请填写试卷名称");
                return;
            }
            if (mCurrentExamCategory == null) {
                showBindToast("请选择试卷分类");
                return;
            }
            if (CompatHelper.isEmpty(mEtPassProportion)) {
                showBindToast("请填写及格比例");
                return;
            }
            // Rejects 100 and above, so 99 is the highest pass proportion accepted.
            if (Integer.parseInt(CompatHelper.getString(mEtPassProportion)) >= 100) {
                showBindToast("及格比例不能大于100");
                return;
            }
            if (CompatHelper.isEmpty(mDifficultyInfoJson)) {
                showBindToast("请进行难度设置");
                return;
            }
            if (mCurrentQuestionBank == null) {
                showBindToast("请选择题库");
                return;
            }
            // 验证题型
            int sumScores = 0;
            for (int i = 0; i < mQuestionInfoBeans.size(); i++) {
                sumScores += mQuestionInfoBeans.get(i).getTotalScore();
            }
            if (sumScores <= 0) {
                showBindToast("请设置题型");
                return;
            }
            final Map<String, Object> map = wrapParams();
            String json = JsonUtil.getGson().toJson(map);
            Log.e("zdw", "create pager json: " + json);
            final Intent intent = new Intent(getContext(), CreateChoiceExamActivity2.class);
            intent.putExtra("json", json);
            startActivity(intent);
        }
    }

    /**
     * Built once and reused. The second wheel for each category lists the category itself followed
     * by its children, so a parent can be chosen too. For example, parent A with children B and C
     * gives A, B, C.
     */
    private void showCategoryPickerView() {
        if (mCategoryPickerView == null) {
            final List<List<ExamCategory>> options2Items = new ArrayList<>();
            for (int i = 0; i < mExamCategoryList.size(); i++) {
                final List<ExamCategory> items = new ArrayList<>();
                items.add(mExamCategoryList.get(i));
                if (mExamCategoryList.get(i).getChildList() != null)
                    items.addAll(mExamCategoryList.get(i).getChildList());
                options2Items.add(items);
            }
            // The callback indexes the same options2Items list the picker was given, so options1
            // and options2 resolve to exactly the category shown.
            mCategoryPickerView = new OptionsPickerBuilder(getContext(), (options1, options2, options3, v) -> {
                mTvExamPaperType.setText(options2Items.get(options1).get(options2).getName());
                mCurrentExamCategory = options2Items.get(options1).get(options2);
            }).setTitleText(getString(R.string.exam_paper_type)).build();
            mCategoryPickerView.setPicker(mExamCategoryList, options2Items);
        }
        mCategoryPickerView.show();
    }

    private void showDifficultyPickerView() {
        if (mDifficultyPickerView == null) {
            // The three wheels are independent, and they open at indices 2, 3 and 2 through
            // setSelectOptions.
            mDifficultyPickerView = new OptionsPickerBuilder(getContext(), (options1, options2, options3, v) -> {
                mTvDifficultyEasy.setText(mDifficultyEasyArray[options1]);
                mTvDifficultyMiddle.setText(mDifficultyMiddleArray[options2]);
                mTvDifficultyHard.setText(mDifficultyHardArray[options3]);
                // 清空重新填充
                params.clear();
                params.put("1", options1 + 1);
                params.put("2", options2 + 1);
                params.put("3", options3 + 1);
                mDifficultyInfoJson = JsonUtil.getGson().toJson(params);
            }).setTitleText(getString(R.string.difficulty_select)).setSelectOptions(2, 3, 2).build();
            mDifficultyPickerView.setNPicker(Arrays.asList(mDifficultyEasyArray), Arrays.asList(mDifficultyMiddleArray), Arrays.asList(mDifficultyHardArray));
        }
        mDifficultyPickerView.show();
    }

    /**
     * Builds the request body using TreeMaps, so keys are serialized alphabetically. paperType,
     * paperMode, opreationType and isPublish are fixed constants written as shown.
     */
    private Map<String, Object> wrapParams() {
        final Map<String, Object> map = new TreeMap<>();
        map.put("paperName", CompatHelper.getString(mEtExamName));
        map.put("paperType", 1);
        map.put("paperMode", 0);
        map.put("cateId", mCurrentExamCategory.getId());
        map.put("cateName", mCurrentExamCategory.getName());
        map.put("passScore", Integer.parseInt(CompatHelper.getString(mEtPassProportion)));
        map.put("difficultyInfo", mDifficultyInfoJson);
        // examPaperRuleList
        final List<Map<String, Object>> listMap = new ArrayList<>();
        // total sums each bean's totalScore and total2 sums their counts. For example, types at
        // 2×10 and 5×4 give totalScore 40 and questionCount 14.
        int total = 0, total2 = 0;
        for (int i = 0; i < mQuestionInfoBeans.size(); i++) {
            QuestionInfoBean bean = mQuestionInfoBeans.get(i);
            total += bean.getTotalScore();  // 累加总分
            total2 += bean.getCount();  // 累加总数
            final Map<String, Object> map2 = new TreeMap<>();
            map2.put("questionType", bean.getType());
            // Every rule refers to the single chosen bank. sort records the bean's position in the
            // list.
            map2.put("questionLibId", mCurrentQuestionBank.getId());
            map2.put("questionLibName", mCurrentQuestionBank.getName());
            map2.put("opreationType", 1);
            map2.put("sort", i);
            // 难度系数
            final List<Map<String, Object>> ruleInfo = new ArrayList<>();
            // 难度系数固定为4
            final Map<String, Object> rule = new TreeMap<>();
            // Exactly one info entry is written per question type, always with difficultyLevel 4.
            rule.put("difficultyLevel", 4);
            rule.put("score", bean.getScore());
            rule.put("questionCount", bean.getCount());
            // The bean's comprehensive value is truncated to int here, as it is for the "/n" label
            // and the count clamp.
            rule.put("questionTotal", (int) bean.getComprehensive());
            rule.put("opreationType", 1);
            ruleInfo.add(rule);
            map2.put("examPaperRuleInfoList", ruleInfo);
            listMap.add(map2);
        }
        map.put("examPaperRuleList", listMap);
        map.put("totalScore", total);
        map.put("questionCount", total2);
        map.put("opreationType", 1);
        map.put("isPublish", 1);
        return map;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes, and cancelled results, are ignored.
        if (requestCode == 257 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle bundle;
                // Missing extras are replaced with an empty Bundle, so both lookups return null
                // and nothing changes.
                if (data.getExtras() != null) bundle = data.getExtras();
                else bundle = new Bundle();
                // 同步显示题库名称
                final QuestionBank questionBank = bundle.getParcelable("questionBank");
                // The bank and the bean list are handled independently, so a result may update
                // either one without the other.
                if (questionBank != null) {
                    mCurrentQuestionBank = questionBank;
                    mTvQuestionBankName.setText(questionBank.getName());
                }
                final List<QuestionInfoBean> questionInfoBeans = bundle.getParcelableArrayList("questionInfoBeans");
                if (questionInfoBeans != null) {
                    mQuestionInfoBeans = questionInfoBeans;
                    // 清除所有动态题型设置控件
                    if (mLayoutQuestionType.getChildCount() > 1)
                        mLayoutQuestionType.removeViews(1, mLayoutQuestionType.getChildCount() - 1);
                    // 填充数据
                    for (int i = 0; i < questionInfoBeans.size(); i++) {
                        final QuestionInfoBean bean = questionInfoBeans.get(i);
                        final View child = View.inflate(getContext(), R.layout.item_question_type_set, null);
                        ((TextView) child.findViewById(R.id.tv_question_type)).setText(bean.getTypeName());  // 题目类型
                        final EditText et_question_score = child.findViewById(R.id.et_question_score);  // 分值
                        et_question_score.setGravity(Gravity.CENTER);
                        final EditText et_question_count = child.findViewById(R.id.et_question_count);  // 数量
                        et_question_count.setGravity(Gravity.CENTER);
                        ((TextView) child.findViewById(R.id.tv_question_count)).setText(new StringBuilder("/").append((int) bean.getComprehensive()));  // 题型总数
                        final TextView tv_sum = child.findViewById(R.id.tv_question_sum);  // 合计分数
                        // Each row starts at a sum of 0 until both fields are typed in.
                        tv_sum.setText(new StringBuilder(bean.getTypeName()).append(0).append("分"));
                        // 包装输入的参数并缓存起来，等待考试提交
                        wrapQuestionTypeSet(bean, et_question_score, et_question_count, tv_sum);
                        mLayoutQuestionType.addView(child);
                        final LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) child.getLayoutParams();
                        layoutParams.height = DisplayUtil.dip2px(34);
                        child.setLayoutParams(layoutParams);
                    }
                }
            }
        }
    }

    /**
     * One watcher is shared by both fields of a row, so a change to either field recomputes the
     * row.
     */
    private void wrapQuestionTypeSet(final QuestionInfoBean bean, final EditText et_question_score, final EditText et_question_count, final TextView tv_question_sum) {
        final SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clamps the count to the bean's comprehensive value. The setText call fires the
                // watcher again with the clamped value, which then passes. For example, with 30
                // available, typing 45 shows a toast, sets the field to 30 and puts the cursor at
                // the end.
                if (!CompatHelper.isEmpty(et_question_count)) {
                    final int count = Integer.parseInt(CompatHelper.getString(et_question_count));
                    final int number = (int) bean.getComprehensive();
                    if (count > number) {
                        showBindToast("数量最大为" + number);
                        et_question_count.setText(String.valueOf(number));
                        et_question_count.setSelection(String.valueOf(number).length());
                    }
                }
                // 自动计算合计分数
                if (!CompatHelper.isEmpty(et_question_score) && !CompatHelper.isEmpty(et_question_count)) {
                    final int score = Integer.parseInt(CompatHelper.getString(et_question_score));
                    final int count = Integer.parseInt(CompatHelper.getString(et_question_count));
                    tv_question_sum.setText(new StringBuilder(bean.getTypeName()).append(score * count).append("分"));
                    // 回写本地
                    bean.setScore(score);
                    bean.setCount(count);
                    bean.setTotalScore(score * count);
                }
            }
        };
        et_question_score.addTextChangedListener(watcher);
        et_question_count.addTextChangedListener(watcher);
    }
}

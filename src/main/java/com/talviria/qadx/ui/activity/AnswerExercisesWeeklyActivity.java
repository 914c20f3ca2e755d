/*
 * Lists weekly practices grouped under month headers, fetched by getWeeklyPracticeList either for
 * the default recent range or for a chosen year and month. On create, the screen also asks for the
 * earliest practice time. If that request returns data, a top-bar text button is added that opens
 * a picker listing "三月内" plus each year from the current one down to the earliest, each with its
 * months. The chosen filter is kept in mIsDefault, mYear and mMonth so that onResume can repeat
 * the same query after the user opens an unanswered practice. Opening a practice goes to a native
 * screen or a web page depending on a stored switch.
 */
package com.talviria.qadx.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.model.ExercisesWeekly;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.activity.topic.DailyPracticeActivity;
import com.talviria.qadx.ui.view.BorderTextView;
import com.talviria.qadx.util.ClickCheck;
import com.talviria.qadx.util.DisplayUtil;
import com.talviria.qadx.util.PackageUtils;
import com.talviria.qadx.util.SaveIntegralHelper;
import com.talviria.qadx.util.Tips;
import com.talviria.qadx.util.WebViewHelper;
import com.talviria.qadx.webview.MyWebViewActivity;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 做题中心的每周一练界面
 */
public class AnswerExercisesWeeklyActivity extends BaseActivity implements OnItemChildClickListener {

    private BaseSectionQuickAdapter<ExercisesWeekly, BaseViewHolder> mAdapter;
    private OptionsPickerView<String> mPickerView;
    private TextView mSelectView;
    private int mIsDefault;//是否按年月筛选，0为三个月内
    private int mYear;//选择年份
    private int mMonth;//选择月份
    //点击了未答题的练习，返回时要重新刷新列表
    private boolean mHasClickToNewPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two requests are independent; the filter button appears whenever the earliest-time
        // response arrives, before or after the list.
        getWeeklyPracticeMinTime();

        // The first load uses the default (0, 0, 0) filter, which matches the "三月内" label the
        // button starts with.
        getWeeklyPracticeList(0, 0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one visit to an unanswered practice causes only
        // one reload, with the filter last requested.
        if (mHasClickToNewPage) {
            mHasClickToNewPage = false;
            getWeeklyPracticeList(mIsDefault, mYear, mMonth);
        }
    }

    @Override
    protected void initViews() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                outRect.set(0, 0, 0, DisplayUtil.dip2px(16));
            }
        });

        // Takes the header layout, the item layout and no initial data; section rows are drawn by
        // convertHeader and other rows by convert.
        mAdapter = new BaseSectionQuickAdapter<ExercisesWeekly, BaseViewHolder>(R.layout.item_list_exercises_weekly_header, R.layout.item_list_exercises_weekly, null) {
            @Override
            protected void convertHeader(@NotNull BaseViewHolder helper, ExercisesWeekly item) {
                // Headers show only the month number, for example "3月"; the year is not shown.
                helper.setText(R.id.tv_time, item.getCreateMonth() + "月")
                        .setTextColor(R.id.tv_time, Color.parseColor("#4C87FF"));
            }

            @Override
            protected void convert(@NotNull BaseViewHolder helper, ExercisesWeekly item) {
                ((TextView) helper.getView(R.id.tv_name)).setText(String.format(Locale.getDefault(),
                        "%d年%d月第%d周练习", item.getCreateYear(), item.getCreateMonth(), item.getCreateWeek()));

                BorderTextView tv_state = (BorderTextView) helper.getView(R.id.tv_state);
                // getIsStart() 0 gives "未答题" in blue on a light-blue fill; any other value gives
                // "已答题" in grey.
                tv_state.setText(item.getIsStart() == 0 ? "未答题" : "已答题");
                tv_state.setTextColor(Color.parseColor(item.getIsStart() == 0 ? "#4C87FF" : "#999999"));
                tv_state.setBorderColor(Color.parseColor(item.getIsStart() == 0 ? "#E7EFFF" : "#ECECEC"))
                        .setCornerRadius(DisplayUtil.dip2px(2)).setFill(true);
            }
        };
        View emptyView = View.inflate(getContext(), R.layout.empty_layout, null);
        emptyView.setVisibility(View.VISIBLE);
        mAdapter.setEmptyView(emptyView);
        // Only tv_button is registered, so it is the only part of a row that opens a practice.
        mAdapter.addChildClickViewIds(R.id.tv_button);
        mAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_answer_exercises_weekly;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.answer_exercises;
    }

    //日历按钮时间范围查询
    private void getWeeklyPracticeMinTime() {
        // Failures are only printed, and a non-200 status is ignored, so in either case the screen
        // simply has no filter button.
        addDisposable(RetrofitService.getNetService().getWeeklyPracticeMinTime()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(datas -> {
                    if (datas.getStatusCode() == 200) {
                        addSelectButton(datas.getData());
                    }
                }, Throwable::printStackTrace));
    }

    private void addSelectButton(ExercisesWeekly data) {
        // Without the earliest date the picker's year and month ranges cannot be built, so no
        // button is added.
        if (data == null) {
            return;
        }
        //顶部右侧日历按钮
        mSelectView = new TextView(getContext());
        mSelectView.setText("三月内");
        mSelectView.setTextSize(14f);
        mSelectView.setTextColor(Color.parseColor("#8A8A8A"));
        mSelectView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mSelectView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_month_select, 0);
        ViewCompat.setPaddingRelative(mSelectView, 0, 0, DisplayUtil.dip2px2(18), 0);
        // The view gets wrap-width and full-height params; they are adjusted to FrameLayout params
        // right after it is added.
        mTopBarContainer.addView(mSelectView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mSelectView.getLayoutParams();
        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        mSelectView.setLayoutParams(lp);
        // The earliest-time data is captured here, and the picker's years and months are derived
        // from it on the first click.
        mSelectView.setOnClickListener(v -> showSelectDialog(data));
    }

    //显示选择dialog
    private void showSelectDialog(ExercisesWeekly data) {
        // The picker is built once, on the first click, and reused, so its month lists reflect the
        // calendar as it was on that first click.
        if (mPickerView == null) {
            Calendar calendar = Calendar.getInstance();
            List<String> options1Items = new ArrayList<>();
            List<List<String>> options2Items = new ArrayList<>();

            // "三月内" is paired with an empty month list so that both option lists stay aligned by
            // index.
            options1Items.add("三月内");
            options2Items.add(new ArrayList<>());
            int poYear = calendar.get(Calendar.YEAR);
            // Years run downward from the current year to the earliest year.
            while (poYear >= data.getCreateYear()) {
                options1Items.add(poYear + "");
                int startMonth = poYear == data.getCreateYear() ? data.getCreateMonth() : 1;
                // Calendar.MONTH counts from 0, hence the +1. In the earliest year, months start
                // at the creation month; in the current year, they end at the current month. If
                // both are the same year, with creation month 4 and current month 7, the list is
                // 07, 06, 05, 04.
                int endMonth = poYear == calendar.get(Calendar.YEAR) ? calendar.get(Calendar.MONTH) + 1 : 12;
                List<String> monthList = new ArrayList<>();
                for (int i = endMonth; i >= startMonth; i--) {
                    if (i > 9) {
                        monthList.add(i + "");
                    } else {
                        //月份为个位数时，显示补0
                        monthList.add("0" + i);
                    }
                }
                options2Items.add(monthList);
                poYear--;
            }
            // options1 indexes the years list (0 is "三月内") and option2 indexes that year's month
            // list.
            mPickerView = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v) -> {
                if (options1Items.get(options1).equals("三月内")) {
                    mSelectView.setText("三月内");
                    getWeeklyPracticeList(0, 0, 0);
                } else {
                    mSelectView.setText(options1Items.get(options1) + "-" + options2Items.get(options1).get(option2));
                    // Integer.valueOf parses a padded month such as "04" as 4 before it is sent.
                    int month = Integer.valueOf(options2Items.get(options1).get(option2));
                    getWeeklyPracticeList(1, Integer.valueOf(options1Items.get(options1)), month);
                }
            }).setTitleText("月份筛选").build();
            mPickerView.setPicker(options1Items, options2Items);
        }
        mPickerView.show();
    }

    //获取列表数据
    private void getWeeklyPracticeList(int aDefault, int year, int month) {
        // The filter is saved before the request is sent, so onResume repeats it even if this
        // request fails.
        mIsDefault = aDefault;
        mYear = year;
        mMonth = month;
        showProgressDialog("");
        addDisposable(RetrofitService.getNetService().getWeeklyPracticeList(aDefault, year, month)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(datas -> {
                    hideProgressDialog();
                    if (datas.getStatusCode() == 200) {
                        // A null or empty result clears the list, which shows the empty view.
                        if (datas.getData() == null || datas.getData().isEmpty()) {
                            mAdapter.setList(new ArrayList<>());
                        } else {
                            handleMonthData(datas.getData());//按月份将数据分开
                        }
                    } else {
                        showBindToast(datas.getErrorInfo());
                    }
                }, throwable -> {
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    //处理获取到的数据
    private void handleMonthData(List<ExercisesWeekly> monthList) {
        // Clears the list, then appends rows one by one. A header row is inserted whenever the
        // current item's month differs from the month of the last row added. Items with months 5,
        // 5, 4 become: header 5, item, item, header 4, item. Only the month is compared, and
        // grouping depends on the server returning same-month items next to each other; otherwise
        // a month gets a second header.
        mAdapter.setList(new ArrayList<>());
        for (int i = 0; i < monthList.size(); i++) {
            // lastIndex is -1 when the list is empty, but the isEmpty check runs first, so getItem
            // is not called with it.
            int lastIndex = mAdapter.getData().size() - 1;
            if (!mAdapter.getData().isEmpty() && mAdapter.getItem(lastIndex).getCreateMonth() == monthList.get(i).getCreateMonth()) {
                mAdapter.addData(monthList.get(i));
            } else {
                //月份变化时先添加月份标题
                ExercisesWeekly data = new ExercisesWeekly();
                data.setCreateYear(monthList.get(i).getCreateYear());
                data.setCreateMonth(monthList.get(i).getCreateMonth());
                data.setCreateWeek(monthList.get(i).getCreateWeek());
                mAdapter.addData(data);
                mAdapter.addData(monthList.get(i));
            }
        }
    }


    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Repeated fast taps are ignored, so one tap opens only one practice screen.
        if (ClickCheck.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.tv_button) {
            try {
                String id = "" + mAdapter.getItem(position).getId();
                String token = URLEncoder.encode(BaseApplication.getContext().getToken(), "UTF-8");
                // The web URL carries the encoded token, the app version, exerciseType=2 and the
                // practice id.
                String url = WebViewHelper.getBaseUrl() + "propaganda/practiceQuestion?fromType=1&token="
                        + token + "&version=" + PackageUtils.getVersionName(getContext()) + "&exerciseType=2&Id=" + id;
                SharedPreferences sp = getActivity().getSharedPreferences("tryToSwitch", 0);
                int switchJs = sp.getInt("tryToSwitch", 0);
                // As on the special-practice screen, a stored value of 2 opens the native screen,
                // and any other value, including a missing key, opens the web page.
                if(switchJs == 2) {
                    Intent intent = new Intent(this, DailyPracticeActivity.class);
                    // Here the id is passed as a string, together with path 1.
                    intent.putExtra("id", mAdapter.getItem(position).getId() + "");
                    intent.putExtra("path", 1);
                    startActivity(intent);
                } else {
                    MyWebViewActivity.actionStart(getContext(), url, "每周一练", 1);
                }
                // Only unanswered practices set the flag, so onResume reloads the current filter
                // and the row's state label can change.
                if (mAdapter.getItem(position).getIsStart() == 0) {
                    mHasClickToNewPage = true;
                }
                // Runs after either kind of navigation, but is skipped if encoding throws.
                SaveIntegralHelper.saveIntegral(5,2);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}

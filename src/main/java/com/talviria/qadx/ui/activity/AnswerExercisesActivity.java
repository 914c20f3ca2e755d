/*
 * Offers three practice entries (daily, weekly and special) in a list and opens the matching
 * screen when one is tapped. The daily practice configuration is fetched once on creation and
 * cached in mExercisesDaily. Tapping the daily row before it has arrived fetches it again and
 * opens the page once it loads. The daily page is either a native screen or a web page whose URL
 * carries the token, question count and library ids, chosen by a stored "tryToSwitch" value.
 */
package com.talviria.qadx.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.model.ExercisesDaily;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.activity.topic.DailyPracticeActivity;
import com.talviria.qadx.util.ClickCheck;
import com.talviria.qadx.util.DisplayUtil;
import com.talviria.qadx.util.PackageUtils;
import com.talviria.qadx.util.SaveIntegralHelper;
import com.talviria.qadx.util.Tips;
import com.talviria.qadx.util.WebViewHelper;
import com.talviria.qadx.webview.MyWebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 答疑练习
 */
public class AnswerExercisesActivity extends BaseActivity implements OnItemClickListener {

    /**
     * Map keys under which each row stores its icon and its name.
     */
    private static final String KEY_ICON = "mKeyIcon";
    private static final String KEY_NAME = "mKeyName";
    /**
     * Parallel to mNames: the entries at each index form one row, and that index is also the
     * position onItemClick switches on.
     */
    private final int[] mIconIds = {
            R.drawable.ic_answer_exercises_everyday,
            R.drawable.ic_answer_exercises_weekly,
            R.drawable.ic_answer_exercises_special
    };
    private final String[] mNames = {
            "每日一练",
            "每周练习",
            "专项练习"
    };
    private BaseQuickAdapter<Map<String, Object>, BaseViewHolder> mAdapter;
    /**
     * Cached daily practice configuration; null until a fetch returns status 200.
     */
    private ExercisesDaily mExercisesDaily;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loop needs mAdapter, which initViews creates, to exist at this point. It runs over
        // mIconIds.length, so mNames must be at least as long.
        for (int i = 0; i < mIconIds.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put(KEY_ICON, mIconIds[i]);
            map.put(KEY_NAME, mNames[i]);
            mAdapter.addData(map);
        }
        // Prefetches with no navigation, so a non-200 reply is silent; a network failure still
        // shows the request error tip.
        getStudentDailyPracticeConfig(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_answer_exercises;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.answer_exercises;
    }

    @Override
    protected void initViews() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Puts a 16 dp gap under every row.
                outRect.set(0, 0, 0, DisplayUtil.dip2px(16));
            }
        });
        mAdapter = new BaseQuickAdapter<Map<String, Object>, BaseViewHolder>(R.layout.item_list_type_answer_exercises) {
            @Override
            protected void convert(BaseViewHolder helper, Map<String, Object> item) {
                // The casts match the types stored in onCreate: an int drawable id and a String.
                helper.setBackgroundResource(R.id.iv_icon, (Integer) item.get(KEY_ICON));
                helper.setText(R.id.tv_name, (String) item.get(KEY_NAME));
            }
        };
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    private void getStudentDailyPracticeConfig(boolean toH5Page) {
        addDisposable(RetrofitService.getNetService().getStudentDailyPracticeConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // toH5Page is true only when the user tapped the daily row; only then is the
                    // page opened or the server error shown.
                    if (response.getStatusCode() == 200) {
                        mExercisesDaily = response.getData();
                        if (toH5Page) {
                            toDailyH5Page();
                        }
                    } else if (toH5Page) {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Taps that come too quickly after the previous one are dropped.
        if (ClickCheck.isFastClick()) {
            return;
        }
        switch (position) {
            case 0:
                // Daily practice needs the configuration, so it is fetched first when it is
                // missing.
                if (mExercisesDaily == null) {
                    getStudentDailyPracticeConfig(true);
                } else {
                    toDailyH5Page();
                }
                break;
            case 1:
                startActivity(new Intent(getActivity(), AnswerExercisesWeeklyActivity.class));
                break;
            case 2:
                startActivity(new Intent(getActivity(), AnswerExercisesSpecialActivity.class));
                break;
            default:
                break;
        }
    }

    private void toDailyH5Page() {
        try {
            // URL-encodes the token so it can sit in a query parameter. UTF-8 is a charset every
            // Java platform must support, so the catch below is not expected to run.
            String token = URLEncoder.encode(BaseApplication.getContext().getToken(), "UTF-8");
            List<Integer> quesLibIds = mExercisesDaily.getQuesLibIds();
            StringBuilder quesLibIdStr = new StringBuilder();
            // Puts a comma before every id: ids [3, 7] give ",3,7", and substring(1) below strips
            // the first comma to give "3,7".
            for (int i = 0; i < quesLibIds.size(); i++) {
                quesLibIdStr.append(",").append(quesLibIds.get(i));
            }
            // With no ids a lone comma is added, so substring(1) yields an empty string instead of
            // throwing.
            if (quesLibIdStr.length() == 0) quesLibIdStr.append(",");
            String url = WebViewHelper.getBaseUrl()
                    + "propaganda/practiceQuestion" + "?fromType=1&token=" + token
                    + "&dailyQuestionCount=" + mExercisesDaily.getDailyQuestionCount()
                    + "&quesLibIds=" + quesLibIdStr.substring(1)
                    + "&version=" + PackageUtils.getVersionName(getContext()) + "&exerciseType=1";
            int tryToSwitch = getActivity().getSharedPreferences("tryToSwitch", 0).getInt("tryToSwitch", 0);
            // A stored value of 2 opens the native practice screen with the same ids and count.
            // Any other value, including the default 0, opens the web page.
            if (tryToSwitch == 2) {
                Intent intent = new Intent(this, DailyPracticeActivity.class);
                intent.putExtra("quesLibIds", quesLibIdStr.substring(1));
                intent.putExtra("dailyQuestionCount", "" + mExercisesDaily.getDailyQuestionCount());
                intent.putExtra("path", 0);
                startActivity(intent);
            } else {
                MyWebViewActivity.actionStart(getContext(), url, "每日一练", 1);
            }
            Log.e("dailyQuestionCount", quesLibIdStr.substring(1));
            Log.e("dailyQuestionCount", "" + mExercisesDaily.getDailyQuestionCount());
            // Called after either screen has been started, with the same arguments each time.
            SaveIntegralHelper.saveIntegral(4, 2);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}

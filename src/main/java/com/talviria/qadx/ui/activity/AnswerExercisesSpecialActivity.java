/*
 * Shows a paged list of special-practice question libraries from the network service, with
 * pull-to-refresh and load-more both feeding getSpecialPracticeList. Every onStart reloads page 1,
 * but the top-bar search icon is added only on the first start. Each row's first button opens the
 * practice, either in a native screen or a web page depending on a stored switch. Its second
 * button first calls the restart endpoint and opens the same practice only if that succeeds.
 * pageNo is shared by the load-more handler and the success callback, and the callback commits a
 * page number only once that page has loaded.
 */
package com.talviria.qadx.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.model.ExercisesSpecial;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.activity.topic.SpecialPracticeActivity;
import com.talviria.qadx.util.DisplayUtil;
import com.talviria.qadx.util.SaveIntegralHelper;
import com.talviria.qadx.util.Tips;
import com.talviria.qadx.util.WebViewHelper;
import com.talviria.qadx.webview.MyWebViewActivity;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 做题中心的专项练习界面
 */
public class AnswerExercisesSpecialActivity extends BaseActivity implements OnItemChildClickListener, OnRefreshLoadMoreListener {

    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<ExercisesSpecial, BaseViewHolder> mAdapter;
    /**
     * Last page that loaded successfully, counted from 1; onStart, onRefresh and the success
     * callback write it.
     */
    private int pageNo = 1;
    private final int pageSize = 10;
    /**
     * onStart runs each time the screen becomes visible again, so this flag stops a second search
     * icon from being added.
     */
    private boolean mSearchAdded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Resetting here makes a returning user see page 1 again, and the next load-more then asks
        // for page 2.
        pageNo = 1;
        getSpecialPracticeList(pageNo);

        //顶部右侧搜索按钮，只添加一次
        if (!mSearchAdded) {
            mSearchAdded = true;
            mTopBarEndContainer.setVisibility(View.VISIBLE);
            ImageView iv_search = new ImageView(getContext());
            iv_search.setImageResource(R.mipmap.search);
            mTopBarEndContainer.addView(iv_search);
            // A new view's layout params exist only after addView, so they are read here, changed
            // and written back.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) iv_search.getLayoutParams();
            lp.gravity = Gravity.CENTER;
            lp.topMargin = SizeUtils.dp2px(12);
            lp.bottomMargin = SizeUtils.dp2px(12);
            iv_search.setLayoutParams(lp);
            // The listener is set on the whole container, so a tap anywhere in it opens the search
            // screen, not only a tap on the icon.
            mTopBarEndContainer.setOnClickListener(v ->
                    startActivity(new Intent(getActivity(), SpecialSearchActivity.class)));
        }
    }

    @Override
    protected void initViews() {
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more stays off while the rows do not fill the screen, so a short first page does
        // not trigger a request for page 2.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // Adds a 16dp gap below every row, the last row included.
                outRect.set(0, 0, 0, DisplayUtil.dip2px(16));
            }
        });

        mAdapter = new BaseQuickAdapter<ExercisesSpecial, BaseViewHolder>(R.layout.item_list_exercises_special) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, ExercisesSpecial item) {
                // When getQuesLibStatus() is 0, the accuracy text and the restart button are
                // hidden and the first button reads "开始练习"; any other value shows both and changes
                // it to "继续练习".
                helper.setText(R.id.tv_name, item.getQuesLibName())
                        .setText(R.id.tv_count, "题目数量：" + item.getQuestionCount())
                        .setText(R.id.tv_percent, "正确率：" + item.getAccuracy())
                        .setVisible(R.id.tv_percent, item.getQuesLibStatus() != 0)
                        .setText(R.id.tv_button1, item.getQuesLibStatus() != 0 ? "继续练习" : "开始练习")
                        .setText(R.id.tv_button2, "重新练习")
                        .setVisible(R.id.tv_button2, item.getQuesLibStatus() != 0);
            }
        };
        // The adapter shows this view in place of rows whenever the list is empty, including after
        // a page-1 load that returns no items.
        View emptyView = View.inflate(getContext(), R.layout.empty_layout, null);
        emptyView.setVisibility(View.VISIBLE);
        mAdapter.setEmptyView(emptyView);
        // Only taps on these two ids reach onItemChildClick; taps elsewhere on a row do nothing.
        mAdapter.addChildClickViewIds(R.id.tv_button1, R.id.tv_button2);
        mAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The first button opens the practice directly; the second resets it on the server before
        // opening.
        if (view.getId() == R.id.tv_button1) {
            toSpecialH5Page(mAdapter.getItem(position));
        } else if (view.getId() == R.id.tv_button2) {
            studentSpecialPracticeRestart(mAdapter.getItem(position));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_answer_exercises_special;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.answer_exercises;
    }

    //专项练习列表
    private void getSpecialPracticeList(int pageNo) {
        // One request path serves the first load, refresh and load-more, so both callbacks hide
        // the dialog and finish both refresh states, whichever gesture started it.
        showProgressDialog("");
        Map<String, Object> infos = new HashMap<>();
        infos.put("pageNo", pageNo);
        infos.put("pageSize", 10);
        String toJson = new Gson().toJson(infos);
        Log.e("json", toJson);

        // The JSON body holds pageNo and pageSize, for example pageNo 2 and pageSize 10.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), toJson);
        addDisposable(RetrofitService.getNetService().getSpecialPracticeList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(datas -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    hideProgressDialog();
                    if (datas.getStatusCode() == 200) {
                        // The page number is stored only on success, so a failed load-more does
                        // not advance it: with pageNo 3, a failed request for page 4 leaves it at
                        // 3, and the next load-more asks for page 4 again.
                        this.pageNo = pageNo;
                        // Page 1 replaces the whole list; later pages are appended.
                        if (pageNo == 1) {
                            mAdapter.setList(datas.getData());
                        } else {
                            mAdapter.addData(datas.getData());
                        }
                    } else {
                        showBindToast(datas.getErrorInfo());
                    }
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    //跳转到H5页面
    private void toSpecialH5Page(ExercisesSpecial data) {
        try {
            String id = "" + data.getQuesLibId();
            // The token is URL-encoded so that characters such as '&' or '=' cannot break the
            // query string.
            String token = URLEncoder.encode(BaseApplication.getContext().getToken(), "UTF-8");
            String url = WebViewHelper.getBaseUrl() + "propaganda/specialProjectQues?fromType=1&token=" + token + "&id=" + id;
            SharedPreferences sp = getActivity().getSharedPreferences("tryToSwitch", 0);
            // A stored value of 2 opens the native screen with the library id. Any other value
            // opens the web page, including the default 0 when the key is missing. The URL is
            // built in both cases but used only for the web page.
            int switchJs = sp.getInt("tryToSwitch", 0);
            if(switchJs == 2) {
                Intent intent = new Intent(this, SpecialPracticeActivity.class);
                intent.putExtra("id", data.getQuesLibId());
                startActivity(intent);
            } else {
                MyWebViewActivity.actionStart(getContext(), url, "专项练习", 1);
            }

            // Runs after either kind of navigation, but not when encoding throws, because the
            // exception skips this line.
            SaveIntegralHelper.saveIntegral(6,2);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    //重新练习
    private void studentSpecialPracticeRestart(ExercisesSpecial data) {
        showProgressDialog("");
        // The restart request carries only the library id.
        addDisposable(RetrofitService.getNetService().studentSpecialPracticeRestart(data.getQuesLibId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(datas -> {
                    hideProgressDialog();
                    if (datas.getStatusCode() == 200) {
                        // The practice opens only after the server confirms the restart; on
                        // failure the user stays on the list and sees the error.
                        toSpecialH5Page(data);
                    } else {
                        showBindToast(datas.getErrorInfo());
                    }
                }, throwable -> {
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page is requested; it is remembered as the current one only once it loads.
        getSpecialPracticeList(pageNo + 1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh starts again from page 1 and replaces the list on success.
        pageNo = 1;
        getSpecialPracticeList(pageNo);
    }
}

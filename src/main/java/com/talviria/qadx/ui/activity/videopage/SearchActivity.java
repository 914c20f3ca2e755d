/*
 * Shows a search screen for micro videos. Each edit of the search box resets to page one and posts
 * a JSON query built from the typed text and the first category of the bean passed to actionStart.
 * The results fill a list whose items open FlipVideoActivity. Pull-to-refresh and load-more change
 * mPage and then call the same request method. A reply is applied only if its sequence number
 * still matches mRequestSeq, so a late reply to an older request is dropped. Until a search runs,
 * a list of fixed popular terms is shown; tapping one writes it into the search box, and the text
 * watcher then starts the search.
 */
package com.talviria.qadx.ui.activity.videopage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.model.CommonData;
import com.talviria.qadx.model.JsonRootMicroVideoBean;
import com.talviria.qadx.model.MicroVideoData;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.util.ClickCheck;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.DisplayUtil;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//搜素页面
public class SearchActivity extends BaseActivity implements OnItemClickListener, OnRefreshLoadMoreListener {
    @BindView(R.id.return_to_cancel)
    ImageView returnToCancel;
    @BindView(R.id.search_symbol)
    TextView searchSymbol;
    @BindView(R.id.position_id)
    ImageView positionId;
    @BindView(R.id.again)
    ImageView again;
    @BindView(R.id.search_content)
    EditText searchContent;
    @BindView(R.id.search)
    RelativeLayout search;
    @BindView(R.id.top_search)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.popular_collection)
    RecyclerView popularCollection;
    @BindView(R.id.popular_layout)
    RelativeLayout popularLayout;
    private int[] mIconIds = {R.drawable.ic_answer_exercises_everyday, R.drawable.ic_answer_exercises_weekly, R.drawable.ic_answer_exercises_special};
    /**
     * Must hold at least as many entries as mIconIds, because onCreate indexes this array with the
     * same loop counter.
     */
    private String[] mNames = {"山东一蛋糕店房发上爆炸", "北京一蛋糕店房发上爆炸", "田径一蛋糕店房发上爆炸"};
    private static final String KEY_ICON = "mKeyIcon";
    /**
     * Key under which each popular term is stored in the map items and read back in the popular
     * adapter's convert.
     */
    private static final String KEY_NAME = "mKeyName";
    private BaseQuickAdapter<Map<String, Object>, BaseViewHolder> mAdapter;

    private TaskAdapter mTaskAdapter;
    /**
     * One-based page number sent as pageNum. It is reset to 1 on new text or refresh, raised on
     * load-more, and stepped back when a load-more fails.
     */
    private int mPage = 1;
    /**
     * Incremented for each request sent, so only the latest response is applied.
     */
    private int mRequestSeq;
    private JsonRootMicroVideoBean classifiedListDataBean;
    /**
     * Holds every page of the current search and is handed whole to FlipVideoActivity with the
     * tapped position, so its list must stay in step with mTaskAdapter's items.
     */
    private CommonData<MicroVideoData.MicroVideoBean> microVideoBeans;
    private String name;
    private TextWatcher watcher;

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.micro_video_list;
    }

    /**
     * The bean must carry at least one data entry, because getTaskList reads the id of the first
     * one as categoryId on every search.
     */
    public static void actionStart(Context context, JsonRootMicroVideoBean jsonRootMicroVideoBean) {
        Intent intent = new Intent(context, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("jsonRootMicroVideoBean", jsonRootMicroVideoBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTopBarContainer.setVisibility(View.GONE);
        classifiedListDataBean = (JsonRootMicroVideoBean) getIntent().getSerializableExtra("jsonRootMicroVideoBean");

        // Adds one map per fixed term and sets only KEY_NAME, which is the only key the popular
        // adapter's convert reads.
        for (int i = 0; i < mIconIds.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put(KEY_NAME, mNames[i]);
            mAdapter.addData(map);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //监听输入字符
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("实时数据", s.toString());

                name = s.toString();
                mPage = 1;
                getTaskList(name);

                //控制x显示
                if (s.toString().equals("")) {
                    again.setVisibility(View.GONE);
                } else {
                    again.setVisibility(View.VISIBLE);
                }
            }
        };
        searchContent.addTextChangedListener(watcher);
    }

    @Override
    protected void initViews() {
        mUnbinder = ButterKnife.bind(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more is not offered while the list is shorter than the screen, so a short first
        // page does not set off a second request straight away.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mTaskAdapter = new TaskAdapter(R.layout.item_list_video);
        // The empty view is shown while the adapter has no items, both before the first search and
        // after a search that returns nothing.
        View view = View.inflate(getContext(), R.layout.empty_layout, null);
        view.setVisibility(View.VISIBLE);
        mTaskAdapter.setEmptyView(view);
        mTaskAdapter.setUseEmpty(true);
        recyclerView.setAdapter(mTaskAdapter);
        mTaskAdapter.setOnItemClickListener(this);

        int divider = DisplayUtil.dip2px(10f);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getAdapter() == null) {
                    return;
                }
                // Every item, including the last, gets a 10 dp gap below it and no other offset.
                outRect.set(0, 0, 0, divider);
            }
        });


        popularCollection.setLayoutManager(new LinearLayoutManager(getContext()));
        popularCollection.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(0, 0, 0, DisplayUtil.dip2px(16f));
            }
        });

        mAdapter = new BaseQuickAdapter<Map<String, Object>, BaseViewHolder>(R.layout.popular_search_layout) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, Map<String, Object> item) {
                baseViewHolder.setText(R.id.top_search_titles, (String) item.get(KEY_NAME));
                // The listener is set again on each bind, so a recycled holder always writes the
                // term of the item it is currently showing. Setting the text fires the watcher,
                // and the watcher runs the search.
                baseViewHolder.findView(R.id.top_search_titles).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchContent.setText("" + item.get(KEY_NAME));

                    }
                });
            }
        };
        popularCollection.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Returns early when ClickCheck reports a fast click, so a quick double tap does not start
        // the video screen twice.
        if (ClickCheck.isFastClick()) {
            return;
        }
        Intent intent = new Intent(getActivity(), FlipVideoActivity.class);
        // The video screen gets the whole result set plus the tapped item and its index, so
        // position must index microVideoBeans' list as well as the adapter.
        intent.putExtra("bean", microVideoBeans);
        intent.putExtra("mTaskAdapter", mTaskAdapter.getItem(position));
        intent.putExtra("value", position);
        startActivity(intent);
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }


    @Override
    @OnClick({R.id.return_to_cancel, R.id.search_symbol, R.id.again, R.id.search_content, R.id.search})
    public void onClick(View view) {
        // Only three of the bound ids have cases; taps on the search box and the search row reach
        // this switch and do nothing.
        switch (view.getId()) {
            case R.id.return_to_cancel:
                finish();
                break;
            case R.id.search_symbol:
                // Reuses the text last captured by the watcher together with the current mPage,
                // which is not reset here.
                getTaskList(name);
                break;
            case R.id.again:
                searchContent.setText("");

                break;
        }
    }

    /**
     * Requests one page of results for name at mPage after hiding the popular list. Null or empty
     * text ends a pending refresh and sends nothing.
     */
    private void getTaskList(String name) {

        if (name == null || name.equals("")) {
            refreshLayout.finishRefresh();
            return;
        }

//关键词搜索隐藏
        popularLayout.setVisibility(View.GONE);


        // Example body: typing "cake" on a new search sends categoryId, name "cake", pageNum 1 and
        // pageSize 10 as one JSON object.
        Map map = new HashMap();
        map.put("categoryId", classifiedListDataBean.getData().get(0).getId());
        map.put("name", name);
        map.put("pageNum", mPage);
        map.put("pageSize", 10);
        String json = new Gson().toJson(map);
        Log.e("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        // page and seq are captured now because mPage and mRequestSeq can change before the reply
        // arrives. page decides whether to replace or append, and seq decides whether the reply is
        // still wanted.
        final int page = mPage;
        final int seq = ++mRequestSeq;
        addDisposable(RetrofitService.getNetService()
                .getStudentsGetAListOfMicroVideos(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A newer request has gone out since this one, for example reply 3 arriving
                    // after request 4 was sent. The stale reply is dropped without touching the
                    // list or the refresh state.
                    if (seq != mRequestSeq) {
                        return;
                    }
                    refreshLayout.finishRefresh();
                    // The 1000 passed here is a delay in milliseconds before the load-more footer
                    // closes.
                    refreshLayout.finishLoadMore(1000);
                    if (response.getStatusCode() == 200) {
                        if (response.getData() != null) {
                            // Example: page 1 replaces both the adapter items and the cached list;
                            // page 3 appends its list to both, so the indexes stay aligned.
                            if (page == 1) {
                                mTaskAdapter.setList(response.getData().getList());
                                microVideoBeans = response.getData();
                            } else {
                                mTaskAdapter.addData(response.getData().getList());
                                microVideoBeans.getList().addAll(response.getData().getList());
                            }
                        } else {
                            // A 200 reply with no data is treated as the end of the results.
                            showBindToast("已经到底了");
                        }
                    } else {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    // On failure, a load-more steps mPage back so the same page is requested again.
                    throwable.printStackTrace();
                    if (seq != mRequestSeq) {
                        return;
                    }
                    // Example: load-more raised mPage from 2 to 3 and the request failed, so mPage
                    // goes back to 2 and the next load-more asks for page 3 again. A failed page 1
                    // leaves mPage at 1.
                    if (page > 1) {
                        mPage = page - 1;
                    }
                    refreshLayout.finishRefresh();
                    Tips.RequestError(getActivity());
                    refreshLayout.finishLoadMore(1000);
                }));

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // mPage is raised before the request is sent; the error path in getTaskList lowers it
        // again if the request fails.
        mPage++;
        getTaskList(name);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        getTaskList(name);
    }

    /**
     * Binds one micro video per row: a cover image with 5-unit rounded corners, the name, the play
     * count and a duration label.
     */
    private static class TaskAdapter extends BaseQuickAdapter<MicroVideoData.MicroVideoBean, BaseViewHolder> {
        TaskAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MicroVideoData.MicroVideoBean task) {
            ImageView imageView = baseViewHolder.getView(R.id.video_chart);
            // A fixed fallback image path is loaded when the cover is empty.
            ImageLoaderKt.loadImageSameCorners(imageView,
                    CompatHelper.isEmpty(task.getCoverImage()) ? "20200914/1600056121587689.jpg" : task.getCoverImage(),
                    5f);

            //视频名称
            baseViewHolder.setText(R.id.tv_sub_title, task.getName());
            //视频浏览次数
            baseViewHolder.setText(R.id.playVolume, task.getPlayVolume_Str());
            baseViewHolder.setText(R.id.duration, "视频时长：" + millisecondsToMinuteSecondStr(task.getDuration()));
        }

        /**
         * Takes whole minutes by dividing by 60, keeps the remainder as seconds, and pads each
         * part to two digits when it is below 10. Example: 125 gives minute 2 and secord 5, so the
         * result is "02:05". 3725 gives "62:05", because minutes are not capped at 59.
         */
        private static String millisecondsToMinuteSecondStr(int milliseconds) {
            String mMinute;//分钟
            String mSecond;//秒
            int minute = milliseconds / 60;
            int secord = milliseconds - minute * 60;
            if (minute < 10) {
                mMinute = "0" + minute + ":";
            } else {
                mMinute = minute + ":";
            }

            if (secord < 10) {
                mSecond = "0" + secord;
            } else {
                mSecond = "" + secord;
            }

            return mMinute + mSecond;
        }

    }
}

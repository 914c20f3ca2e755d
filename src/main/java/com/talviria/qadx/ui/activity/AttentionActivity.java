/*
 * Shows the signed-in user's list of followed entries and lets the user unfollow one from it.
 * onCreate starts getData and then covers the list with a skeleton placeholder. The response
 * refills dataList and switches between the list and the empty view. hideSkeleton keeps the
 * placeholder up for at least one second before restoring the real list. Tapping a row opens a
 * confirmation dialog, and confirming sends an unfollow request through getAttentionAndCancel,
 * which reloads the list through getData when it succeeds.
 */
package com.talviria.qadx.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.model.AttentionModel;
import com.talviria.qadx.model.CommonResponse;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.skeleton.RecyclerViewSkeletonScreen;
import com.talviria.qadx.skeleton.Skeleton;
import com.talviria.qadx.ui.adapter.AttentionAdapter;
import com.talviria.qadx.util.DisplayUtil;
import com.talviria.qadx.util.Tips;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @desc 我的关注
 */

public class AttentionActivity extends BaseActivity implements AttentionAdapter.OnItemClickListener,
    OnRefreshLoadMoreListener {


    /**
     * Rows shown by attentionAdapter. This is the list object handed to the adapter in initViews,
     * so getAttentionData refills it in place rather than assigning a new list.
     */
    private List<AttentionModel.AttentionData.AttentionList> dataList = new ArrayList<>();

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Non-null only while the placeholder is on screen. hideSkeleton sets it back to null, so any
     * later call returns at once.
     */
    private RecyclerViewSkeletonScreen mSkeletonScreen;


    private Gson mGson = new Gson();


    @BindView(R.id.ll_empty)
    LinearLayoutCompat llEmpty;

    /**
     * 16dp of horizontal padding, applied to recyclerView only while the skeleton is shown and
     * reset to zero in hideSkeleton.
     */
    private final int padding = DisplayUtil.dip2px2(16);
    /**
     * Time showSkeleton ran, used as the base for the one-second minimum display in hideSkeleton.
     */
    private long mSkeletonShowTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_attention;
    }

    @Override
    protected void initViews() {


        mUnbinder = ButterKnife.bind(this);

        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more is turned off because getData fetches everything in a single page of 99 rows,
        // so onLoadMore only has to close its indicator.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        attentionAdapter = new AttentionAdapter(getActivity(), dataList);
        attentionAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(attentionAdapter);

    }

    AttentionAdapter attentionAdapter;

    @Override
    protected int getTitleStringRes() {
        return R.string.mine_attention;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is started before the skeleton, but its callbacks are delivered through
        // observeOn(mainThread) as later main-thread messages. They therefore cannot run before
        // showSkeleton has returned and recorded mSkeletonShowTime.
        onRefresh(refreshLayout);
        showSkeleton();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void getAttentionData(CommonResponse<AttentionModel.AttentionData> data) {
        // Only status 200 replaces the rows. Any other status keeps the previous rows and shows
        // the server's error text.
        if (data.getStatusCode() == 200) {
            dataList.clear();
            dataList.addAll(data.getData().getList());
            attentionAdapter.notifyDataSetChanged();
            // An empty result shows llEmpty in place of the list.
            if (dataList.size() > 0) {
                isVisible(true);
            } else {
                isVisible(false);
            }

        } else {
            showBindToast(data.getErrorInfo());
        }
    }

    AlertDialog alertDialog;

    private void isVisible(boolean isOK) {
        // The toggle applies only while the RecyclerView's adapter is an AttentionAdapter.
        // hideSkeleton calls this again after hiding the placeholder, so the final list-or-empty
        // state is set at that point.
        if (recyclerView.getAdapter() instanceof AttentionAdapter) {
            if (isOK) {
                recyclerView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    private void showSkeleton() {
        // Pull-to-refresh is disabled while the placeholder is shown, so a second load cannot
        // start. hideSkeleton turns it back on.
        refreshLayout.setEnableRefresh(false);
        // Binds ten placeholder rows built from the item_list_curriculum_skeleton layout over
        // recyclerView, using attentionAdapter as the adapter.
        mSkeletonScreen = Skeleton.bind(recyclerView)
                .adapter(attentionAdapter)
                .shimmer(true)
                .shimmerMode(0)
                .angle(15)
                .frozen(true)
                .duration(1000)
                .count(10)
                .load(R.layout.item_list_curriculum_skeleton)
                .show();

        ViewCompat.setPaddingRelative(recyclerView, padding, 0, padding, 0);

        mSkeletonShowTime = System.currentTimeMillis();
    }

    private void hideSkeleton() {
        // Returns when the skeleton is already gone, for example after a pull-to-refresh response.
        if (mSkeletonScreen == null){
            return;
        }

        // keep the skeleton visible for at least one second
        long currentTimeMillis = System.currentTimeMillis();
        // Worked example: the skeleton is shown at 5000 ms and the response arrives at 5300 ms,
        // giving 1000 + 5000 - 5300 = 700 ms to wait.
        long needWaitTime = 1000 + mSkeletonShowTime - currentTimeMillis;
        // A zero or positive wait re-runs this method after a timer. A value of exactly 0 adds one
        // more zero-delay pass, and the skeleton is removed only once the value goes negative.
        if (needWaitTime >= 0) {
            addDisposable(
                    Observable.timer(needWaitTime, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> hideSkeleton())
            );
            return;
        }
        refreshLayout.setEnableRefresh(true);
        mSkeletonScreen.hide();
        mSkeletonScreen = null;
        ViewCompat.setPaddingRelative(recyclerView, 0, 0, 0, 0);
        // The empty or list state is decided from the adapter's item count now that the
        // placeholder is gone.
        isVisible(attentionAdapter.getItemCount() > 0);
    }

    @Override
    public void onItemClick(View view, int position, String data) {

        CancelDialog(data);
    }

    private void CancelDialog(String data) {
        // The dialog cannot be dismissed from outside, so only the two buttons close it.
        alertDialog = (new AlertDialog.Builder(getContext())).create();
        View view = View.inflate(this, R.layout.item_cancel_attention, null);
        alertDialog.setCancelable(false);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(view1 -> {
            alertDialog.dismiss();
        });
        tv_ok.setOnClickListener(view12 -> {
            // The request is asynchronous, so the dialog closes at once while its result is shown
            // later through a toast.
            getAttentionAndCancel(data);
            alertDialog.dismiss();
        });
        alertDialog.setView(view);
        alertDialog.show();

    }


    private void getAttentionAndCancel(String id) {
        Map<String, Object> data = new HashMap<>();
        // Unfollow body: attentioType 1, the tapped row's id, an empty relationId and type 1.
        // AttentionDetailActivity sends type 0 to the same endpoint when following.
        data.put("attentioType", 1);
        data.put("id", id);
        data.put("relationId", "");
        data.put("type", 1);

        String msg = mGson.toJson(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), msg);

        // Without a token nothing is sent and no progress dialog appears.
        if (!TextUtils.isEmpty(BaseApplication.getContext().getToken())) {

            showProgressDialog("");
            addDisposable(RetrofitService.getNetService().getSaveorCancel(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data1 -> {
                    hideProgressDialog();

                    if (data1.getStatusCode() == 200) {
                        showBindToast("取消关注成功");
                        // On success the whole list is fetched again, so the removed entry
                        // disappears.
                        getData();
                    } else {
                        showBindToast(data1.getErrorInfo());
                    }
                }, throwable -> {
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                })
            );
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more is disabled in initViews, so this only closes the indicator after a 1000 ms
        // delay.
        refreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    private void getData() {
        Map<String, Object> data = new HashMap<>();
        // attentioType is a string here but a number in getAttentionAndCancel, so Gson writes "1"
        // in one body and 1 in the other.
        data.put("attentioType", "1");
        data.put("pageNo", 1);
        // A single page of up to 99 entries. Nothing fetches further pages.
        data.put("pageSize", 99);
        data.put("relationId", "");

        String msg = mGson.toJson(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), msg);

        // Without a token no request is made, so neither callback runs and the skeleton is not
        // hidden by this call.
        if (!TextUtils.isEmpty(BaseApplication.getContext().getToken())) {

            addDisposable(RetrofitService.getNetService().getUserAttention(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data1 -> {
                    hideProgressDialog();
                    getAttentionData(data1);
                    refreshLayout.finishRefresh();
                    // hideSkeleton runs last, after the rows and the list-or-empty state are
                    // updated, so the final state is visible once the placeholder goes.
                    hideSkeleton();
                }, throwable -> {
                    hideProgressDialog();
                    refreshLayout.finishRefresh();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                    // The error path also removes the skeleton, so the previous rows or the empty
                    // view show again.
                    hideSkeleton();
                })
            );
        }


    }


}

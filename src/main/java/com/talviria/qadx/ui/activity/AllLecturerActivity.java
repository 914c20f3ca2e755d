/*
 * Lists lecturers in a pull-to-refresh list, fetching one page of up to 99 entries each time the
 * screen resumes or is pulled. While a fetch runs, a shimmering placeholder list covers the real
 * adapter and refreshing is disabled. hideSkeleton keeps that placeholder up for at least a second
 * before it restores the list, its padding and pull-to-refresh. Every outcome of getData,
 * including a missing token, ends by finishing the refresh and hiding the placeholder.
 */
package com.talviria.qadx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivityV2;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.databinding.ActivityLecturerBinding;
import com.talviria.qadx.model.LecturerModel;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.skeleton.RecyclerViewSkeletonScreen;
import com.talviria.qadx.skeleton.Skeleton;
import com.talviria.qadx.ui.adapter.LecturerAdapter;
import com.talviria.qadx.ui.view.decoration.MDividerItemDecoration;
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

public class AllLecturerActivity extends BaseActivityV2 {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    LecturerAdapter lecturerAdapter;
    private RecyclerViewSkeletonScreen mSkeletonScreen;
    Gson mGson = new Gson();
    /**
     * Handed to the adapter when it is constructed; later results replace the adapter's data
     * through setList.
     */
    List<LecturerModel.LecturerData.LecturerList> list = new ArrayList<>();

    /**
     * Time the placeholder appeared, used by hideSkeleton to enforce the one-second minimum.
     */
    private long mSkeletonShowTime;
    /**
     * 16 dp converted to pixels, applied left and right only while the placeholder shows.
     */
    private final int padding = DisplayUtil.dip2px2(16);

    @Override
    public void initViewBinding() {
        // Inflated with attach set to true, so the layout goes straight into the base container.
        ActivityLecturerBinding binding = ActivityLecturerBinding.inflate(getLayoutInflater(), mContainer, true);
        recyclerView = binding.recyclerView;
        refreshLayout = binding.refreshLayout;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.all_lecturer;
    }

    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new MDividerItemDecoration(getContext()));
        lecturerAdapter = new LecturerAdapter(getActivity(), list);
        recyclerView.setAdapter(lecturerAdapter);
        // Only the first page is ever requested, so loading more is switched off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> getData());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, so the placeholder and a fresh request appear every
        // time, not only on first start.
        showSkeleton();
        getData();
    }

    private void showSkeleton() {
        // Refresh stays off until hideSkeleton swaps the real list back in, so a pull cannot start
        // a second load in the meantime.
        refreshLayout.setEnableRefresh(false);
        mSkeletonScreen = Skeleton.bind(recyclerView)
                .adapter(lecturerAdapter)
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
        // The null check makes extra calls harmless once the placeholder is gone.
        if (mSkeletonScreen != null) {
            long now = System.currentTimeMillis();
            // If the placeholder has been up for more than 1000 ms it is removed now. Otherwise a
            // timer waits out the rest and calls this method again: shown at 0 ms and asked to
            // hide at 300 ms, it retries after 700 ms.
            if (now - mSkeletonShowTime > 1000) {
                refreshLayout.setEnableRefresh(true);
                mSkeletonScreen.hide();
                mSkeletonScreen = null;
                ViewCompat.setPaddingRelative(recyclerView, 0, 0, 0, 0);
            } else {
                addDisposable(Observable.timer(mSkeletonShowTime + 1000 - now, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> hideSkeleton()));
            }
        }
    }



    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", 1);
        map.put("pageSize", 99);
        map.put("requestType", 1);
        String userJson = mGson.toJson(map);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), userJson);
        // Without a token no request is made. The refresh and placeholder are still closed so the
        // screen does not stay stuck loading.
        if (!TextUtils.isEmpty(BaseApplication.getContext().getToken())) {
            addDisposable(RetrofitService.getNetService().getTeacherList(requestBody)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        refreshLayout.finishRefresh();
                        // Any status other than 200 keeps the current list and shows the server's
                        // error text.
                        if (response.getStatusCode() == 200) {
                            lecturerAdapter.setList(response.getData().getList());
                        } else {
                            showBindToast(response.getErrorInfo());
                        }
                        hideSkeleton();
                    }, throwable -> {
                        refreshLayout.finishRefresh();
                        throwable.printStackTrace();
                        Tips.RequestError(getActivity());
                        hideSkeleton();
                    }));
        } else {
            refreshLayout.finishRefresh();
            hideSkeleton();
        }
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AllLecturerActivity.class);
        context.startActivity(intent);
    }
}

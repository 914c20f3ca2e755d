package com.talviria.qadx.ui.activity.greatmaster.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseBindingQuickAdapter;
import com.talviria.qadx.base.BaseFragmentV3;
import com.talviria.qadx.databinding.FragmentSmallClassBinding;
import com.talviria.qadx.databinding.SmallClassSingleBinding;
import com.talviria.qadx.model.SmallClassBean;
import com.talviria.qadx.model.VideoListBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.activity.VideoDetailsActivity;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.JsonUtil;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 大师微课: the masters' short video classes, paged; with a "relationId" argument only that
 * teacher's. A class plays in VideoDetailsActivity.
 */
public class SmallClassFragment extends BaseFragmentV3<FragmentSmallClassBinding> implements OnRefreshLoadMoreListener {

    private int pageNo = 1;
    private BaseBindingQuickAdapter<SmallClassBean.ListBean, SmallClassSingleBinding> mAdapter;

    public static SmallClassFragment newInstance(String relationId) {
        Bundle args = new Bundle();
        args.putString("relationId", relationId);
        SmallClassFragment fragment = new SmallClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BaseBindingQuickAdapter<SmallClassBean.ListBean, SmallClassSingleBinding>(-1) {
            @Override
            protected void convert(@NonNull BaseBindingHolder holder, SmallClassBean.ListBean item) {
                SmallClassSingleBinding binding = holder.getViewBinding();
                binding.className.setText(item.getClassName());
                binding.teacherName.setText(item.getTeacherName());
                ImageLoaderKt.loadImageSameCorners(binding.coverImg, item.getCoverImg(), 5);
                binding.jumpVideo.setOnClickListener(v -> play(item));
            }
        };
        View emptyView = View.inflate(getContext(), R.layout.empty_layout, null);
        emptyView.setVisibility(View.VISIBLE);
        mAdapter.setEmptyView(emptyView);
        getBinding().recyclerView.setAdapter(mAdapter);
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(this);
        getBinding().refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        getClassList(pageNo);
    }

    private void play(SmallClassBean.ListBean item) {
        VideoListBean bean = new VideoListBean();
        bean.setId(item.getId());
        bean.setName(item.getClassName());
        bean.setCovenImage(item.getCoverImg());
        bean.setShortIntroduce(item.getClassIntroduction());
        bean.setSourceId(item.getVideoId());
        VideoDetailsActivity.actionStart(requireContext(), bean, VideoDetailsActivity.TYPE_VIDEO);
    }

    private void getClassList(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        params.put("pageSize", 20);
        String relationId = getArguments() == null ? null : getArguments().getString("relationId");
        if (relationId != null) {
            params.put("teacherId", relationId);
        }
        addDisposable(RetrofitService.getNetService().getSmallClassList(JsonUtil.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    getBinding().refreshLayout.finishRefresh();
                    getBinding().refreshLayout.finishLoadMore();
                    if (response.getStatusCode() == 200) {
                        if (response.getData() != null) {
                            if (page == 1) {
                                mAdapter.setList(response.getData().getList());
                            } else {
                                mAdapter.addData(response.getData().getList());
                            }
                        }
                    } else {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    if (page > 1 && pageNo == page) {
                        pageNo = page - 1;
                    }
                    getBinding().refreshLayout.finishRefresh();
                    getBinding().refreshLayout.finishLoadMore();
                    Tips.RequestError(getActivity());
                    throwable.printStackTrace();
                }));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNo = pageNo + 1;
        getClassList(pageNo);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        getClassList(pageNo);
    }
}

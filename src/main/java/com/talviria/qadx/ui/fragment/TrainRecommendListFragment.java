/*
 * Shows the recommended courses of one class in a pull-to-refresh list. initViews wires the
 * refresh layout, a vertical RecyclerView and a CourseTaskAdapter that shares the fragment's list.
 * Every resume and every pull-down calls getRecommendList, which fetches the details for classid,
 * refills that list in place and switches between the list and the empty view. classid is read on
 * each request, so it must be set before the fragment resumes.
 */
package com.talviria.qadx.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseFragmentExt;
import com.talviria.qadx.model.CompleteModel;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.adapter.CourseTaskAdapter;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐学习: the courses the class recommends (recommendList of getTrainDetailsList); a tap opens
 * the course.
 */
public class TrainRecommendListFragment extends BaseFragmentExt {
    //班级id
    public int classid;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutCompat llEmpty;
    /**
     * The adapter holds this same list object, so it is only cleared and refilled; assigning a new
     * list here would leave the adapter showing the old one.
     */
    private final List<CompleteModel.CompleteData.CompleteList> list = new ArrayList<>();
    private CourseTaskAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_train_task_list;
    }

    @Override
    protected void initViews(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.refresh_layout);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        llEmpty = rootView.findViewById(R.id.ll_empty);
        // Each reply replaces the whole list, so there is nothing to page in and only pull-down
        // refresh is enabled.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getRecommendList());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CourseTaskAdapter(getActivity(), list);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the fragment comes back to the foreground,
        // not just on first show.
        getRecommendList();
    }

    private void getRecommendList() {
        addDisposable(RetrofitService.getNetService()
                .getTrainDetailsList(classid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The spinner is stopped before the status is checked, so a non-200 reply
                    // never leaves it spinning.
                    mRefreshLayout.finishRefresh();
                    if (response.getStatusCode() == 200) {
                        list.clear();
                        // A null recommendList leaves the list empty instead of throwing, which
                        // then shows the empty view.
                        if (response.getData().getRecommendList() != null) {
                            list.addAll(response.getData().getRecommendList());
                        }
                        mAdapter.notifyDataSetChanged();
                    } else if (response.getStatusCode() != 203) {
                        showBindToast(response.getErrorInfo());
                    }
                    // Visibility follows the adapter's count after every reply. For example, a 200
                    // reply with a null recommendList gives a count of 0, which hides the list and
                    // shows llEmpty.
                    boolean hasItems = mAdapter.getItemCount() > 0;
                    mRecyclerView.setVisibility(hasItems ? View.VISIBLE : View.GONE);
                    llEmpty.setVisibility(hasItems ? View.GONE : View.VISIBLE);
                }, throwable -> {
                    // On a network or parse error the rows and the empty-view state stay as they
                    // were; only the spinner stops and a request-error tip appears.
                    throwable.printStackTrace();
                    mRefreshLayout.finishRefresh();
                    Tips.RequestError(getActivity());
                }));
    }
}

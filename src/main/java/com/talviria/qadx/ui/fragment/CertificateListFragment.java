/*
 * A paged certificate list with pull-to-refresh and load-more, filtered by belong. belong is sent
 * to the server, copied into the adapter and decides whether the upload button appears. The first
 * resume loads page 1 and shows a skeleton screen. Each response replaces the list on page 1 or
 * appends later pages, then stops the refresh indicators and hides the skeleton, but not within a
 * second of showing it. onLoadMore advances pageNum before the request, and failures step it back.
 */
package com.talviria.qadx.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseFragmentV3;
import com.talviria.qadx.databinding.FragmentTrainTaskListBinding;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.skeleton.RecyclerViewSkeletonScreen;
import com.talviria.qadx.skeleton.Skeleton;
import com.talviria.qadx.ui.activity.CertificateDetailActivity;
import com.talviria.qadx.ui.activity.UploadTheCertificateActivity;
import com.talviria.qadx.ui.adapter.CertificateAdapter;
import com.talviria.qadx.util.Tips;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class CertificateListFragment extends BaseFragmentV3<FragmentTrainTaskListBinding> implements OnRefreshLoadMoreListener {

    /**
     * Cleared on the first resume. onStart, which runs before onResume, sets it again when belong
     * is 1, so that list reloads each time the fragment returns to the foreground.
     */
    private boolean mFirstLoad = true;

    private RecyclerViewSkeletonScreen mSkeletonScreen;
    private long mSkeletonShowTime;
    /**
     * Must be set before initViews, which copies it into the adapter's type; the request also
     * sends it.
     */
    public int belong=0;

    /**
     * Pages start at 1; totalPage is replaced by the server's page count after each successful
     * response.
     */
    private int pageNum = 1;
    private static final int pageSiz = 10;
    private int totalPage = 1;


    @Override
    protected int getLayout() {
        return R.layout.fragment_train_task_list;
    }

    private CertificateAdapter certificateAdapter;

    @Override
    protected void initViews(View view) {
        mUnbinder = ButterKnife.bind(this, view);

        getBinding().refreshLayout.setEnableRefresh(true);
        getBinding().refreshLayout.setEnableLoadMore(true);
        // Load-more does not trigger while the rows do not fill the screen.
        getBinding().refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(this);

        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The cast assumes the list's layout params carry margins; start and end margins are
        // zeroed.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().recyclerView.getLayoutParams();
        marginLayoutParams.setMarginStart(0);
        marginLayoutParams.setMarginEnd(0);
        getBinding().recyclerView.setLayoutParams(marginLayoutParams);

        certificateAdapter = new CertificateAdapter(R.layout.item_certificate);
        certificateAdapter.type = belong;
        getBinding().recyclerView.setAdapter(certificateAdapter);
        // Only child-view clicks open the detail screen, which receives the certificate's user id.
        certificateAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            Intent intent = new Intent(getActivity(), CertificateDetailActivity.class);
            intent.putExtra("data", certificateAdapter.getItem(position).getCertificateUserId());  //取出对象ID
            startActivity(intent);
        });

        // The adapter shows this layout whenever its list is empty.
        View view1 = View.inflate(getContext(), R.layout.empty_layout, null);
        view1.setVisibility(View.VISIBLE);
        certificateAdapter.setEmptyView(view1);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The response is delivered on the main thread after this call returns, so the skeleton is
        // always up before hideSkeleton can run.
        if (mFirstLoad) {
            mFirstLoad = false;
            onRefresh(getBinding().refreshLayout);
            showSkeleton();
        }

        // The click listener is set again on every resume, and only belong 1 shows the upload
        // button.
        if (belong==1){
            getBinding().addTheCertificate.setVisibility(View.VISIBLE);
            getBinding().addTheCertificate.setOnClickListener(v -> {
                startActivity(new Intent(getActivity(), UploadTheCertificateActivity.class));
            });
        }
        else {
            getBinding().addTheCertificate.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.belong == 1) {
            mFirstLoad = true;
        }
    }

    //骨架屏
    private void showSkeleton() {
        // Pull-to-refresh stays off while the skeleton is shown; hideSkeleton turns it back on.
        getBinding().refreshLayout.setEnableRefresh(false);

        mSkeletonScreen = Skeleton.bind(getBinding().recyclerView)
                .adapter(certificateAdapter)
                .shimmer(true)
                .shimmerMode(1)
                .angle(15)
                .frozen(true)
                .duration(1000)
                .count(10)
                .load(R.layout.item_certificate_skeleton)
                .show();

        // Start time used to keep the skeleton visible for at least 1000 ms.
        mSkeletonShowTime = System.currentTimeMillis();
    }

    //骨架屏消失
    private void hideSkeleton() {
        if (mSkeletonScreen != null) {
            long nowTime = System.currentTimeMillis();

            // For example, a skeleton shown at t=0 with a response at 300 ms schedules another
            // call after 700 ms, which then hides it. A null screen makes repeated calls do
            // nothing.
            if (nowTime - mSkeletonShowTime > 1000) {
                getBinding().refreshLayout.setEnableRefresh(true);

                mSkeletonScreen.hide();
                mSkeletonScreen = null;
            } else {
                addDisposable(Observable.timer(mSkeletonShowTime + 1000 - nowTime, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> hideSkeleton()));
            }
        }
    }

    private void getCertificateList(){
        addDisposable(RetrofitService.getNetService().getCertificateList(belong, pageNum, pageSiz)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Code 203 does nothing and shows no toast, but it still counts as a failure
                    // for the page rollback below. Other non-200 codes show the server's error
                    // text.
                    if (result.getStatusCode() == 200) {
                        totalPage = result.getData().getPages();
                        if (pageNum == 1) {
                            certificateAdapter.setList(result.getData().getList());
                        } else {
                            certificateAdapter.addData(result.getData().getList());
                        }
                    } else if (result.getStatusCode() == 203) {

                    } else {
                        showBindToast(result.getErrorInfo());
                    }
                    // Any non-200 reply on a later page undoes onLoadMore's increment, so the next
                    // load asks for the same page again.
                    if (result.getStatusCode() != 200 && pageNum > 1) {
                        pageNum = pageNum - 1;
                    }
                    getBinding().refreshLayout.finishLoadMore();
                    getBinding().refreshLayout.finishRefresh();
                    hideSkeleton();
                }, t -> {
                    // On a network error the page is rolled back and the indicators and skeleton
                    // are cleared just as on a reply.
                    t.printStackTrace();
                    Tips.RequestError(getActivity());
                    if (pageNum > 1) {
                        pageNum = pageNum - 1;
                    }
                    getBinding().refreshLayout.finishLoadMore();
                    getBinding().refreshLayout.finishRefresh();
                    hideSkeleton();
                }));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With pageNum 3 and totalPage 3 no request is made, and the load-more spinner is simply
        // stopped.
        if (pageNum < totalPage) {
            pageNum = pageNum + 1;
            getCertificateList();
        } else {
            getBinding().refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the response replace the whole list through setList.
        pageNum = 1;
        getCertificateList();
    }
}

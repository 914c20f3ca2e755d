/*
 * Fills one list of micro videos, from the intent or from a request by id, and shows each video as
 * a MicroVideoPlayerFragment page in a vertical ViewPager2. A page change does two things: it
 * reports a play for a newly reached video through getPlayTheRefresh, and when the last page of a
 * paged category is reached, it fetches the next page and appends it. mVideos is shared by the
 * adapter and both loaders, and each addition to it is followed by an insert notification.
 */
package com.talviria.qadx.ui.activity.videopage;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.talviria.qadx.base.BaseActivityV3;
import com.talviria.qadx.databinding.ActivityFlipVideoBinding;
import com.talviria.qadx.model.CommonData;
import com.talviria.qadx.model.MicroVideoData;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.util.JsonUtil;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Micro videos flipped vertically, one player page each. Started with the list loaded so far
 * ("bean", the tapped "value"; with "categoryId" and "mPage" the next pages of the category are
 * loaded at the end), or with one video id ("SourceId", or "taskId" from the learning record).
 */
public class FlipVideoActivity extends BaseActivityV3<ActivityFlipVideoBinding> {

    /**
     * Grows only by appending, so existing pages keep their positions.
     */
    private final List<MicroVideoData.MicroVideoBean> mVideos = new ArrayList<>();
    private FragmentStateAdapter mAdapter;
    /**
     * Stays 0 when the screen was not opened from a category list, which turns paging off.
     */
    private int mCategoryId;
    private int mPage;
    /**
     * The server's total for the category; paging stops once mVideos holds that many videos.
     */
    private int mTotal;
    /**
     * Set while a next-page request runs, so repeated page selections send only one request.
     */
    private boolean mIsLoading;
    /** The page whose play was last counted; the caller counted the one it opened. */
    private int mCountedPosition;

    @Override
    protected int getTitleStringRes() {
        return 0;
    }

    @Override
    protected void initViews() {
        // The pages fill the screen, so the shared top bar is hidden.
        mTopBarContainer.setVisibility(View.GONE);
        mAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return MicroVideoPlayerFragment.newInstance(mVideos.get(position));
            }

            @Override
            public int getItemCount() {
                return mVideos.size();
            }
        };
        getBinding().viewPager2.setAdapter(mAdapter);
        getBinding().viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Only a change of page is counted, e.g. flipping from 3 to 4 and back counts 4
                // and then 3 again.
                if (position != mCountedPosition) {
                    mCountedPosition = position;
                    updateTheNumberOfPlays(mVideos.get(position).getId());
                }
                // E.g. with 10 of 25 videos loaded, landing on index 9 asks for page mPage + 1;
                // once all 25 are loaded, or without a category, nothing is fetched.
                if (position == mVideos.size() - 1 && mCategoryId != 0 && mVideos.size() < mTotal) {
                    loadNextPage();
                }
            }
        });

        Intent intent = getIntent();
        @SuppressWarnings("unchecked")
        CommonData<MicroVideoData.MicroVideoBean> bean = (CommonData<MicroVideoData.MicroVideoBean>) intent.getSerializableExtra("bean");
        // This extra holds a single video, which is shown alone with no paging because mCategoryId
        // stays 0.
        MicroVideoData.MicroVideoBean tapped = (MicroVideoData.MicroVideoBean) intent.getSerializableExtra("mTaskAdapter");
        // SourceId wins when present, even if taskId is also set.
        String id = intent.hasExtra("SourceId") ? intent.getStringExtra("SourceId") : intent.getStringExtra("taskId");
        if (bean != null && bean.getList() != null) {
            mCategoryId = intent.getIntExtra("categoryId", 0);
            // The page number the caller has already loaded; the next request asks for the one
            // after it.
            mPage = intent.getIntExtra("mPage", 1);
            mTotal = bean.getTotal();
            // value is the position within that list of the video to open.
            show(bean.getList(), intent.getIntExtra("value", 0));
        } else if (tapped != null) {
            List<MicroVideoData.MicroVideoBean> one = new ArrayList<>();
            one.add(tapped);
            show(one, 0);
        } else if (id != null) {
            loadVideo(id);
        }
    }

    private void show(List<MicroVideoData.MicroVideoBean> videos, int position) {
        mVideos.addAll(videos);
        // Inserting at 0 holds because show runs only once per start-up path, on an empty list.
        mAdapter.notifyItemRangeInserted(0, videos.size());
        // Set before the pager moves, so the onPageSelected this move triggers sees the same
        // position and sends no play report.
        mCountedPosition = position;
        getBinding().viewPager2.setCurrentItem(position, false);
    }

    /** The video of this id, from the student's micro video list. */
    private void loadVideo(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // Asks for the first page filtered by the video id; the returned list is shown from its
        // first item.
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        addDisposable(RetrofitService.getNetService()
                .getStudentsGetAListOfMicroVideos(JsonUtil.getRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() != 200) {
                        showBindToast(response.getErrorInfo());
                    } else if (response.getData() == null || response.getData().getList() == null
                            || response.getData().getList().isEmpty()) {
                        showBindToast("该视频不存在");
                    } else {
                        show(response.getData().getList(), 0);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    /** The category's next page, appended after the last video. */
    private void loadNextPage() {
        if (mIsLoading) return;
        mIsLoading = true;
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", mCategoryId);
        map.put("pageNum", mPage + 1);
        map.put("pageSize", 10);
        addDisposable(RetrofitService.getNetService()
                .getStudentsGetAListOfMicroVideos(JsonUtil.getRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mIsLoading = false;
                    if (response.getStatusCode() == 200 && response.getData() != null && response.getData().getList() != null) {
                        // mPage moves only on success, so after a failure the same page is asked
                        // for again the next time the last page is selected.
                        mPage++;
                        mTotal = response.getData().getTotal();
                        int start = mVideos.size();
                        mVideos.addAll(response.getData().getList());
                        // Only the new range is inserted, so the pages already built stay as they
                        // are.
                        mAdapter.notifyItemRangeInserted(start, mVideos.size() - start);
                    } else if (response.getStatusCode() != 200) {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    mIsLoading = false;
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    private void updateTheNumberOfPlays(int id) {
        // Reports one play of the video by id; only a refused or failed request is shown to the
        // user.
        addDisposable(RetrofitService.getNetService()
                .getPlayTheRefresh(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() != 200) {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }
}

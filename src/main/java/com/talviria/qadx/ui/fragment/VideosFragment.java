/*
 * Home-page section that shows a list of entries in a two-column grid that does not scroll, using
 * the layout manager, spacing and adapter it hands to HomeFuncFragment. The serialized MainFunc1
 * argument supplies the section title and the entries. When the title equals the fixed text "微视频",
 * a list of categories is also fetched and kept for the "see more" action. Tapping an entry opens
 * FlipVideoActivity for its source id and then reports one more play to the server.
 */
package com.talviria.qadx.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talviria.qadx.R;
import com.talviria.qadx.model.JsonRootMicroVideoBean;
import com.talviria.qadx.model.MainFunc1;
import com.talviria.qadx.model.MainFunc2;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.activity.videopage.FlipVideoActivity;
import com.talviria.qadx.ui.activity.videopage.MicroVideoListActivity;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.DisplayUtil;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class VideosFragment extends HomeFuncFragment implements OnItemClickListener {

    static final String TAG = "VideosFragment";
    VideosAdapter mVideosAdapter;
    private List<MainFunc2> mainFunc2s;
    final private int value = 1;
    private String[] microvideoArray;

    private JsonRootMicroVideoBean classifiedListDataBean;


    static VideosFragment newInstance(MainFunc1 mainFunc1) {

        Bundle args = new Bundle();
        args.putSerializable("data", mainFunc1);
        VideosFragment fragment = new VideosFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        transparentCardView();
        mTvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_home_videos, 0, 0, 0);


        // The argument may be null, in which case the title and grid stay empty.
        MainFunc1 mainFunc1 = (MainFunc1) requireArguments().getSerializable("data");
        if (mainFunc1 != null) {
            mTvTitle.setText(mainFunc1.getFunctionName());
            if (mTvTitle.getText().toString().equals("微视频")) {
                // The request is asynchronous, so classifiedListDataBean stays null, and seeMore
                // does nothing, until a status 200 response arrives.
                classifiedListData();
            }
            mainFunc2s = mainFunc1.getInfos();
            // mVideosAdapter is assigned only in getAdapter, so that method must have run before
            // this line. mainFunc2s is kept because onItemClick reads entries from it by position.
            mVideosAdapter.addData(mainFunc2s);
            mVideosAdapter.setOnItemClickListener(this);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }


    private void classifiedListData() {

        addDisposable(RetrofitService.getNetService()
                .getListOfMicroVideoCategories()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 200) {
                        // Stores the whole response, not just its data, because that object is
                        // what MicroVideoListActivity receives.
                        classifiedListDataBean = response;
                    } else {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    Tips.RequestError(getActivity());
                    throwable.printStackTrace();
                }));
    }


    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getContext(), 2) {
            //禁止滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }


    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        final int divider_h = DisplayUtil.dip2px(5.5f);
        final int divider_v = DisplayUtil.dip2px(16.5f);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getAdapter() == null) {
                    return;
                }
                // The rect is reset first because RecyclerView reuses it between calls.
                outRect.set(0, 0, 0, 0);
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.right = divider_h;
                } else if (parent.getChildAdapterPosition(view) % 2 == 1) {
                    outRect.left = divider_h;
                }
                if (parent.getChildAdapterPosition(view) >= 2) {
                    outRect.top = divider_v;
                }
            }
        };
    }

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        mVideosAdapter = new VideosAdapter(R.layout.item_grid_videos);
        return mVideosAdapter;
    }

    @Override
    protected void seeMore() {
        // Does nothing if the categories are not loaded yet or their request failed.
        if (classifiedListDataBean != null) {
            MicroVideoListActivity.actionStart(getContext(), classifiedListDataBean);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), FlipVideoActivity.class);
        // The list index matches the adapter position because the adapter was filled from this
        // same list. The id is turned into a string by concatenation.
        intent.putExtra("SourceId", "" + mainFunc2s.get(position).getSourceId());
        startActivity(intent);
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        //更新播放次数
        updateTheNumberOfPlays(mainFunc2s.get(position).getSourceId());
    }

    private void updateTheNumberOfPlays(int item) {
        // Runs in the background after the video screen has opened. It hides any progress dialog
        // on both success and failure, and shows a toast only when the status is not 200.
        addDisposable(RetrofitService.getNetService()
                .getPlayTheRefresh(item)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideProgressDialog();
                    if (response.getStatusCode() != 200) {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    public static class VideosAdapter extends BaseQuickAdapter<MainFunc2, BaseViewHolder> {
        VideosAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, MainFunc2 item) {
            // Loads the icon with its corners rounded by 5.0, trims the title, and shows a fixed
            // placeholder text when the subtitle is empty.
            ImageLoaderKt.loadImageSameCorners(helper.getView(R.id.iv_icon), item.getIcon(), 5.0F);
            helper.setText(R.id.tv_title, item.getTitle().trim())
                    .setText(R.id.tv_sub_title, CompatHelper.isEmpty(item.getSubTitle()) ? "该视频暂无简介" : item.getSubTitle());
        }


    }

}

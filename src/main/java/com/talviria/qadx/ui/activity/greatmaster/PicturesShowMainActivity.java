/*
 * Full-screen pager of images whose URLs arrive in the "img" string-list extra, opened at the
 * index given by the "code" extra. A horizontal RecyclerView with a PagerSnapHelper shows one
 * zoomable PhotoView per image. The top bar's end text shows a position counter such as "1/N",
 * which a scroll listener keeps current.
 */
package com.talviria.qadx.ui.activity.greatmaster;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.photoview.PhotoView;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivityV3;
import com.talviria.qadx.databinding.ActivityPicturesShowMainBinding;
import com.talviria.qadx.util.ImageLoaderKt;

import java.util.ArrayList;
import java.util.List;

public class PicturesShowMainActivity extends BaseActivityV3<ActivityPicturesShowMainBinding>{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private List<String> mStrings = new ArrayList<>();
    public LinearLayoutManager mLayoutManager;

    @Override
    protected void initViews() {
        mTopBarEndContainer.setVisibility(View.VISIBLE);
        mStrings = getIntent().getStringArrayListExtra("img");
        int code = getIntent().getExtras().getInt("code");
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        getBinding().recyclerView.setLayoutManager(mLayoutManager);
        // The snap helper makes each fling settle on a single page, which lets the counter rely on
        // the first completely visible item.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(getBinding().recyclerView);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.preview_single) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                PhotoView photoView = helper.getView(R.id.photo_view);
                // Each image can zoom up to five times and is loaded to fit the view.
                photoView.setMaximumScale(5.0f);
                ImageLoaderKt.loadImageFit(photoView , item);
            }
        };
        getBinding().recyclerView.setAdapter(adapter);
        if (mStrings.size() > 0) {
            adapter.addData(mStrings);
        }
        // The counter starts at 1 whatever the start index; the scroll listener corrects it once
        // the initial scroll stops.
        mTopBarEndText.setText("1/" +mStrings.size());
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The counter updates only when scrolling goes idle, and a position of -1 (no
                // fully visible page) is skipped; settling on index 2 of 5 shows "3/5".
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mLayoutManager.findFirstCompletelyVisibleItemPosition() != -1) {
                        mTopBarEndText.setText((mLayoutManager
                                .findFirstCompletelyVisibleItemPosition() + 1) + "/" + mStrings.size());
                    }
                }
            }
        });
        // Runs last, so the listener is already registered when the scroll to the requested image
        // ends and can set the counter.
        getBinding().recyclerView.smoothScrollToPosition(code);

    }

    @Override
    protected int getTitleStringRes() {
        return R.string.pictures_show;
    }
}

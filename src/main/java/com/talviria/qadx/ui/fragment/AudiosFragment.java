/*
 * A home-page card listing audio items from a serialized MainFunc1 passed through newInstance. The
 * first item is drawn as a picture card and the rest as text rows. It overrides the base
 * fragment's hooks for the layout manager, divider, adapter and see-more action. onViewCreated
 * adds data to mAudiosAdapter, which is assigned only in getAdapter, so it depends on getAdapter
 * having run before that point, for example during super.onViewCreated.
 */
package com.talviria.qadx.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talviria.qadx.R;
import com.talviria.qadx.model.MainFunc1;
import com.talviria.qadx.model.MainFunc2;
import com.talviria.qadx.ui.activity.VideoDetailsActivity;
import com.talviria.qadx.ui.activity.VideoListActivity;
import com.talviria.qadx.ui.view.decoration.MColorDrawable;
import com.talviria.qadx.ui.view.decoration.MDividerItemDecoration;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.Time;

import java.util.List;

public class AudiosFragment extends HomeFuncFragment {

    static final String TAG = "AudiosFragment";

    /**
     * The MainFunc1 is stored under "data" and read back from the arguments in onViewCreated.
     */
    static AudiosFragment newInstance(MainFunc1 mainFunc1) {
        Bundle args = new Bundle();
        args.putSerializable("data", mainFunc1);

        AudiosFragment fragment = new AudiosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Puts the audio icon at the start of the title text.
        mTvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_home_audios, 0, 0, 0);

        MainFunc1 data = (MainFunc1) requireArguments().getSerializable("data");
        if (data != null) {
            mTvTitle.setText(data.getFunctionName());

            // An empty item list makes the card transparent instead of showing an empty frame.
            List<MainFunc2> lists = data.getInfos();
            mAudiosAdapter.addData(lists);
            if (lists.isEmpty()) {
                transparentCardView();
            }
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Vertical scrolling is disabled, so the list does not scroll on its own.
        return new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        MDividerItemDecoration itemDecoration = new MDividerItemDecoration(getContext()) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Without an adapter the offsets are left as they are.
                RecyclerView.Adapter<?> adapter = parent.getAdapter();
                if (adapter == null) {
                    return;
                }

                // The picture card at position 0 gets no divider gap. Every other position,
                // including NO_POSITION, uses the base decoration's offset.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        };

        // 高度为1px
        itemDecoration.setDrawable(new MColorDrawable(CompatHelper.getColor(R.color.gray_999999))
                .setIntrinsicHeight(1));

        itemDecoration.setShowLast(false);

        return itemDecoration;
    }

    /**
     * Assigned in getAdapter and read by onViewCreated and the item click listener.
     */
    private AudiosAdapter mAudiosAdapter;

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        mAudiosAdapter = new AudiosAdapter();
        // A tap opens VideoDetailsActivity with the tapped item and the "audio" kind.
        mAudiosAdapter.setOnItemClickListener((adapter, view, position) -> {
            MainFunc2 data = mAudiosAdapter.getItem(position);
            VideoDetailsActivity.actionStart(getContext(), data, "audio");
        });

        return mAudiosAdapter;
    }

    @Override
    protected void seeMore() {
        VideoListActivity.actionStartAudio(getContext());
    }

    /**
     * 音视频多布局
     */
    public static class AudiosAdapter extends BaseDelegateMultiAdapter<MainFunc2, BaseViewHolder> {

        /**
         * The type depends only on position, not on the item: position 0 is always the picture
         * layout and every later position is text.
         */
        private static final int TYPE_PIC = 0;
        private static final int TYPE_TEXT = 1;

        AudiosAdapter() {
            setMultiTypeDelegate(new BaseMultiTypeDelegate<MainFunc2>() {
                @Override
                public int getItemType(List<? extends MainFunc2> data, int position) {
                    if (position == 0) {
                        return TYPE_PIC;
                    }
                    return TYPE_TEXT;
                }
            });

            // 图片布局
            getMultiTypeDelegate().addItemType(TYPE_PIC, R.layout.item_list_audios_type_pic);
            // 文本布局
            getMultiTypeDelegate().addItemType(TYPE_TEXT, R.layout.item_list_audios_type_text);
        }

        @Override
        protected void convert(BaseViewHolder holder, MainFunc2 item) {
            // Picture rows load the icon, fall back to a fixed subtitle and, when userNum is
            // empty, show Time.setTime(2000L). Text rows use the binding position, so positions 1,
            // 2 and 3 fall back to Time.setTime with 1500, 1300 and 1100.
            if (holder.getItemViewType() == TYPE_PIC) {
                ImageView imageView = holder.getView(R.id.iv_icon);
                ImageLoaderKt.loadImage(imageView, item.getIcon());

                holder.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_sub_title, CompatHelper.isEmpty(item.getSubTitle()) ? "碎片化随时随地学" : item.getSubTitle())
                        .setText(R.id.tv_count, CompatHelper.isEmpty(item.getUserNum()) ? "" + Time.setTime(2000L) : item.getUserNum());
            } else if (holder.getItemViewType() == TYPE_TEXT) {
                ((TextView) holder.getView(R.id.tv_title)).setText(item.getTitle());
                // Rows past 3, or at NO_POSITION, show userNum, or an empty count when it is empty.
                if (holder.getBindingAdapterPosition() == 1) {
                    ((TextView) holder.getView(R.id.tv_count)).setText(CompatHelper.isEmpty(item.getUserNum()) ? "" + Time.setTime(1500L) : item.getUserNum());
                } else if (holder.getBindingAdapterPosition() == 2) {
                    ((TextView) holder.getView(R.id.tv_count)).setText(CompatHelper.isEmpty(item.getUserNum()) ? "" + Time.setTime(1300L) : item.getUserNum());
                } else if (holder.getBindingAdapterPosition() == 3) {
                    ((TextView) holder.getView(R.id.tv_count)).setText(CompatHelper.isEmpty(item.getUserNum()) ? "" + Time.setTime(1100L) : item.getUserNum());
                } else {
                    ((TextView) holder.getView(R.id.tv_count)).setText(CompatHelper.isEmpty(item.getUserNum()) ? "" : item.getUserNum());
                }
            }
        }
    }
}

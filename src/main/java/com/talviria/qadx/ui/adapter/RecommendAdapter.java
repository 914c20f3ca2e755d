/*
 * RecyclerView adapter using view binding. Each row shows the course title, subtitle, teacher and
 * a rounded cover. A tap builds a Curriculum from that row's fields and opens
 * CurriculumDetailsActivity as TYPE_FROM_HOME. A null list gives zero rows.
 */
package com.talviria.qadx.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talviria.qadx.databinding.RecommendLayoutBinding;
import com.talviria.qadx.model.Curriculum;
import com.talviria.qadx.model.RecommendModel;
import com.talviria.qadx.ui.activity.CurriculumDetailsActivity;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.ImageLoaderKt;

import java.util.List;

/**
 * A teacher's other courses (recommend_layout rows); a tap opens the course's details.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {
    private final Context mContext;
    private final List<RecommendModel.RecomendData.RecommendList> recommendLists;

    public RecommendAdapter(Context mContext, List<RecommendModel.RecomendData.RecommendList> recommendLists) {
        this.mContext = mContext;
        this.recommendLists = recommendLists;
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached; RecyclerView attaches
        // the row itself.
        return new RecommendViewHolder(RecommendLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {
        RecommendModel.RecomendData.RecommendList item = recommendLists.get(position);
        RecommendLayoutBinding binding = holder.binding;
        binding.title.setText(item.getName());
        // An empty subtitle shows a placeholder line so the row keeps its height.
        binding.subtitle.setText(CompatHelper.isEmpty(item.getSubName()) ? "该课程暂无副标题" : item.getSubName());
        // An empty teacher name leaves the author line blank rather than showing the bare label.
        binding.author.setText(CompatHelper.isEmpty(item.getTeacherName()) ? "" : "讲师:" + item.getTeacherName());
        ImageLoaderKt.loadImageSameCorners(binding.figure, item.getCoverImage(), 5);
        // The listener captures this bind's item. Rebinding a recycled holder replaces it, so a
        // tap always opens the course currently shown in the row.
        binding.recommended.setOnClickListener(v -> CurriculumDetailsActivity.actionStart(mContext,
                new Curriculum(item.getId(), item.getName(), item.getSubName(), item.getCoverImage(), item.getSnapshotId(), null),
                CurriculumDetailsActivity.TYPE_FROM_HOME));
    }

    @Override
    public int getItemCount() {
        // Guards a null list, so the adapter can be set before data arrives.
        return recommendLists != null ? recommendLists.size() : 0;
    }

    static class RecommendViewHolder extends RecyclerView.ViewHolder {
        final RecommendLayoutBinding binding;

        RecommendViewHolder(RecommendLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

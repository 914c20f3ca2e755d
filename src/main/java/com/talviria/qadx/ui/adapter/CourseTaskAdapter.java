/*
 * Shows a list of courses, choosing one of two row layouts by course type, and opens
 * CurriculumDetailsActivity for the tapped course. setList replaces the whole list and triggers a
 * full redraw.
 */
package com.talviria.qadx.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talviria.qadx.R;
import com.talviria.qadx.model.CompleteModel;
import com.talviria.qadx.model.Curriculum;
import com.talviria.qadx.ui.activity.CurriculumDetailsActivity;
import com.talviria.qadx.util.ImageLoaderKt;

import java.util.List;

public class CourseTaskAdapter extends RecyclerView.Adapter<CourseTaskAdapter.CourseTaskViewHolder> {

    private Context mContext;
    /**
     * May be null, in which case getItemCount reports 0 rows.
     */
    private List<CompleteModel.CompleteData.CompleteList> list;

    public CourseTaskAdapter(Context mContext, List<CompleteModel.CompleteData.CompleteList> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setList(List<CompleteModel.CompleteData.CompleteList> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CourseTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CourseTaskViewHolder courseTaskViewHolder;
        // viewType comes from getItemViewType: courseType 0 uses item_complete_one, and any other
        // type uses item_complete_two.
        if (viewType == 0) {
            courseTaskViewHolder = new CourseTaskViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_complete_one, parent, false));
        } else {
            courseTaskViewHolder = new CourseTaskViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_complete_two, parent, false));
        }
        // The listener is attached once per holder, so it looks up the entry by the holder's
        // adapter position at tap time rather than fixing a position here.
        courseTaskViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompleteModel.CompleteData.CompleteList  mlist = list.get(courseTaskViewHolder.getAdapterPosition());
                // A Curriculum is rebuilt from six fields of the list entry, and the details
                // screen is started with the extra argument 2.
                Curriculum curriculum=new Curriculum(mlist.getId(),mlist.getName(),mlist.getSubName(),mlist.getCoverImage(),mlist.getSnapshotId(),mlist.getCourseUserId());
                CurriculumDetailsActivity.actionStart(courseTaskViewHolder.itemView.getContext(), curriculum,2);

            }
        });
        return courseTaskViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CourseTaskViewHolder holder, int position) {
        holder.tv_name.setText(list.get(position).getName());
        // A null or empty subtitle falls back to fixed placeholder text.
        holder.tv_desc.setText(!TextUtils.isEmpty(list.get(position).getSubName()) ? list.get(position).getSubName():"该课程暂无简介");
        String coverImage = list.get(position).getCoverImage();
        ImageLoaderKt.loadImageSameCorners(holder.img_pic, coverImage, 5);
    }

    @Override
    public int getItemViewType(int position) {
        // The same courseType rule decides which layout onCreateViewHolder inflates.
        if (list.get(position).getCourseType() == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Holds the cover, name and description views, looked up once per inflated row.
     */
    static class CourseTaskViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView img_pic;
        private AppCompatTextView tv_name;
        private AppCompatTextView tv_desc;

        public CourseTaskViewHolder(View itemView) {
            super(itemView);
            img_pic = itemView.findViewById(R.id.img_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_desc = itemView.findViewById(R.id.tv_desc);

        }
    }

}

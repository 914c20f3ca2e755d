/*
 * Shows the teachers of a training record in a horizontal list, with the selected teacher's
 * introduction below it. The caller sets trainDetailsBean before initViews runs. At the start the
 * first teacher is selected and described. location holds the selected row position, which decides
 * the highlight bar in each row.
 */
package com.talviria.qadx.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseFragmentV3;
import com.talviria.qadx.databinding.FragmentLecturerBinding;
import com.talviria.qadx.model.OffLinePlanBean2;
import com.talviria.qadx.util.ImageLoaderKt;

public class LecturerFragment extends BaseFragmentV3<FragmentLecturerBinding> {

    public OffLinePlanBean2.Record trainDetailsBean;
    private BaseQuickAdapter<OffLinePlanBean2.Record.Teacher, BaseViewHolder> mAdapter;
    /**
     * 0 matches the first teacher, whose introduction is shown at the start.
     */
    private int location = 0;

    @Override
    protected void initViews(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        mAdapter = new BaseQuickAdapter<OffLinePlanBean2.Record.Teacher, BaseViewHolder>(R.layout.lecturer_layout) {
            @Override
            protected void convert(BaseViewHolder holder, OffLinePlanBean2.Record.Teacher item) {
                TextView name = holder.getView(R.id.name);
                ImageView portrait = holder.getView(R.id.portrait);
                LinearLayout click = holder.getView(R.id.click);
                TextView sliding = holder.getView(R.id.sliding);
                ImageLoaderKt.loadImageSameCorners(portrait, item.getHeadPhoto(), 50);
                name.setText(item.getName());
                // The selected row's bar is blue and the others are white, so rows must be redrawn
                // whenever the selection moves.
                if (holder.getLayoutPosition()==location){
                    sliding.setBackgroundColor(getResources().getColor(R.color.blue));
                }else {
                    sliding.setBackgroundColor(getResources().getColor(R.color.white_ffffff));
                }
                // A tap shows this teacher's introduction, records the row as selected and redraws
                // all rows so the old highlight is cleared.
                click.setOnClickListener(v -> {
                    getBinding().tvContent.setText(item.getBriefIntroduce());
                    location = holder.getLayoutPosition();
                    mAdapter.notifyDataSetChanged();
                });
            }
        };
        getBinding().recyclerView.setAdapter(mAdapter);
        // With no record set, the list stays empty and no introduction is shown.
        if (trainDetailsBean != null){
            mAdapter.addData(trainDetailsBean.getTeachers());
            if (trainDetailsBean.getTeachers().size() > 0){
                getBinding().tvContent.setText(trainDetailsBean.getTeachers().get(0).getBriefIntroduce());
            }
        }


    }

}

package com.talviria.qadx.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talviria.qadx.R;
import com.talviria.qadx.model.WorkExRequest;

import java.util.List;

/**
 * Work history rows. Taps on content (edit) and ivDelete (remove) go to the child-click listener;
 * the read-only layout has no ivDelete.
 */
public class WorkExperienceAdapter extends BaseQuickAdapter<WorkExRequest, BaseViewHolder> {
    public WorkExperienceAdapter(int layoutResId, List<WorkExRequest> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.content, R.id.ivDelete);
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkExRequest item) {
        holder.setText(R.id.tvCompany, item.company)
                .setText(R.id.tvJob, item.job)
                .setText(R.id.tvTime, item.startDate + " 至 " + item.getEndData());
    }
}

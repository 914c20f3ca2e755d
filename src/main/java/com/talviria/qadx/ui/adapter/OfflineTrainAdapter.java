/*
 * Renders each offline plan record into the supplied layout as its name, a start-to-end time
 * range, an address and learning hours, each with a fixed Chinese prefix. Rows come from the list
 * managed by BaseQuickAdapter.
 */
package com.talviria.qadx.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talviria.qadx.R;
import com.talviria.qadx.model.OffLinePlanBean2;

public class OfflineTrainAdapter extends BaseQuickAdapter<OffLinePlanBean2.Record, BaseViewHolder> {
    public OfflineTrainAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OffLinePlanBean2.Record s) {
        // String concatenation turns a null field into the text "null" rather than throwing.
        baseViewHolder.setText(R.id.tvName, s.getPlanName())
                .setText(R.id.tvTime, "时间：" + s.getStartTime() + " ~ " + s.getEndTime())
                .setText(R.id.tvaddress, "地点：" + s.getPlanAddress())
                .setText(R.id.tvTimeLength, "学时：" + s.getLearnHours());
    }
}

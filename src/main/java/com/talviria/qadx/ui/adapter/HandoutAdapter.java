/*
 * Puts each record's name into tvTitle of the caller's layout. It starts with no data; rows appear
 * once the caller hands the base adapter a list.
 */
package com.talviria.qadx.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talviria.qadx.R;
import com.talviria.qadx.model.NoteBean;

/**
 * A class's handouts (lecture notes), one row per file.
 */
public class HandoutAdapter extends BaseQuickAdapter<NoteBean.RecordsEntity, BaseViewHolder> {
    public HandoutAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NoteBean.RecordsEntity s) {
        baseViewHolder.setText(R.id.tvTitle, s.getName());
    }
}

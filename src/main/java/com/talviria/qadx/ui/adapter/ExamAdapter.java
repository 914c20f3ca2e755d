package com.talviria.qadx.ui.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talviria.qadx.R;
import com.talviria.qadx.model.ExamBean;

import java.util.List;

/**
 * The rows of an exam's information: a bold section title (a row without content), a label with
 * its value, or (type 1) a question type with its count in blue.
 */
public class ExamAdapter extends BaseQuickAdapter<ExamBean, BaseViewHolder> {

    public ExamAdapter(List<ExamBean> data) {
        super(R.layout.item_exam, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ExamBean item) {
        boolean section = item.getContent() == null;
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setGone(R.id.tv_content, section)
                .setTextColorRes(R.id.tv_content, item.getType() == 1 ? R.color.blue : R.color.gray_909399);
        TextView title = holder.getView(R.id.tv_title);
        title.setTypeface(null, section ? Typeface.BOLD : Typeface.NORMAL);
    }
}

package com.talviria.qadx.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talviria.qadx.R;
import com.talviria.qadx.model.CurriculumChapter;

/**
 * Provider for the chapter headings of the outline tree (view type 1, item_list_chapter_middle).
 * A tap expands or collapses the chapter; the arrow points down while it is open.
 */
public class ChapterProviderMiddle extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_chapter_middle;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        if (baseNode instanceof CurriculumChapter) {
            CurriculumChapter chapter = (CurriculumChapter) baseNode;
            baseViewHolder.setText(R.id.tv_title, chapter.getName());
            baseViewHolder.getView(R.id.iv_array).setRotation(chapter.isExpanded() ? 90 : 0);
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        getAdapter().expandOrCollapse(position);
    }
}

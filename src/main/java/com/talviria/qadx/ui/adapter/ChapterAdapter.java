/*
 * Node adapter that registers two providers, one per item type. getItemType routes each node: a
 * CurriculumChapter with a non-empty material type is type 2 (material row), and every other node
 * is type 1 (heading). It also holds two chapter references that callers set and read; no code
 * here uses them.
 */
package com.talviria.qadx.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.talviria.qadx.model.CurriculumChapter;

import java.util.List;

/**
 * The course outline tree: chapter headings expand and collapse, material rows (ChapterProviderEnd)
 * open their material. It keeps the chapter being studied and the one studied before it.
 */
public class ChapterAdapter extends BaseNodeAdapter {

    private CurriculumChapter mCurriculumChapter;
    private CurriculumChapter mPreCurriculumChapter;

    public ChapterAdapter(int from) {
        addNodeProvider(new ChapterProviderMiddle());
        // from is handed unchanged to the material-row provider.
        addNodeProvider(new ChapterProviderEnd(from));
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        // A null or empty material type makes the node a heading, even when it is a
        // CurriculumChapter.
        if (node instanceof CurriculumChapter && !TextUtils.isEmpty(((CurriculumChapter) node).getMaterialType())) {
            return 2;
        }
        return 1;
    }

    public CurriculumChapter getCurriculumChapter() {
        return mCurriculumChapter;
    }

    public void setCurriculumChapter(CurriculumChapter curriculumChapter) {
        mCurriculumChapter = curriculumChapter;
    }

    public CurriculumChapter getPreCurriculumChapter() {
        return mPreCurriculumChapter;
    }

    public void setPreCurriculumChapter(CurriculumChapter preCurriculumChapter) {
        mPreCurriculumChapter = preCurriculumChapter;
    }
}

/*
 * Shows a curriculum's chapter outline as a list of top-level chapters, after building the parent
 * and child links between chapters. newInstance stores the curriculum and an origin code in the
 * arguments. initViews reads them back, hands the code to ChapterAdapter, and passes the first
 * courseware's outline list to recapitalizeChapterData. That method indexes the chapters by level
 * and id, links each level to the one above it, and returns the index; only level 1 of it is
 * handed to the adapter.
 */
package com.talviria.qadx.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseFragmentExt;
import com.talviria.qadx.model.Curriculum;
import com.talviria.qadx.model.CurriculumChapter;
import com.talviria.qadx.model.CurriculumChapterWrapper;
import com.talviria.qadx.ui.adapter.ChapterAdapter;

import java.util.ArrayList;
import java.util.List;

public class CurriculumTreeInfoFragment extends BaseFragmentExt {


    /**
     * Created in initViews, so it is null until the view has been built.
     */
    public ChapterAdapter mChapterAdapter;

    public CurriculumTreeInfoFragment() {
        // Required empty public constructor
    }


    /**
     * The data goes into the arguments bundle rather than fields, so a fragment recreated through
     * the empty constructor gets the same curriculum and code back; the curriculum must be
     * Serializable for putSerializable.
     */
    public static CurriculumTreeInfoFragment newInstance(Curriculum curriculum, int from) {
        Bundle args = new Bundle();
        args.putSerializable("curriculum", curriculum);
        args.putInt("from", from);
        CurriculumTreeInfoFragment fragment = new CurriculumTreeInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View root) {

        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // "from" is read from this fragment's arguments, and is -1 when they lack it.
        int from = requireArguments().getInt("from", -1);
        mChapterAdapter = new ChapterAdapter(from);
        recyclerView.setAdapter(mChapterAdapter);

        Curriculum curriculum = (Curriculum) requireArguments().getSerializable("curriculum");
        // Any missing link on the way to the first courseware's outline returns early, leaving the
        // adapter attached but with no items instead of failing.
        if (curriculum == null) {
            return;
        }
        if (curriculum.getCoursewareVoList() == null) {
            return;
        }
        if (curriculum.getCoursewareVoList().size() == 0) {
            return;
        }
        if (curriculum.getCoursewareVoList().get(0) == null) {
            return;
        }
        if (curriculum.getCoursewareVoList().get(0).getCourseOutlineList() == null) {
            return;
        }

        SparseArrayCompat<SparseArrayCompat<CurriculumChapter>> chapterTree = recapitalizeChapterData(curriculum.getCoursewareVoList().get(0).getCourseOutlineList());
        List<CurriculumChapter> list = new ArrayList<>();
        // The inner arrays are keyed by chapter id and keep their keys in ascending order, so
        // top-level chapters are listed by id, not by their order in the source list; a curriculum
        // with no level 1 chapters gives an empty list.
        SparseArrayCompat<CurriculumChapter> levelOneChapters = chapterTree.get(1);
        if (levelOneChapters != null) {
            for (int i = 0; i < levelOneChapters.size(); i++) {
                list.add(levelOneChapters.valueAt(i));
            }
        }
        mChapterAdapter.setList(list);
    }


    /**
     * 结构化栏目列表
     *
     * @param chapters 栏目列表
     * @return 栏目树
     */
    private SparseArrayCompat<SparseArrayCompat<CurriculumChapter>> recapitalizeChapterData(List<CurriculumChapter> chapters) {

        // 按层级、id建立索引
        SparseArrayCompat<SparseArrayCompat<CurriculumChapter>> chapterTree = new SparseArrayCompat<>();
        // A later chapter with the same level and id replaces the earlier one in the index.
        for (int i = 0; i < chapters.size(); i++) {
            CurriculumChapter chapter = chapters.get(i);
            int level = chapter.getLevel();
            SparseArrayCompat<CurriculumChapter> levelChapters = chapterTree.get(level);
            if (levelChapters == null) {
                levelChapters = new SparseArrayCompat<>();
            }
            levelChapters.put(chapter.getId(), chapter);
            chapterTree.put(level, levelChapters);
        }

        // 建立父子关系
        for (int i = 1; i < chapterTree.size(); ) {
            SparseArrayCompat<CurriculumChapter> parentChapters = chapterTree.get(i);
            SparseArrayCompat<CurriculumChapter> childChapters = chapterTree.get(++i);
            if (childChapters == null) {
                continue;
            }
            for (int j = 0; j < childChapters.size(); j++) {
                CurriculumChapter chapter = childChapters.valueAt(j);
                // When level i is absent, its children stay in the index but no parent is set on
                // them.
                if (parentChapters == null) {
                    continue;
                }
                CurriculumChapter parent = parentChapters.get(chapter.getParentId());
                // The parent link is set even when the lookup fails, so a child whose parentId
                // matches no chapter on the level above ends with a null parent and is left out of
                // every child list.
                chapter.setParent(parent);
                if (parent == null) {
                    continue;
                }
                // Children are appended to whatever list the parent already holds, and the list is
                // created on first use; the chapter objects are changed in place, so the links
                // live on the Curriculum's own outline entries.
                List<CurriculumChapter> childList = parent.getChildList();
                if (childList == null) {
                    childList = new ArrayList<>();
                }
                childList.add(chapter);
                parent.setChildList(childList);
            }
        }

        return chapterTree;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_curriculum_tree_info;
    }
}

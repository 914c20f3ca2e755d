/*
 * Shows a three-column category picker in a popup window: the first column lists the caller's
 * top-level categories, the second the children of the selected first-column item, and the third
 * the children of the selected second-column item. Each column is a CategoryAdapter whose row 0 is
 * one shared "all" placeholder with id -1, which shifts every real category down one row. Clicking
 * a row resets the columns to its right. When the clicked category has no children, or on any
 * click in the third column, the listener gets the deepest real selection and the popup closes.
 */
package com.talviria.qadx.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talviria.qadx.R;
import com.talviria.qadx.model.Category;
import com.talviria.qadx.ui.view.PopupWindowCompat;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class PopupCurriculumCategory extends PopupWindowCompat {

    private Context mContext;
    private int mLayoutId;
    private List<Category> mList;
    /**
     * Placeholder inserted at row 0 of every column; the click handlers test its id of -1 to show
     * mDefaultStr instead of a category name.
     */
    private Category mAllCategory;
    public String mDefaultStr;
    private int mSourceId;
    private CategoryAdapter mAdapterLevel1, mAdapterLevel2, mAdapterLevel3;
    private onCategorySelectedListener mOnCategorySelectedListener;
    /**
     * Horizontal text padding for every row, computed once when the class loads.
     */
    private static final int padding = DisplayUtil.dip2px(8f);

    public interface onCategorySelectedListener {
        void onCategorySelected(Category category);
    }

    /**
     * list holds the top-level categories; sourceId is the id to preselect in the first column,
     * and -1 skips preselection.
     */
    public PopupCurriculumCategory(Context context, int itemLayout, List<Category> list, int sourceId) {
        this.mContext = context;
        this.mLayoutId = itemLayout;
        this.mList = list;
        this.mSourceId = sourceId;
        mAllCategory = new Category();
        mAllCategory.setName("全部");
        mAllCategory.setId(-1);
        mAllCategory.setParentId(-1);
        mDefaultStr = context.getString(R.string.all_curriculum);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(mContext, R.layout.popup_curriculum_category, null);
        setContentView(view);
        initRecyclerViews(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(DisplayUtil.dip2px(200f));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        update();
        setAnimationStyle(R.style.PortraitPoPupWindow);
        setBackgroundDrawable(new ColorDrawable(0x50000000));
    }

    private void initRecyclerViews(View view) {
        TextView titleView = view.findViewById(R.id.tv_title);
        titleView.setVisibility(View.GONE);
        view.findViewById(R.id.divider).setVisibility(View.GONE);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_level1);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mAdapterLevel1 = new CategoryAdapter(mLayoutId);
        mAdapterLevel1.setNormalColor(Color.parseColor("#ebeef1"));
        recyclerView.setBackgroundColor(Color.parseColor("#ebeef1"));
        recyclerView.setAdapter(mAdapterLevel1);
        // The selection is set before the rows exist. The +1 accounts for the "all" row added at
        // index 0: a source id matching mList index 2 selects row 3. If nothing matches, row 0
        // ("all") stays selected.
        if (mSourceId != -1 && mList != null) {
            for (int i = 0; i < mList.size(); ++i) {
                if (mList.get(i).getId() == mSourceId) {
                    mAdapterLevel1.setSelectPos(i + 1);
                    break;
                }
            }
        }
        mAdapterLevel1.setList(mList);
        mAdapterLevel1.addData(0, mAllCategory);
        // This listener uses mAdapterLevel2 and mAdapterLevel3, which are created further down;
        // that works because clicks arrive only after initRecyclerViews has finished.
        mAdapterLevel1.setOnItemClickListener((adapter, view1, position) -> {
            int pos = mAdapterLevel1.getSelectPos();
            // Clicking the selected row again does nothing, except on row 0, which is processed
            // again so that choosing "all" still resets the lower columns.
            if (pos == position && position != 0) {
                return;
            }
            mAdapterLevel1.setSelectPos(position);
            // Both the old and the new row are rebound because convert picks the highlight by
            // comparing each row's position with the stored selection.
            mAdapterLevel1.notifyItemChanged(pos);
            mAdapterLevel1.notifyItemChanged(position);
            Category category = mAdapterLevel1.getItem(position);
            titleView.setText(category.getId() == -1 ? mDefaultStr : category.getName());
            // A new parent resets the second column to its children and the third to just the
            // "all" row, each with row 0 selected.
            mAdapterLevel2.setSelectPos(0);
            mAdapterLevel2.setList(category.getChildList());
            mAdapterLevel2.addData(0, mAllCategory);
            mAdapterLevel3.setSelectPos(0);
            mAdapterLevel3.setList(new ArrayList<>());
            mAdapterLevel3.addData(0, mAllCategory);
            // A category without children ends the choice: it is reported and the popup closes.
            // Otherwise the user goes on in the next column.
            if (category.getChildList().size() == 0 && mOnCategorySelectedListener != null) {
                mOnCategorySelectedListener.onCategorySelected(category);
                dismiss();
            }
        });
        RecyclerView recyclerView2 = view.findViewById(R.id.recycler_view_level2);
        recyclerView2.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mAdapterLevel2 = new CategoryAdapter(mLayoutId);
        mAdapterLevel2.setNormalColor(Color.parseColor("#f7f8fa"));
        recyclerView2.setBackgroundColor(Color.parseColor("#f7f8fa"));
        recyclerView2.setAdapter(mAdapterLevel2);

        // Fills the second column with the children of the preselected first-column item; with row
        // 0 selected it holds only the "all" row.
        if (mAdapterLevel1.getSelectPos() > 0) {
            mAdapterLevel2.setList(mAdapterLevel1.getItem(mAdapterLevel1.getSelectPos()).getChildList());
        }
        mAdapterLevel2.addData(0, mAllCategory);
        mAdapterLevel2.setOnItemClickListener((adapter1, view12, position) -> {
            int pos = mAdapterLevel2.getSelectPos();
            if (pos == position && position != 0) {
                return;
            }
            mAdapterLevel2.setSelectPos(position);
            mAdapterLevel2.notifyItemChanged(pos);
            mAdapterLevel2.notifyItemChanged(position);
            Category category = mAdapterLevel2.getItem(position);
            titleView.setText(category.getId() == -1 ? mDefaultStr : category.getName());
            mAdapterLevel3.setSelectPos(0);
            mAdapterLevel3.setList(category.getChildList());
            mAdapterLevel3.addData(0, mAllCategory);
            if (category.getChildList().size() == 0 && mOnCategorySelectedListener != null) {
                // Row 0 is the "all" placeholder, so the first-column selection is reported in its
                // place.
                if (position != 0) {
                    mOnCategorySelectedListener.onCategorySelected(category);
                } else {
                    mOnCategorySelectedListener.onCategorySelected(mAdapterLevel1.getItem(mAdapterLevel1.getSelectPos()));
                }
                dismiss();
            }
        });

        RecyclerView recyclerView3 = view.findViewById(R.id.recycler_view_level3);
        recyclerView3.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mAdapterLevel3 = new CategoryAdapter(mLayoutId);
        mAdapterLevel3.setNormalColor(CompatHelper.getColor(R.color.transparent));
        recyclerView3.setBackgroundColor(CompatHelper.getColor(R.color.transparent));
        recyclerView3.setAdapter(mAdapterLevel3);
        mAdapterLevel3.addData(mAllCategory);
        mAdapterLevel3.setOnItemClickListener((adapter12, view13, position) -> {
            int pos = mAdapterLevel3.getSelectPos();
            if (pos == position && position != 0) {
                return;
            }
            mAdapterLevel3.setSelectPos(position);
            mAdapterLevel3.notifyItemChanged(pos);
            mAdapterLevel3.notifyItemChanged(position);
            Category category = mAdapterLevel3.getItem(position);
            titleView.setText(category.getId() == -1 ? mDefaultStr : category.getName());
            // Any click here ends the choice. The deepest selection that is not "all" is reported,
            // checking this column, then the second, then the first.
            if (mOnCategorySelectedListener != null) {
                if (position != 0) {
                    mOnCategorySelectedListener.onCategorySelected(category);
                } else if (mAdapterLevel2.getSelectPos() != 0) {
                    mOnCategorySelectedListener.onCategorySelected(mAdapterLevel2.getItem(mAdapterLevel2.getSelectPos()));
                } else {
                    mOnCategorySelectedListener.onCategorySelected(mAdapterLevel1.getItem(mAdapterLevel1.getSelectPos()));
                }
                dismiss();
            }
        });
    }

    public void setOnCategorySelectedListener(onCategorySelectedListener listener) {
        this.mOnCategorySelectedListener = listener;
    }

    /**
     * Row adapter used by all three columns; it stores only the selected row index and the
     * background color for unselected rows.
     */
    private static class CategoryAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {

        private int mSelectPos = 0;
        private int mNormalColor;

        CategoryAdapter(int layoutResId) {
            super(layoutResId);
        }

        int getSelectPos() {
            return mSelectPos;
        }

        void setSelectPos(int selectPos) {
            mSelectPos = selectPos;
        }

        void setNormalColor(int color) {
            this.mNormalColor = color;
        }

        @Override
        protected void convert(BaseViewHolder helper, Category item) {
            TextView textView = helper.getView(R.id.text_view);
            textView.setText(item.getName());
            textView.setGravity(Gravity.CENTER);
            textView.setPaddingRelative(padding, 0, padding, 0);
            // The selected row gets blue text on white; other rows get dark text on the column's
            // normal color.
            if (helper.getAdapterPosition() == mSelectPos) {
                textView.setTextColor(CompatHelper.getColor(R.color.blue_409eff));
                textView.setBackgroundColor(CompatHelper.getColor(R.color.white_ffffff));
            } else {
                textView.setTextColor(CompatHelper.getColor(R.color.black_303133));
                textView.setBackgroundColor(mNormalColor);
            }
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of courses that can be filtered by category and ordered by
 * one of three sort modes. A launch extra may preselect a category id; onCreate then loads the
 * category tree, requests page one and covers the list with a shimmering skeleton that
 * hideSkeleton keeps visible for at least one second. The sort and category buttons each open a
 * popup, and their view tags record whether that popup is open. Choosing a new entry stores it in
 * sort or mSelectedCategory and calls autoRefresh, which reaches getCourseList through onRefresh.
 * getCourseList builds its request from mCurrentPage, sort and mSelectedCategory, replacing the
 * list for page one and appending for later pages.
 */
package com.talviria.qadx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.collection.SparseArrayCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivityV2;
import com.talviria.qadx.databinding.ActivityCurriculumListBinding;
import com.talviria.qadx.model.Category;
import com.talviria.qadx.model.CommonData;
import com.talviria.qadx.model.Curriculum;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.skeleton.RecyclerViewSkeletonScreen;
import com.talviria.qadx.skeleton.Skeleton;
import com.talviria.qadx.ui.popup.PopupCurriculumCategory;
import com.talviria.qadx.ui.view.adapter.MBaseAdapter;
import com.talviria.qadx.ui.view.adapter.MViewHolder;
import com.talviria.qadx.ui.view.decoration.MColorDrawable;
import com.talviria.qadx.ui.view.decoration.MDividerItemDecoration;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.DisplayUtil;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.Tips;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CurriculumListActivity extends BaseActivityV2 implements OnRefreshLoadMoreListener {
    /**
     * Number of courses requested per page; onLoadMore also uses it to work out the next page
     * number from the current item count.
     */
    private static final int PAGE_SIZE = 10;

    AppCompatTextView mTvSort;
    AppCompatTextView mTvCategory;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    ConstraintLayout mTitleLayout;

    private final String[] mSortArray = {"综合排序", "最新", "最热"};
    private List<Category> mCategoryList;
    private PopupCurriculumCategory mPopupCurriculumCategory;
    private ListPopupWindow mCurriculumSortPopup;
    private BaseDelegateMultiAdapter<Curriculum, BaseViewHolder> mCurriculumAdapter;
    /**
     * 1-based page sent as startPage; onRefresh resets it to 1 and onLoadMore recomputes it before
     * each request.
     */
    private int mCurrentPage = 1;
    /**
     * Category id from the launch intent, or -1 when none was passed; getCategoryData matches it
     * against the loaded categories to label the category button.
     */
    private int mSourceId;
    /**
     * Sort mode sent as "type"; the sort popup sets it to the chosen position plus one.
     */
    private int sort = 1;

    /**
     * Category used to filter requests; null or id -1 means no cateId is sent, so every category
     * is listed.
     */
    private Category mSelectedCategory;

    private RecyclerViewSkeletonScreen mSkeletonScreen;
    /**
     * Wall-clock time in milliseconds when the skeleton appeared, used by hideSkeleton to enforce
     * the minimum display time.
     */
    private long mSkeletonShowTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra yields -1, which leaves mSelectedCategory null so the first request is
        // unfiltered.
        mSourceId = getIntent().getIntExtra("sourceId", -1);
        if (mSourceId != -1) {
            // Only the id is filled in, which is all getCourseList and the selection listener read
            // from it.
            mSelectedCategory = new Category();
            mSelectedCategory.setId(mSourceId);
        }

        // 获取课程分类数据
        getCategoryData();

        // Called directly rather than through autoRefresh, so page one is requested without the
        // pull-down animation.
        onRefresh(mRefreshLayout);

        // The skeleton goes up after the request is started; the response is delivered on the main
        // thread, so it cannot arrive before the skeleton is shown.
        showSkeleton();

        tryToSwitch();
    }

    private void tryToSwitch() {

        // The flag is first set to 1 with apply(), then overwritten with the server value once the
        // request succeeds, so 1 is what readers see until then or if the request fails.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("tryToSwitch", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("tryToSwitch", 1);
        editor.apply();

        addDisposable(RetrofitService.getNetService().getTryToSwitch(2).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 200) {
                        editor.putInt("tryToSwitch", response.getData());
                        // The same editor is reused inside the callback; commit() writes
                        // synchronously on the main thread. Request errors are only printed.
                        editor.commit();
                    } else {
                        showBindToast(response.getErrorInfo());
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    public void initViewBinding() {
        ActivityCurriculumListBinding binding = ActivityCurriculumListBinding.inflate(getLayoutInflater(), mContainer, true);
        mTitleLayout = binding.titleLayout;
        mTvSort = binding.tvSort;
        mTvSort.setOnClickListener(this);
        mTvCategory = binding.tvCategory;
        mTvCategory.setOnClickListener(this);
        mRefreshLayout = binding.refreshLayout;
        mRecyclerView = binding.recyclerView;
    }

    @Override
    protected void initViews() {
        mTopBarDivider.setVisibility(View.VISIBLE);

        mTvSort.setText(mSortArray[0]);
        // The tags hold a Boolean meaning "popup is open"; onClick casts them straight to boolean,
        // so they must be set here before any click.
        mTvSort.setTag(false);
        mTvCategory.setText(getString(R.string.all_curriculum));
        mTvCategory.setTag(false);

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more stays off while the list does not fill the screen, so a short first page does
        // not immediately trigger onLoadMore.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        MDividerItemDecoration dividerItemDecoration = new MDividerItemDecoration(getContext());
        MColorDrawable drawable = new MColorDrawable(CompatHelper.getColor(R.color.gray_999999));
        drawable.setIntrinsicWidth(1).setIntrinsicHeight(1);
        dividerItemDecoration.setDrawable(drawable);
        // A 1 by 1 pixel gray drawable, also drawn after the last item.
        dividerItemDecoration.setShowLast(true);
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        (mCurriculumAdapter = new BaseDelegateMultiAdapter<Curriculum, BaseViewHolder>() {
            {
                // 添加不同Item类型的规则
                setMultiTypeDelegate(new BaseMultiTypeDelegate<Curriculum>() {
                    @Override
                    public int getItemType(List<? extends Curriculum> list, int position) {
                        // TextUtils.equals tolerates a null course type, which falls through to
                        // type 0.
                        if (TextUtils.equals(list.get(position).getCourseType(), "1")) {
                            // Type 1 uses the item_list_curriculum_h layout; every other value
                            // uses item_list_curriculum.
                            return 1;
                        }
                        return 0;
                    }
                });
                // 为每个Type指定加载的Layout
                getMultiTypeDelegate().addItemType(0, R.layout.item_list_curriculum);
                getMultiTypeDelegate().addItemType(1, R.layout.item_list_curriculum_h);
            }

            @Override
            protected void convert(BaseViewHolder baseViewHolder, Curriculum curriculum) {
                ImageLoaderKt.loadImageSameCorners(baseViewHolder.getView(R.id.iv_icon), curriculum.getCoverImage(), 5);
                // An empty subtitle is replaced by a fixed placeholder text so the description row
                // is never blank.
                baseViewHolder.setText(R.id.tv_name, curriculum.getName())
                        .setText(R.id.tv_desc, CompatHelper.isEmpty(curriculum.getSubName()) ? "该课程暂无副标题" : curriculum.getSubName())
                        .setText(R.id.tv_category, curriculum.getCateName());
            }
        }).setOnItemClickListener((adapter, view, position) -> {
            CurriculumDetailsActivity.actionStart(getContext(), mCurriculumAdapter.getItem(position), 1);
        });
        mRecyclerView.setAdapter(mCurriculumAdapter);
    }


    private void showSkeleton() {
        // Pull-to-refresh is disabled while the skeleton is shown and re-enabled only when it is
        // actually hidden.
        mRefreshLayout.setEnableRefresh(false);
        mSkeletonScreen = Skeleton.bind(mRecyclerView)
                .adapter(mCurriculumAdapter)
                .shimmer(true)
                .shimmerMode(0)
                .angle(15)
                .frozen(true)
                .duration(1000)
                .count(10)
                .load(R.layout.item_list_curriculum_skeleton)
                .show();
        mSkeletonShowTime = System.currentTimeMillis();
    }

    /**
     * Keeps the skeleton visible for more than one second: if shown at t=0 and the response
     * arrives at t=300, a 700 ms timer calls this method again at about t=1000, and it hides once
     * strictly more than 1000 ms have passed. Once mSkeletonScreen is null, later calls do
     * nothing.
     */
    private void hideSkeleton() {
        if (mSkeletonScreen != null) {
            long nowTime = System.currentTimeMillis();
            if (nowTime - mSkeletonShowTime > 1000) {
                mRefreshLayout.setEnableRefresh(true);
                mSkeletonScreen.hide();
                mSkeletonScreen = null;
            } else {
                addDisposable(Observable.timer(mSkeletonShowTime + 1000 - nowTime, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> hideSkeleton()));
            }
        }
    }

    private void getCategoryData() {
        Map<String, Object> map = new HashMap<>();
        // A pageSize of -1 is sent for the category request, with no page number.
        map.put("pageSize", -1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        // Non-200 responses and errors leave mCategoryList unchanged, apart from the error being
        // printed.
        addDisposable(RetrofitService.getNetService().getCurriculumCategoryList(body).observeOn(AndroidSchedulers.mainThread()).subscribe(dataCategory -> {
            if (dataCategory.getStatusCode() == 200) {
                SparseArrayCompat<SparseArrayCompat<Category>> categoryMap = recapitalizeCategoryData(dataCategory.getData());
                // The existing list is cleared and refilled rather than replaced, so it stays the
                // same object that onClick hands to the category popup.
                if (mCategoryList == null) {
                    mCategoryList = new ArrayList<>();
                } else {
                    mCategoryList.clear();
                }
                // Only level-1 categories go into the popup list; deeper levels are reached
                // through each parent's child list built by recapitalizeCategoryData.
                SparseArrayCompat<Category> categoryLevel1 = categoryMap.get(1);
                if (categoryLevel1 != null) {
                    for (int i = 0; i < categoryLevel1.size(); i++) {
                        Category category = categoryLevel1.valueAt(i);
                        // When the launch id matches a top-level category, the button shows that
                        // category's name in place of the default label.
                        if (mSourceId == category.getId()) {
                            mTvCategory.setText(category.getName());
                        }
                        mCategoryList.add(category);
                    }
                }
            }
        }, Throwable::printStackTrace));
    }


    /**
     * 课程分类按层级分类
     */
    private SparseArrayCompat<SparseArrayCompat<Category>> recapitalizeCategoryData(CommonData<Category> dataCategory) {
        // Builds a map of level to (id to category). SparseArrayCompat keeps keys sorted, so
        // valueAt walks each level in ascending id order, and a repeated id within one level keeps
        // only its last category.
        SparseArrayCompat<SparseArrayCompat<Category>> categoryMap = new SparseArrayCompat<>();
        for (int i = 0; i < dataCategory.getList().size(); i++) {
            Category category = dataCategory.getList().get(i);
            int level = category.getLevel();
            SparseArrayCompat<Category> categoryLevel = categoryMap.get(level);
            if (categoryLevel == null) {
                categoryLevel = new SparseArrayCompat<>();
            }
            categoryLevel.put(category.getId(), category);
            categoryMap.put(level, categoryLevel);
        }

        // Links each level i+1 to its parents in level i. This assumes levels are numbered 1 to n
        // without gaps: with levels 1, 2 and 3 the size is 3, so i runs 1 and 2 and links 2 to 1
        // and 3 to 2.
        for (int i = 1; i < categoryMap.size(); i++) {
            SparseArrayCompat<Category> categoryLevel = categoryMap.get(i);
            SparseArrayCompat<Category> categoryNextLevel = categoryMap.get(i + 1);
            if (categoryNextLevel == null) {
                continue;
            }
            for (int j = 0; j < categoryNextLevel.size(); j++) {
                Category category = categoryNextLevel.valueAt(j);
                if (categoryLevel == null) {
                    continue;
                }
                Category parentCategory = categoryLevel.get(category.getParentId());
                // A category whose parentId is not found in the level above is left out of every
                // child list.
                if (parentCategory == null) {
                    continue;
                }
                List<Category> childList = parentCategory.getChildList();
                if (childList == null) {
                    childList = new ArrayList<>();
                }
                childList.add(category);
                parentCategory.setChildList(childList);
            }
        }

        return categoryMap;
    }


    /**
     * Pass -1 as sourceId to open the list with no preselected category.
     */
    public static void actionStart(Context context, int sourceId) {
        Intent intent = new Intent(context, CurriculumListActivity.class);
        intent.putExtra("sourceId", sourceId);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each button closes the other popup first, so at most one is open; tapping a button whose
        // popup is already open only closes it.
        if (view.getId() == R.id.tv_sort) {
            if ((boolean) mTvCategory.getTag()) {
                mPopupCurriculumCategory.dismiss();
            }
            if ((boolean) mTvSort.getTag()) {
                mCurriculumSortPopup.dismiss();
            } else {
                mCurriculumSortPopup = getCurriculumSortPopup(mTvSort, mSortArray);
                // The list view inside a ListPopupWindow only exists after show(), so styling has
                // to come after this call.
                mCurriculumSortPopup.show();
                updateCurriculumSortPopupUI(mCurriculumSortPopup);
                afterShowPopup(mTvSort);
            }
        } else if (view.getId() == R.id.tv_category) {
            if ((boolean) mTvSort.getTag()) {
                mCurriculumSortPopup.dismiss();
            }
            if ((boolean) mTvCategory.getTag()) {
                mPopupCurriculumCategory.dismiss();
            } else {
                // Categories may not have loaded yet; an empty list is passed, and getCategoryData
                // later fills this same instance.
                if (mCategoryList == null) {
                    mCategoryList = new ArrayList<>();
                }
                mPopupCurriculumCategory = getPopupCurriculumCategory(mTvCategory, mCategoryList, mSourceId);
                mPopupCurriculumCategory.showAsDropDown(mTitleLayout, 0, 0, Gravity.BOTTOM);
                afterShowPopup(mTvCategory);
            }
        }
    }

    private PopupCurriculumCategory getPopupCurriculumCategory(TextView textView, List<Category> entries, int sourceId) {
        // The popup is built once. The textView and sourceId captured here come from the first
        // call and are kept for later opens.
        if (mPopupCurriculumCategory == null) {
            mPopupCurriculumCategory = new PopupCurriculumCategory(getContext(), R.layout.item_list_curriculum_sort, entries, sourceId);
            mPopupCurriculumCategory.setOnCategorySelectedListener(category -> {
                // A refresh happens only when the chosen id differs from the current selection;
                // with no selection yet, any choice, including id -1, refreshes.
                if (mSelectedCategory == null || mSelectedCategory.getId() != category.getId()) {
                    if (category.getId() == -1) {
                        // Id -1 stands for "all", so the button shows the popup's default string
                        // instead of a category name.
                        textView.setText(mPopupCurriculumCategory.mDefaultStr);
                    } else {
                        textView.setText(category.getName());
                    }
                    mSelectedCategory = category;
                    // autoRefresh goes through onRefresh, which resets the page to 1 and requests
                    // with the new category.
                    mRefreshLayout.autoRefresh();
                }
            });
            mPopupCurriculumCategory.setOnDismissListener(() -> {
                afterDismissPopup(textView);
            });
        }
        return mPopupCurriculumCategory;
    }

    /**
     * Clears the open flag read by onClick and restores the normal text color.
     */
    private void afterDismissPopup(TextView textView) {
        textView.setTag(false);
        textView.setTextColor(CompatHelper.getColor(R.color.black_303133));
    }

    /**
     * Marks the button's popup as open and highlights its text.
     */
    private void afterShowPopup(TextView textView) {
        textView.setTag(true);
        textView.setTextColor(CompatHelper.getColor(R.color.red_ff4500));
    }


    private void updateCurriculumSortPopupUI(ListPopupWindow listPopupWindow) {
        ListView listView = listPopupWindow.getListView();
        if (listView != null) {
            ((ViewGroup) listView.getParent()).setBackgroundColor(CompatHelper.getColor(R.color.white_ffffff));
            ((ViewGroup) listView.getParent()).setElevation(0f);
            listView.setVerticalScrollBarEnabled(false);
            listView.setDivider(ContextCompat.getDrawable(getContext(), R.drawable.default_divider));
            listView.setSelector(new ColorDrawable(CompatHelper.getColor(R.color.transparent)));
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
            layoutParams.setMarginStart(DisplayUtil.dip2px(16));
            layoutParams.setMarginEnd(DisplayUtil.dip2px2(16));
            listView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Built once and reused. The initial highlight is the index of the button's current text in
     * entries; for the first label that is 0.
     */
    private ListPopupWindow getCurriculumSortPopup(TextView textView, String[] entries) {
        if (mCurriculumSortPopup == null) {
            mCurriculumSortPopup = new ListPopupWindow(getContext());
            SortAdapter adapter = new SortAdapter(getContext(), R.layout.item_list_curriculum_sort, Arrays.asList(entries));
            adapter.setSelectPos(Arrays.asList(entries).indexOf(textView.getText().toString().trim()));
            mCurriculumSortPopup.setAdapter(adapter);
            mCurriculumSortPopup.setWidth(ListPopupWindow.MATCH_PARENT);
            mCurriculumSortPopup.setHeight(ListPopupWindow.WRAP_CONTENT);
            mCurriculumSortPopup.setAnimationStyle(R.style.PortraitPoPupWindow);
            mCurriculumSortPopup.setAnchorView(mTitleLayout);
            // Modal so that an outside tap dismisses the popup without reaching the views beneath
            // it.
            mCurriculumSortPopup.setModal(true);
            // Semi-transparent black behind the list dims the content underneath.
            mCurriculumSortPopup.setBackgroundDrawable(new ColorDrawable(0x50000000));
            mCurriculumSortPopup.setOnItemClickListener((parent, view, position, id) -> {
                adapter.setSelectPos(position);
                adapter.notifyDataSetChanged();
                mCurriculumSortPopup.dismiss();
                // The 1-based list position becomes the "type" sent with every course request, as the
                // first entry's initial 1.
                sort = position + 1;
                mRefreshLayout.autoRefresh();
            });
            mCurriculumSortPopup.setOnDismissListener(() -> {
                // On every dismiss the button text is reset to the highlighted entry, which keeps
                // the label matching the stored sort.
                textView.setText(entries[adapter.getSelectPos()]);
                afterDismissPopup(textView);
            });

        }
        return mCurriculumSortPopup;
    }

    private void getCourseList(Category category) {
        Map<String, Object> map = new HashMap<>();
        // The JSON body always carries page, page size, listType 0 and the sort mode; cateId is
        // added only for a real category.
        map.put("startPage", mCurrentPage);
        map.put("pageSize", PAGE_SIZE);
        map.put("listType", 0);
        map.put("type", sort);
        if (category != null && category.getId() != -1) {
            map.put("cateId", category.getId());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        addDisposable(RetrofitService.getNetService().getCurriculumList(body).observeOn(AndroidSchedulers.mainThread()).subscribe(res -> {
            // Both spinners are stopped before the status is checked, so they end on success,
            // server error and failure alike; load-more finishes after a 1000 ms delay.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore(1000);
            if (res.getStatusCode() == 200) {
                if (res.getData() != null) {
                    // Page one replaces the whole list, and later pages are appended. A 200
                    // response with null data changes nothing.
                    if (mCurrentPage == 1) {
                        mCurriculumAdapter.setList(res.getData().getList());
                    } else {
                        mCurriculumAdapter.addData(res.getData().getList());
                    }
                }
            } else {
                showBindToast(res.getErrorInfo());
            }
            // The skeleton is released on every outcome, including the error branch below.
            hideSkeleton();
        }, throwable -> {
            throwable.printStackTrace();
            Tips.RequestError(getActivity());
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore(1000);
            hideSkeleton();
        }));
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.all_curriculum;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Derives the next page from the item count: 20 items gives 20/10+1 = page 3; 23 items
        // gives 23/10+2 = page 4.
        int listSize = mCurriculumAdapter.getItemCount();
        if (listSize % PAGE_SIZE == 0) {
            mCurrentPage = listSize / PAGE_SIZE + 1;
        } else {
            mCurrentPage = listSize / PAGE_SIZE + 2;
        }
        getCourseList(mSelectedCategory);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Always restarts from page one so the response replaces the list instead of appending to
        // it.
        mCurrentPage = 1;
        getCourseList(mSelectedCategory);
    }


    private static class SortAdapter extends MBaseAdapter<String> {
        /**
         * -1 highlights no row; getCurriculumSortPopup sets it from the button text before first
         * display.
         */
        private int mSelectPos = -1;

        SortAdapter(Context context, int resType, List<String> entries) {
            super(context, resType, entries);
        }

        int getSelectPos() {
            return mSelectPos;
        }

        void setSelectPos(int selectPos) {
            mSelectPos = selectPos;
        }

        @Override
        public void convert(int position, MViewHolder holder, String entry) {
            TextView textView = (TextView) holder.getView(R.id.text_view);
            textView.setText(entry);
            // Only the selected row is drawn in the highlight color; every other row is drawn in
            // the normal text color.
            if (position == mSelectPos) {
                textView.setTextColor(CompatHelper.getColor(R.color.red_ff4500));
            } else {
                textView.setTextColor(CompatHelper.getColor(R.color.black_303133));
            }
        }
    }
}

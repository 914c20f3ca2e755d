/*
 * Shows a paged list of recommended masters and lets the user narrow it with three dropdown
 * filters: unit, industry, and a professional field under the chosen industry. initViews starts
 * the unit and industry lookups and the first page load. Each lookup fills its list, puts an "all"
 * entry at the top, and only then wires its filter's click listener. Each popup is built lazily,
 * and its dismiss listener writes the chosen id into mOrgId, industry or industryId, resets pageNo
 * to 1 and calls getMasterList. That call posts the current filters as JSON and then replaces or
 * appends adapter rows. Changing the industry rebuilds mProfessional from the full industry data
 * and drops the professional popup so that it is built again.
 */
package com.talviria.qadx.ui.activity.greatmaster.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseFragmentV3;
import com.talviria.qadx.databinding.FragmentRecommendBinding;
import com.talviria.qadx.model.RecommendedMaster;
import com.talviria.qadx.modelkt.IndustBean;
import com.talviria.qadx.modelkt.UnitBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.activity.greatmaster.LntroductionOfTheMasterActivity;
import com.talviria.qadx.ui.view.adapter.MBaseAdapter;
import com.talviria.qadx.ui.view.adapter.MViewHolder;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.DisplayUtil;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The fragment is its own refresh listener: pull-to-refresh reloads page 1 and load-more asks for
 * the next page, both through getMasterList with the current filters.
 */
public class RecommendFragment extends BaseFragmentV3<FragmentRecommendBinding> implements OnRefreshLoadMoreListener {
    public GridLayoutManager mLayoutManager;

    /**
     * The 1-based page last asked for. onLoadMore raises it before the request is sent, and a
     * failed load-more lowers it again.
     */
    private int pageNo = 1;
    private BaseQuickAdapter<RecommendedMaster.ListBean, BaseViewHolder> mOreAdapter;

    /**
     * Rows of the industry popup: an "all industries" placeholder followed by only the level-1
     * entries of the industry response.
     */
    private final List<IndustBean> mSortArray = new ArrayList<>();
    /**
     * The whole industry response, all levels, kept so that children of a chosen industry can be
     * found by parentId. It is replaced on each response rather than filled.
     */
    private List<IndustBean> mIndustryProfessional = new ArrayList<>();
    /**
     * Rows of the professional popup. It is always cleared and refilled in place so that the popup
     * adapter, which holds this same list object, sees the new rows.
     */
    private final List<IndustBean> mProfessional = new ArrayList<>();
    /**
     * Rows of the unit popup: an "all units" placeholder followed by the units from the response.
     */
    private final List<UnitBean> unit = new ArrayList<>();

    /**
     * Filter ids sent by getMasterList. industryId holds the chosen professional field, industry
     * the chosen industry, and mOrgId the unit. While industryId is 0 the request sends industry
     * in its place.
     */
    private int industryId = 0, industry = 0, mOrgId = 0;

    private ListPopupWindow mCurriculumSortPopup; //行业
    private ListPopupWindow mCurriculumSortPopupProfessional; //专业
    private ListPopupWindow mCurriculumSortPopupUnit; //单位


    @Override
    protected void initViews(View rootView) {

        // Both lookups are asynchronous, so the unit and industry buttons only get their click
        // listeners once the responses come back.
        getUnitData();
        getIndustryData();

        // A span count of 1 makes the grid act as a plain single-column vertical list.
        mLayoutManager = new GridLayoutManager(getActivity(), 1);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        getBinding().recyclerView.setLayoutManager(mLayoutManager);

        mOreAdapter = new BaseQuickAdapter<RecommendedMaster.ListBean, BaseViewHolder>(R.layout.master_data_single) {
            @Override
            protected void convert(BaseViewHolder helper, RecommendedMaster.ListBean item) {
                TextView introduction = helper.getView(R.id.introduction);//简介
                TextView name = helper.getView(R.id.name);//名字
                TextView lecturer_title = helper.getView(R.id.lecturer_title);//职称
                TextView industry_name = helper.getView(R.id.industry_name);//所属行业
                ImageView head_portrait = helper.getView(R.id.head_portrait);//头像
                ImageLoaderKt.loadImageCircle(head_portrait, item.getHeadPhoto());
                introduction.setText(item.getBriefIntroduce());
                name.setText(item.getName());
                // INVISIBLE rather than GONE keeps the row's layout the same whether or not an
                // industry name is present.
                if (item.getIndustryName().length() > 0) {
                    industry_name.setText(item.getIndustryName());
                    industry_name.setVisibility(View.VISIBLE);
                } else {
                    industry_name.setVisibility(View.INVISIBLE);
                }
                // Tapping a row opens the master's detail screen. Both ids are passed as strings,
                // along with the industry and expertise names.
                helper.getView(R.id.whole_article).setOnClickListener(view -> {
                    Intent intent = new Intent(getContext(), LntroductionOfTheMasterActivity.class);
                    intent.putExtra("relationId", String.valueOf(item.getId()));
                    intent.putExtra("userId", String.valueOf(item.getUserId()));
                    intent.putExtra("industryName", item.getIndustryName());
                    intent.putExtra("expertiseName", item.getExpertiseName());
                    startActivity(intent);
                });
            }
        };
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more is not triggered while the rows don't yet fill the screen.
        getBinding().refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        View emptyView = View.inflate(getContext(), R.layout.empty_layout, null);
        emptyView.setVisibility(View.VISIBLE);
        // The adapter shows this view whenever it holds no rows, for example after page 1 comes
        // back empty.
        mOreAdapter.setEmptyView(emptyView);
        getBinding().recyclerView.setAdapter(mOreAdapter);

        // The first load uses page 1 with every filter id still 0.
        getMasterList(pageNo);


        /*专业*/
        getBinding().professional.setOnClickListener(view -> {
            // Until an industry has been picked, mProfessional is empty, so this adds only the
            // placeholder and the popup offers just "all professions".
            if (mProfessional.size() == 0) {
                IndustBean object = new IndustBean(0, 0, "全部专业", 1, 0);
                mProfessional.add(0, object);
            }
            // The popup is built on first use and again after each industry change. Later calls
            // reuse it with the text view and list from the call that built it. Contents change
            // because mProfessional is cleared and refilled in place,
            // never reassigned.
            mCurriculumSortPopupProfessional = getCurriculumSortPopupProfessional(getBinding().professional, mProfessional);
            // show() must come before the restyle, because the popup only has a list view once it
            // is showing.
            mCurriculumSortPopupProfessional.show();
            updateCurriculumSortPopupUI(mCurriculumSortPopupProfessional);
            afterShowPopup(getBinding().professional);
        });

    }

    /**
     * The parameter shadows the field. The callbacks below use the parameter, that is the page
     * this request asked for, even if the field has moved on since.
     */
    private void getMasterList(int pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", 20);
        map.put("requestType", 1);
        map.put("isMaster", 1);
        map.put("orgId", mOrgId); //单位
        // Worked example: with industry 5 chosen and no professional field, industryId is 0 and 5
        // is sent. After picking professional id 12, 12 is sent instead.
        if (this.industryId == 0) {
            map.put("industryId", this.industry); //行业
        } else {
            map.put("industryId", this.industryId);//专业
        }
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // views can be touched.
        addDisposable(RetrofitService.getNetService().getMasterList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Both are finished because either a refresh or a load-more may be in
                    // progress, and the layout keeps spinning until told to stop.
                    getBinding().refreshLayout.finishRefresh();
                    getBinding().refreshLayout.finishLoadMore();
                    if (response.getStatusCode() == 200) {
                        if (response.getData() != null) {
                            // Page 1 replaces every row, for a refresh or a filter change, while
                            // later pages are appended. A null data field leaves the rows as they
                            // are.
                            if (pageNo == 1) {
                                mOreAdapter.setList(response.getData().getList());
                            } else {
                                mOreAdapter.addData(response.getData().getList());
                            }
                        }
                    } else {
                        // A non-200 status shows the server's error text and leaves the rows and
                        // pageNo unchanged.
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    getBinding().refreshLayout.finishRefresh();
                    getBinding().refreshLayout.finishLoadMore();
                    // A failed load-more rolls pageNo back so the same page is requested again.
                    if (pageNo > 1 && this.pageNo == pageNo) {
                        this.pageNo = pageNo - 1;
                    }
                    Tips.RequestError(getActivity());
                    throwable.printStackTrace();
                }));
    }

    //获取单位数据
    private void getUnitData() {
        addDisposable(RetrofitService.getNetService().getUnitData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 200) {
                        // A placeholder is put at index 0 on each successful response, ahead of
                        // the units that follow it.
                        UnitBean unitBean = new UnitBean(0, "全部单位");
                        unit.add(0, unitBean);
                        unit.addAll(response.getData());
                        // The listener is attached only after a 200 response, so the unit filter
                        // cannot open until the unit data exists.
                        getBinding().orgId.setOnClickListener(view -> {
                            mCurriculumSortPopupUnit = getCurriculumSortPopupUnit(getBinding().orgId, unit);
                            mCurriculumSortPopupUnit.show();
                            updateCurriculumSortPopupUI(mCurriculumSortPopupUnit);
                            afterShowPopup(getBinding().orgId);
                        });

                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    //获取行业数据
    private void getIndustryData() {
        addDisposable(RetrofitService.getNetService().getIndustryData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The full list is kept for building professional lists later, while only
                    // level-1 entries go into the industry popup below.
                    mIndustryProfessional = response.getData();
                    IndustBean industBean = new IndustBean(0, 0, "全部行业", 1, 0);
                    mSortArray.add(0, industBean);
                    for (int i = 0; i < response.getData().size(); i++) {
                        if (response.getData().get(i).getLevel() == 1) {
                            mSortArray.add(response.getData().get(i));
                        }
                    }

                    /*行业*/
                    getBinding().industryId.setOnClickListener(view -> {
                        mCurriculumSortPopup = getCurriculumSortPopup(getBinding().industryId, mSortArray);
                        mCurriculumSortPopup.show();
                        updateCurriculumSortPopupUI(mCurriculumSortPopup);
                        afterShowPopup(getBinding().industryId);
                    });

                }, throwable -> {
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is raised before the request, and getMasterList's error path lowers it
        // if this page fails.
        pageNo = pageNo + 1;
        getMasterList(pageNo);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always restarts at page 1 with the current filters, so the response replaces
        // every row.
        pageNo = 1;
        getMasterList(pageNo);
    }


    /**
     * A tag of false marks the filter as closed, and its text goes back to the default black.
     */
    private void afterDismissPopup(TextView textView) {
        textView.setTag(false);
        textView.setTextColor(CompatHelper.getColor(R.color.black_303133));
    }

    /**
     * A tag of true marks the filter as open, and its text turns blue while the popup shows.
     */
    private void afterShowPopup(TextView textView) {
        textView.setTag(true);
        textView.setTextColor(CompatHelper.getColor(R.color.blue_409eff));
    }

    /**
     * Restyles a popup's list after show(). ListPopupWindow exposes its list view only while
     * showing, hence the null check. It gives the container a white background with no elevation
     * shadow, hides the scrollbar, sets the divider, clears the press highlight and indents the
     * list 16dp on each side.
     */
    private void updateCurriculumSortPopupUI(final ListPopupWindow popup) {
        ListView listView = popup.getListView();
        if (null != listView) {
            ViewGroup parent = (ViewGroup) listView.getParent();
            parent.setBackgroundColor(CompatHelper.getColor(R.color.white_ffffff));
            parent.setElevation(0);//去除阴影
            listView.setVerticalScrollBarEnabled(false);
            listView.setDivider(ContextCompat.getDrawable(getContext(), R.drawable.default_divider));
            listView.setSelector(new ColorDrawable(CompatHelper.getColor(R.color.transparent)));
            ViewGroup.MarginLayoutParams linearLayoutParams = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
            linearLayoutParams.setMarginStart(DisplayUtil.dip2px(16));
            linearLayoutParams.setMarginEnd(DisplayUtil.dip2px2(16));
            listView.setLayoutParams(linearLayoutParams);
        }
    }

    /*专业*/
    private ListPopupWindow getCurriculumSortPopupProfessional(final TextView textView, List<IndustBean> list2) {
        // Created lazily on the first click. The adapter, text view and list captured here stay
        // until the next industry change.
        if (mCurriculumSortPopupProfessional == null) {
            mCurriculumSortPopupProfessional = new ListPopupWindow(getContext());
            final SortAdapterProfessional adapter = new SortAdapterProfessional(getContext(), R.layout.item_list_curriculum_sort, list2);
            adapter.setSelectPos(Arrays.asList(list2).indexOf(textView.getText().toString().trim()));
            mCurriculumSortPopupProfessional.setAdapter(adapter);
            // Full width, 216dp tall, placed under chooseType, and modal so that a tap outside
            // closes it, over a translucent dark background.
            mCurriculumSortPopupProfessional.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mCurriculumSortPopupProfessional.setHeight(DisplayUtil.dip2px2(216));
            mCurriculumSortPopupProfessional.setAnimationStyle(R.style.PortraitPoPupWindow);
            mCurriculumSortPopupProfessional.setAnchorView(getBinding().chooseType  /*控件底部检测*/);
            mCurriculumSortPopupProfessional.setModal(true);
            mCurriculumSortPopupProfessional.setBackgroundDrawable(new ColorDrawable(0x50000000));

            //列表item点击事件，文字颜色变化，popupWindow 消失
            mCurriculumSortPopupProfessional.setOnItemClickListener((parent, view, position, id) -> {
                // An item click only records the pick and closes the popup; the dismiss listener
                // then applies it.
                adapter.setSelectPos(position);
                adapter.notifyDataSetChanged();
                mCurriculumSortPopupProfessional.dismiss();
            });
            //关闭时应用所选项并刷新列表
            mCurriculumSortPopupProfessional.setOnDismissListener(() -> {
                // Dismiss fires on any close. So once a row has been picked, closing the popup
                // again without a new pick still reloads page 1 with the same choice.
                if (adapter.getSelectPos() != -1) {
                    textView.setText(list2.get(adapter.getSelectPos()).getIndustryName());
                    afterDismissPopup(textView);
                    pageNo = 1;
                    // A non-zero professional id makes getMasterList send it in place of the
                    // industry id.
                    industryId = list2.get(adapter.getSelectPos()).getId();
                    getMasterList(pageNo);
                }
            });
        }
        return mCurriculumSortPopupProfessional;
    }

    /*行业*/
    private ListPopupWindow getCurriculumSortPopup(final TextView textView, List<IndustBean> list2) {
        // The industry popup is never reset, so it keeps the adapter built over mSortArray on its
        // first click.
        if (mCurriculumSortPopup == null) {
            mCurriculumSortPopup = new ListPopupWindow(getContext());
            final SortAdapterIndustry adapter = new SortAdapterIndustry(getContext(), R.layout.item_list_curriculum_sort, list2);
            adapter.setSelectPos(Arrays.asList(list2).indexOf(textView.getText().toString().trim()));
            mCurriculumSortPopup.setAdapter(adapter);
            mCurriculumSortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mCurriculumSortPopup.setHeight(DisplayUtil.dip2px2(216));
            mCurriculumSortPopup.setAnimationStyle(R.style.PortraitPoPupWindow);
            mCurriculumSortPopup.setAnchorView(getBinding().chooseType  /*控件底部检测*/);
            mCurriculumSortPopup.setModal(true);
            mCurriculumSortPopup.setBackgroundDrawable(new ColorDrawable(0x50000000));

            //列表item点击事件，文字颜色变化，popupWindow 消失
            mCurriculumSortPopup.setOnItemClickListener((parent, view, position, id) -> {
                adapter.setSelectPos(position);
                adapter.notifyDataSetChanged();
                mCurriculumSortPopup.dismiss();
            });
            //关闭时应用所选项，重建专业列表并刷新列表
            mCurriculumSortPopup.setOnDismissListener(() -> {
                // -1 means nothing has been picked yet, so closing the popup then changes no
                // filter and sends no request.
                if (adapter.getSelectPos() != -1) {
                    textView.setText(list2.get(adapter.getSelectPos()).getIndustryName());
                    afterDismissPopup(textView);
                    pageNo = 1;
                    // mProfessional is rebuilt in place: the placeholder first, then every entry
                    // whose parentId equals the chosen industry's id. For example, choosing
                    // industry 5 keeps each entry with parentId 5.
                    mProfessional.clear();
                    IndustBean object = new IndustBean(0, 0, "全部专业", 1, 0);
                    mProfessional.add(0, object);
                    for (int i = 0; i < mIndustryProfessional.size(); i++) {
                        if (list2.get(adapter.getSelectPos()).getId() == mIndustryProfessional.get(i).getParentId()) {
                            mProfessional.add(mIndustryProfessional.get(i));
                        }
                    }
                    // Clearing the field makes the next professional click build a fresh popup and
                    // adapter with no highlighted row and a new dismiss listener.
                    mCurriculumSortPopupProfessional = null;
                    getBinding().professional.setText("全部专业");
                    // The professional filter goes back to "all" so that the request falls back to
                    // the newly chosen industry id.
                    industryId = 0;
                    industry = list2.get(adapter.getSelectPos()).getId();
                    getMasterList(pageNo);
                }
            });
        }
        return mCurriculumSortPopup;
    }


    /*单位*/
    private ListPopupWindow getCurriculumSortPopupUnit(final TextView textView, List<UnitBean> list2) {
        // Built on the first unit click and then reused, so its adapter always works over the unit
        // list.
        if (mCurriculumSortPopupUnit == null) {
            mCurriculumSortPopupUnit = new ListPopupWindow(getContext());
            final SortAdapterUnit adapter = new SortAdapterUnit(getContext(), R.layout.item_list_curriculum_sort, list2);
            adapter.setSelectPos(Collections.singletonList(list2).indexOf(textView.getText().toString().trim()));
            mCurriculumSortPopupUnit.setAdapter(adapter);
            mCurriculumSortPopupUnit.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mCurriculumSortPopupUnit.setHeight(DisplayUtil.dip2px2(216));
            mCurriculumSortPopupUnit.setAnimationStyle(R.style.PortraitPoPupWindow);
            mCurriculumSortPopupUnit.setAnchorView(getBinding().chooseType  /*控件底部检测*/);
            mCurriculumSortPopupUnit.setModal(true);
            mCurriculumSortPopupUnit.setBackgroundDrawable(new ColorDrawable(0x50000000));

            //列表item点击事件，文字颜色变化，popupWindow 消失
            mCurriculumSortPopupUnit.setOnItemClickListener((parent, view, position, id) -> {
                adapter.setSelectPos(position);
                adapter.notifyDataSetChanged();
                mCurriculumSortPopupUnit.dismiss();
            });
            //关闭时应用所选项并刷新列表
            mCurriculumSortPopupUnit.setOnDismissListener(() -> {
                // As with the other filters, any close after a first pick applies the selected
                // unit again and reloads page 1.
                if (adapter.getSelectPos() != -1) {
                    textView.setText(list2.get(adapter.getSelectPos()).getName());
                    afterDismissPopup(textView);
                    pageNo = 1;
                    // The unit id goes into the orgId field of every following request, including
                    // refreshes and load-mores.
                    mOrgId = list2.get(adapter.getSelectPos()).getId();
                    getMasterList(pageNo);
                }
            });
        }
        return mCurriculumSortPopupUnit;
    }


    //专业数据适配器
    private static class SortAdapterProfessional extends MBaseAdapter<IndustBean> {
        /**
         * -1 means no row is highlighted, and the dismiss listener treats it as no choice made.
         */
        private int mSelectPos = -1;

        SortAdapterProfessional(Context context, int layoutId, List<IndustBean> list) {
            super(context, layoutId, list);
        }

        int getSelectPos() {
            return mSelectPos;
        }

        void setSelectPos(int selectPos) {
            this.mSelectPos = selectPos;
        }

        @Override
        public void convert(int position, MViewHolder holder, IndustBean item) {
            TextView textView = holder.getView(R.id.text_view);
            textView.setText(item.getIndustryName());
            if (position == mSelectPos) {
                textView.setTextColor(CompatHelper.getColor(R.color.blue_409eff));
            } else {
                textView.setTextColor(CompatHelper.getColor(R.color.black_303133));
            }
        }
    }

    //行业数据适配器
    private static class SortAdapterIndustry extends MBaseAdapter<IndustBean> {
        /**
         * -1 means no industry row is highlighted, and the dismiss listener ignores closes until a
         * row is picked.
         */
        private int mSelectPos = -1;

        SortAdapterIndustry(Context context, int layoutId, List<IndustBean> list) {
            super(context, layoutId, list);
        }

        int getSelectPos() {
            return mSelectPos;
        }

        void setSelectPos(int selectPos) {
            this.mSelectPos = selectPos;
        }

        @Override
        public void convert(int position, MViewHolder holder, IndustBean item) {
            TextView textView = holder.getView(R.id.text_view);
            textView.setText(item.getIndustryName());
            if (position == mSelectPos) {
                textView.setTextColor(CompatHelper.getColor(R.color.blue_409eff));
            } else {
                textView.setTextColor(CompatHelper.getColor(R.color.black_303133));
            }
        }
    }

    //单位数据适配器
    private static class SortAdapterUnit extends MBaseAdapter<UnitBean> {
        /**
         * -1 means no unit row is highlighted, and the dismiss listener sends nothing until a row
         * is picked.
         */
        private int mSelectPos = -1;

        SortAdapterUnit(Context context, int layoutId, List<UnitBean> list) {
            super(context, layoutId, list);
        }

        int getSelectPos() {
            return mSelectPos;
        }

        void setSelectPos(int selectPos) {
            this.mSelectPos = selectPos;
        }

        @Override
        public void convert(int position, MViewHolder holder, UnitBean item) {
            TextView textView = holder.getView(R.id.text_view);
            textView.setText(item.getName());
            if (position == mSelectPos) {
                textView.setTextColor(CompatHelper.getColor(R.color.blue_409eff));
            } else {
                textView.setTextColor(CompatHelper.getColor(R.color.black_303133));
            }
        }
    }
}

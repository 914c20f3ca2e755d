/*
 * Shows the safety slogans from a MainFunc1 argument in an auto-scrolling banner on the home page,
 * and again in a second banner inside a PlayDialog. Tapping an inline page moves the dialog banner
 * to the same position, opens the dialog and pauses both this banner and the parent HomeFragment's
 * banner. The close button or a cancel restarts them. When the slogan's open-screen flag is set,
 * the dialog also opens once per calendar day for each user, tracked in SharedPreferences.
 * onCreateView inflates its own layout without calling the superclass, and the list hooks
 * inherited from HomeFuncFragment return null.
 */
package com.talviria.qadx.ui.fragment;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.model.MainFunc1;
import com.talviria.qadx.model.Mission24;
import com.talviria.qadx.ui.adapter.ByLanguageAdapter;
import com.talviria.qadx.ui.adapter.ByLanguageDialogAdapter;
import com.talviria.qadx.ui.view.PlayDialog;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.DisplayUtil;
import com.zhpan.bannerview.BannerViewPager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("FieldCanBeLocal")
public class SloganFragment extends HomeFuncFragment {
    static final String TAG = "SloganFragment";
    /**
     * Inline banner; its page clicks drive the dialog.
     */
    private BannerViewPager<Mission24.SafetySloganListBean, ByLanguageAdapter.BannerViewHolder> mBannerView;
    /**
     * Dialog banner, fed the same list as the inline one so that positions match.
     */
    private BannerViewPager<Mission24.SafetySloganListBean, ByLanguageDialogAdapter.BannerViewHolder> mBannerViewMyDialog;
    private PlayDialog mMyDialog;
    private ImageView cancel;
    /**
     * Parent fragment, assigned in onResume; the dialog and page-click listeners pause and restart
     * its mBannerView.
     */
    HomeFragment homeFragment;
    private RelativeLayout according_to_disappear;
    /**
     * Read from the "data" argument in onCreateView, before initBannerView uses it.
     */
    public MainFunc1 mainFunc1;


    /**
     * Stores the function info as a serializable argument, so requireArguments later finds it
     * under "data".
     */
    static SloganFragment newInstance(MainFunc1 gsonFuncInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", gsonFuncInfo);
        SloganFragment fragment = new SloganFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * These three list hooks return null because this fragment builds its own view and does not
     * use an inherited list.
     */
    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        return null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slogan, container, false);
        according_to_disappear = view.findViewById(R.id.according_to_disappear);

        // requireArguments throws if no arguments were set, so instances need to come from
        // newInstance.
        mainFunc1 = (MainFunc1) requireArguments().getSerializable("data");
        // Must run before the refreshData calls, since it assigns both banner fields and calls
        // create on them.
        initBannerView(view);
        if (mainFunc1 != null) {
            mBannerView.refreshData(mainFunc1.getSlogan().getSafetySloganList());
            mBannerViewMyDialog.refreshData(mainFunc1.getSlogan().getSafetySloganList());
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The parent is captured on resume, before the user can tap a page or close the dialog.
        if (getParentFragment() instanceof HomeFragment) {
            homeFragment = (HomeFragment) getParentFragment();
        }
    }

    private void initBannerView(View view) {
        // Dialog content, inflated without a parent; it holds the close button and the dialog
        // banner.
        View inflate = getLayoutInflater().inflate(R.layout.openingthefigure, null);
        mMyDialog = new PlayDialog(getActivity(), 1000, 0, inflate, R.style.DialogTheme);
        // A cancel, such as back or a tap outside, restarts the inline and parent banners that a
        // page tap or the daily show paused.
        mMyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mBannerView.startLoop();
                mBannerView.setAutoPlay(open);
                homeFragment.mBannerView.startLoop();
            }
        });
        cancel = inflate.findViewById(R.id.cancel);
        // dismiss does not trigger the cancel listener, so this handler restarts both loops
        // itself.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mMyDialog.dismiss();
                mBannerView.startLoop();
                homeFragment.mBannerView.startLoop();
            }
        });
        mBannerViewMyDialog = inflate.findViewById(R.id.mBannerViewMyDialog);
        mBannerView = view.findViewById(R.id.banner_view);
        // The dialog opens on the tapped slogan, and both home banners stop so they don't advance
        // behind the dialog.
        mBannerView.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                mBannerViewMyDialog.setCurrentItem(position);
                mBannerView.stopLoop();
                mMyDialog.show();
                homeFragment.mBannerView.stopLoop();
            }
        });
        // Inline banner: changes page every 3000 ms with a 300 ms scroll, is tied to this
        // fragment's lifecycle, and uses gray and blue indicator slider colours.
        mBannerView.setOrientation(RecyclerView.HORIZONTAL)
                .setAutoPlay(true)
                .setInterval(3000)
                .setScrollDuration(300)
                .setLifecycleRegistry(getLifecycle())
                .setIndicatorStyle(0)
                .setPageStyle(8)
                .setIndicatorSliderRadius(DisplayUtil.dip2px(3f))
                .setIndicatorSliderColor(CompatHelper.getColor(R.color.gray_a1a1a1), CompatHelper.getColor(R.color.blue_409eff))
                .setAdapter(new ByLanguageAdapter(getActivity(), mainFunc1.getSlogan()))
                .create();

        // Same timing and lifecycle as the inline banner, but with indicator style 2 and no page
        // style.
        mBannerViewMyDialog.setOrientation(RecyclerView.HORIZONTAL)
                .setAutoPlay(true)
                .setInterval(3000)
                .setScrollDuration(300)
                .setLifecycleRegistry(getLifecycle())
                .setIndicatorStyle(2)
                .setIndicatorSliderRadius(DisplayUtil.dip2px(3f))
                .setIndicatorSliderColor(CompatHelper.getColor(R.color.gray_a1a1a1), CompatHelper.getColor(R.color.blue_409eff))
                .setAdapter(new ByLanguageDialogAdapter(getActivity()))
                .create();

        // The daily once-per-user dialog is considered only when the open-screen flag is on.
        if (mainFunc1.getSlogan().isOpenScreenStatus()) {
            isTodayFirstShow();
        }
        if (!mainFunc1.getSlogan().isHomePageStatus()) {//首页开关
            according_to_disappear.setVisibility(View.GONE);
        }

    }

    @Override
    protected void seeMore() {

    }

    /**
     * Compares the date stored under "date_<user id>" with today's date in yyyy-MM-dd form. If
     * they differ, it shows the dialog, pauses the inline banner and stores today's date, so later
     * calls on the same day do nothing. A user with no stored date always gets the dialog.
     */
    private void isTodayFirstShow() {
        // Mode 0 is MODE_PRIVATE; the file is shared by all users, who are told apart by the key
        // suffix.
        SharedPreferences SP = getActivity().getSharedPreferences("OpeningTheDaily", 0);
        SharedPreferences.Editor SPEdit = SP.edit();
        int id = BaseApplication.getContext().getDataLogin().getUser().getId();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String date = SP.getString("date_" + id, "");
        try {
            String nowDate = df.format(new Date());
            if (!TextUtils.equals(date, nowDate)) {
                mMyDialog.show();
                mBannerView.stopLoop();
                // apply writes the value asynchronously, but the in-memory preferences are updated
                // at once, so a second check on the same day sees it.
                SPEdit.putString("date_" + id, nowDate).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.talviria.qadx.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talviria.qadx.model.MainFunc1;
import com.talviria.qadx.ui.activity.MyLiveCourseActivity;

/**
 * 直播课程: the section's live courses in the video grid; a course or "more" opens the live course
 * list, where a room is entered by its state.
 */
public class HomeLiveCourseFragment extends VideosFragment {
    static final String TAG = "HomeLiveCourseFragment";

    static HomeLiveCourseFragment newInstance(MainFunc1 mainFunc1) {
        Bundle args = new Bundle();
        args.putSerializable("data", mainFunc1);
        HomeLiveCourseFragment fragment = new HomeLiveCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void seeMore() {
        MyLiveCourseActivity.actionStart(getContext(), LiveCourseFragment.typeMaster);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
        seeMore();
    }
}

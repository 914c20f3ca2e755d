/*
 * Reuses VideosFragment's list for projects. It changes the title icon, the target of the "see
 * more" action and what an item tap opens. newInstance puts the MainFunc1 into the arguments under
 * "data".
 */
package com.talviria.qadx.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talviria.qadx.R;
import com.talviria.qadx.model.MainFunc1;
import com.talviria.qadx.model.MainFunc2;
import com.talviria.qadx.ui.activity.ProjectDetailsActivity;
import com.talviria.qadx.ui.activity.ProjectListActivity;

/**
 * 项目界面，与VideosFragment大致相似
 */
public class ProjectFragment extends VideosFragment {
    static final String TAG = "ProjectFragment";

    /**
     * The MainFunc1 is stored as a Serializable argument, so it is kept when the fragment is
     * recreated.
     */
    static ProjectFragment newInstance(MainFunc1 mainFunc1) {
        Bundle args = new Bundle();
        args.putSerializable("data", mainFunc1);
        ProjectFragment videosFragment = new ProjectFragment();
        videosFragment.setArguments(args);
        return videosFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated and puts the curricula icon at the start of the title
        // text.
        mTvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_home_curricula, 0, 0, 0);
    }

    @Override
    protected void seeMore() {
        startActivity(new Intent(getActivity(), ProjectListActivity.class));
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
        // The tapped item's sourceId is passed to the details screen as "subjectId".
        MainFunc2 item = mVideosAdapter.getItem(i);
        Intent intent = new Intent(getActivity(), ProjectDetailsActivity.class);
        intent.putExtra("subjectId", item.getSourceId());
        startActivity(intent);
    }
}

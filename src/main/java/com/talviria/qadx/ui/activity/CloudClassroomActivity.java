/*
 * Shows the cloud-classroom course list by placing a LiveCourseFragment, created with the
 * cloud-classroom type and -1, in the fragment container; the title comes from a string resource.
 */
package com.talviria.qadx.ui.activity;

import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.ui.fragment.LiveCourseFragment;

/**
 * The cloud-classroom live courses: LiveCourseFragment's cloud-classroom list, in every state.
 */
public class CloudClassroomActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_cloud_classroom;
    }

    @Override
    protected void initViews() {
        // replace() swaps out any fragment already in the container instead of stacking a second
        // one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, LiveCourseFragment.newInstance(LiveCourseFragment.typeCloudClassroom, -1))
                .commit();
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.cloud_classroom;
    }
}

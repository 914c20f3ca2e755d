/*
 * Hosts CreateChoiceExamFragment2 in R.id.container, passing it the "json" extra and the value 1.
 * The activity is registered in ActivityManager under KEY_CREATE_CHOICE_EXAM from creation until
 * destruction.
 */
package com.talviria.qadx.ui.activity;

import android.os.Bundle;

import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.ui.fragment.CreateChoiceExamFragment2;
import com.talviria.qadx.util.ActivityManager;

public class CreateChoiceExamActivity2 extends BaseActivity {

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.create_choice_exam;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and removed in onDestroy before super.onDestroy, so the
        // entry spans the whole lifecycle.
        ActivityManager.getInstance().addActivity(ActivityManager.KEY_CREATE_CHOICE_EXAM, this);
        super.onCreate(savedInstanceState);
        setTitleText("抽考考试");

        // Only on first creation. After a recreation the fragment manager restores the fragment,
        // so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            CreateChoiceExamFragment2 mFragment = CreateChoiceExamFragment2.newInstance(getIntent().getStringExtra("json"),1);
            getSupportFragmentManager().beginTransaction().add(R.id.container, mFragment, "CreateChoiceExamFragment2").commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().removeActivity(ActivityManager.KEY_CREATE_CHOICE_EXAM, this);
        super.onDestroy();
    }
}

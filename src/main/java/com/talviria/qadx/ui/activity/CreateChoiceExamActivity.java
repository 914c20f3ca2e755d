/*
 * Starts the spot-check exam flow. onCreate registers the activity with ActivityManager under the
 * create-choice-exam key, then, unless the fragment is already present, fetches the categories and
 * adds the fragment to the container with them. On a 200 response the fragment is added even with
 * an empty list. Other statuses show the server's error unless the status is 203, and request
 * errors show a generic message. onDestroy unregisters the activity.
 */
package com.talviria.qadx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.model.ExamCategory;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.fragment.CreateChoiceExamFragment;
import com.talviria.qadx.util.ActivityManager;
import com.talviria.qadx.util.JsonUtil;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * First step of creating a spot-check exam: loads the exam categories, then hosts
 * CreateChoiceExamFragment, which gets them as its "examCategoryList" argument.
 */
public class CreateChoiceExamActivity extends BaseActivity {

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, CreateChoiceExamActivity.class));
    }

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
        // Finished together with CreateChoiceExamActivity2 once the exam is published.
        ActivityManager.getInstance().addActivity(ActivityManager.KEY_CREATE_CHOICE_EXAM, this);
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the tagged fragment, so categories are
        // fetched only when it is absent; otherwise a second fragment would be added over the
        // first.
        if (getSupportFragmentManager().findFragmentByTag("CreateChoiceExamFragment") == null) {
            getExamCategoryList();
        }
    }

    private void getExamCategoryList() {
        showProgressDialog("请稍等...");
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", -1);
        addDisposable(RetrofitService.getNetService().getExamCategoryList(JsonUtil.getRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideProgressDialog();
                    if (response.getStatusCode() == 200) {
                        ArrayList<ExamCategory> list = new ArrayList<>();
                        // A missing data object or list gives an empty category list instead of a
                        // failure.
                        if (response.getData() != null && response.getData().getList() != null) {
                            list.addAll(response.getData().getList());
                        }
                        CreateChoiceExamFragment fragment = CreateChoiceExamFragment.newInstance(null);
                        // Needs newInstance to have created an arguments Bundle; a null one would
                        // make this line throw.
                        fragment.getArguments().putParcelableArrayList("examCategoryList", list);
                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.container, fragment, "CreateChoiceExamFragment").commitAllowingStateLoss();
                    } else if (response.getStatusCode() != 203) {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().removeActivity(ActivityManager.KEY_CREATE_CHOICE_EXAM, this);
        super.onDestroy();
    }
}

/*
 * Lists the user's organisations with the current one marked and switches to the one picked.
 * initViews seeds mOrgUserId from the organisation whose rootOrgId equals the current org, and the
 * adapter's check listener replaces it with the picked id. tvSave goes back unchanged when the
 * adapter's selection is still the current org; otherwise it calls changeOrg. On status 200,
 * changeOrg updates and stores the shared DataLogin, posts mKeyRootOrgIdChanged and finishes the
 * activity.
 */
package com.talviria.qadx.ui.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.base.BaseFragmentV3;
import com.talviria.qadx.databinding.FragmentEnterpriseBinding;
import com.talviria.qadx.model.DataLogin;
import com.talviria.qadx.model.Org;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.adapter.EnterListAdapter;
import com.talviria.qadx.util.JsonUtil;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Settings' organisation switch: the user's organisations, the current one marked; tvSave switches
 * to the one picked (ChangOrg) and leaves the settings.
 */
public class EnterpriseFragment extends BaseFragmentV3<FragmentEnterpriseBinding> {

    private EnterListAdapter mAdapter;
    /**
     * This is the orgUserId sent to ChangOrg. It stays 0 if no organisation matches the current
     * org and nothing is picked.
     */
    private int mOrgUserId;

    @Override
    protected void initViews(View view) {
        DataLogin login = BaseApplication.getContext().getDataLogin();
        for (Org org : login.getOrgList()) {
            if (org.getRootOrgId() == login.getCurrentOrg()) {
                mOrgUserId = org.getOrgUserId();
            }
        }
        mAdapter = new EnterListAdapter(getContext(), login.getOrgList(), login.getCurrentOrg());
        // Each check stores the picked id and redraws every row, so the check marks follow the new
        // choice.
        mAdapter.setOncheckListener((isCheck, id, title) -> {
            mOrgUserId = id;
            mAdapter.notifyDataSetChanged();
        });
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().recyclerView.setAdapter(mAdapter);
        getBinding().tvSave.setOnClickListener(v -> {
            // Comparing against the current org skips a needless ChangOrg request when the user
            // saves without changing the choice.
            if (mAdapter.getSelectId() == BaseApplication.getContext().getDataLogin().getCurrentOrg()) {
                requireActivity().onBackPressed();
            } else {
                changeOrg(mOrgUserId, mAdapter.getSelectId());
            }
        });
    }

    private void changeOrg(int orgUserId, int rootOrgId) {
        showProgressDialog("");
        addDisposable(RetrofitService.getNetService().ChangOrg(orgUserId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideProgressDialog();
                    // A non-200 reply keeps the old org and leaves the screen open, showing the
                    // server's error text.
                    if (response.getStatusCode() != 200) {
                        showBindToast(response.getErrorInfo());
                        return;
                    }
                    // The org is set before serialising below, so the stored loginData JSON
                    // already holds the new org.
                    BaseApplication.getContext().getDataLogin().setCurrentOrg(rootOrgId);
                    BaseApplication.getContext().getSharedPreferences("AccountInfo", Context.MODE_PRIVATE)
                            .edit()
                            .putString("loginData", JsonUtil.getGson().toJson(BaseApplication.getContext().getDataLogin()))
                            .apply();
                    // Observers such as MineFragment reload on this event before the activity
                    // closes.
                    LiveEventBus.get("mKeyRootOrgIdChanged", Integer.class).post(rootOrgId);
                    requireActivity().finish();
                }, throwable -> {
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }
}

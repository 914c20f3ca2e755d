/*
 * Shows the Mine tab. For a logged-in user it shows the cached name and organisation, then a
 * refreshed profile, the unread count and the role-based rows from three requests; a logged-out
 * user sees a login prompt. loadData is the single refresh path, run on resume, when the tab is
 * shown again, and on the org-change and login-status events. Every registered view shares
 * onClick, which first sends logged-out users to login and otherwise opens a personal screen by
 * view id. Picking another organisation sends ChangOrg, stores the updated DataLogin and posts
 * mKeyRootOrgIdChanged, which in turn reloads this tab.
 */
package com.talviria.qadx.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.base.BaseFragmentV3;
import com.talviria.qadx.databinding.FragmentMyBinding;
import com.talviria.qadx.model.DataLogin;
import com.talviria.qadx.model.Org;
import com.talviria.qadx.model.UserInfoModel;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.activity.AlertsActivity;
import com.talviria.qadx.ui.activity.AnswerExercisesActivity;
import com.talviria.qadx.ui.activity.AttentionActivity;
import com.talviria.qadx.ui.activity.EditInfoActivity;
import com.talviria.qadx.ui.activity.LearningRecordActivity;
import com.talviria.qadx.ui.activity.LoginActivity;
import com.talviria.qadx.ui.activity.MyArchivesActivity;
import com.talviria.qadx.ui.activity.MyBookActivity;
import com.talviria.qadx.ui.activity.MyCertificateActivity;
import com.talviria.qadx.ui.activity.MyChoiceExamActivity;
import com.talviria.qadx.ui.activity.MyCollectionActivity;
import com.talviria.qadx.ui.activity.MyLiveCourseActivity;
import com.talviria.qadx.ui.activity.ReviewQuestionsActivity;
import com.talviria.qadx.ui.activity.SettingActivity;
import com.talviria.qadx.ui.activity.integral.MyPointsActivity;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.JsonUtil;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 我的: the user's head, name, department and organisation, the unread-message badge and the rows
 * to the personal screens. Without a login only the login entry is offered.
 */
public class MineFragment extends BaseFragmentV3<FragmentMyBinding> implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both observers use this fragment as lifecycle owner, so events are delivered only while
        // it is alive and the subscriptions end with it. Each one just reruns loadData.
        LiveEventBus.get("mKeyRootOrgIdChanged", Integer.class).observe(this, rootOrgId -> loadData());
        LiveEventBus.get("mKeyUserLoginStatusChanged", DataLogin.class).observe(this, data -> loadData());
    }

    @Override
    protected void initViews(View view) {
        FragmentMyBinding b = getBinding();
        // These views share one listener, and onClick tells them apart by id.
        View[] clickable = {b.imgSetting, b.imgNotice, b.noLoginLayout, b.rlArchives, b.rlAnswerExercise, b.rlBook,
                b.rlCertificate, b.rlChoiceExam, b.rlMyLearningRecord, b.rlMyLiveCourse, b.rlMyPointse,
                b.rlMyReviewQuestions, b.tvAttention, b.tvCollection, b.tvEnterprise};
        for (View v : clickable) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    /**
     * A null or empty token counts as logged out, even when DataLogin is still present.
     */
    private boolean isLogin() {
        return !TextUtils.isEmpty(BaseApplication.getContext().getToken());
    }

    private void loadData() {
        // Event callbacks and visibility changes can arrive when no view exists, and there is
        // nothing to bind then.
        if (getView() == null) {
            return;
        }
        FragmentMyBinding b = getBinding();
        DataLogin login = BaseApplication.getContext().getDataLogin();
        // Either a missing token or a missing DataLogin shows the logged-out state, which also
        // hides the role rows and badge left from an earlier session.
        if (!isLogin() || login == null) {
            b.noLoginToolBarLayout.setVisibility(View.GONE);
            b.llNoRole.setVisibility(View.GONE);
            b.tvState.setVisibility(View.GONE);
            b.tvEnterprise.setVisibility(View.GONE);
            b.tabUnreadMessage.setVisibility(View.GONE);
            b.tvName.setText("点击登录");
            b.imgHead.setImageResource(R.mipmap.mine_icon);
            return;
        }
        // Cached login data fills in the name and org at once; the three requests below may
        // overwrite them when they return.
        b.noLoginToolBarLayout.setVisibility(View.VISIBLE);
        b.tvName.setText(login.getUser().getUserName());
        b.tvEnterprise.setVisibility(View.VISIBLE);
        b.tvEnterprise.setText(currentOrgName(login));
        getUserInfo();
        getUnreadData();
        getRole();
    }

    /**
     * Returns the rootOrgName of the first org whose rootOrgId equals the current org, or an empty
     * string when none matches or the list is empty.
     */
    private String currentOrgName(DataLogin login) {
        for (Org org : login.getOrgList()) {
            if (org.getRootOrgId() == login.getCurrentOrg()) {
                return org.getRootOrgName();
            }
        }
        return "";
    }

    private void getUserInfo() {
        addDisposable(RetrofitService.getNetService().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A non-200 reply, null data or a view that is already gone leaves the cached
                    // values on screen.
                    if (response.getStatusCode() != 200 || response.getData() == null || getView() == null) {
                        return;
                    }
                    UserInfoModel.DataBean user = response.getData();
                    FragmentMyBinding b = getBinding();
                    b.tvName.setText(user.getUserName());
                    // The department line is hidden when depName is null or empty.
                    b.tvState.setVisibility(TextUtils.isEmpty(user.getDepName()) ? View.GONE : View.VISIBLE);
                    b.tvState.setText(user.getDepName());
                    // An empty org name from the server keeps the local one set in loadData.
                    if (!TextUtils.isEmpty(user.getRootOrgName())) {
                        b.tvEnterprise.setText(user.getRootOrgName());
                    }
                    ImageLoaderKt.loadImageCircle(b.imgHead, user.getHeadImg(), R.mipmap.mine_icon);
                }, Throwable::printStackTrace));
    }

    private void getUnreadData() {
        addDisposable(RetrofitService.getNetService().getUnreadData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // On a non-200 reply the badge keeps its previous state.
                    if (response.getStatusCode() != 200 || getView() == null) {
                        return;
                    }
                    // Null data counts as zero. The badge shows only for a positive count and caps
                    // its text: 7 shows as 7 and 150 shows as 99+.
                    int count = response.getData() == null ? 0 : response.getData();
                    getBinding().tabUnreadMessage.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    getBinding().tabUnreadMessage.setText(count > 99 ? "99+" : String.valueOf(count));
                }, Throwable::printStackTrace));
    }

    /**
     * The rows under llNoRole are for users whose role grants app menus (getAppAuthorityMenu).
     */
    private void getRole() {
        // Failures only print the stack trace, leaving llNoRole as it was.
        addDisposable(RetrofitService.getNetService().getAppAuthorityMenu()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (getView() == null) {
                        return;
                    }
                    // The reply is checked as raw JSON. The rows show only when statusCode is 200
                    // and data is a non-empty array, so a reply with statusCode 200 and an empty
                    // data array hides them, as does a missing key.
                    JsonObject res = JsonUtil.getJsonObject(response);
                    boolean hasRole = res.has("statusCode") && res.get("statusCode").getAsInt() == 200
                            && res.has("data") && res.get("data").isJsonArray()
                            && res.getAsJsonArray("data").size() > 0;
                    getBinding().llNoRole.setVisibility(hasRole ? View.VISIBLE : View.GONE);
                }, Throwable::printStackTrace));
    }

    /**
     * Opens the archive: its form (EditInfoActivity) while it is not complete (perfectStatus 0),
     * else MyArchivesActivity.
     */
    public void archives() {
        // This method is public and is also called from onClick. It returns when the fragment is
        // detached, so no dialog or activity starts without a host.
        if (!isAdded()) {
            return;
        }
        showProgressDialog("");
        addDisposable(RetrofitService.getNetService().archives()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideProgressDialog();
                    if (response.getStatusCode() == 200) {
                        // The archive is handed to MyArchivesActivity through a static field, set
                        // before either screen opens.
                        MyArchivesActivity.archive = response.getData();
                        if (response.getData().getPerfectStatus() == 0) {
                            Intent intent = new Intent(getActivity(), EditInfoActivity.class);
                            // Name and phone are passed only when infoVO exists, so the form may
                            // open empty.
                            if (response.getData().getInfoVO() != null) {
                                intent.putExtra("name", response.getData().getInfoVO().getName());
                                intent.putExtra("phone", response.getData().getInfoVO().getPhone());
                            }
                            startActivity(intent);
                        } else {
                            MyArchivesActivity.actionStart(getActivity());
                        }
                    } else {
                        // A non-200 reply shows the server's error text, and a failed request
                        // shows the generic request error. The progress dialog is hidden on both
                        // paths.
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    hideProgressDialog();
                    Tips.RequestError(getActivity());
                }));
    }

    /**
     * Lets a user of several organisations pick another one; ChangOrg, then the switch is announced
     * to the tabs as HomeFragment does.
     */
    private void showSelectOrgDialog() {
        DataLogin login = BaseApplication.getContext().getDataLogin();
        List<Org> orgList = login.getOrgList();
        // With one organisation or none there is nothing to switch to, so no dialog appears.
        if (orgList.size() <= 1) {
            return;
        }
        String[] names = new String[orgList.size()];
        // Stays -1 when the current org is not in the list, which leaves no item checked.
        int checked = -1;
        for (int i = 0; i < orgList.size(); i++) {
            names[i] = orgList.get(i).getRootOrgName();
            if (orgList.get(i).getRootOrgId() == login.getCurrentOrg()) {
                checked = i;
            }
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.setting_switch_org)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dialog.dismiss();
                    Org org = orgList.get(which);
                    // Picking the org that is already current only closes the dialog.
                    if (org.getRootOrgId() != login.getCurrentOrg()) {
                        changeOrg(org);
                    }
                })
                .show();
    }

    private void changeOrg(Org org) {
        showProgressDialog("");
        // The reply is handled on the main thread because it touches dialogs and the view.
        addDisposable(RetrofitService.getNetService().ChangOrg(org.getOrgUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    hideProgressDialog();
                    if (res.getStatusCode() != 200) {
                        showBindToast(res.getErrorInfo());
                        return;
                    }
                    // Unlike EnterpriseFragment, nothing is finished here. The new org is set
                    // before DataLogin is serialised into the AccountInfo preferences, so the
                    // saved login data carries it.
                    BaseApplication.getContext().getDataLogin().setCurrentOrg(org.getRootOrgId());
                    SharedPreferences preferences = BaseApplication.getContext().getSharedPreferences("AccountInfo", Context.MODE_PRIVATE);
                    preferences.edit().putString("loginData", JsonUtil.getGson().toJson(BaseApplication.getContext().getDataLogin())).apply();
                    // This fragment observes the event too, so loadData reruns and the new org
                    // name appears.
                    LiveEventBus.get("mKeyRootOrgIdChanged", Integer.class).post(org.getRootOrgId());
                }, e -> {
                    hideProgressDialog();
                    e.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        // Any tap while logged out, on whichever row, opens the login screen instead.
        if (!isLogin()) {
            LoginActivity.actionStart(context);
            return;
        }
        DataLogin login = BaseApplication.getContext().getDataLogin();
        int id = v.getId();
        if (id == R.id.img_setting) {
            Intent intent = new Intent(context, SettingActivity.class);
            // Settings receives the cached user's phone and the current org name as extras.
            intent.putExtra("phone", login.getUser().getPhone());
            intent.putExtra("orgName", currentOrgName(login));
            startActivity(intent);
        } else if (id == R.id.img_notice) {
            startActivity(new Intent(context, AlertsActivity.class));
        } else if (id == R.id.rl_archives) {
            archives();
        } else if (id == R.id.rl_answer_exercise) {
            startActivity(new Intent(context, AnswerExercisesActivity.class));
        } else if (id == R.id.rl_book) {
            MyBookActivity.actionStart(context);
        } else if (id == R.id.rl_certificate) {
            MyCertificateActivity.actionStart(context);
        } else if (id == R.id.rl_choice_exam) {
            MyChoiceExamActivity.actionStart(context);
        } else if (id == R.id.rl_my_learning_record) {
            startActivity(new Intent(context, LearningRecordActivity.class));
        } else if (id == R.id.rl_my_live_course) {
            MyLiveCourseActivity.actionStart(context, 2);
        } else if (id == R.id.rl_my_pointse) {
            startActivity(new Intent(context, MyPointsActivity.class));
        } else if (id == R.id.rl_my_review_questions) {
            startActivity(new Intent(context, ReviewQuestionsActivity.class));
        } else if (id == R.id.tv_attention) {
            startActivity(new Intent(context, AttentionActivity.class));
        } else if (id == R.id.tv_collection) {
            MyCollectionActivity.actionStart(context);
        } else if (id == R.id.tv_enterprise) {
            // The enterprise label opens the picker, which returns at once when there is a single
            // organisation.
            showSelectOrgDialog();
        }
    }
}

/*
 * Settings screen that shows the current enterprise's name and logo, the size of the "qian" cache
 * folder and the app version, and routes row taps to other screens or web pages. The field what
 * switches between normal mode (0) and enterprise-switch mode (1), where the container fl_check
 * with an EnterpriseFragment is shown in place of the info section. While in mode 1, both the back
 * callback and the back key return to mode 0 instead of leaving. onResume re-reads organisations,
 * cache size and version info each time the screen comes back, so changes made elsewhere show up.
 */
package com.talviria.qadx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.model.Org;
import com.talviria.qadx.model.Upgrade;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.adapter.TrainTaskAdapter;
import com.talviria.qadx.ui.fragment.EnterpriseFragment;
import com.talviria.qadx.ui.view.CircleImageView;
import com.talviria.qadx.util.CleanDataUtils;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.PackageUtils;
import com.talviria.qadx.util.WebViewHelper;
import com.talviria.qadx.webview.MyWebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.app_version)
    RelativeLayout appVersion;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.upload_face_recognition)
    RelativeLayout upload_face_recognition;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.ll_according)
    LinearLayout llAccording;
    @BindView(R.id.personNum_change)
    ImageView personNumChange;
    @BindView(R.id.check_enterprise)
    TextView checkEnterprise;
    @BindView(R.id.tvCacheSize)
    TextView tvCacheSize;
    @BindView(R.id.rlClearCache)
    RelativeLayout rlClearCache;
    @BindView(R.id.tv_belongs)
    TextView tvBelongs;
    @BindView(R.id.fl_check)
    FrameLayout flCheck;
    @BindView(R.id.tv_orgName)
    AppCompatCheckedTextView tvOrgName;
    @BindView(R.id.rl_privacy_policy)
    RelativeLayout rlPrivacyPolicy;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout rlUserAgreement;
    @BindView(R.id.prompt)
    ImageView prompt;
    @BindView(R.id.iv_icon)
    CircleImageView ivIcon;
    @BindView(R.id.rl_customer_service)
    RelativeLayout rlCustomerService;
    @BindView(R.id.rl_account_security)
    RelativeLayout rlAccountSecurity;
    /**
     * Reassigned for each switch, since a committed transaction cannot be used again.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * Count of the user's organisations as text; used in the account label and to hide the switch
     * button when it is "1".
     */
    String number;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.system_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 0 for normal mode, 1 for enterprise-switch mode; read by the click handler, onBackPressed
     * and onKeyDown.
     */
    int what = 0;

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // An argument-less EnterpriseFragment fills the container at start; the switch button
        // later replaces it with one that carries arguments.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        EnterpriseFragment fragment = new EnterpriseFragment();
        fragmentTransaction.add(R.id.fl_check, fragment).commit();

    }

    @Override
    protected void onResume() {
        List<Org> orgList = BaseApplication.getContext().getDataLogin().getOrgList();
        int currentOrg = BaseApplication.getContext().getDataLogin().getCurrentOrg();
        // Matches each organisation's root id to the current one; if several match the last one
        // wins, and if none match the name and icon stay as laid out.
        for (Org org : orgList) {
            if (org.getRootOrgId() == currentOrg) {
                tvOrgName.setText(org.getRootOrgName());
                ivIcon.setBackgroundResource(R.drawable.shape_white_oval);
                ImageLoaderKt.loadImageCircle(ivIcon, org.getOrgLogo(), R.mipmap.mine_icon);
            }
        }
        number = orgList.size() + "";
        // With exactly one organisation there is nothing to switch to, so the button is hidden;
        // with zero it stays visible.
        if ("1".equals(number)) {
            checkEnterprise.setVisibility(View.GONE);
        } else {
            checkEnterprise.setVisibility(View.VISIBLE);
        }
        // Recomputed on every resume so the label follows files added or removed elsewhere.
        tvCacheSize.setText(CleanDataUtils.getTotalSize(this, getExternalFilesDir("qian").getPath()));
        upgrade();
        super.onResume();
    }

    /**
     * Clicks on the bound views are routed by view id; an id with no case below does nothing.
     */
    @OnClick({2131297998, 2131296624, 2131297610, 2131297617, 2131297637, 2131297463, 2131297631, 2131297618,
            2131297609, 2131297273, 2131296912, 2131297588, 2131298216})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.check_enterprise:
                // Only acts in normal mode, so further taps while in switch mode are ignored.
                if (what == 0) {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    EnterpriseFragment fragment = new EnterpriseFragment();
                    fragmentTransaction.replace(R.id.fl_check, fragment);
                    what = 1;
                    llAccording.setVisibility(View.GONE);
                    flCheck.setVisibility(View.VISIBLE);
                    // The switch button now shows the phone from the launching intent, and the
                    // header turns into an account summary.
                    checkEnterprise.setText(getIntent().getStringExtra("phone"));
                    checkEnterprise.setVisibility(View.VISIBLE);
                    tvBelongs.setText("当前账号");
                    tvBelongs.setTextSize(16);
                    tvAccount.setVisibility(View.VISIBLE);
                    tvAccount.setText("你的账号加入了" + number + "个主企业");
                    Bundle bundle = new Bundle();
                    // The fragment gets the organisation count, phone and organisation name as
                    // arguments, set before the transaction commits.
                    bundle.putString("size", String.valueOf(BaseApplication.getContext().getDataLogin().getOrgList().size()));
                    bundle.putString("phone", getIntent().getStringExtra("phone"));
                    bundle.putString("orgName", getIntent().getStringExtra("orgName"));
                    fragment.setArguments(bundle);
                    fragmentTransaction.commit();
                }
                break;
            case R.id.rl_account_security:
                intent = new Intent(this, AccountSecurityActivity.class);
                intent.putExtra("phone", getIntent().getStringExtra("phone"));
                startActivity(intent);
                break;
            case R.id.rl_about:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.upload_face_recognition:
                startActivity(new Intent(getActivity(), HumanFaceImageActivity.class));
                break;
            case R.id.rl_user_agreement://用户协议
                // Agreement pages use the web base URL with fromType=1 and the installed version
                // code, and open in the in-app web view.
                String url = WebViewHelper.getBaseUrl() + "userAgreement?fromType=1&version=" + TrainTaskAdapter.getVersionCode(this);
                Log.e("MyWebViewActivity", "url: " + url);
                MyWebViewActivity.actionStart(this, url, "", 1);
                break;
            case R.id.rl_feedback://意见反馈
                // The feedback page is a fixed external address, not built from the web base URL.
                String url1 = "https://www.wjx.cn/m/90352207.aspx?width=760&source=iframe";
                Log.e("MyWebViewActivity", "url: " + url1);
                MyWebViewActivity.actionStart(this, url1, "", 1);
                break;
            case R.id.rl_privacy_policy://隐私协议
                String url2 = WebViewHelper.getBaseUrl() + "privacyAgreement?fromType=1&version=" + TrainTaskAdapter.getVersionCode(this);
                Log.e("MyWebViewActivity", "url: " + url2);
                MyWebViewActivity.actionStart(this, url2, "", 1);
                break;
            case R.id.rlClearCache:
                // The dialog can be closed only by its buttons; on confirm the folder is emptied
                // and then measured again, so the label shows the size after clearing.
                new CircleDialog.Builder()
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setTitle("清除缓存")
                        .setText("系统将删除电子讲义缓存，清除后再次查看需要重新下载，是否删除？")
                        .setNegative("取消", null)
                        .setPositive("删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CleanDataUtils.clearDir(getExternalFilesDir("qian").getPath());
                                tvCacheSize.setText(CleanDataUtils.getTotalSize(SettingActivity.this, getExternalFilesDir("qian").getPath()));
                            }
                        })
                        .show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In switch mode back does not leave; it restores mode 0 and the normal labels, text size
        // and visibility.
        if (what == 0) {
            super.onBackPressed();
        } else {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            EnterpriseFragment fragment = new EnterpriseFragment();
            fragmentTransaction.replace(R.id.fl_check, fragment);
            what = 0;
            checkEnterprise.setText("切换企业");
            llAccording.setVisibility(View.VISIBLE);
            flCheck.setVisibility(View.GONE);
            tvAccount.setVisibility(View.GONE);
            tvBelongs.setText("所属企业");
            tvBelongs.setTextSize(14);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key like onBackPressed: in switch mode it restores normal mode and
        // returns true to consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (what != 0) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                EnterpriseFragment fragment = new EnterpriseFragment();
                fragmentTransaction.replace(R.id.fl_check, fragment);
                what = 0;
                checkEnterprise.setText("切换企业");
                llAccording.setVisibility(View.VISIBLE);
                flCheck.setVisibility(View.GONE);
                tvAccount.setVisibility(View.GONE);
                tvBelongs.setText("所属企业");
                tvBelongs.setTextSize(14);
                return true;
            } else {
                super.onBackPressed();
            }
        }
        return false;
    }

    /**
     * Posts clientSystem "2" as a JSON body and compares the server's version code with the
     * installed one to set the version label and the tap action.
     */
    private void upgrade() {
        Map<String, Object> reqmap = new HashMap<>();
        reqmap.put("clientSystem", "2");
        String json = new Gson().toJson(reqmap);
        Log.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        addDisposable(RetrofitService.getNetService().getUpgrade(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 200) {
                        // No data means no server version, so the installed version name is shown.
                        if (response.getData() == null) {
                            versionName.setText(PackageUtils.getVersionName(this));
                        } else {
                            Upgrade data = response.getData();
                            // A server version lower than the installed one leaves the label and
                            // tap action as they were; e.g. installed 12 and server 11 changes
                            // nothing.
                            if (data.getVersionCode() >= PackageUtils.getVersionCode(this)) {
                                // The update dot shows only for a strictly newer build: installed
                                // 12 with server 13 shows it, server 12 does not.
                                if (data.getVersionCode() > PackageUtils.getVersionCode(this)) {
                                    prompt.setVisibility(View.VISIBLE);
                                }
                                versionName.setText(data.getVersionName());
                                appVersion.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Equal codes show an "already latest" toast; a newer code
                                        // starts the update with the server's details.
                                        if (data.getVersionCode() == PackageUtils.getVersionCode(SettingActivity.this)) {
                                            showBindToast("当前已是最新版本");
                                            return;
                                        }
                                        update(data.getVersionCode(), data.getUpdateLog(), data.getVersionName(), data.getDownurl(), data.getIsForceUpdate());
                                    }
                                });
                            }
                        }

                    } else {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    // Version check failures are only printed; the label keeps its current text.
                    throwable.printStackTrace();
                }));

    }

    /**
     * Packs the server's download URL, version, log and force flag, plus a constant MD5 string,
     * into a DownloadInfo and hands it to the update library's checkUpdate.
     */
    final void update(int versionCode, String updateLog, String versionName, String downurl, int isForceUpdate) {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setApkUrl(downurl)
                .setProdVersionCode(versionCode)
                .setProdVersionName(versionName)
                .setMd5Check("68919BF998C29DA3F5BD2C0346281AC0")
                .setForceUpdateFlag(isForceUpdate)
                .setUpdateLog(updateLog);
        AppUpdateUtils.getInstance().checkUpdate(downloadInfo);
    }
}

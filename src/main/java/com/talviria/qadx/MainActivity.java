/*
 * Hosts three bottom tabs (home, task and mine) and switches their fragments through one
 * FragmentManager, keeping hidden fragments added. On create it asks for permission to read
 * storage and posts a version check, whose reply may start an update download. initViews builds
 * the tabs and loads the task list; if tasks exist, a dialog leading to the task list screen
 * appears once per day for each user. The class also handles exiting on a double back press, the
 * camera permission reply that starts a code scan, and the scan result, which opens in the in-app
 * web view.
 */
package com.talviria.qadx;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.model.Upgrade;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.activity.TaskListActivity;
import com.talviria.qadx.ui.fragment.HomeFragment;
import com.talviria.qadx.ui.fragment.MineFragment;
import com.talviria.qadx.ui.fragment.TaskFragment;
import com.talviria.qadx.util.WebViewHelper;
import com.talviria.qadx.webview.MyWebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MainActivity extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy, so other code can reach the running instance.
     */
    public static MainActivity sMainActivity;
    public RadioButton rbHome;
    /**
     * Parallel to radioButtonList, with index 0 for home, 1 for task and 2 for mine; the tab
     * listeners and hideAndShow rely on both lists using the same index.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    List<RadioButton> radioButtonList = new ArrayList<>();
    /**
     * Index of the fragment now shown; hideAndShow hides this fragment before showing the next
     * one.
     */
    private int prePosition = 0;
    private HomeFragment homeFragment;
    private TaskFragment taskFragment;
    private MineFragment mineFragment;
    private RadioButton rbTask, rbMine;
    private FragmentManager manager;
    /**
     * Time in ms of the last back press that showed the exit toast. It starts at 0, so the first
     * press always shows the toast.
     */
    private long mExitTime;
    private static final String[] sStoragePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
    AlertDialog alertDialog;
    /**
     * Opened on the "version" file and holds the last version code offered for update.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Last tab index given to hideAndShow. It starts at -1, so the first click is never skipped,
     * even on home.
     */
    private int mPagePosition = -1;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected int getTitleStringRes() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sMainActivity = this;
        // Runtime permissions exist only from API 23, so older systems skip the request. The reply
        // to request code 257 carries a single result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), sStoragePermissions, 257);
            }
        }

        // The editor must exist before upgrade runs, because update writes through it when the
        // reply arrives.
        pref = getSharedPreferences("version", MODE_PRIVATE);
        editor = pref.edit();
        upgrade();
    }

    private void upgrade() {
        // The body is the JSON object {"clientSystem":"2"}, sent as application/json.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("clientSystem", "2");
        String strEntity = new Gson().toJson(paramsMap);
        Log.e("json", strEntity);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), strEntity);
        // The request runs on an IO thread and the reply is handled on the main thread; the
        // subscription is passed to addDisposable. A 200 reply with data passes its fields to
        // update, any other status shows the server's error text, and a failure only prints its
        // stack trace.
        this.addDisposable(RetrofitService.getNetService()
                .getUpgrade(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listBeanResponse -> {
                            if (listBeanResponse.getStatusCode() == 200) {
                                if (listBeanResponse.getData() != null) {
                                    Upgrade upgrade = listBeanResponse.getData();
                                    update(upgrade.getVersionCode(), upgrade.getUpdateLog(), upgrade.getVersionName(), upgrade.getDownurl(), upgrade.getIsForceUpdate());
                                }
                            } else {
                                showBindToast(listBeanResponse.getErrorInfo());
                            }
                        }, error -> error.printStackTrace())
        );
    }

    private void update(int versionCode, String updateLog, String versionName, String downurl, int isForceUpdate) {
        // Returns early only when the version code equals the stored one and the update is not
        // forced. For example, with 115 stored, a reply of 115 with flag 0 returns, but 115 with
        // flag 1, or 116, continues. If nothing is stored, the code is compared against 0.
        if (versionCode == pref.getInt("versionCode", 0) && isForceUpdate == 0) {
            return;
        }
        // The offered version is stored before the check, so a non-forced offer of the same
        // version is passed on only once; commit writes synchronously.
        editor.putInt("versionCode", versionCode);
        editor.commit();
        DownloadInfo downloadInfo = new DownloadInfo()
                .setApkUrl(downurl)
                .setProdVersionCode(versionCode)
                .setProdVersionName(versionName)
                .setMd5Check("68919BF998C29DA3F5BD2C0346281AC0")
                .setForceUpdateFlag(isForceUpdate)
                .setUpdateLog(updateLog);
        AppUpdateUtils.getInstance().checkUpdate(downloadInfo);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Type 1 asks the mine tab to run archives. This is skipped while mineFragment is null,
        // that is, before initView has created it.
        int type = intent.getIntExtra("type", 0);
        if (type == 1) {
            if (mineFragment != null) {
                mineFragment.archives();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sMainActivity = null;
    }

    @Override
    protected void initViews() {
        initView();
        initOnClickListener();
        getTaskData();
    }

    private void initView() {
        rbHome = findViewById(R.id.rb_home);
        rbTask = findViewById(R.id.rb_task);
        rbMine = findViewById(R.id.rb_mine);
        homeFragment = new HomeFragment();
        taskFragment = new TaskFragment();
        mineFragment = new MineFragment();
        fragmentList.add(homeFragment);
        fragmentList.add(taskFragment);
        fragmentList.add(mineFragment);
        radioButtonList.add(rbHome);
        radioButtonList.add(rbTask);
        radioButtonList.add(rbMine);
        manager = getSupportFragmentManager();
        // Only the home fragment is added at start; the other tabs are added on their first click
        // in hideAndShow. commitAllowingStateLoss lets the commit go through even after the state
        // is saved.
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(R.id.content_home, homeFragment).show(homeFragment).commitAllowingStateLoss();
        // Both checked and selected are set, so the home tab starts in its chosen look.
        radioButtonList.get(0).setChecked(true);
        radioButtonList.get(0).setSelected(true);
    }

    private void initOnClickListener() {
        // Each tab switches its fragment and then marks only its own button as selected; the
        // selected state is kept by hand, apart from the radio check.
        radioButtonList.get(0).setOnClickListener(v -> {
            hideAndShow(0);
            radioButtonList.get(0).setSelected(true);
            radioButtonList.get(1).setSelected(false);
            radioButtonList.get(2).setSelected(false);
        });
        radioButtonList.get(1).setOnClickListener(v -> {
            hideAndShow(1);
            radioButtonList.get(0).setSelected(false);
            radioButtonList.get(1).setSelected(true);
            radioButtonList.get(2).setSelected(false);
        });
        radioButtonList.get(2).setOnClickListener(v -> {
            hideAndShow(2);
            radioButtonList.get(0).setSelected(false);
            radioButtonList.get(1).setSelected(false);
            radioButtonList.get(2).setSelected(true);
        });
    }

    private void hideAndShow(int position) {
        // A click on the tab already shown does nothing.
        if (mPagePosition == position) {
            return;
        }
        mPagePosition = position;
        Fragment mFragment = fragmentList.get(position);
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        // An added fragment is only shown; one not yet added is first added to the same container.
        // For example, on the first click on task while home is shown, task is added, home is
        // hidden, task is shown, and prePosition becomes 1.
        if (mFragment.isAdded()) {
            fragmentTransaction.hide(fragmentList.get(prePosition)).show(fragmentList.get(position)).commitAllowingStateLoss();
        } else {
            fragmentTransaction.add(R.id.content_home, fragmentList.get(position)).hide(fragmentList.get(prePosition)).show(fragmentList.get(position)).commitAllowingStateLoss();
        }
        prePosition = position;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Two back presses within 2000 ms exit the app. A press at 10000 ms shows the toast; a
            // press at 11500 ms, 1500 ms later, finishes the activity and ends the process; a
            // press at 13000 ms instead would show the toast again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                showToast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // The back key is consumed in both cases, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showTaskDialog() {
        alertDialog = new AlertDialog.Builder(getContext()).create();
        View inflate = View.inflate(this, R.layout.dialog_learn, null);
        // The dialog can't be cancelled, so it closes only through the return icon or the learning
        // text, which also opens the task list.
        alertDialog.setCancelable(false);
        TextView tv_Learning = inflate.findViewById(R.id.tv_Learning);
        ImageView img_return = inflate.findViewById(R.id.img_return);
        img_return.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        tv_Learning.setOnClickListener(v -> {
            TaskListActivity.actionStart(MainActivity.this);
            alertDialog.dismiss();
        });

        alertDialog.setView(inflate);
        alertDialog.show();
    }

    private void isTodayFirstShow() {
        SharedPreferences dialogLog = getSharedPreferences("dialogLog", MODE_PRIVATE);
        SharedPreferences.Editor editor = dialogLog.edit();
        // The stored key is "date_" plus the user id, so each account has its own daily record.
        int userId = BaseApplication.getContext().getDataLogin().getUser().getId();
        // The date is formatted as yyyy-MM-dd, so a new day gives a different string than the
        // stored one. On first use the stored value is an empty string, which also differs.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String s = dialogLog.getString("date_" + userId, "");
        try {
            String newD = format.format(new Date());
            if (!TextUtils.equals(s, newD)) {
                //第一次显示学习任务弹框或者跨天
                showTaskDialog();
                //更新sp中的日期
                editor.putString("date_" + userId, newD).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getTaskData() {
        String token = BaseApplication.getContext().getToken();
        // Without a saved token the task query is skipped and no dialog can appear.
        if (!TextUtils.isEmpty(token)) {
            this.addDisposable(RetrofitService.getNetService()
                    .getTaskList(1, 2, 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(listBeanResponse -> {
                                if (listBeanResponse.getStatusCode() == 200) {
                                    // Only a 200 reply with at least one task leads to the daily
                                    // dialog check.
                                    if (listBeanResponse.getData().getTotal() > 0) {
                                        isTodayFirstShow();
                                    }
                                }
                            }, error -> error.printStackTrace())
            );
        }

    }

    /**
     * Request code matched in onRequestPermissionsResult to start a scan.
     */
    public static final int CAMERA_REQ_CODE = 111;
    /**
     * Request code of the scan screen, checked in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or missing data ends here.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
            if (hmsScan != null) {
                Log.e("urll", hmsScan.originalValue);
                String url = hmsScan.originalValue;
                // Only a code on the app's own server gets the login token; any other page opens as scanned.
                if (TextUtils.equals(Uri.parse(url).getAuthority(), Uri.parse(WebViewHelper.getBaseUrl()).getAuthority())) {
                    // If encoding fails, token stays null and string concatenation appends the
                    // text "null".
                    String token = null;
                    try {
                        token = URLEncoder.encode(BaseApplication.getContext().getToken(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Appends fromType, the encoded token, isScan and the installed version code;
                    // with version code 115, for example, the URL ends in "&isScan=1&version=115".
                    url += "&fromType=1&token=" + token + "&isScan=1&version=" + getVersionCode(getContext());
                }
                MyWebViewActivity.actionStart(getActivity(), url, "", 1);
            }

        }
    }

    /**
     * Asks for camera and storage read together, in that order. onRequestPermissionsResult relies
     * on this order when it reads grantResults[0] and grantResults[1].
     */
    public void requestPermission(int requestCode, int mode) {
        ActivityCompat.requestPermissions(
                this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Replies with fewer than two results, such as the single-permission reply to the request
        // from onCreate, are ignored.
        if (grantResults.length >= 2) {
            boolean hasCameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean hasExternalStoragePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            switch (requestCode) {
                case CAMERA_REQ_CODE:
                    // A scan starts only when both camera and storage are granted; refusing either
                    // one ends here.
                    boolean isNoSelectModes = hasCameraPermission && hasExternalStoragePermission;
                    if (!isNoSelectModes) {
                        return;
                    }
                    ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().create());
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Reads the installed package's version code, which onActivityResult adds to the scan URL.
     */
    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        int versionCode = 1;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 16384);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // keeps the default version code of 1
        }
        return versionCode;
    }
}

/*
 * Shows the account security screen, which displays the phone number passed in by the caller and
 * sends row taps to password change, phone replacement or sign-out. The phone number travels from
 * the starting Intent into the label and on to the phone replacement screen under the same "phone"
 * key. Signing out clears the in-memory login and the stored login data, closes every tracked
 * activity and reopens the login screen.
 */
package com.talviria.qadx.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.model.CommonResponse;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.util.ActivityManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AccountSecurityActivity extends BaseActivity {

    @BindView(R.id.rl_update_pwd)
    RelativeLayout rlUpdatePwd;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_exit)
    AppCompatButton tvExit;

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // A missing "phone" extra yields null, which leaves the label empty.
        tvPhone.setText(getIntent().getStringExtra("phone"));
    }

    @Override
    protected int getLayout() {
        return R.layout.activtiy_account_security;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.account_security;
    }

    @OnClick({R.id.rl_phone, R.id.rl_update_pwd, R.id.tv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_update_pwd:
                startActivity(new Intent(AccountSecurityActivity.this, UpdatePwdActivity.class));
                break;
            case R.id.rl_phone:
                Intent intent = new Intent(AccountSecurityActivity.this, ReplacePhone.class);
                // Forwards the Intent extra rather than the label text, so the next screen gets
                // the value exactly as this one received it.
                intent.putExtra("phone", getIntent().getStringExtra("phone"));
                startActivity(intent);
                break;
            case R.id.tv_exit:
                // The exit button signs out locally at once; no logout request is sent on this
                // path.
                exitLogin(null);
                break;
        }
    }


    /**
     * 退出登录
     */
    private void exit() {
        // Sends the logout request only when a token exists. On success it hands the response to
        // exitLogin; on failure it only logs and hides the dialog, so the user stays signed in.
        if (!TextUtils.isEmpty(BaseApplication.getContext().getToken())) {
            showProgressDialog("");
            addDisposable(RetrofitService.getNetService().getLoginOut()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loginOutResponse -> {
                        hideProgressDialog();
                        exitLogin(loginOutResponse);
                    }, throwable -> {
                        throwable.printStackTrace();
                        hideProgressDialog();
                    }));
        }
    }

    /**
     * 清除token切换到登陆页面
     */
    private void exitLogin(CommonResponse<Object> loginOutResponse) {
        // Works the same whether or not a response is passed, because the argument is never read.
        // Clears the login held by the application, then blanks the persisted "loginData" entry in
        // the private "AccountInfo" preferences.
        BaseApplication.getContext().setDataLogin(null);
        showToast(R.string.logout_success);
        SharedPreferences preferences = getSharedPreferences("AccountInfo", MODE_PRIVATE);
        preferences.edit().putString("loginData", "").apply();
        // The saved account info is read before all tracked activities are finished, and its first
        // two entries prefill the login screen that is opened last.
        String[] accountInfo = LoginActivity.getAccountInfo(getContext());
        ActivityManager.getInstance().finishActivities(ActivityManager.KEY_ALL_ACTIVITY);
        LoginActivity.actionStart(getContext(), accountInfo[0], accountInfo[1]);
    }
}

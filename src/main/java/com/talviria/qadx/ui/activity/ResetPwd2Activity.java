/*
 * Handles the second step of a password reset, using the phone number and SMS code passed in
 * through actionStart. The user types a new password twice, and the confirm button is enabled only
 * while both fields hold text. On click, the two entries must match and satisfy the password
 * pattern before resetPwd is called with the phone, password and code. When the server reports
 * success, an empty string is posted on the "mKeyResetPwd" LiveEventBus channel and the screen
 * closes.
 */
package com.talviria.qadx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivityV3;
import com.talviria.qadx.databinding.ActivityResetPwd2Binding;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.EditTextHelper;
import com.talviria.qadx.util.InputMethodUtil;
import com.talviria.qadx.util.SimpleTextWatcher;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ResetPwd2Activity extends BaseActivityV3<ActivityResetPwd2Binding> {

    private final SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // Only non-emptiness decides the button state; matching and the strength rule are
            // checked later in resetPwd.
            getBinding().btnSure.setEnabled(!CompatHelper.isEmpty(getBinding().etPwd) && 
                    !CompatHelper.isEmpty(getBinding().etSurePwd));
        }
    };

    @Override
    protected void initViews() {
        mTopBarContainer.setVisibility(View.VISIBLE);
        // 初始化界面输入框
        EditTextHelper.getEditTextDeleteIconWrapper(getBinding().etPwd).setTextWatcher(mSimpleTextWatcher);
        EditTextHelper.getEditTextDeleteIconWrapper(getBinding().etSurePwd).setTextWatcher(mSimpleTextWatcher);
        // Button clicks are wired by hand to onViewClicked, which hides the keyboard before
        // resetPwd.
        getBinding().btnSure.setOnClickListener(view -> onViewClicked());
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.reset_pwd;
    }

    public void onViewClicked() {
        InputMethodUtil.hideInputMethod(getActivity());
        resetPwd();
    }

    /**
     * Sets the only extras resetPwd reads; the "phone" and "smsCode" keys must stay identical to
     * the getStringExtra calls below, or resetPwd would get null for them.
     */
    public static void actionStart(Context context, String phoneNum, String smsCode) {
        Intent intent = new Intent(context, ResetPwd2Activity.class);
        intent.putExtra("phone", phoneNum);
        intent.putExtra("smsCode", smsCode);
        context.startActivity(intent);
    }

    /**
     * 重置密码
     */
    private void resetPwd() {
        // 验证数据合法性
        if (!TextUtils.equals(CompatHelper.getString(getBinding().etPwd), 
                CompatHelper.getString(getBinding().etSurePwd))) {
            showBindToast("两次输入的密码不一致");
            return;
        }

        String newPassword = CompatHelper.getString(getBinding().etPwd);
        // 至少8位，需包含数字、大写字母、小写字母和特殊字符
        boolean matchedPwd = RegexUtils.isMatch("^[~!@#$%^&*A-Za-z\\d]*(?=[~!@#$%^&*A-Za-z\\d]{8,})(?=[~!@#$%^&*A-Za-z\\d]*\\d)(?=[~!@#$%^&*A-Za-z\\d]*[A-Z])(?=[~!@#$%^&*A-Za-z\\d]*[a-z])(?=\\S*[~!@#$%^&*])[~!@#$%^&*A-Za-z\\d]*$", newPassword);
        if (!matchedPwd) {
            showBindToast(R.string.tip_format_pwd);
            return;
        }

        // 发起请求
        String phone = getIntent().getStringExtra("phone");
        String smsCode = getIntent().getStringExtra("smsCode");
        showProgressDialog("");
        Disposable disposable = RetrofitService.getNetService().resetPwd(phone, newPassword, smsCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(commonResponse -> {
                hideProgressDialog();
                if (commonResponse.getStatusCode() == 200) {
                    showBindToast("重置密码成功");
                    // The empty string is just a signal; observers of "mKeyResetPwd" react to the
                    // event itself, after which this screen finishes.
                    LiveEventBus.get("mKeyResetPwd", String.class).post("");
                    finish();
                } else {
                    showBindToast(commonResponse.getErrorInfo());
                }
            }, throwable -> {
                throwable.printStackTrace();
                hideProgressDialog();
                Tips.RequestError(getActivity());
            });
        addDisposable(disposable);
    }
}

/*
 * Handles the first step of a password reset by proving the user controls a phone number through
 * an SMS code. Requesting a code needs a valid number and a passed captcha, and the countdown runs
 * while the send request is in flight. The next-step button is enabled only when both fields hold
 * text. Its click validates the number and code, then verifies them with the server. Once
 * verified, the number and code are passed to ResetPwd2Activity and this screen finishes, so going
 * back skips it.
 */
package com.talviria.qadx.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luozm.captcha.Captcha;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.view.captcha.CaptchaDialog;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.EditTextHelper;
import com.talviria.qadx.util.InputMethodUtil;
import com.talviria.qadx.util.RegularUtil;
import com.talviria.qadx.util.SimpleTextWatcher;
import com.talviria.qadx.util.SmsCodeViewWrapper;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ResetPwdActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.layout_sms_code_view)
    RelativeLayout layoutSmsCodeView;
    @BindView(R.id.btn_next_step)
    AppCompatButton btnNextStep;

    private SmsCodeViewWrapper mSmsCodeViewWrapper;

    /**
     * It reads mSmsCodeViewWrapper, so it only works once initViews has created the wrapper.
     */
    private SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            btnNextStep.setEnabled(
                    !CompatHelper.isEmpty(etPhone) && !TextUtils.isEmpty(mSmsCodeViewWrapper.getSmsCode()));
        }
    };
    private Gson mGson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.reset_pwd;
    }

    @Override
    protected void initViews() {
        // Binding happens here rather than in onCreate, so the bound views exist only from this
        // point on.
        mUnbinder = ButterKnife.bind(this);

        mTopBarContainer.setVisibility(View.VISIBLE);

        // 初始化页面输入框
        EditTextHelper.getEditTextDeleteIconWrapper(etPhone).setTextWatcher(mSimpleTextWatcher);
        // 短信验证码输入框
        mSmsCodeViewWrapper = new SmsCodeViewWrapper(layoutSmsCodeView);
        mSmsCodeViewWrapper.setOnGetSmsCodeViewClickListener(view -> {
            InputMethodUtil.hideInputMethod(getActivity());
            // Validation and the captcha come before any network call; see getSmsCodeCheck and
            // showCaptchaDialog.
            getSmsCodeCheck();
        });
        mSmsCodeViewWrapper.setTextWatcher(mSimpleTextWatcher);

    }

    @OnClick(R.id.btn_next_step)
    public void onViewClicked() {
        InputMethodUtil.hideInputMethod(getActivity());
        verifySmsCode();
    }

    private void showCaptchaDialog() {
        CaptchaDialog.showCaptchaDialog(getContext(), new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                // The send request happens only on a passed captcha, and failures send nothing.
                getSmsCode();
                return null;
            }

            @Override
            public String onFailed(int count) {
                return null;
            }

            @Override
            public String onMaxFailed() {
                return null;
            }
        });
    }

    /**
     * An invalid number stops here with a toast, so the captcha dialog never opens for it.
     */
    private void getSmsCodeCheck() {
        // 检查数据合法性
        String phone = CompatHelper.getString(etPhone);
        boolean validMobileNumber = RegularUtil.isValidMobileNumber(phone);
        if (!validMobileNumber) {
            showBindToast("手机号格式错误");
            return;
        }

        showCaptchaDialog();
    }

    /**
     * 获取验证码
     */
    private void getSmsCode() {
        // The countdown starts at once; both the non-200 branch and the error branch stop it, so
        // only an accepted send keeps it running.
        mSmsCodeViewWrapper.startCountDown();
        // 构建请求参数
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mouldCode", "SMS_26775007");
        paramMap.put("needCheck", 1);
        paramMap.put("phone", CompatHelper.getString(etPhone));
        paramMap.put("type", 1);
        String json = mGson.toJson(paramMap);
        // Gson turns the parameter map into a JSON object, which is sent with an application/json
        // media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        // 发起请求
        Disposable disposable = RetrofitService.getNetService().sendSmsCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    // The status code read here is the one carried in the response body.
                    if (commonResponse.getStatusCode() == 200) {
                        showBindToast("验证码发送成功");
                    } else {
                        showBindToast(commonResponse.getErrorInfo());
                        mSmsCodeViewWrapper.stopCountDown();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                    mSmsCodeViewWrapper.stopCountDown();
                });
        addDisposable(disposable);
    }

    /**
     * 验证短信验证码
     */
    private void verifySmsCode() {
        // 检查数据合法性
        String mobileNumberText = CompatHelper.getString(etPhone);
        String smsCode = mSmsCodeViewWrapper.getSmsCode();
        boolean isValidMobileNumber = RegularUtil.isValidMobileNumber(mobileNumberText);
        if (!isValidMobileNumber) {
            showBindToast("手机号格式错误");
            return;
        }
        // The number is checked before the code, and a failing check returns before the progress
        // dialog is shown.
        boolean validSmsCode = RegularUtil.isValidSmsCode(smsCode);
        if (!validSmsCode) {
            showBindToast("验证码错误或已过期");
            return;
        }
        // 发起请求
        showProgressDialog("");
        // The third argument is 0 here, while ReplacePhone passes 1 to the same verification call.
        Disposable disposable = RetrofitService.getNetService().verifySmsCode(mobileNumberText, smsCode, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    // The dialog is hidden before branching, and the error callback hides it too.
                    hideProgressDialog();
                    if (commonResponse.getStatusCode() == 200) {
                        showBindToast("验证成功");
                        // The code that was just verified is passed on, because ResetPwd2Activity
                        // sends it again with the new password.
                        ResetPwd2Activity.actionStart(getContext(), mobileNumberText, smsCode);
                        // Finishing removes this step from the back stack once the code is
                        // verified.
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

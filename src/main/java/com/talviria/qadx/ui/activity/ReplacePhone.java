/*
 * Shows a screen that checks the user's current phone number by SMS before the flow moves on to
 * ReplaceNewPhone. The phone field is prefilled from the "phone" intent extra. Tapping the
 * get-code view validates the number and opens a captcha dialog, and only a passed captcha sends
 * the code request. The confirm button stays disabled until both the phone and code fields hold
 * text. On click, the number and code are checked locally and then verified with the server. Each
 * request runs on the io scheduler and reports back on the main thread.
 */
package com.talviria.qadx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class ReplacePhone extends BaseActivity {

    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.layout_sms_code_view)
    RelativeLayout layoutSmsCodeView;
    @BindView(R.id.btn_login)
    AppCompatButton btnLogin;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.tv_get_auth_code)
    TextView tvGetAuthCode;
    private SmsCodeViewWrapper mSmsCodeViewWrapper;

    private Gson mGson = new Gson();

    /**
     * Shared by the phone field and the SMS code field, so typing in either re-evaluates the
     * button; it reads mSmsCodeViewWrapper, which must already exist when any text change fires.
     */
    private SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // Only emptiness is checked here, so a badly formed number still enables the button;
            // format checks wait until verifySmsCode runs on click.
            btnLogin.setEnabled(!CompatHelper.isEmpty(etPhone) && !TextUtils.isEmpty(mSmsCodeViewWrapper.getSmsCode()));
        }
    };

    @Override
    protected void initViews() {
        mUnbinder = ButterKnife.bind(this);
        mTopBarContainer.setVisibility(View.VISIBLE);


        // The prefilled number is set before any watcher is attached, so it cannot trigger the
        // watcher while mSmsCodeViewWrapper is still null a few lines below.
        etPhone.setText(getIntent().getStringExtra("phone"));
        //手机号输入框
        EditTextHelper.getEditTextDeleteIconWrapper(etPhone).setTextWatcher(mSimpleTextWatcher);


        // 验证码输入框
        mSmsCodeViewWrapper = new SmsCodeViewWrapper(layoutSmsCodeView);
        // Tapping the get-code view goes through getSmsCodeCheck, which checks the number and
        // shows the captcha before any SMS is requested.
        mSmsCodeViewWrapper.setOnGetSmsCodeViewClickListener(view -> {
            InputMethodUtil.hideInputMethod(getActivity());
            getSmsCodeCheck();
        });
        mSmsCodeViewWrapper.setTextWatcher(mSimpleTextWatcher);
    }

    private void showCaptchaDialog() {
        // The listener's return values are all null, and failed or exhausted attempts send no
        // request.
        CaptchaDialog.showCaptchaDialog(getContext(), new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                // Runs only when the captcha is passed, so the SMS request always follows a
                // successful captcha.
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
     * Gate before the captcha: an invalid number shows a toast and returns, so no dialog and no
     * request happen.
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
        // The countdown starts before the request is sent, and the error branch below stops it
        // again so the user can retry.
        mSmsCodeViewWrapper.startCountDown();
        // 构建请求参数
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mouldCode", "SMS_26775007");
        paramMap.put("needCheck", 1);
        paramMap.put("phone", CompatHelper.getString(etPhone));
        paramMap.put("type", 1);
        String json = mGson.toJson(paramMap);
        // The four parameters are serialized by Gson into a JSON object and sent as the request
        // body with an application/json media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        // 发起请求
        Disposable disposable = RetrofitService.getNetService().sendSmsCode(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(commonResponse -> {
                // Success is judged by the status code inside the response body, not by the HTTP
                // layer; any other code shows the server's errorInfo text.
                if (commonResponse.getStatusCode() == 200) {
                    showBindToast("验证码发送成功");
                } else {
                    showBindToast(commonResponse.getErrorInfo());
                }
            }, throwable -> {
                throwable.printStackTrace();
                // 请求错误提示
                Tips.RequestError(getActivity());
                mSmsCodeViewWrapper.stopCountDown();
            });
        // The subscription is handed to addDisposable rather than dropped.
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
        // Both checks run in order, so a bad number is reported before a bad code, and neither
        // case starts the progress dialog.
        boolean validSmsCode = RegularUtil.isValidSmsCode(smsCode);
        if (!validSmsCode) {
            showBindToast("验证码错误或已过期");
            return;
        }
        // 发起请求
        showProgressDialog("");
        // The third argument is 1 here, while ResetPwdActivity passes 0 to the same call.
        Disposable disposable = RetrofitService.getNetService().verifySmsCode(mobileNumberText, smsCode, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(commonResponse -> {
                // Hidden first in both the success and error callbacks, so the dialog never
                // outlives the request.
                hideProgressDialog();
                if (commonResponse.getStatusCode() == 200) {
                    showBindToast("验证成功");
                    // Only the verified number is forwarded, and this activity stays on the back
                    // stack.
                    Intent intent = new Intent(this, ReplaceNewPhone.class);
                    intent.putExtra("phone", mobileNumberText);
                    startActivity(intent);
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
    
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_replace_phone;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.replace_phone;
    }


    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        InputMethodUtil.hideInputMethod(getActivity());
        // The keyboard is hidden before validation, so any toast that follows is not covered by
        // it.
        verifySmsCode();
    }
}

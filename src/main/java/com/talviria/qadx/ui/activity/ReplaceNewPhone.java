/*
 * Changes the user's bound phone number in two stages: sending an SMS code, then confirming it.
 * Tapping "get code" checks the phone format, hides the keyboard and shows a slider captcha;
 * passing the captcha starts the countdown and posts the send-code request. The submit button is
 * enabled while both the phone and the code are non-empty. Tapping it checks both formats,
 * verifies the code on the server, and only on success calls the update request with the code, the
 * new phone and the old phone from the "phone" extra. A successful update opens the account
 * security screen and closes this one.
 */
package com.talviria.qadx.ui.activity;

import android.content.Intent;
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
import com.talviria.qadx.base.BaseApplication;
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
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReplaceNewPhone extends BaseActivity {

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

    /**
     * Wraps the code input layout: it gives the entered code, runs the countdown, and reports taps
     * on its get-code control.
     */
    private SmsCodeViewWrapper mSmsCodeViewWrapper;
    /**
     * Turns the send-code request map into the JSON body.
     */
    private Gson mGson = new Gson();

    /**
     * Shared by the phone field and the code field, so an edit to either one recomputes the button
     * state.
     */
    private SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // Only emptiness is checked here; format checks happen in verifySmsCode when the
            // button is tapped.
            btnLogin.setEnabled(!CompatHelper.isEmpty(etPhone)
                    && !TextUtils.isEmpty(mSmsCodeViewWrapper.getSmsCode()));
        }
    };

    @Override
    protected void initViews() {
        mUnbinder = ButterKnife.bind(this);
        // Makes the top bar container visible on this screen.
        mTopBarContainer.setVisibility(View.VISIBLE);
        //手机号
        EditTextHelper.getEditTextDeleteIconWrapper(etPhone).setTextWatcher(mSimpleTextWatcher);
        //验证码
        mSmsCodeViewWrapper = new SmsCodeViewWrapper(layoutSmsCodeView);
        // 计时开始前，先验证手机号输入框的内容是否符合标准，并弹出验证码验证框
        mSmsCodeViewWrapper.setOnGetSmsCodeViewClickListener(view -> {
            // The keyboard is hidden before the check so that it does not sit over the captcha
            // dialog.
            InputMethodUtil.hideInputMethod(getActivity());
            getSmsCodeCheck();
        });
        // The code field uses the same watcher, so typing a code can enable the button.
        mSmsCodeViewWrapper.setTextWatcher(mSimpleTextWatcher);
    }

    private void showCaptchaDialog() {
        // Only onAccess acts: passing the captcha sends the SMS, while failures and reaching the
        // failure limit do nothing beyond returning null.
        CaptchaDialog.showCaptchaDialog(getContext(), new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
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
     * An invalid number shows a toast, and no captcha, countdown or request follows.
     */
    private void getSmsCodeCheck() {
        String phone = CompatHelper.getString(etPhone);
        if (!RegularUtil.isValidMobileNumber(phone)) {
            showBindToast("手机号格式错误");
            return;
        }
        showCaptchaDialog();
    }

    private void getSmsCode() {
        // The countdown starts before the request; only a network error stops it, so a non-200
        // reply leaves it running.
        mSmsCodeViewWrapper.startCountDown();
        Map<String, Object> request = new HashMap<>();
        // The template code, needCheck 0 and type 1 are sent as fixed values along with the
        // entered phone.
        request.put("mouldCode", "SMS_26775007");
        request.put("needCheck", 0);
        request.put("phone", CompatHelper.getString(etPhone));
        request.put("type", 1);

        String json = mGson.toJson(request);
        // The map is sent as a raw application/json body instead of as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

        // The request runs on the io scheduler, and the replies are handled on the main thread for
        // toasts.
        addDisposable(RetrofitService.getNetService()
                .sendSmsCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 200) {
                        showBindToast("验证码发送成功");
                    } else {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                    mSmsCodeViewWrapper.stopCountDown();
                })
        );
    }

    /**
     * Verification runs first. The phone is updated only after the server accepts the code, and
     * the success toast appears once the update request succeeds.
     */
    private void verifySmsCode() {
        // Both formats are checked here because the button's enabled state only tests for
        // non-empty input.
        String phone = CompatHelper.getString(etPhone);
        String smsCode = mSmsCodeViewWrapper.getSmsCode();
        if (!RegularUtil.isValidMobileNumber(phone)) {
            showBindToast("手机号格式错误");
            return;
        }
        if (!RegularUtil.isValidSmsCode(smsCode)) {
            showBindToast("验证码格式错误");
            return;
        }
        showProgressDialog("");
        addDisposable(RetrofitService.getNetService()
                .verifySmsCode(phone, smsCode, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringCommonResponse -> {
                    // The progress dialog is hidden before branching; updatePhone shows its own
                    // dialog if it proceeds.
                    hideProgressDialog();
                    if (stringCommonResponse.getStatusCode() == 200) {
                        // The update request is sent only after the server answers 200 to
                        // verification.
                        updatePhone();
                    } else {
                        showBindToast(stringCommonResponse.getErrorInfo());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    hideProgressDialog();
                    Tips.RequestError(getActivity());
                }));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_phone;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.replace_phone;
    }

    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        // The submit button's only path is verification, which leads to the update when it
        // succeeds.
        verifySmsCode();//更换手机号
    }


    private void updatePhone() {

        // Without a token, the method returns silently after a successful verification, with no
        // toast.
        if (TextUtils.isEmpty(BaseApplication.getContext().getToken())) {
            return;
        }
        showProgressDialog("");
        // Sends the code from etAuthCode, the new phone from etPhone, and the old phone from the
        // "phone" extra, in that order.
        addDisposable(RetrofitService.getNetService()
                .updatePhone(etAuthCode.getText().toString(), etPhone.getText().toString(), getIntent().getStringExtra("phone"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideProgressDialog();
                    if (response.getStatusCode() == 200) {
                        showBindToast("更新成功");
                        // On success the account security screen is opened and this screen is
                        // finished, so back navigation skips it.
                        Intent intent = new Intent(this, AccountSecurityActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    // A network error only clears the progress dialog; no message is shown.
                    throwable.printStackTrace();
                    hideProgressDialog();
                }));
    }

}

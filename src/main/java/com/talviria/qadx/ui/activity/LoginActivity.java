/*
 * Signs the user in either by account and password or by phone and SMS code; both modes also need
 * an ID-card suffix, a graphic captcha answer and the agreement checkbox. A graphic captcha is
 * fetched when the views are set up and again after every login response. Its image fills
 * ivCaptcha and its id is kept in the image's tag, where both login requests read it back. One
 * text watcher on every input re-evaluates the login button for the mode named in tvLoginType. On
 * status 200 the login data is stored in the application object and the "AccountInfo" preferences,
 * posted over LiveEventBus, and the user goes on to MainActivity, after an organisation picker
 * when there are several.
 */
package com.talviria.qadx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luozm.captcha.Captcha;
import com.talviria.qadx.MainActivity;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.model.CommonResponse;
import com.talviria.qadx.model.DataLogin;
import com.talviria.qadx.model.Org;
import com.talviria.qadx.modelkt.TxCaptchaBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.adapter.TrainTaskAdapter;
import com.talviria.qadx.ui.view.captcha.CaptchaDialog;
import com.talviria.qadx.util.ActivityManager;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.EditTextHelper;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.InputMethodUtil;
import com.talviria.qadx.util.JsonUtil;
import com.talviria.qadx.util.MD5Util;
import com.talviria.qadx.util.RegularUtil;
import com.talviria.qadx.util.SimpleTextWatcher;
import com.talviria.qadx.util.SmsCodeViewWrapper;
import com.talviria.qadx.util.Tips;
import com.talviria.qadx.util.ValidateInitialPasswordManager;
import com.talviria.qadx.util.WebViewHelper;
import com.talviria.qadx.webview.MyWebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy, so it points at the live login screen and is null
     * while none exists.
     */
    public static LoginActivity sLoginActivity;
    @BindView(R.id.btn_login)
    AppCompatButton btnLogin;
    @BindView(R.id.et_account)
    AppCompatEditText etAccount;
    @BindView(R.id.et_pwd)
    AppCompatEditText etPwd;
    @BindView(R.id.tv_login_type)
    AppCompatTextView tvLoginType;
    @BindView(R.id.tv_login_type_change)
    AppCompatTextView tvLoginTypeChange;
    @BindView(R.id.tv_userAgreement)
    TextView userAgreement;
    @BindView(R.id.tv_privacyAgreement)
    TextView privacyAgreement;
    @BindView(R.id.tv_find_pwd)
    AppCompatTextView tvFindPwd;
    @BindView(R.id.layout_sms_code_view)
    RelativeLayout layoutSmsCodeView;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.iv_captcha)
    ImageView ivCaptcha;
    @BindView(R.id.et_captcha_code)
    EditText etCaptchaCode;
    @BindView(R.id.login_check)
    CheckBox checkBox;
    /**
     * Wraps layoutSmsCodeView: it supplies the typed SMS code, reports taps on its get-code
     * control, and runs the resend countdown that getSmsCode starts and stops.
     */
    private SmsCodeViewWrapper mSmsCodeViewWrapper;
    /**
     * One watcher is shared by the account, password, ID-card, captcha and SMS-code inputs, so an
     * edit in any of them re-runs checkButton.
     */
    private SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            checkButton();
        }
    };
    /**
     * Serialises the SMS request parameters into the JSON request body built in getSmsCode.
     */
    private Gson mGson = new Gson();

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the static reference is already set while the base
        // setup runs.
        sLoginActivity = this;
        mAddActivityToCache = false;
        super.onCreate(savedInstanceState);
        // Removes this screen from the ActivityManager group keyed KEY_ALL_ACTIVITY right after
        // the base setup.
        ActivityManager.getInstance().removeActivity(ActivityManager.KEY_ALL_ACTIVITY, LoginActivity.this);

        // A string posted on "mKeyResetPwd" replaces the password field. The observer is tied to
        // this activity's lifecycle, so it stops receiving events once the activity is destroyed.
        LiveEventBus.get("mKeyResetPwd", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String pwd) {
                etPwd.setText(pwd);
            }
        });

        // There are three cases. A launch through actionStart sets the flag and prefills the
        // passed account and password. Otherwise, a screen that is not the task root closes
        // itself. Otherwise the screen stays as it is.
        if (getIntent().getBooleanExtra("isUserLauncher", false)) {
            etAccount.setText(getIntent().getStringExtra("account"));
            etPwd.setText(getIntent().getStringExtra("pwd"));
        } else if (!isTaskRoot()) {
            finish();
        } else {
            CompatHelper.isEmpty(getSharedPreferences("AccountInfo", MODE_PRIVATE)
                    .getString("loginData", ""));
        }
        // With no account extra, the last saved credentials are shown instead. For example,
        // actionStart(context) passes "", so the saved account replaces the empty one; a missing
        // key reads back as "".
        if (TextUtils.isEmpty(getIntent().getStringExtra("account"))) {
            String[] accountInfo = getAccountInfo(getContext());
            etAccount.setText(accountInfo[0]);
            etPwd.setText(accountInfo[1]);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the static reference so it does not outlive the destroyed activity.
        sLoginActivity = null;
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        // Binds the @BindView fields; every view access below depends on this having run first.
        mUnbinder = ButterKnife.bind(this);
        // INVISIBLE rather than GONE, so the hidden start area still takes up its space in the top
        // bar.
        mTopBarStartContainer.setVisibility(View.INVISIBLE);
        EditTextHelper.getEditTextDeleteIconWrapper(etAccount).setTextWatcher(mSimpleTextWatcher);
        EditTextHelper.getEditTextDeleteIconWrapper(etPwd).setTextWatcher(mSimpleTextWatcher);
        EditTextHelper.getEditTextDeleteIconWrapper(etCaptchaCode).setTextWatcher(mSimpleTextWatcher);
        EditTextHelper.getEditTextDeleteIconWrapper(etIdcard).setTextWatcher(mSimpleTextWatcher);
        TextUtils.equals("release", "debug");
        mSmsCodeViewWrapper = new SmsCodeViewWrapper(layoutSmsCodeView);
        // Tapping the get-code control hides the keyboard, then checks the phone number before any
        // captcha dialog appears.
        mSmsCodeViewWrapper.setOnGetSmsCodeViewClickListener((view) -> {
            InputMethodUtil.hideInputMethod(getActivity());
            getSmsCodeCheck();
        });
        mSmsCodeViewWrapper.setTextWatcher(mSimpleTextWatcher);
        // 找回密码
        initViewFindPwd();
        //进行验证码请求
        getTxCaptcha();

    }

    /**
     * The login mode is read back from tvLoginType's visible text and compared with the string
     * resources. If the label matches neither resource, login and mode switching both do nothing.
     */
    @OnClick({R.id.tv_userAgreement, R.id.tv_privacyAgreement, R.id.btn_login, R.id.tv_login_type_change, R.id.iv_captcha})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login://登录
                InputMethodUtil.hideInputMethod(getActivity());
                if (getString(R.string.login_type_account).equals(CompatHelper.getString(tvLoginType))) {
                    loginAccount();
                } else if (getString(R.string.login_type_sms_code).equals(CompatHelper.getString(tvLoginType))) {
                    loginSmsCode();
                }
                break;
            case R.id.iv_captcha://刷新图形用户验证
                // Disabled until the captcha request ends; both callbacks in getTxCaptcha enable
                // it again, so repeated taps cannot start overlapping requests.
                ivCaptcha.setEnabled(false);
                getTxCaptcha();
                break;
            case R.id.tv_login_type_change:
                InputMethodUtil.hideInputMethod(getActivity());
                // Swaps the two labels so tvLoginTypeChange always names the other mode. The
                // password field and the SMS view are shown one at a time.
                if (getString(R.string.login_type_account).equals(CompatHelper.getString(tvLoginType))) {
                    tvLoginType.setText(R.string.login_type_sms_code);
                    tvLoginTypeChange.setText(R.string.login_type_account);
                    etAccount.setHint(R.string.login_hint_account_phone);
                    etPwd.setVisibility(View.GONE);
                    layoutSmsCodeView.setVisibility(View.VISIBLE);
                } else if (getString(R.string.login_type_sms_code).equals(CompatHelper.getString(tvLoginType))) {
                    tvLoginType.setText(R.string.login_type_account);
                    tvLoginTypeChange.setText(R.string.login_type_sms_code);
                    etAccount.setHint(R.string.login_hint_account);
                    etPwd.setVisibility(View.VISIBLE);
                    layoutSmsCodeView.setVisibility(View.GONE);
                }
                // Re-checks the button because the two modes require different fields.
                checkButton();
                break;
            case R.id.tv_privacyAgreement: {
                // Builds the agreement page URL from the web base URL, a fixed fromType of 1 and
                // the app version code, then opens it in the in-app web view.
                String url = WebViewHelper.getBaseUrl() + "privacyAgreement?fromType=1&version=" + TrainTaskAdapter.getVersionCode(this);
                Log.e("MyWebViewActivity", "url: " + url);
                MyWebViewActivity.actionStart(this, url, "", 1);
            }
            break;
            case R.id.tv_userAgreement: {
                String url = WebViewHelper.getBaseUrl() + "userAgreement?fromType=1&version=" + TrainTaskAdapter.getVersionCode(this);
                Log.e("MyWebViewActivity", "url: " + url);
                MyWebViewActivity.actionStart(this, url, "", 1);
            }
            break;
        }


    }

    /**
     * Starts the screen with empty credentials, so onCreate falls back to the saved ones.
     */
    public static void actionStart(Context context) {
        actionStart(context, "", "");
    }

    public static void actionStart(Context context, String account, String pwd) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isUserLauncher", true);
        intent.putExtra("account", account);
        intent.putExtra("pwd", pwd);
        // If a LoginActivity is already in the task, the activities above it are cleared. That
        // instance is reused and gets the intent through onNewIntent, so onCreate's prefill does
        // not run again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    // 保存手机号和密码
    private void saveAccountInfo(String account, String pwd) {
        // Writes both keys in the background via apply. An SMS login passes "" for the password,
        // which overwrites any saved password.
        getSharedPreferences("AccountInfo", MODE_PRIVATE)
                .edit()
                .putString("account", account)
                .putString("pwd", pwd)
                .apply();
    }

    // 获取手机号和密码
    public static String[] getAccountInfo(Context context) {
        // Returns two elements: index 0 is the account and index 1 the password, each "" when
        // nothing was saved.
        SharedPreferences sharedPreferences = context.getSharedPreferences("AccountInfo", MODE_PRIVATE);
        return new String[]{
                sharedPreferences.getString("account", ""),
                sharedPreferences.getString("pwd", "")
        };
    }

    /**
     * Both modes need the account, the ID-card suffix and the captcha answer to be non-empty;
     * account mode also needs the password, SMS mode the SMS code. For example, in SMS mode with
     * every field filled but no code, the button stays disabled. Only emptiness is checked here;
     * format checks happen at submit.
     */
    private void checkButton() {
        if (getString(R.string.login_type_account).equals(CompatHelper.getString(tvLoginType))) {
            btnLogin.setEnabled(!(CompatHelper.isEmpty(etAccount)
                    || CompatHelper.isEmpty(etPwd)
                    || CompatHelper.isEmpty(etIdcard)
                    || CompatHelper.isEmpty(etCaptchaCode)));
        } else if (getString(R.string.login_type_sms_code).equals(CompatHelper.getString(tvLoginType))) {
            btnLogin.setEnabled(!(CompatHelper.isEmpty(etAccount)
                    || TextUtils.isEmpty(mSmsCodeViewWrapper.getSmsCode())
                    || CompatHelper.isEmpty(etIdcard)
                    || CompatHelper.isEmpty(etCaptchaCode)));
        }
    }

    private void initViewFindPwd() {
        // Colours and links only the last two characters of the current text, so that text must be
        // at least two characters long; a shorter one gives a negative span start, which setSpan
        // rejects with an exception.
        String string = CompatHelper.getString(tvFindPwd);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);

        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_409eff)), string.length() - 2, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), ResetPwdActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue_409eff));    //设置文字颜色
                ds.setUnderlineText(false);      //设置下划线
                ds.clearShadowLayer();
            }

        }, string.length() - 2, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvFindPwd.setText(spannableStringBuilder);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; the transparent highlight
        // hides the press background.
        tvFindPwd.setMovementMethod(LinkMovementMethod.getInstance());
        tvFindPwd.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    private void initViewPrivacyAgreement() {
        String string = CompatHelper.getString(privacyAgreement);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_409eff)), string.length() - 11, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = WebViewHelper.getBaseUrl() + "privacyAgreement?fromType=1&version=" + TrainTaskAdapter.getVersionCode(LoginActivity.this);
                Log.e("MyWebViewActivity", "url: " + url);
                MyWebViewActivity.actionStart(LoginActivity.this, url, "", 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue_409eff));    //设置文字颜色
                ds.setUnderlineText(false);      //设置下划线
                ds.clearShadowLayer();
            }

        }, string.length() - 11, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyAgreement.setText(spannableStringBuilder);
        privacyAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        privacyAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    // 账号密码登录
    private void loginAccount() {
        // Checks run in order and the first failure shows a toast and stops. The account must be a
        // valid mobile number or ID number, then the ID suffix, captcha answer and checkbox must
        // be present. Password emptiness is guarded only by checkButton.
        final String account = CompatHelper.getString(etAccount);
        final String pwd = CompatHelper.getString(etPwd);
        String etPwdCaptcha = CompatHelper.getString(etCaptchaCode);
        // The captcha id was stored in the image tag by showTxCaptCha; it is "" if no captcha has
        // loaded yet.
        String captchaId = ivCaptcha.getTag() != null ? ivCaptcha.getTag().toString() : "";
        String idcard = CompatHelper.getString(etIdcard);
        if (!RegularUtil.isValidMobileNumber(account) && !RegularUtil.isValidCid(account)) {
            showBindToast("请输入手机号或者身份证号");
        } else if (TextUtils.isEmpty(idcard)) {
            showBindToast("请输入身份证后六位");
        } else if (TextUtils.isEmpty(etPwdCaptcha)) {
            showBindToast("请输入图形验证码");
        } else if (!checkBox.isChecked()) {
            showBindToast("请勾选下方《用户协议》与《隐私政策》即为同意登录");
        } else {
            showProgressDialog("");
            String finalCaptchaId = captchaId;

            // The password is MD5-hashed both for the initial-password check and for the login
            // call. The login request is sent only from result(); needCloseLoading just dismisses
            // the progress dialog.
            ValidateInitialPasswordManager.getInstance().initContext(this)
                    .validate(account, MD5Util.stringToMD5(pwd), new ValidateInitialPasswordManager.OnValidateResultListener() {
                        @Override
                        public void result() {
                            addDisposable(RetrofitService.getNetService()
                                    .loginTypeAccount(idcard, finalCaptchaId, etPwdCaptcha, account, MD5Util.stringToMD5(pwd))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            response ->
                                            {
                                                // loginRequestSuccess runs first and already fetches
                                                // a new captcha. So on any non-200 status the typed
                                                // answer, which belongs to the old image, is
                                                // cleared. On 200 the plain typed password is saved
                                                // for the next prefill.
                                                hideProgressDialog();
                                                loginRequestSuccess(response);
                                                if (response.getStatusCode() == 200) {
                                                    saveAccountInfo(account, pwd);
                                                } else {
                                                    etCaptchaCode.setText("");
                                                }
                                            },

                                            throwable ->
                                            {
                                                // On a network error only the dialog is hidden and a
                                                // generic error is shown; no new captcha is fetched
                                                // and the fields are left as they are.
                                                throwable.printStackTrace();
                                                hideProgressDialog();
                                                Tips.RequestError(getActivity());
                                            }
                                    )
                            );
                        }

                        @Override
                        public void needCloseLoading() {
                            hideProgressDialog();
                        }
                    });


        }
    }

    // 验证码登录
    private void loginSmsCode() {
        String account = CompatHelper.getString(etAccount);
        String smsCode = mSmsCodeViewWrapper.getSmsCode();
        String signature = CompatHelper.getString(etCaptchaCode);
        String captchaId = ivCaptcha.getTag() != null ? ivCaptcha.getTag().toString() : "";
        String idcard = CompatHelper.getString(etIdcard);
        // Unlike account login, only a mobile number is accepted here, and the SMS code must pass
        // isValidSmsCode before the ID suffix, captcha and checkbox are checked.
        if (!RegularUtil.isValidMobileNumber(account)) {
            showBindToast("手机号格式错误");
        } else if (!RegularUtil.isValidSmsCode(smsCode)) {
            showBindToast("验证码错误或已过期");
        } else if (TextUtils.isEmpty(idcard)) {
            showBindToast("请输入身份证后六位");
        } else if (TextUtils.isEmpty(signature)) {
            showBindToast("请输入图形验证码");
        } else if (!checkBox.isChecked()) {
            showBindToast("请勾选下方《用户协议》与《隐私政策》即为同意登录");
        } else {
            showProgressDialog("");
            addDisposable(RetrofitService.getNetService()
                    .loginTypeSmsCode(idcard, captchaId, signature, account, smsCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response ->
                            {
                                hideProgressDialog();
                                // On 200 only the phone is saved, with an empty password, so a
                                // later prefill leaves the password blank; any other status clears
                                // the now stale captcha answer.
                                loginRequestSuccess(response);
                                if (response.getStatusCode() == 200) {
                                    saveAccountInfo(account, "");
                                } else {
                                    etCaptchaCode.setText("");
                                }
                            },

                            throwable ->
                            {
                                throwable.printStackTrace();
                                hideProgressDialog();
                                Tips.RequestError(getActivity());
                            }
                    )
            );
        }
    }

    private void loginRequestSuccess(CommonResponse<DataLogin> response) {
        // Refreshes the captcha on every response, success or not, so the next attempt always uses
        // a fresh image and id.
        getTxCaptcha();
        if (response.getStatusCode() == 200) {
            showBindToast("登录成功");
            BaseApplication.getContext().setDataLogin(response.getData());
            // The login data is persisted as JSON under "loginData"; changeOrg overwrites the same
            // key after an organisation switch.
            getSharedPreferences("AccountInfo", MODE_PRIVATE)
                    .edit()
                    .putString("loginData", JsonUtil.getGson().toJson(response.getData()))
                    .apply();

            // Tells observers of "mKeyUserLoginStatusChanged" about the new DataLogin.
            LiveEventBus.get("mKeyUserLoginStatusChanged", DataLogin.class).post(response.getData());
            List<Org> orgList = BaseApplication.getContext().getDataLogin().getOrgList();
            // getOrgList must not be null. With zero or one organisation the app goes straight to
            // MainActivity; with three, for example, the picker is shown and navigation waits for
            // changeOrg to succeed.
            if (orgList.size() <= 1) {
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            } else {
                showSelectOrgDialog(orgList);
            }
        } else {
            showBindToast(response.getErrorInfo());
        }
    }

    /**
     * Shows the organisations in a list inside a dialog that cannot be cancelled, so a row must be
     * picked to move on.
     */
    private void showSelectOrgDialog(List<Org> itemList) {
        View dialog = View.inflate(getContext(), R.layout.dialog_select_org, null);
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<Org, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<Org, BaseViewHolder>(R.layout.item_enterprise, itemList) {
            @Override
            protected void convert(BaseViewHolder helper, Org item) {
                ImageView imgPic = helper.getView(R.id.img_pic);
                imgPic.setBackgroundResource(R.drawable.shape_white_oval);
                ImageLoaderKt.loadImageCircle(imgPic, item.getOrgLogo(), R.mipmap.mine_icon);
                helper.setText(R.id.tv_titile, item.getRootOrgName());
                helper.setTextColor(R.id.tv_titile, CompatHelper.getColor(R.color.black));
                ((ViewGroup) helper.getView(R.id.cb_check).getParent()).setVisibility(View.GONE);
            }
        };
        recyclerView.setAdapter(baseQuickAdapter);

        AlertDialog create = new AlertDialog.Builder(getContext())
                .setView(dialog)
                .setCancelable(false)
                .create();
        create.show();
        // The position indexes itemList directly, the same list the adapter was built from.
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            changeOrg(itemList.get(position), create);
        });
    }

    private void changeOrg(Org org, AlertDialog dialog) {
        showProgressDialog("");
        // Switches the session to the chosen orgUserId. On 200 it closes the picker, sets the
        // current org to the root org id, stores this response's data as loginData and opens
        // MainActivity. On any other status the picker stays open so another choice can be made.
        addDisposable(RetrofitService.getNetService().ChangOrg(org.getOrgUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    hideProgressDialog();
                    if (response.getStatusCode() == 200) {
                        dialog.dismiss();
                        BaseApplication.getContext().getDataLogin().setCurrentOrg(org.getRootOrgId());
                        getSharedPreferences("AccountInfo", MODE_PRIVATE)
                                .edit()
                                .putString("loginData", JsonUtil.getGson().toJson(response.getData()))
                                .apply();
                        Intent intent = new Intent(getContext(), MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(this);
                }));
    }

    private void showCaptchaDialog() {
        // Solving the slider captcha (onAccess) is what triggers getSmsCode; the failure callbacks
        // do nothing.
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
     * Validates the phone format before showing the captcha, so no dialog appears for a bad
     * number.
     */
    private void getSmsCodeCheck() {
        if (!RegularUtil.isValidMobileNumber(CompatHelper.getString(etAccount))) {
            showBindToast("手机号格式错误");
        } else {
            showCaptchaDialog();
        }
    }


    private void getSmsCode() {
        // The countdown starts before the request, so the control is blocked at once. It is
        // stopped on a non-200 status or a network error so the user can ask again.
        mSmsCodeViewWrapper.startCountDown();

        Map<String, Object> params = new HashMap<>();
        params.put("mouldCode", "SMS_26775007");
        params.put("needCheck", 1);
        params.put("phone", CompatHelper.getString(etAccount));
        params.put("type", 1);

        // The parameter map is serialised with Gson and sent as an application/json body.
        String account = mGson.toJson(params);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), account);
        addDisposable(RetrofitService.getNetService().sendSmsCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response ->
                        {
                            if (response.getStatusCode() == 200) {
                                showBindToast("验证码发送成功");
                            } else {
                                showBindToast(response.getErrorInfo());
                                mSmsCodeViewWrapper.stopCountDown();
                            }
                        },

                        throwable ->
                        {
                            throwable.printStackTrace();
                            Tips.RequestError(getActivity());
                            mSmsCodeViewWrapper.stopCountDown();
                        }
                )
        );
    }


    private void getTxCaptcha() {
        addDisposable(RetrofitService.getNetService().getGraphCaptcha()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response ->
                        {
                            // Both branches enable the captcha image again, matching the disable
                            // done on tap.
                            ivCaptcha.setEnabled(true);
                            showTxCaptCha(response);
                        },

                        throwable ->
                        {
                            ivCaptcha.setEnabled(true);
                            throwable.printStackTrace();
                            Tips.RequestError(getActivity());
                        }
                )
        );
    }

    private void showTxCaptCha(TxCaptchaBean txCaptchaBean) {
        // Expects a data-URI style string "<header>,<payload>" and decodes the part after the
        // first comma. A string without a comma makes index 1 throw
        // ArrayIndexOutOfBoundsException.
        byte[] bytes = Base64.decode(txCaptchaBean.getBase64().split(",")[1], Base64.DEFAULT);
        // decodeByteArray returns null for bytes that are not an image, and the view is then
        // cleared.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        ivCaptcha.setImageBitmap(bitmap);
        // The captcha id goes into the tag so the next login request can send it along with the
        // typed answer.
        ivCaptcha.setTag(txCaptchaBean.getId());
    }
}

/*
 * Gives typed access to the activity_login layout: a LinearLayoutCompat root and eighteen child
 * views. These are five text inputs, eight text views, a button, an ImageView, two RelativeLayout
 * containers and a CheckBox. Creation always runs through bind, either directly on an existing
 * tree or through an inflate overload that first builds the tree from the layout. bind looks the
 * children up one by one and constructs the object only when every one is found, so each public
 * field is non-null for the binding's life.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the return type to
     * LinearLayoutCompat so callers need no cast.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatButton btnLogin;

    /**
     * Some inputs are AppCompatEditText and others plain EditText, matching the classes bind
     * assigns them to. If a view's class in the layout changes, the field type must change too, or
     * the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final AppCompatEditText etAccount;

    @NonNull
    public final EditText etAuthCode;

    @NonNull
    public final EditText etCaptchaCode;

    @NonNull
    public final AppCompatEditText etIdcard;

    @NonNull
    public final AppCompatEditText etPwd;

    @NonNull
    public final ImageView ivCaptcha;

    @NonNull
    public final RelativeLayout layoutSmsCodeView;

    @NonNull
    public final RelativeLayout layoutTxCaptchaView;

    @NonNull
    public final CheckBox loginCheck;

    @NonNull
    public final TextView tvAnd;

    @NonNull
    public final AppCompatTextView tvFindPwd;

    @NonNull
    public final TextView tvGetAuthCode;

    @NonNull
    public final TextView tvHead;

    @NonNull
    public final AppCompatTextView tvLoginType;

    @NonNull
    public final AppCompatTextView tvLoginTypeChange;

    @NonNull
    public final TextView tvPrivacyAgreement;

    @NonNull
    public final TextView tvUserAgreement;

    /**
     * Takes each view in the same order bind found them; being private, it is reached only after
     * all eighteen lookups succeed.
     */
    private ActivityLoginBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatButton btnLogin, @NonNull AppCompatEditText etAccount,
            @NonNull EditText etAuthCode, @NonNull EditText etCaptchaCode,
            @NonNull AppCompatEditText etIdcard, @NonNull AppCompatEditText etPwd,
            @NonNull ImageView ivCaptcha, @NonNull RelativeLayout layoutSmsCodeView,
            @NonNull RelativeLayout layoutTxCaptchaView, @NonNull CheckBox loginCheck,
            @NonNull TextView tvAnd, @NonNull AppCompatTextView tvFindPwd,
            @NonNull TextView tvGetAuthCode, @NonNull TextView tvHead,
            @NonNull AppCompatTextView tvLoginType, @NonNull AppCompatTextView tvLoginTypeChange,
            @NonNull TextView tvPrivacyAgreement, @NonNull TextView tvUserAgreement) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.etAccount = etAccount;
        this.etAuthCode = etAuthCode;
        this.etCaptchaCode = etCaptchaCode;
        this.etIdcard = etIdcard;
        this.etPwd = etPwd;
        this.ivCaptcha = ivCaptcha;
        this.layoutSmsCodeView = layoutSmsCodeView;
        this.layoutTxCaptchaView = layoutTxCaptchaView;
        this.loginCheck = loginCheck;
        this.tvAnd = tvAnd;
        this.tvFindPwd = tvFindPwd;
        this.tvGetAuthCode = tvGetAuthCode;
        this.tvHead = tvHead;
        this.tvLoginType = tvLoginType;
        this.tvLoginTypeChange = tvLoginTypeChange;
        this.tvPrivacyAgreement = tvPrivacyAgreement;
        this.tvUserAgreement = tvUserAgreement;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflater gives the root no layout params and leaves it detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false makes the inflater build params for parent's
        // layout type yet return the LinearLayoutCompat root itself, which bind needs; adding it
        // is done by hand below. If attachToParent is true, parent must not be null, or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block stands in for eighteen nested ifs: id is set before each findViewById,
        // so the first null breaks out with id still holding that view's ID, and the lookups after
        // it are skipped. For example, if et_idcard is absent, bind stops there and the error
        // names et_idcard, even if et_pwd is missing too.
        missingId: {
            id = R.id.btn_login;
            AppCompatButton btnLogin = rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.et_account;
            AppCompatEditText etAccount = rootView.findViewById(id);
            if (etAccount == null) {
                break missingId;
            }

            id = R.id.et_auth_code;
            EditText etAuthCode = rootView.findViewById(id);
            if (etAuthCode == null) {
                break missingId;
            }

            id = R.id.et_captcha_code;
            EditText etCaptchaCode = rootView.findViewById(id);
            if (etCaptchaCode == null) {
                break missingId;
            }

            id = R.id.et_idcard;
            AppCompatEditText etIdcard = rootView.findViewById(id);
            if (etIdcard == null) {
                break missingId;
            }

            id = R.id.et_pwd;
            AppCompatEditText etPwd = rootView.findViewById(id);
            if (etPwd == null) {
                break missingId;
            }

            id = R.id.iv_captcha;
            ImageView ivCaptcha = rootView.findViewById(id);
            if (ivCaptcha == null) {
                break missingId;
            }

            id = R.id.layout_sms_code_view;
            RelativeLayout layoutSmsCodeView = rootView.findViewById(id);
            if (layoutSmsCodeView == null) {
                break missingId;
            }

            id = R.id.layout_tx_captcha_view;
            RelativeLayout layoutTxCaptchaView = rootView.findViewById(id);
            if (layoutTxCaptchaView == null) {
                break missingId;
            }

            id = R.id.login_check;
            CheckBox loginCheck = rootView.findViewById(id);
            if (loginCheck == null) {
                break missingId;
            }

            id = R.id.tv_and;
            TextView tvAnd = rootView.findViewById(id);
            if (tvAnd == null) {
                break missingId;
            }

            id = R.id.tv_find_pwd;
            AppCompatTextView tvFindPwd = rootView.findViewById(id);
            if (tvFindPwd == null) {
                break missingId;
            }

            id = R.id.tv_get_auth_code;
            TextView tvGetAuthCode = rootView.findViewById(id);
            if (tvGetAuthCode == null) {
                break missingId;
            }

            id = R.id.tv_head;
            TextView tvHead = rootView.findViewById(id);
            if (tvHead == null) {
                break missingId;
            }

            id = R.id.tv_login_type;
            AppCompatTextView tvLoginType = rootView.findViewById(id);
            if (tvLoginType == null) {
                break missingId;
            }

            id = R.id.tv_login_type_change;
            AppCompatTextView tvLoginTypeChange = rootView.findViewById(id);
            if (tvLoginTypeChange == null) {
                break missingId;
            }

            // These two IDs mix camel case into their resource names, so they must be written
            // exactly this way both here and in the layout.
            id = R.id.tv_privacyAgreement;
            TextView tvPrivacyAgreement = rootView.findViewById(id);
            if (tvPrivacyAgreement == null) {
                break missingId;
            }

            id = R.id.tv_userAgreement;
            TextView tvUserAgreement = rootView.findViewById(id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            // All lookups succeeded; the cast throws ClassCastException if rootView is not a
            // LinearLayoutCompat, for example when a child view is passed to bind.
            return new ActivityLoginBinding((LinearLayoutCompat) rootView, btnLogin, etAccount,
                    etAuthCode, etCaptchaCode, etIdcard, etPwd, ivCaptcha, layoutSmsCodeView,
                    layoutTxCaptchaView, loginCheck, tvAnd, tvFindPwd, tvGetAuthCode, tvHead,
                    tvLoginType, tvLoginTypeChange, tvPrivacyAgreement, tvUserAgreement);
        }
        // getResourceName turns the int ID into its readable resource name, so the exception shows
        // which required view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

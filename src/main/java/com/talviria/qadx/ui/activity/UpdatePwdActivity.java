/*
 * Lets a logged-in user change the login password. A shared text watcher enables the save button
 * only while the old, new and repeated password fields all hold text. A click then checks that the
 * two new entries match and that the new one meets the format rule, and only then sends MD5 hashes
 * of the old and new passwords. On status 200 the screen shows a success toast and closes;
 * otherwise it shows the server's error text.
 */
package com.talviria.qadx.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivityV3;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.databinding.ActivityUpdatePwdBinding;
import com.talviria.qadx.model.CommonResponse;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.EditTextHelper;
import com.talviria.qadx.util.InputMethodUtil;
import com.talviria.qadx.util.MD5Util;
import com.talviria.qadx.util.SimpleTextWatcher;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * <pre>
 *     desc   : 修改登录密码
 * </pre>
 */
public class UpdatePwdActivity extends BaseActivityV3<ActivityUpdatePwdBinding> {

    /**
     * One watcher serves all three fields and re-checks every field on each change, so clearing
     * any one of them disables saving.
     */
    private final SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            getBinding().btnSave.setEnabled(!CompatHelper.isEmpty(getBinding().etOldPwd) && !CompatHelper.isEmpty(getBinding().etNewPwd) && !CompatHelper.isEmpty(getBinding().etAgainPwd));
        }
    };

    @Override
    protected void initViews() {
        mTopBarContainer.setVisibility(View.VISIBLE);

        // Each field is wrapped with a delete-icon helper that forwards its text changes to the
        // shared watcher.
        EditTextHelper.getEditTextDeleteIconWrapper(getBinding().etOldPwd).setTextWatcher(mSimpleTextWatcher);
        EditTextHelper.getEditTextDeleteIconWrapper(getBinding().etNewPwd).setTextWatcher(mSimpleTextWatcher);
        EditTextHelper.getEditTextDeleteIconWrapper(getBinding().etAgainPwd).setTextWatcher(mSimpleTextWatcher);
        getBinding().btnSave.setOnClickListener(this::onViewClicked);

    }

    @Override
    protected int getTitleStringRes() {
        return R.string.update_pwd;
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_save) {
            InputMethodUtil.hideInputMethod(getActivity());

            String oldPwd = CompatHelper.getString(getBinding().etOldPwd);
            String newPwd = CompatHelper.getString(getBinding().etNewPwd);
            String againPwd = CompatHelper.getString(getBinding().etAgainPwd);
            // A mismatch stops here, before the format check; TextUtils.equals treats two nulls as
            // equal.
            if (!TextUtils.equals(newPwd, againPwd)) {
                showBindToast("新密码和确认密码不一致");
                return;
            }

            // The whole password may use only letters, digits and ~!@#$%^&*. It must have at least
            // 8 such characters, with at least one digit, one uppercase letter, one lowercase
            // letter and one symbol from that set. For example, Abcdef1! passes, while abcdef1!
            // (no uppercase) and Abc def1! (a space) fail.
            final String regex = "^[~!@#$%^&*A-Za-z\\d]*(?=[~!@#$%^&*A-Za-z\\d]{8,})(?=[~!@#$%^&*A-Za-z\\d]*\\d)(?=[~!@#$%^&*A-Za-z\\d]*[A-Z])(?=[~!@#$%^&*A-Za-z\\d]*[a-z])(?=\\S*[~!@#$%^&*])[~!@#$%^&*A-Za-z\\d]*$";
            if (!RegexUtils.isMatch(regex, newPwd)) {
                showBindToast(R.string.tip_format_pwd);
                return;
            }
            updatePwd(oldPwd, newPwd);
        }
    }

    private void updatePwd(String oldPwd, String newPwd) {
        // Both passwords are sent only as MD5 hashes, the old one first.
        String stringToMD5 = MD5Util.stringToMD5(oldPwd);
        String stringToMD5_source = MD5Util.stringToMD5(newPwd);
        // With no stored token, nothing is sent and no message is shown, so the user stays on the
        // form.
        if (!TextUtils.isEmpty(BaseApplication.getContext().getToken())) {
            showProgressDialog("");
            addDisposable(RetrofitService.getNetService().getUpdatePwd(stringToMD5, stringToMD5_source)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(upDataBeanCommonResponse -> {
                        hideProgressDialog();
                        getUpData(upDataBeanCommonResponse);
                    }, throwable -> {
                        hideProgressDialog();
                        throwable.printStackTrace();
                        Tips.RequestError(getActivity());
                    }));
        }
    }

    private void getUpData(CommonResponse<Object> upDataBeanCommonResponse) {
        // Every non-200 status, including 203, shows the server's error text and keeps the screen
        // open.
        if (upDataBeanCommonResponse.getStatusCode() == 200) {
            showBindToast("密码修改成功");
            finish();
        } else {
            showBindToast(upDataBeanCommonResponse.getErrorInfo());
        }
    }

}

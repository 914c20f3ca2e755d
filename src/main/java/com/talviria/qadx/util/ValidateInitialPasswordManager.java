package com.talviria.qadx.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.talviria.qadx.databinding.DialogTipInitialPwdBinding;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.activity.ResetPwdActivity;

import java.lang.ref.WeakReference;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Before an account login, asks the server whether the password is still the initial one. If it
 * is, the login stops and a dialog offers to reset it; otherwise the login goes on.
 */
public class ValidateInitialPasswordManager {
    private static final ValidateInitialPasswordManager INSTANCE = new ValidateInitialPasswordManager();
    private WeakReference<Context> mContext = new WeakReference<>(null);

    public interface OnValidateResultListener {
        /** The password is not the initial one (or the server could not say): go on logging in. */
        void result();

        /** The login stops here, so the caller's loading indicator must close. */
        void needCloseLoading();
    }

    public static ValidateInitialPasswordManager getInstance() {
        return INSTANCE;
    }

    public ValidateInitialPasswordManager initContext(Context context) {
        mContext = new WeakReference<>(context);
        return this;
    }

    /**
     * @param pwd the password as the login sends it (MD5)
     */
    public void validate(String account, String pwd, OnValidateResultListener listener) {
        RetrofitService.getNetService().validateInitialPwd(account, pwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 200 && Boolean.TRUE.equals(response.getData())) {
                        listener.needCloseLoading();
                        showTipDialog();
                    } else {
                        listener.result();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    listener.needCloseLoading();
                    Context context = mContext.get();
                    if (context instanceof Activity) {
                        Tips.RequestError((Activity) context);
                    }
                });
    }

    private void showTipDialog() {
        Context context = mContext.get();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        DialogTipInitialPwdBinding binding = DialogTipInitialPwdBinding.inflate(LayoutInflater.from(context));
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(binding.getRoot())
                .setCancelable(false)
                .create();
        binding.btnCancel.setOnClickListener(v -> dialog.dismiss());
        binding.btnCommit.setOnClickListener(v -> {
            dialog.dismiss();
            context.startActivity(new Intent(context, ResetPwdActivity.class));
        });
        dialog.show();
    }
}

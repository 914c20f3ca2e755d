package com.talviria.qadx.util;

import android.os.CountDownTimer;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talviria.qadx.R;

/**
 * The SMS code row (et_auth_code and the tv_get_auth_code button): reads the code and counts the
 * button down for 60 s after a code is requested, so it cannot be requested again meanwhile.
 */
public class SmsCodeViewWrapper {
    private static final long COUNT_DOWN_MILLIS = 60_000;

    private final EditText mEtCode;
    private final TextView mTvGetCode;
    private final CharSequence mGetCodeText;
    private CountDownTimer mTimer;

    public SmsCodeViewWrapper(View layout) {
        mEtCode = layout.findViewById(R.id.et_auth_code);
        mTvGetCode = layout.findViewById(R.id.tv_get_auth_code);
        mGetCodeText = mTvGetCode.getText();
    }

    public void setOnGetSmsCodeViewClickListener(View.OnClickListener listener) {
        mTvGetCode.setOnClickListener(listener);
    }

    public void setTextWatcher(TextWatcher watcher) {
        mEtCode.addTextChangedListener(watcher);
    }

    public String getSmsCode() {
        return mEtCode.getText() == null ? "" : mEtCode.getText().toString().trim();
    }

    public void startCountDown() {
        stopCountDown();
        mTvGetCode.setEnabled(false);
        mTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetCode.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                stopCountDown();
            }
        }.start();
    }

    /**
     * Ends the count at once and lets the user request a code again.
     */
    public void stopCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText(mGetCodeText);
    }
}

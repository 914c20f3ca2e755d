package com.talviria.qadx.ui.view.captcha;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.luozm.captcha.Captcha;
import com.talviria.qadx.R;
import com.talviria.qadx.modelkt.TxCaptchaBean;
import com.talviria.qadx.net.RetrofitService;

import java.util.Random;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 滑动拼图验证: the graphic captcha from the server is the picture; a square piece of it is cut
 * out at a random place (the gap) and the user drags it back with the slider. Letting go within
 * a few pixels of the gap passes (onAccess with the time taken, then the dialog closes); otherwise
 * onFailed with the failure count, and after MAX_FAILED failures onMaxFailed and a new picture.
 * The check is done here: the callers only send their SMS request on onAccess. A tap on the
 * picture loads a new one.
 */
public class CaptchaDialog extends Dialog {

    private static final int MAX_FAILED = 3;

    private final Captcha.CaptchaListener mListener;
    private final Random mRandom = new Random();
    private final View mFrame;
    private final ImageView mImage;
    private final View mGap;
    private final ImageView mPiece;
    private final SeekBar mSeekBar;
    private final TextView mHint;
    private Disposable mDisposable;
    private int mTargetX;
    private int mFailedCount;
    private long mStartTime;

    public static void showCaptchaDialog(Context context, Captcha.CaptchaListener listener) {
        new CaptchaDialog(context, listener).show();
    }

    private CaptchaDialog(Context context, Captcha.CaptchaListener listener) {
        super(context);
        mListener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_captcha);
        mFrame = findViewById(R.id.captcha_frame);
        mImage = findViewById(R.id.captcha_image);
        mGap = findViewById(R.id.captcha_gap);
        mPiece = findViewById(R.id.captcha_piece);
        mSeekBar = findViewById(R.id.captcha_seek_bar);
        mHint = findViewById(R.id.captcha_hint);
        mImage.setOnClickListener(v -> loadCaptcha());
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mPiece.setTranslationX(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                checkPosition();
            }
        });
        setOnDismissListener(dialog -> {
            if (mDisposable != null) {
                mDisposable.dispose();
            }
        });
        loadCaptcha();
    }

    private void loadCaptcha() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mSeekBar.setEnabled(false);
        mHint.setText("加载中...");
        mDisposable = RetrofitService.getNetService().getGraphCaptcha()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPuzzle, throwable -> {
                    throwable.printStackTrace();
                    mHint.setText("加载失败，点击图片重试");
                });
    }

    /**
     * The base64 may carry a data-URL prefix ("data:image/png;base64,...").
     */
    private void showPuzzle(TxCaptchaBean bean) {
        String base64 = bean.getBase64();
        byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
        Bitmap source = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (source == null) {
            mHint.setText("加载失败，点击图片重试");
            return;
        }
        int width = mFrame.getLayoutParams().width;
        int height = mFrame.getLayoutParams().height;
        int size = mPiece.getLayoutParams().width;
        Bitmap image = Bitmap.createScaledBitmap(source, width, height, true);
        // The gap is never at the start, so the piece always has to be moved.
        mTargetX = size + mRandom.nextInt(width - 2 * size);
        int y = mRandom.nextInt(height - size);
        mImage.setImageBitmap(image);
        mPiece.setImageBitmap(Bitmap.createBitmap(image, mTargetX, y, size, size));
        mPiece.setTranslationY(y);
        mGap.setTranslationX(mTargetX);
        mGap.setTranslationY(y);
        mGap.setVisibility(View.VISIBLE);
        mSeekBar.setMax(width - size);
        mSeekBar.setProgress(0);
        mPiece.setTranslationX(0);
        mSeekBar.setEnabled(true);
        mHint.setText("拖动滑块，将拼图移到缺口处");
        mStartTime = SystemClock.elapsedRealtime();
    }

    private void checkPosition() {
        if (Math.abs(mSeekBar.getProgress() - mTargetX) <= mPiece.getLayoutParams().width / 8) {
            mListener.onAccess(SystemClock.elapsedRealtime() - mStartTime);
            dismiss();
            return;
        }
        mFailedCount++;
        String text = mListener.onFailed(mFailedCount);
        if (mFailedCount >= MAX_FAILED) {
            mFailedCount = 0;
            String maxText = mListener.onMaxFailed();
            Toast.makeText(getContext(), maxText != null ? maxText : "验证失败次数过多，请重新验证", Toast.LENGTH_SHORT).show();
            loadCaptcha();
            return;
        }
        mSeekBar.setProgress(0);
        mHint.setText(text != null ? text : "验证失败，请重试");
    }
}

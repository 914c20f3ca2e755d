/*
 * Gives each screen a shared shell: a base layout with a top bar, a content container and a
 * progress overlay, into which subclasses inflate their own layout. onCreate runs a fixed
 * sequence: register in ActivityManager, hide the action bar, inflate the base layout and bind its
 * views, inflate the subclass layout, then set the title, which also logs a page event. The shared
 * views and state are used by the progress overlay, the two toast channels and the RxJava
 * disposables, and onDestroy releases them. Slide-in and fade-out transitions are applied to every
 * start and finish unless useTransitionAnim is overridden.
 */
package com.talviria.qadx.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.Unbinder;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.talviria.qadx.R;
import com.talviria.qadx.buriedpoint.BuriedPoint;
import com.talviria.qadx.util.ActivityManager;
import com.talviria.qadx.util.DisplayUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * One toast layout is shared by both toast channels, and it is inflated lazily on first use. A
     * new text replaces the old one in this single view.
     */
    protected View mToastView;
    protected Toast mToast;
    protected Toast mBindToast;

    public BaseActivity getActivity() {
        return this;
    }

    protected ProgressBar mProgressBar;
    protected LinearLayout mProgressContainer;
    protected TextView mProgressText;
    protected CompositeDisposable mCompositeDisposable;
    protected FrameLayout mContainer;
    /**
     * Read in both onCreate and onDestroy, so a subclass must settle its value before
     * super.onCreate and keep it unchanged afterwards; otherwise add and remove calls would not
     * match.
     */
    protected boolean mAddActivityToCache = true;
    protected FrameLayout mTopBarContainer;
    protected FrameLayout mTopBarStartContainer;
    protected FrameLayout mTopBarEndContainer;
    protected TextView mTopBarStartText;
    protected TextView mTopBarEndText;
    protected View mTopBarDivider;
    protected TextView mTitle_view;

    @LayoutRes
    protected abstract int getLayout();

    protected abstract void initViews();

    protected abstract int getTitleStringRes();

    protected Unbinder mUnbinder;

    /**
     * Static, so only the first activity created in the process adds the Logger adapter, and later
     * activities skip it.
     */
    private static boolean sLogAdapterAdded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!sLogAdapterAdded) {
            sLogAdapterAdded = true;
            // The adapter reports every priority and tag as not loggable, so Logger output that
            // passes through it, such as the page event in setTitleText, is not printed.
            Logger.addLogAdapter(new AndroidLogAdapter() {
                @Override
                public boolean isLoggable(int priority, String tag) {
                    return false;
                }
            });
        }
        if (mAddActivityToCache) {
            ActivityManager.getInstance().addActivity(ActivityManager.KEY_ALL_ACTIVITY, this);
        }
        // The base layout carries its own top bar, so the support action bar is hidden before any
        // content is set.
        hideActionBar();
        setContentView(getBaseLayout());
        // Binds the base layout's views, so it must follow setContentView(getBaseLayout()). The
        // subclass layout is inflated into mContainer next and needs that field to be set.
        initBaseViews();
        setContentView();
        // Runs after the subclass layout is inflated, so the title view is found whichever layout
        // supplies it. A title resource of 0 leaves the top bar untouched.
        setTitleText(getTitleStringRes());
        //统一上方条颜色
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAddActivityToCache) {
            ActivityManager.getInstance().removeActivity(ActivityManager.KEY_ALL_ACTIVITY, this);
        }
        clearDisposable();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // The progress overlay also sets FLAG_NOT_TOUCHABLE on the window, so hiding it here
        // clears that flag as well.
        hideProgressDialog();
        hideBindToast();
    }

    @Override
    public void onClick(View v) {
        // Only the start container is handled, and it acts as back. The end container also routes
        // its clicks here, so a subclass must override onClick to react to it.
        switch (v.getId()) {
            case R.id.top_bar_start_container:
                onBackPressed();
                break;
        }
    }

    private void initBaseViews() {
        mTopBarContainer = findViewById(R.id.top_bar_container);
        mTopBarStartContainer = findViewById(R.id.top_bar_start_container);
        mTopBarStartContainer.setOnClickListener(this);
        mTopBarStartText = findViewById(R.id.top_bar_start_text);
        mTopBarEndContainer = findViewById(R.id.top_bar_end_container);
        mTopBarEndContainer.setOnClickListener(this);
        mTopBarEndText = findViewById(R.id.top_bar_end_text);
        mTopBarDivider = findViewById(R.id.top_bar_divider);
        mContainer = findViewById(R.id.container);
        mProgressContainer = findViewById(R.id.progress_container);
        mProgressBar = findViewById(R.id.progress_bar);
        mProgressText = findViewById(R.id.progress_text);
    }

    protected void setContentView() {
        if (getLayout() != 0) {
            // With attachToRoot true, the subclass views become children of mContainer. A layout
            // id of 0 skips both the inflation and initViews.
            getLayoutInflater().inflate(getLayout(), mContainer, true);
            initViews();
        }
    }

    //获取baseLayout布局
    protected int getBaseLayout() {
        return R.layout.activity_base;
    }

    protected void setTitleText(@StringRes int stringRes) {
        String title = "";
        // A title resource of 0 leaves the title empty and does not look up mTitle_view. In both
        // cases the buried-point event is still built, with the activity class name, and logged.
        if (stringRes != 0) {
            setTitleText(getString(stringRes));
            title = mTitle_view.getText().toString();
        }//获取不到页面title
        Gson gson = new Gson();
        String event = gson.toJson(BuriedPoint.buriedPoint(this,title,getClass().getName(),"当前页面Activity"));
       Logger.d(event);
    }


    protected void setTitleText(String title) {
        // The title view is looked up again on every call. The top bar is then shown, so the bar
        // only becomes visible once some title has been set.
        mTitle_view = findViewById(R.id.title_view);
        mTitle_view.setText(title);
        insureTopBarVisible();
    }

    private void insureTopBarVisible() {
        // isShown is also false when an ancestor is hidden, but only the container's own
        // visibility is changed here.
        if (mTopBarContainer != null && !mTopBarContainer.isShown()) {
            mTopBarContainer.setVisibility(View.VISIBLE);
        }
    }

    protected void hideActionBar() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.hide();
        }
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void finish() {
        super.finish();
        if (useTransitionAnim()) {
            // An enter animation of 0 means none for the screen underneath. Only this screen's
            // exit uses the fade.
            overridePendingTransition(0, getExitAnim());
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // overridePendingTransition must come right after the start call to affect that
        // transition, which is why it follows super.
        super.startActivity(intent);
        if (useTransitionAnim()) {
            overridePendingTransition(getEnterAnim(), getExitAnim());
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        if (useTransitionAnim()) {
            overridePendingTransition(getEnterAnim(), getExitAnim());
        }
    }

    protected boolean useTransitionAnim() {
        return true;
    }

    protected int getEnterAnim() {
        return R.anim.slide_in_from_right;
    }

    protected int getExitAnim() {
        return R.anim.fade_out;
    }

    /**
     * 禁止字体在手机调节过程中大小变化其他内容变化
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A fresh Configuration after setToDefaults has a font scale of 1, so the user's system
        // font size is ignored. This runs on every getResources call and also resets the other
        // configuration fields held in this object.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());

        return res;
    }

    public void addDisposable(Disposable d) {
        if (null == mCompositeDisposable) {
            // The composite is created lazily, so a screen that never subscribes never allocates
            // one.
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(d);
    }

    protected void clearDisposable() {
        if (mCompositeDisposable != null) {
            // clear disposes the held subscriptions but leaves the composite usable, so
            // addDisposable still works after clearDisposable.
            mCompositeDisposable.clear();
        }
    }

    public void showProgressDialog(final String text) {
        // Posted through runOnUiThread so it can be called from background work. The views come
        // from initBaseViews and are null before onCreate.
        runOnUiThread(() -> {
            mProgressContainer.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            // For a null or empty text the label is collapsed, so only the spinner shows.
            mProgressText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            mProgressText.setText(text);

            // Blocks all touches on the window while the overlay is up. Only hideProgressDialog
            // clears it, so every show needs a matching hide.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        });
    }

    public void hideProgressDialog() {
        runOnUiThread(() -> {
            mProgressContainer.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mProgressText.setVisibility(View.GONE);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        });
    }

    public void showToast(@StringRes int id) {
        showToast(getString(id));
    }

    public void showToast(CharSequence text) {
        runOnUiThread(() -> {
            // Here the code is already on the UI thread, so runOnUiThread runs hideToast inline
            // and the previous toast is cancelled before the new one is built.
            hideToast();
            if (mToastView == null) {
                mToastView = View.inflate(BaseApplication.getContext(), R.layout.toast_layout, null);
            }
            TextView textView = mToastView.findViewById(R.id.toast_text);
            textView.setText(text);

            // A new Toast is created each time from the application context and shows the shared
            // mToastView. It is placed centered, shifted down by DisplayUtil.dip2px2(100.0F).
            mToast = new Toast(BaseApplication.getContext());
            mToast.setView(mToastView);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, DisplayUtil.dip2px2(100.0F));
            mToast.show();
        });
    }

    public void hideToast() {
        runOnUiThread(() -> {
            if (mToast != null) {
                mToast.cancel();
            }
        });
    }

    public void showBindToast(@StringRes int id) {
        showBindToast(getString(id));
    }

    /**
     * Same as showToast, but tracked in mBindToast, so hideToast and hideBindToast cancel only
     * their own channel even though both share the view.
     */
    public void showBindToast(String text) {
        runOnUiThread(() -> {
            hideBindToast();
            if (mToastView == null) {
                mToastView = View.inflate(BaseApplication.getContext(), R.layout.toast_layout, null);
            }
            TextView textView = mToastView.findViewById(R.id.toast_text);
            textView.setText(text);

            mBindToast = new Toast(BaseApplication.getContext());
            mBindToast.setView(mToastView);
            mBindToast.setDuration(Toast.LENGTH_SHORT);
            mBindToast.setGravity(Gravity.CENTER, 0, DisplayUtil.dip2px2(100.0F));
            mBindToast.show();
        });
    }

    public void hideBindToast() {
        runOnUiThread(() -> {
            if (mBindToast != null) {
                mBindToast.cancel();
            }
        });
    }

}

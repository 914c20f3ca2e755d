package com.talviria.qadx.ui.activity;

import android.text.TextUtils;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.util.WebViewHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * An H5 article: "type" "1" is a news item, whose page is news/{"id"} with the token.
 */
public class WebViewActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_web_view;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.news_detail;
    }

    @Override
    protected void initViews() {
        mWebView = findViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        if (TextUtils.equals("1", getIntent().getStringExtra("type"))) {
            mWebView.loadUrl(WebViewHelper.getBaseUrl() + "news/" + getIntent().getIntExtra("id", -1)
                    + "?fromType=1&token=" + encode(BaseApplication.getContext().getToken()));
        }
    }

    private static String encode(String token) {
        try {
            return URLEncoder.encode(TextUtils.isEmpty(token) ? "" : token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}

/*
 * Shows an HTML fragment, passed in the intent extra "data", inside a WebView. initViews reads the
 * extra and, if it is present, hands it to jsSupport. jsSupport sets up the WebView and loads the
 * fragment wrapped in a page with a script that resizes its images.
 */
package com.talviria.qadx.webview

import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseActivityV3
import com.talviria.qadx.databinding.ActivityGraphicBinding
import com.talviria.qadx.ui.activity.topic.ImgStr

class GraphicActivity :BaseActivityV3<ActivityGraphicBinding>(){
    override fun getTitleStringRes(): Int {
        return R.string.graphic
    }
    fun jsSupport(webView: WebView, data: String){
        val webSettings = webView.settings
        webSettings.loadWithOverviewMode = true
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webSettings.textSize = WebSettings.TextSize.NORMAL
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.allowFileAccess = true
        webSettings.allowFileAccessFromFileURLs = false
        // JavaScript must be on, or the appended image-resizing script will not run.
        webView.settings.javaScriptEnabled = true
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to a browser.
        webView.webViewClient = WebViewClient()
        webSettings.run {
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        }
        // The fragment is wrapped in html and body tags. An empty centred paragraph is placed
        // before it, and a script after it sets every image to 100% width with auto height to fit
        // the column.
        val str = "<html><body>$data</body></html>"
        webView.loadDataWithBaseURL(
                null,
                ImgStr.getImgStr("<p style='font-size:18px;text-align:center;'></p>$str" + "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');" + "for(var i = 0; i<imgs.length; i++){imgs[i].style.width = '100%';imgs[i].style.height = 'auto';}</script>"),
                "text/html; charset=UTF-8",
                "utf-8",
                null
        )
    }
    override fun initViews() {
        var stringExtra: String?= intent.getStringExtra("data")
        // A missing extra leaves the WebView blank.
        stringExtra?.apply {
            var web: WebView = binding.webView
            jsSupport(web, stringExtra)
        }
    }

}

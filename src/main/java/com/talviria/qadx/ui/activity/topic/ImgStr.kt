/*
 * Rewrites `img` tags in HTML so that every `src` value lacking "http" gets an "http:" prefix. It
 * also wires a WebView so that each loaded page gets click handlers on its images that call back
 * into native code. `getWebview` must run before content loads. It registers `MyJavaInterface`
 * under the caller's name and installs a `WebViewClient` whose `onPageFinished` passes that same
 * name to `setWebImageClick`, so the injected script's `window.<name>` finds the interface.
 */
package com.talviria.qadx.ui.activity.topic

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.orhanobut.logger.Logger
import java.util.regex.Pattern

class ImgStr {
    companion object {
        //1、获取html中的内容 <img/>中的内容
        @JvmStatic
        fun getImgStr(html: String): String {
            var html = html
            var img: String
            // Finds each img tag, ignoring case. Matcher `m` keeps scanning the original text even
            // after `html` is reassigned, so the replacements never disturb the scan.
            val p =
                Pattern.compile("<img.*src\\s*=\\s*(.*?)[^>]*?>", Pattern.CASE_INSENSITIVE)
            val m = p.matcher(html)
            while (m.find()) {
                img = m.group()
                val m1 =
                    Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(img)
                while (m1.find()) {
                    val src: String = m1.group(1)
                    Logger.d(src)
                    // 相对地址补上 http: 前缀
                    if (src.contains("http")) {
                        html = html.replace(src, src)
                    } else {
                        if(!src.contains("http")){
                            html = html.replace(Regex("(src\\s*=\\s*\"?)" + Regex.escape(src) + "(?=\"|>|\\s)"), "\$1http:" + Regex.escapeReplacement(src))
                        }
                    }
                }
            }
            return html
        }

        @JvmStatic
        fun getWebview(webview: WebView, context: Context, string: String) {
            webview.addJavascriptInterface(MyJavaInterface(context), string)
            webview.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    // Runs after every page finishes, because navigation discards the handlers set
                    // on the previous DOM.
                    setWebImageClick(view, string)
                }
            }
        }

        fun setWebImageClick(view: WebView, method: String) {
            // Gives each image its document-order index, so clicking the third image calls
            // `openImage(src, 2)`.
            val data = "javascript:(function(){" +
                    "var imgs=document.getElementsByTagName(\"img\");" +
                    "for(var i=0;i<imgs.length;i++){" +
                    "imgs[i].pos = i;" +
                    "imgs[i].onclick=function(){window." + method + ".openImage(this.src,this.pos);}" +
                    "}" +
                    "})()"
            Logger.d(data)
            // A `javascript:` URL runs the script inside the page that is already loaded.
            view.loadUrl(data)
        }

        class MyJavaInterface(val context: Context) {

            @JavascriptInterface
            fun pay(num: Int) {
            }

            @JavascriptInterface
            fun openImage(img: String, pos: Int) { //把图片的原图的url和位置传回给原生
                Log.e("ZOULE ", "SASAS")
            }

            @JavascriptInterface
            fun content(message: String) {

            }
        }
    }
}

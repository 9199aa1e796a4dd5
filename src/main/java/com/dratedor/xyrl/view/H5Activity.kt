/*
 * Shows a titled web page and lets that page ask for a rewarded video ad. onCreate reads the url
 * and title extras that start puts in the Intent, sets up a JavaScript-enabled WebView and exposes
 * JsBridge to the page. A page call to startRewardVideoAd is posted to the UI thread through
 * RewardVideoTask. loadRewardVideo requests an ad from TTAdSdk with a RewardVideoLoadListener, and
 * notifyRewardVideoClosed calls back into the page. Back presses walk the WebView history before
 * finishing, and onDestroy detaches the WebView and destroys it.
 */
package com.dratedor.xyrl.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast
import app.config.ad.AdInitState
import app.config.callback.BackClickListener
import app.config.callback.RewardVideoLoadListener
import app.config.callback.RewardVideoTask
import app.config.util.StatusBarHelper
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.dratedor.xyrl.R
import com.dratedor.xyrl.ui.ApplicationApp
import java.lang.ref.WeakReference

class H5Activity : Activity() {

    lateinit var mWebView: WebView

    var loadingDialog : Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBar(this)
        setContentView(R.layout.activity_h5)

        mWebView = findViewById(R.id.h5_web_view)

        val url = intent.getStringExtra("url")
        // A missing title extra gives an empty header instead of null.
        val title: String = intent.getStringExtra("title") ?: ""

        findViewById<View>(R.id.include_back).setOnClickListener(BackClickListener(this))
        findViewById<TextView>(R.id.tv_header_title).text = title

        mWebView.webViewClient = WebViewClient()
        val ws = mWebView.settings

        mWebView.webChromeClient = WebChromeClient()
        ws.javaScriptEnabled = true
        ws.javaScriptCanOpenWindowsAutomatically = true
        ws.loadsImagesAutomatically = true
        // Cached copies are served even when stale, and the network is used only on a cache miss.
        ws.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        ws.useWideViewPort = true
        ws.loadWithOverviewMode = true
        ws.domStorageEnabled = true
        ws.defaultTextEncodingName = "utf-8"

        // The page reaches the bridge as window.huangliJs, and only methods marked
        // @JavascriptInterface can be called from it.
        mWebView.addJavascriptInterface(JsBridge(), "huangliJs")

        // Appends m=Android as a query string to the url as given.
        mWebView.loadUrl(url + "?m=Android")
    }

    override fun onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // Blanks the page and clears history, then removes the WebView from its parent before
        // destroying it. All of this runs before super.onDestroy.
        mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        mWebView.clearHistory()
        (mWebView.parent as ViewGroup).removeView(mWebView)
        mWebView.destroy()
        super.onDestroy()
    }

    fun notifyRewardVideoClosed() {
        // Runs the page's global rewardVideoClose function, which the loaded page has to define.
        mWebView.loadUrl("javascript:rewardVideoClose()")
    }

    companion object {

        const val DEFAULT_INDEX = 0

        fun start(context: Context, url: String, title: String) {
            context.startActivity(Intent(context, H5Activity::class.java).putExtra("url", url).putExtra("title", title))
        }

        fun dismissLoadingDialog(activity: H5Activity) {
            activity.loadingDialog?.dismiss()
        }

        /**
         * The weak reference lets the context be collected while an ad is pending. A cleared
         * reference, or any throwable from the SDK call, only shows a failure toast, which uses
         * the application context.
         */
        fun loadRewardVideo(activity: H5Activity, context: WeakReference<Context>) {
            try {
                if (context.get() == null) {
                    val toast = Toast.makeText(ApplicationApp.getInstance(),"请求失败~请您稍后再试",Toast.LENGTH_SHORT)
                    toast.show()
                } else {
                    // Loading goes ahead even when the SDK is not marked initialized; only an
                    // error is logged.
                    if (!AdInitState.initialized) Log.e("TTAdManagerHolder", "TTAdSdk is not init, please check.")
                    TTAdSdk.getAdManager().createAdNative(context.get()).loadRewardVideoAd(
                        AdSlot.Builder()
                            .setCodeId("YOUR_CODE_ID")
                            .setSupportDeepLink(true)
                            .setAdCount(1)
                            .setRewardName("coin") //奖励的名称
                            .setRewardAmount(1)
                            .setExpressViewAcceptedSize(500f, 500f)
                            .setImageAcceptedSize(1080, 1920)
                            .setOrientation(TTAdConstant.VERTICAL)  // 必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                            .setMediaExtra("media_extra") //用户透传的信息，可不传
                            .setUserID("user123")//用户id,必传参数
                            .build(),
                        RewardVideoLoadListener(activity, context)
                    )
                }
            } catch (t: Throwable) {
                Toast.makeText(ApplicationApp.getInstance(),"请求失败~请您稍后再试",Toast.LENGTH_SHORT).show()
            }
        }
    }

    inner class JsBridge {

        @JavascriptInterface
        fun startRewardVideoAd() {
            // JavaScript interface methods run on a WebView background thread, so the work is
            // handed to the UI thread.
            val activity = this@H5Activity
            activity.runOnUiThread(RewardVideoTask(activity))
        }
    }

    var rewardVideoAd: TTRewardVideoAd? = null

}

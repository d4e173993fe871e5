/*
 * Shows a web page inside the app under a title bar. start puts a title and a URL into the intent,
 * and initCreate reads them back and sets up the title and progress bars. initSettingAndData then
 * configures the WebView and loads the URL. The WebViewClient keeps http and https links in the
 * view and passes other schemes to the system, and the WebChromeClient drives the progress bar.
 * The title and url fields are filled in initCreate before the clients read them.
 */
package com.raldador.cutepet.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.raldador.cutepet.base.BaseActivity
import com.raldador.cutepet.databinding.ActivityWebComBinding

import java.lang.reflect.Method

/**
 * Des: 公共H5页面
 */
class WebComActivity : BaseActivity() {

    private var title: String? = null
    private var url: String? = null
    private lateinit var binding: ActivityWebComBinding

    companion object {
        /**
         * Does nothing when context is null; the "title" and "url" keys must match the ones
         * initCreate reads.
         */
        fun start(context: Context?, title: String, url: String) {
            if (context == null) return
            val intent = Intent(context, WebComActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun getContentView(): View {
        binding = ActivityWebComBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initCreate() {
        title = intent.getStringExtra("title")
        url = intent.getStringExtra("url")
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = title
        binding.progressBar.max = 100
        initSettingAndData()
    }

    private fun initSettingAndData() {
        val setting: WebSettings = binding.webView.getSettings()
        // 是否支持 javascript
        setting.setJavaScriptEnabled(true)
        setting.setDomStorageEnabled(true)
        // 设置编码
        setting.setDefaultTextEncodingName("utf-8")
        binding.webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Schemes other than http and https, such as tel: or an app scheme, go to any app
                // that handles ACTION_VIEW; if none does, startActivity throws and the view
                // reloads the starting url.
                val uri = Uri.parse(request.url.toString())
                if (uri.scheme != "https" && uri.scheme != "http") {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: Exception) {
                        url?.let { view.loadUrl(it) }
                    }
                } else {
                    view.loadUrl(request.url.toString())
                }
                // Returning true tells the WebView that this code handled the navigation, because
                // every branch has already loaded or sent the link elsewhere.
                return true
            }

            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                showSnackBar(TOAST_TYPE_WARNING, "网络异常，请稍后再试", null)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // The base implementation cancels the request, so a page with a certificate error
                // does not load; the snackbar only tells the user.
                super.onReceivedSslError(view, handler, error)
                showSnackBar(TOAST_TYPE_WARNING, "网络异常，请稍后再试", null)
            }
        })
        binding.webView.setWebChromeClient(object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // 设置标题栏
                if (TextUtils.isEmpty(this@WebComActivity.title) && !TextUtils.isEmpty(title)) {
                    binding.layoutTitle.titleText.text = title
                }
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Hides the bar once loading reaches 100 and shows it again for any lower value,
                // for example when a new page starts.
                if (newProgress >= 100) {
                    binding.progressBar.visibility = View.GONE
                } else {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progress = newProgress
                }
            }
        })
        // Calls the setter by reflection, so a missing method only prints a stack trace; passing
        // false stops file URLs from reaching other origins.
        try {
            val clazz: Class<*> = setting.javaClass
            val method: Method = clazz.getMethod(
                "setAllowUniversalAccessFromFileURLs", java.lang.Boolean.TYPE
            )
            method.invoke(setting, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With no url extra nothing loads and the page stays blank.
        url?.let { binding.webView.loadUrl(it) }
    }


}

package com.torlanix.web

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.resource.LayoutIds
import app.resource.ViewIds
import web.callbacks.FileChooserResultCallback

/**
 * The live chat page (the floating toolbox's chat entry, app.jalbevik.listeners.ActionClickListener kind 0):
 * a web view (JavaScript and DOM storage on, links stay inside) showing the chat link the opener hands in
 * the intent (its data, or the "url" extra); the chat vendor is not rebuilt, and the tree names no chat
 * link, so an intent without one shows an empty page. The page's file uploads go through the system file
 * chooser; its answer reaches the page through FileChooserResultCallback and [filePathCallback].
 */
class LiveChatWebViewActivity : AppCompatActivity() {

    /** The page's pending file upload, answered by FileChooserResultCallback. */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    private val fileChooserLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FileChooserResultCallback(this))

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.layout_live_chat_webview_activity)
        webView = findViewById(ViewIds.live_chat_webview)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                view: WebView?,
                callback: ValueCallback<Array<Uri>>?,
                params: FileChooserParams?,
            ): Boolean {
                // A new request replaces one the page left unanswered.
                filePathCallback?.onReceiveValue(arrayOf())
                filePathCallback = callback
                val intent = params?.createIntent() ?: Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                return try {
                    fileChooserLauncher.launch(intent)
                    true
                } catch (e: Exception) {
                    filePathCallback = null
                    false
                }
            }
        }
        val url = intent.dataString ?: intent.getStringExtra("url")
        if (!url.isNullOrEmpty()) {
            webView.loadUrl(url)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}

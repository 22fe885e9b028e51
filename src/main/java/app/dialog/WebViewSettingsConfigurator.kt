/*
 * Applies a fixed set of WebSettings to one WebView and removes three named JavaScript interfaces
 * from it.
 */
package app.dialog

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * WebView 设置配置器, 设置 JS / DomStorage / 缓存 / 缩放 等参数
 */
class WebViewSettingsConfigurator {

    /**
     * Both fields are assigned only by configure; reading either before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settings: WebSettings
    lateinit var context: Context

    fun configure(webView: WebView) {
        // Each call overwrites both fields with the given WebView's settings and context.
        settings = webView.settings
        context = webView.context

        // JavaScript
        settings.javaScriptEnabled = true
        // DOM Storage
        settings.domStorageEnabled = true
        // Database
        settings.databaseEnabled = true
        // Application Cache
        @Suppress("DEPRECATION")
        settings.setAppCacheEnabled(true)

        // 宽视口 + 缩放 + 概览模式
        settings.useWideViewPort = true
        // Pinch zoom is allowed with built-in controls, but the on-screen zoom buttons are hidden.
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.loadWithOverviewMode = true

        // Geolocation
        settings.setGeolocationEnabled(true)

        // Mixed Content
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // Cache
        @Suppress("DEPRECATION")
        settings.setAppCachePath(context.cacheDir.path)

        // User Agent
        settings.userAgentString = null

        // Password / 文件访问 / 媒体
        @Suppress("DEPRECATION")
        settings.setSavePassword(false)
        // File access from the WebView and from file URLs is turned off.
        settings.allowFileAccess = false
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        // Media may start playing without a user gesture.
        settings.mediaPlaybackRequiresUserGesture = false

        // 移除系统默认注入的 JS 接口 (安全)
        webView.removeJavascriptInterface("searchBoxJavaBridge_")
        webView.removeJavascriptInterface("accessibility")
        webView.removeJavascriptInterface("accessibilityTraversal")
    }
}

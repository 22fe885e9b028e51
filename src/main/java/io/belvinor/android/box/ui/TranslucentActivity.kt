/*
 * Shrinks its window to a single pixel at the top-left corner, turns the incoming intent into a
 * link, hands it to handleDeepLink and finishes. A hierarchical data URI takes priority over the
 * "url" extra. For that URI, the intent extras are passed to UriRequest.putField, and the
 * request's String and primitive fields are then appended as query parameters. Both onCreate and
 * onNewIntent go through openUrlFromIntent, so each delivered intent is handled once and then
 * closes the page.
 */
package io.belvinor.android.box.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import io.belvinor.android.box.base.FragHubActivity
import app.widget4.AppUtils
import app.router.request.UriRequest
import app.widget4.WidgetHelper.handleDeepLink
import java.io.Serializable

/**
 * 透明的 1x1 页面:打开 intent 中的 data uri(附带 extras 参数)或 "url" 参数后立即关闭
 */
class TranslucentActivity : FragHubActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With LEFT|TOP gravity, lp.x and lp.y are offsets from the top-left corner, so 0,0 pins
        // the 1x1 window there.
        window.setGravity(Gravity.LEFT or Gravity.TOP)
        val lp = window.attributes
        lp.x = DEFAULT_VALUE // 新位置X坐标
        lp.y = DEFAULT_VALUE // 新位置Y坐标
        lp.height = 1 // 高度
        lp.width = 1 // 宽度
        window.attributes = lp
        openUrlFromIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openUrlFromIntent(intent)
    }

    /**
     * Needs nothing from the intent. With neither a hierarchical data URI nor a "url" extra,
     * nothing is opened, but the activity still finishes.
     */
    fun openUrlFromIntent(intent: Intent) {
        val url = intent.getStringExtra("url")
        val scheme = intent.data
            ?.takeIf { it.isHierarchical }
            ?.let { UriRequest(this, it) }
            ?.also { request ->
                intent.extras?.let { extras ->
                    extras.keySet()
                        .mapNotNull { key -> extras.get(key)?.let { key to it } }
                        .filter { value ->
                            value.second is Int || value.second is Long || value.second is Float || value.second is Double ||
                                value.second is Boolean || value.second is String ||
                                value.second is Parcelable || value.second is Serializable
                        }
                        .forEach { value -> request.putField(value.second, value.first) }
                }
            }
            ?.let { request ->
                val originUri = request.uri
                val newUriBuilder = originUri.buildUpon()
                val queryParameterNames = originUri.queryParameterNames
                HashMap(request.fields)
                    .mapNotNull { (key, value) ->
                        val convertValue = when (value) {
                            is String -> value
                            is Int -> value.toString()
                            is Long -> value.toString()
                            is Float -> value.toString()
                            is Double -> value.toString()
                            is Boolean -> value.toString()
                            else -> null
                        }?.let { key to it }
                        return@mapNotNull convertValue
                    }
                    .filter { !queryParameterNames.contains(it.first) }
                    .forEach { newUriBuilder.appendQueryParameter(it.first, it.second) }
                newUriBuilder.build().toString()
            }
        AppUtils.setLogTag(null) { "url: $url, intent: $intent, scheme: $scheme" }
        when {
            // Because this is an empty-or-null check, a URI that builds to an empty string falls
            // through to the url extra.
            !scheme.isNullOrEmpty() -> handleDeepLink(this, scheme)
            url != null -> handleDeepLink(this, url)
        }
        // finish runs on every path, even when no link was opened.
        finish()
    }
}

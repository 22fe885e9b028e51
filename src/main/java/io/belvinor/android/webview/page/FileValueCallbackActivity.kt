package io.belvinor.android.webview.page

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.appcompat.app.AppCompatActivity

/**
 * Runs the chooser intent a WebView file input asked for (the "data" extra), reports the picked
 * files through valueCallback, then finishes.
 */
class FileValueCallbackActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started again after a configuration change, the chooser is already showing.
        if (savedInstanceState != null) return
        val chooser = intent.getParcelableExtra<Intent>("data")
        if (chooser == null) {
            deliver(null)
            return
        }
        try {
            startActivityForResult(chooser, 0)
        } catch (e: ActivityNotFoundException) {
            deliver(null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        deliver(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
    }

    // The WebView waits until the callback gets a value; null cancels the file input.
    private fun deliver(uris: Array<Uri>?) {
        valueCallback?.onReceiveValue(uris)
        valueCallback = null
        finish()
    }

    companion object {
        /** Static, so only one file input can be pending at a time. */
        var valueCallback: ValueCallback<Array<Uri>>? = null
    }
}

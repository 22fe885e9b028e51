/*
 * Passes a captured HTTP body into the loaded page once it finishes loading, by calling the page's
 * transferJson function. isRequest picks the request body or the response body. Every link the
 * page tries to follow is handed to a VIEW intent instead of loading inside the WebView.
 */
package app.http.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import io.belvinor.android.sdk.watcher.http.R;
import io.belvinor.android.sdk.watcher.http.domain.HttpCapture;

import kotlin.text.StringsKt;

public final class CaptureWebViewClient extends WebViewClient {
    public final HttpDetailFragment fragment;
    public final boolean isRequest;
    public final WebView webView;
    public final HttpCapture capture;

    public CaptureWebViewClient(WebView webView, HttpDetailFragment httpDetailFragment, boolean isReq, HttpCapture capture) {
        this.webView = webView;
        this.fragment = httpDetailFragment;
        this.isRequest = isReq;
        this.capture = capture;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(@Nullable WebView webView, @Nullable String str) {
        String jsonStr = this.isRequest ? this.capture.getRequestBody() : this.capture.getResponseBody();
        // Only a body whose first character is "{" is tried as a JSON object; bodies starting with
        // "[", whitespace or anything else take the quoted-string branch.
        if (jsonStr != null && StringsKt.startsWith(jsonStr, "{", false)) {
            String argument = toJsonLiteral(jsonStr);
            ((WebView) this.webView.findViewById(R.id.webView)).evaluateJavascript("transferJson(" + argument + ")", null);
        } else {
            // plain bodies are passed as an escaped JavaScript string literal
            ((WebView) this.webView.findViewById(R.id.webView)).evaluateJavascript("transferJson(" + JSONObject.quote(jsonStr) + ")", null);
        }
    }

    /**
     * Parsing and re-serializing yields a JavaScript object literal; a body such as "{broken"
     * fails to parse and is passed as a quoted string instead, so the page gets a string rather
     * than an object.
     */
    private static String toJsonLiteral(String body) {
        try {
            return new JSONObject(body).toString();
        } catch (JSONException e) {
            return JSONObject.quote(body);
        }
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(@Nullable WebView webView, @Nullable WebResourceRequest webResourceRequest) {
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri url = webResourceRequest != null ? webResourceRequest.getUrl() : null;
        if (url != null) {
            intent.setData(url);
        }
        // The intent has no data when the request or its URL is null.
        this.fragment.startActivity(intent);
        // Returning true stops the WebView from loading the URL itself.
        return true;
    }
}

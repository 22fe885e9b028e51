/*
 * Shows one web page in an in-app WebView with a progress bar, using the url, title and isfixed
 * fields that are set before init runs. The page stays hidden while loading and appears shortly
 * after progress reaches 100. Links whose scheme does not start with http are handed to other
 * apps, while http and https links load in place. The back key walks the page history before
 * leaving.
 */
package com.bradalor.birth;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.ralrero.birth.proto.PageName;

public class WebActivity extends BaseActionBarActivity {

    WebView webview;
    ProgressBar progressBar;
    public static String Base_url = "https://share.example/";

    String url;
    String title;
    /**
     * When true, the title passed in stays on the action bar; when false, each finished page
     * replaces it with the page's own title.
     */
    boolean isfixed = false;


    void init() {
        setRefId(url);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        progressBar.setY(progressBar.getY() - 8);// raise the progress bar by 8 px
        progressBar.setMax(100);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.loading_color), PorterDuff.Mode.MULTIPLY);

        // Hidden until onProgressChanged reports completion, so a partly drawn page is not shown.
        webview.setVisibility(View.INVISIBLE);

        if (getSupportActionBar() != null) {
            if (isfixed)
                getSupportActionBar().setTitle(title);
        }
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
                                     //在WebView中覆盖跳转应用的方法
                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                         try {
                                             // Any url not starting with "http" (so neither http
                                             // nor https) is opened through a browsable view
                                             // intent. Clearing component and selector leaves the
                                             // system to resolve it, and returning true stops the
                                             // WebView from loading it.
                                             if (!url.startsWith("http")) {
                                                 Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                 i.addCategory(Intent.CATEGORY_BROWSABLE);
                                                 i.setComponent(null);
                                                 i.setSelector(null);
                                                 startActivity(i);
                                                 return true;
                                             }
                                         } catch (ActivityNotFoundException e) {

                                         }
                                         // If no app handles the intent, the exception is
                                         // swallowed and false lets the WebView attempt the url
                                         // itself.
                                         return false;
                                     }

                                     @Override
                                     public void onPageFinished(WebView view, String url) {
                                         super.onPageFinished(view, url);
                                         // Stores the finished url, which may differ from the
                                         // first one after redirects, along with the page title.
                                         WebActivity.this.url = url;
                                         title = view.getTitle();
                                         if (getSupportActionBar() != null) {
                                             if (!isfixed)
                                                 getSupportActionBar().setTitle(view.getTitle());
                                         }
                                     }
                                 }
        );

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 the swap waits 100 ms before hiding the bar and showing the page; any
                // lower value shows the bar again.
                if (newProgress >= 100) {
                    progressBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            webview.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        webview.loadUrl(url);
    }

    @Override
    protected PageName getPageName() {
        return PageName.ADS_H5;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates the page history while there is any; only after that does it reach the
        // activity's default back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

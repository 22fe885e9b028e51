package com.bradalor.birth.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utils {

    /**
     * Hands the download url to the browser, which downloads the file itself.
     */
    public static void downloadForWebView(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

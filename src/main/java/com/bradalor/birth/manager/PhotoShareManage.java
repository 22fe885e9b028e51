/*
 * Offers one static method taking a Bitmap and a URL string, with no statements in its body.
 */
package com.bradalor.birth.manager;

import android.graphics.Bitmap;

public class PhotoShareManage {
    public static void sharePhoto(Bitmap bitmap, String url) {
    }

}

package com.bradalor.birth.utils;

import android.content.Context;

import java.io.File;

/**
 * Cache folders of the app: the image cache, and below it the folder for shared media files.
 */
public class StorageUtils {

    /**
     * The external cache folder when the card is mounted, else the internal one.
     */
    public static File getDefaultCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    public static File getMediaCacheDir(Context context) {
        File dir = new File(getDefaultCacheDir(context), "media");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}

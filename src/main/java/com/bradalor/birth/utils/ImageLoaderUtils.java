package com.bradalor.birth.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows pictures through the ImageLoader that AppApplication.initImageLoader configures, and names
 * its disk-cache files.
 */
public class ImageLoaderUtils {

    private static final FileNameGenerator sFileNameGenerator = new Md5FileNameGenerator();

    public static FileNameGenerator getDefaultFileNameGenerator() {
        return sFileNameGenerator;
    }

    /** Cached in memory and on disk, decoded as RGB_565. */
    public static void displayPic(String uri, ImageView imageView, ImageLoadingListener listener) {
        displayPic(uri, imageView, null, listener);
    }

    /** As above, drawn by the given displayer (e.g. rounded corners) when it is not null. */
    public static void displayPic(String uri, ImageView imageView, BitmapDisplayer displayer, ImageLoadingListener listener) {
        displayPic(uri, imageView, true, true, true, Bitmap.Config.RGB_565, displayer, listener);
    }

    public static void displayPic(String uri, ImageView imageView, boolean cacheInMemory, boolean cacheOnDisk,
                                  boolean considerExifParams, Bitmap.Config config, BitmapDisplayer displayer,
                                  ImageLoadingListener listener) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(cacheInMemory)
                .cacheOnDisk(cacheOnDisk)
                .considerExifParams(considerExifParams)
                .bitmapConfig(config)
                .imageScaleType(ImageScaleType.EXACTLY);
        if (displayer != null) {
            builder.displayer(displayer);
        }
        ImageLoader.getInstance().displayImage(uri, imageView, builder.build(), listener);
    }
}

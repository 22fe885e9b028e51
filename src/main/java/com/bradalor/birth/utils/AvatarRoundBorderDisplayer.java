/*
 * Universal Image Loader displayer that passes each loaded bitmap through
 * BitmapUtils.wrapAvatarRoundCornerBorder, using the stored context and size, before setting it on
 * the target.
 */
package com.bradalor.birth.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class AvatarRoundBorderDisplayer implements BitmapDisplayer {
    Context mContext;
    int mSize;

    public AvatarRoundBorderDisplayer(Context context, int size) {
        mContext = context;
        mSize = size;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Any target other than an ImageViewAware makes this throw IllegalArgumentException, so
        // the displayer can only be used with ImageView targets.
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
        imageAware.setImageBitmap(BitmapUtils.wrapAvatarRoundCornerBorder(mContext, bitmap, mSize));
    }
}

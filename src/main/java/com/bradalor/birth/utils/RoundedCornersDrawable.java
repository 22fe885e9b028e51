/*
 * Subclasses Universal Image Loader's RoundedBitmapDisplayer, passing the corner radius in pixels
 * straight through and adding nothing else.
 */
package com.bradalor.birth.utils;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class RoundedCornersDrawable extends RoundedBitmapDisplayer {


    public RoundedCornersDrawable(int cornerRadiusPixels) {
        super(cornerRadiusPixels);
    }
}

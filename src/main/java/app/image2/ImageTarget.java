/*
 * Glide view target that passes a loaded bitmap into a SubsamplingScaleImageView. Glide is bound
 * to the view given to super, while the bitmap goes to the separately stored imageView. Load
 * failure and clearing do nothing, so the last image shown stays in place.
 */
package app.image2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class ImageTarget extends CustomViewTarget {
    public final SubsamplingScaleImageView imageView;

    public ImageTarget(SubsamplingScaleImageView view, SubsamplingScaleImageView imageView) {
        super(view);
        this.imageView = imageView;
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final void onResourceCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        // The cast expects the request to be loaded as a Bitmap; any other resource type throws
        // ClassCastException.
        Bitmap bitmap = (Bitmap) obj;
        // A cached-bitmap source tells the view not to recycle the bitmap, leaving its lifetime to
        // Glide.
        this.imageView.setImage(ImageSource.cachedBitmap(bitmap));
    }
}

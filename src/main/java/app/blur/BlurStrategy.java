/*
 * The contract that each blur backend implements: set up, blur a bitmap, release.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;

public interface BlurStrategy {
    void blur(Bitmap bitmap, Bitmap bitmap2);

    boolean init2(Context context, Bitmap bitmap, float f);

    void release();
}

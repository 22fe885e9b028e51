/*
 * Turns one float ratio into a UCrop options configurer, so 1.5 becomes a 1.5:1 crop frame.
 */
package app.ui.components

import com.yalantis.ucrop.UCrop

class CropAspectRatioOptions(
    private val aspectRatio: Float
) : (UCrop.Options) -> Unit {
    override fun invoke(options: UCrop.Options) {
        options.withAspectRatio(aspectRatio, 1f)
    }
}

/*
 * Lazily supplies the activity's view-model store when index is 0, or its default creation extras
 * for any other index.
 */
package app.sharemusic

import io.belvinor.android.box.ui.sharemusic.ShareMusicSettingActivity

class ActivityViewModelProvider2(
    private val activity: ShareMusicSettingActivity,
    private val index: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (index) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}

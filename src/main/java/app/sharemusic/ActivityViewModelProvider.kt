package app.sharemusic

import io.belvinor.android.box.ui.sharemusic.ShareMusicFlowActivity

/** Supplies the activity's view model store (mode 0) or its default creation extras. */
class ActivityViewModelProvider(
    val activity: ShareMusicFlowActivity,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            // Every mode other than 0 returns the creation extras, so callers must cast by mode.
            0 -> activity.viewModelStore

            else -> activity.defaultViewModelCreationExtras
        }
    }
}

package app.util

import android.content.Context
import app.widget4.launchActivity
import io.belvinor.android.box.ui.sharemusic.ShareMusicSettingActivity

/**
 * Opens the share-music setting page from the share menu. No widget_data is passed, so the page
 * falls back to its repository lookup (share-music, medium).
 */
fun openShareMusicSettings(context: Context) {
    context.launchActivity(ShareMusicSettingActivity::class, null)
}

/*
 * Shows the share-music flow edge to edge in Compose. Right after setting the content, it opens
 * the notification-service permission dialog if the notification listener is not enabled. The
 * check runs only in onCreate.
 */
package io.belvinor.android.box.ui.sharemusic

import androidx.compose.runtime.currentComposer
import app.sharemusic.ShareMusicFlowContent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.widget4.WidgetHelper
import androidx.activity.enableEdgeToEdge
import app.data.store.PermissionDialogHelper
import io.belvinor.android.box.base.BaseActivity
import app.sharemusic.ShareMusicFlowViewModel

class ShareMusicFlowActivity : BaseActivity() {
    /**
     * The field holds the Lazy, not the view model, and reading its value creates the view model.
     * NewInstanceFactory needs a no-argument constructor.
     */
    @JvmField
    val viewModel = viewModels<ShareMusicFlowViewModel> { ViewModelProvider.NewInstanceFactory() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            ShareMusicFlowContent(this, 1).invoke(currentComposer, 0)
        }

        if (!WidgetHelper.isNotificationListenerEnabled(this)) {
            PermissionDialogHelper.showNotificationServiceDialog(this)
        }
    }
}

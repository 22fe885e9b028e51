package io.belvinor.android.box.ui.sharemusic

import app.ui.base.BoxCompose
import app.sharemusic.showFlowPage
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
     * NewInstanceFactory needs a no-argument constructor.
     */
    private val viewModel: ShareMusicFlowViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            BoxCompose(this) { showFlowPage(viewModel) }
        }

        // Content is set first. The dialog is shown over it on every creation while
        // notification-listener access is off.
        if (!WidgetHelper.isNotificationListenerEnabled(this)) {
            PermissionDialogHelper.showNotificationServiceDialog(this)
        }
    }
}

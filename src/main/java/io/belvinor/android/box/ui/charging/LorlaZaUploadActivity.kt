package io.belvinor.android.box.ui.charging

import android.os.Bundle
import androidx.activity.compose.setContent
import io.belvinor.android.box.base.BaseActivity
import upload.UploadState

/**
 * Shows the upload screen as its whole Compose content.
 */
class LorlaZaUploadActivity : BaseActivity() {
    private lateinit var uploadState: UploadState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            WidgetPreviewUploadScreen()
        }
    }
}

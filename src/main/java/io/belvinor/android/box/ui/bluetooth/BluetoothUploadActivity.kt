/*
 * Shows the upload screen through UploadActivityContent and supplies its own leave action. It
 * keeps an activity-scoped VideoUploadViewModel and an optional bottom sheet reference.
 */
package io.belvinor.android.box.ui.bluetooth

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.bluetooth.UploadActivityContent
import app.debug2.DispatchingLambda
import app.dialog.BottomSheetPanel
import io.belvinor.android.box.base.BaseActivity
import app.bluetooth.popup.VideoUploadViewModel
import androidx.compose.runtime.currentComposer

class BluetoothUploadActivity : BaseActivity() {

    /**
     * Stays null until some code assigns a panel.
     */
    var uploader: BottomSheetPanel? = null

    override fun getLeaveAction(): Function1<android.content.Intent, Unit> {
        return DispatchingLambda(this, 5)
    }

    /**
     * Created on first access, scoped to this activity, and kept across configuration changes.
     */
    val viewModel: VideoUploadViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            UploadActivityContent(this, 1).invoke(currentComposer, 0)
        }
    }
}

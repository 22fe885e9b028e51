/*
 * Hosts the upload screen. onCreate sets its Compose content from UploadActivityContent, bound to
 * this activity. uploadState holds a bottom-sheet panel reference, which starts as null.
 */
package io.belvinor.android.box.ui.charging

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.callbacks.UploadActivityContent
import io.belvinor.android.box.base.BaseActivity
import app.dialog.BottomSheetPanel

class LorlaZaUploadActivity : BaseActivity() {
    var uploadState: BottomSheetPanel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setContent is called with a null parent composition.
        setContent(null, composableLambdaInstance(283820834, true, UploadActivityContent(this, 1)) as @Composable () -> Unit)
    }
}

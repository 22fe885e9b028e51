/*
 * Shows a Compose screen built by ScreenContentLambda, inside setupContent rather than onCreate.
 * Before the content is set, the window is made edge-to-edge through GlideImageEngine and the
 * fade-in and fade-out transition is applied.
 */
package io.belvinor.android.box.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import com.bradalor.birth.R
import app.home.ScreenContentLambda
import androidx.compose.runtime.currentComposer
import io.belvinor.android.box.base.BaseActivity
import app.widget4.GlideImageEngine

class TranslucentDialogActivity : BaseActivity() {

    override fun setupContent(savedInstanceState: Bundle?) {
        GlideImageEngine.setEdgeToEdge(this)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        setContent { ScreenContentLambda(this, 2).invoke(currentComposer, 0) }
    }
}

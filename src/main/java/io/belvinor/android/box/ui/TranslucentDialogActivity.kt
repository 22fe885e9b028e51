package io.belvinor.android.box.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import com.bradalor.birth.R
import dialog.onContent
import io.belvinor.android.box.base.BaseActivity
import app.widget4.GlideImageEngine

class TranslucentDialogActivity : BaseActivity() {

    override fun setupContent(savedInstanceState: Bundle?) {
        GlideImageEngine.setEdgeToEdge(this)
        // Fade in and out replaces the default activity transition for this dialog-style page.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        setContent { onContent(this, showInDialog = true) }
    }
}

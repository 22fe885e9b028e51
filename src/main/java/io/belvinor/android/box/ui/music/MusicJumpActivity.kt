/*
 * Shows a Compose screen drawn edge to edge. setupContent enables edge-to-edge, then sets content
 * from a MusicJumpComposable built with this activity and 1.
 */
package io.belvinor.android.box.ui.music

import android.os.Bundle
import androidx.activity.compose.setContent
import io.belvinor.android.box.base.BaseActivity
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.music.detail.MusicJumpComposable

class MusicJumpActivity : BaseActivity() {

    override fun setupContent(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        setContent(null, composableLambdaInstance(-1608911667, true, MusicJumpComposable(this, 1)) as @Composable () -> Unit)
    }
}

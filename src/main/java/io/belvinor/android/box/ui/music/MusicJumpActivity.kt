package io.belvinor.android.box.ui.music

import android.os.Bundle
import androidx.activity.compose.setContent
import io.belvinor.android.box.base.BaseActivity
import util.EdgeToEdgeUtils

class MusicJumpActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        // Edge-to-edge is set before setContent, so the composed screen draws under the bars.
        EdgeToEdgeUtils.enableEdgeToEdge(this, 6)

        setContent {
            MusicJumpComposable {
                MusicJumpScreen()
            }
        }
    }
}

package io.belvinor.android.box.ui.sentence

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import io.belvinor.android.box.base.BaseActivity
import app.pager.sync.SentenceViewModel
import app.home.ScreenContentLambda
import androidx.compose.runtime.currentComposer

class SentenceDetailActivity : BaseActivity() {
    private val viewModel: SentenceViewModel by viewModels()

    override val isTitleVisible get() = true

    /**
     * The title-bar action shares through the view model and ignores the Int argument.
     */
    override val titleProvider: (Context, Int) -> Unit
        get() = { context, _ -> viewModel.share(context) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ScreenContentLambda(this, 12).invoke(currentComposer, 0)
        }
    }
}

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

    /** The view model as app.ui.callback.MultiActionCallback kind 3 reads it. */
    val viewModelLazy: Lazy<SentenceViewModel> = lazy { viewModel }

    /** Loads the sentence the intent names (MultiActionCallback kind 3); BaseActivity runs it in onCreate. */
    @Suppress("UNCHECKED_CAST")
    override fun getLeaveAction(): Function1<android.content.Intent, Unit> =
        app.ui.callback.MultiActionCallback(this, 3) as Function1<android.content.Intent, Unit>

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

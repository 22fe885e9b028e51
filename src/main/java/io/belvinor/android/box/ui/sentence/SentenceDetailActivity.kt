package io.belvinor.android.box.ui.sentence

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import io.belvinor.android.box.base.BaseActivity
import app.pager.sync.SentenceViewModel
import app.home.ScreenContentLambda
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.viewModelScope
import app.pager.sync.SentenceFetcher
import io.belvinor.android.box.data.Sentence
import kotlinx.coroutines.launch

class SentenceDetailActivity : BaseActivity() {
    private val viewModel: SentenceViewModel by viewModels()

    /** The view model as app.ui.callback.MultiActionCallback kind 3 reads it. */
    val viewModelLazy: Lazy<SentenceViewModel> = lazy { viewModel }

    /**
     * Loads the sentence the intent names; BaseActivity runs it in onCreate. Loading needs both the
     * request param ("yyyy-MM") and the day extra, and either one missing skips it. The
     * sentence_instance extra is applied on its own, whether or not a load was started.
     */
    override fun getLeaveAction(): Function1<android.content.Intent, Unit> = { intent ->
        val dayOfMonth = intent.getStringExtra("sentence_day_of_month")
        val requestParam = intent.getStringExtra("sentence_request_param")
        if (requestParam != null && dayOfMonth != null) {
            val value = viewModelLazy.value
            value.viewModelScope.launch {
                // SentenceFetcher joins its two parts with a hyphen: "yyyy-MM" + "-" + "dd".
                value.SentenceFetcher(requestParam, dayOfMonth)
            }
        }
        val parcelableExtra = intent.getParcelableExtra("sentence_instance") as Sentence?
        if (parcelableExtra != null) {
            viewModelLazy.value.sentenceState.value = parcelableExtra
        }
    }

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

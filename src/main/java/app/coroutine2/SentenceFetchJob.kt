/*
 * Requests the English sentence for the widget from its endpoint and, when the returned entry's
 * date differs from the sentence the widget now holds, saves the entry as JSON under a settings
 * key; true means a new entry was saved.
 */
package app.coroutine2

import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import app.push.core.JsonParser
import app.widget4.AppSettings
import kotlin.coroutines.cancellation.CancellationException
import io.belvinor.android.box.data.Sentence
import io.belvinor.android.box.data.SentenceResponse
import io.belvinor.android.box.widget.englishsentence.CommonEnglishSentenceWidget

class SentenceFetchJob(private val widget: CommonEnglishSentenceWidget) {
    suspend fun fetch(): Boolean {
        // Any exception from the request or the await, other than cancellation, returns false and leaves the stored sentence
        // untouched.
        val response = runCatching {
            PermissionDialogHelper.awaitResponse(ApiClient.getRequestOf(
                "/v1/widgets/english-sentence/get", SentenceResponse::class
            ).asFlow(), 1) as SentenceResponse
        }.onFailure { if (it is CancellationException) throw it }.getOrNull() ?: return false
        val entry: Sentence? = response.entry
        // A null entry compares as a null date, so it is saved whenever the current sentence has a
        // date.
        if (widget.fetchSentence().date != entry?.date) {
            AppSettings.putSetting(
                "key_widget_english_sentence_data",
                JsonParser.toJson(entry)
            )
            return true
        }
        return false
    }
}

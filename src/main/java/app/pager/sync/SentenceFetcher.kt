/*
 * Fetches the sentence for one year and month from the widgets endpoint and stores its entry in
 * sentenceState.
 */
package app.pager.sync

import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import io.belvinor.android.box.data.SentenceResponse

suspend fun SentenceViewModel.SentenceFetcher(
  year: String,
  month: String,
) {
  // Failures are caught and ignored
  runCatching {
    val yearMonth = "$year-$month"
    val request = ApiClient.getRequestOf("/v1/widgets/sentence/get", SentenceResponse::class)
    request.addParam(yearMonth, "date")
    val response = PermissionDialogHelper.awaitResponse(request.asFlow(), 1) as SentenceResponse
    // Only reached when the awaited response casts to SentenceResponse; otherwise sentenceState
    // keeps its value.
    sentenceState.value = response.entry
  }

}

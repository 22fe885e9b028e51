/*
 * Fetches the sentence widget entry, saves it as JSON in AppSettings and returns whether that JSON
 * changed.
 */
package app.widget.sentence

import app.client.ApiClient
import request.await
import app.push.core.JsonParser
import request.ApiResult
import app.widget4.AppSettings
import io.belvinor.android.box.data.SentenceResponse

class SentenceWidgetFetcher {

    suspend fun fetch(): Boolean {
        // Any failure or null response returns false without touching the stored data.
        val resp = runCatching<SentenceResponse?> {
            val gson = ApiClient.gson
            val request = ApiClient.getRequestOf(
                url = "/v1/widgets/sentence/get",
                clazz = SentenceResponse::class,
            ).asFlow()

            ApiResult(request).await()
        }.getOrNull() ?: return false

        val entry = resp.entry

        val oldData = AppSettings.getSetting(
            "",
            "key_widget_sentence_data",
        )

        val newData = JsonParser.toJson(entry)
        AppSettings.putSetting("key_widget_sentence_data", newData)

        // True only when the newly written JSON text differs from the value read before the write,
        // so an unchanged entry returns false.
        return oldData != newData
    }
}

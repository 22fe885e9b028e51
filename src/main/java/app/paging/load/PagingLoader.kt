package app.paging.load

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import io.belvinor.android.box.data.Sentence
import io.belvinor.android.box.data.SentenceResponse
import java.util.Calendar

/**
 * The sentence list's pages (SentenceViewModel's pager, SettingsValueSupplier kind 10): one page
 * per month, asked from the sentence endpoint by "yyyy-M" the way SentenceFetcher asks for a
 * month. Key 0 is the current month, key n the month n months back; a month with no sentences
 * ends the list.
 */
class PagingLoader : PagingSource<Int, Sentence>() {

    /** Null makes a refresh start again from the current month. */
    override fun getRefreshKey(state: PagingState<Int, Sentence>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Sentence> {
        val monthsBack = params.key ?: 0
        return runCatching {
            val month = Calendar.getInstance().apply { add(Calendar.MONTH, -monthsBack) }
            // Year and month joined with a hyphen, the month not padded (as SentenceFetcher).
            val yearMonth = "${month.get(Calendar.YEAR)}-${month.get(Calendar.MONTH) + 1}"
            val request = ApiClient.getRequestOf("/v1/widgets/sentence/get", SentenceResponse::class)
            request.addParam(yearMonth, "date")
            val response = PermissionDialogHelper.awaitResponse(request.asFlow(), 1) as SentenceResponse
            val sentences: List<Sentence> = response.data.orEmpty()
            LoadResult.Page(
                data = sentences,
                prevKey = if (monthsBack == 0) null else monthsBack - 1,
                nextKey = if (sentences.isEmpty()) null else monthsBack + 1
            )
        }.getOrElse {
            // Any failed request becomes LoadResult.Error, which the list can retry.
            LoadResult.Error(it)
        }
    }
}

/*
 * Holds a widget's explore data and a count as fixed state, and saves a drift-bottle widget. It
 * reads the single stored bottle row, fetches the row from the server when none exists, and
 * inserts it. It then records a local widget draft built from the returned id and the widget's
 * type and family. Only itemsMutableState can be changed from outside.
 */
package app.renlevel.setting

import androidx.lifecycle.ViewModel
import io.belvinor.android.box.data.BottleResponse
import io.belvinor.android.box.data.ExploreItemData
import app.data.repository.WidgetRepository
import app.navigation.CommonUtils
import app.widget.dao.MyLocalWidgetDaoImpl
import app.widget.data.RenleVelWidgetDbData
import app.widget.data.WidgetDraft
import app.data.store.PermissionDialogHelper
import app.client.ApiClient
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class WidgetBottleViewModel(
    initialCount: Int,
    widgetData: ExploreItemData<*>,
) : ViewModel() {

    /**
     * Only the read-only view is kept, so this stays the constructor's widgetData for the model's
     * lifetime.
     */
    val widgetState: StateFlow<ExploreItemData<*>> = MutableStateFlow(widgetData).asStateFlow()

    val countState: StateFlow<Int> = MutableStateFlow(initialCount).asStateFlow()
    val itemsMutableState = MutableStateFlow(emptyList<Any>())
    val itemsState: StateFlow<List<Any>> = itemsMutableState.asStateFlow()
    val dao = WidgetRepository.getInstance().db.renleVelWidgetDao()

    /**
     * Keeps the bottle state in the single row ID, then saves a widget draft whose data id is the id
     * that insert returns.
     */
    suspend fun loadBottleWidget(): Any? {
        // This is a var because the fetch block below may replace it.
        var dbData: RenleVelWidgetDbData? = dao.getById(ID)
        // Nothing stored yet: fetch from the server, ignoring any failure.
        if (dbData == null) {
            // A failed request or parse leaves dbData null, so the insert below stores zero counts
            // and a null nextRecoverAt.
            runCatching {
                val res: BottleResponse = PermissionDialogHelper.awaitResponse(
                    ApiClient.getRequestOf(
                        "/v1/widgets/drift-bottle/get",
                        BottleResponse::class,
                    ).asFlow(),
                    1,
                ) as BottleResponse
                val count = res.entry.count
                val maxCount = res.entry.maxCount
                val nextRecoverAt = res.entry.nextRecoverAt?.let {
                    // A null timestamp becomes 0L. A malformed timestamp throws ParseException,
                    // which runCatching swallows, so the fetched count and maxCount are dropped as
                    // well.
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                        .apply {
                            timeZone = TimeZone.getTimeZone("UTC")
                        }.parse(it)?.time
                } ?: 0L
                dbData = RenleVelWidgetDbData(ID, count, maxCount, nextRecoverAt)
            }
        }
        // Inserts even when the row was found in the database. nextRecoverAt may be null on this
        // path but is 0L on the fetched path.
        val insert = dao.insert(
            RenleVelWidgetDbData(
                ID,
                dbData?.count ?: 0,
                dbData?.maxCount ?: 0,
                dbData?.nextRecoverAt
            )
        )
        val widgetDao = WidgetRepository.getInstance().db.myLocalWidgetDao()
        // The Long row id is narrowed to Int, so ids above Int.MAX_VALUE wrap.
        val id = insert.toInt()
        val pos = WidgetDraft().apply {
            interval = id
            type = widgetState.value.widgetType
            family = widgetState.value.widgetFamily
        }
        return CommonUtils.insertAndBoxInt(widgetDao as MyLocalWidgetDaoImpl, pos, id)
    }

    companion object {
        private const val ID = 0
    }

    /**
     * Returns the initial count, since countState never changes.
     */
    fun update(): Int = countState.value
}
